package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class SpriteUtil {
    public static int getDepth(MovingSprite2 sprite) {
        return sprite.index;
    }

    public static int getOffset(MovingSprite2 sprite) {
        return sprite.column;
    }

    public static void printErrorTrace(Exception e) {
        e.printStackTrace();
    }
}
