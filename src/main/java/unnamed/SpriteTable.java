package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class SpriteTable {
    public static MovingSprite2 get(byte id) {
        return (MovingSprite2) MovingSprite2.byId.get(new Integer(id));
    }
}
