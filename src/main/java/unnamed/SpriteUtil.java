package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class SpriteUtil {
    public static int getIndex(MovingSprite2 sprite) {
        return sprite.index;
    }

    public static int getColumn(MovingSprite2 sprite) {
        return sprite.column;
    }

    public static void printErrorTrace(Exception e) {
        e.printStackTrace();
    }
}
