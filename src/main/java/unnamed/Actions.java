package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Actions {
    // Frees a unit whose shot ended: the rules are not in the first commit.
    public static void release(Token token) {
    }

    public static boolean isActive(Token token) {
        return token.active;
    }

    // Damage to a unit: the rules are not in the first commit.
    public static void hit(Token target, int amount, int kind, boolean large, boolean quiet) {
    }

    public static void append(BoundedVector trail, TrailPoint point) {
        trail.addElement(point);
    }

    public static int abs(int n) {
        return GeoUtil.absInt(n);
    }

    // Draws sprite number id: the sprite table is not in the first commit.
    public static void render(ScaledGraphics g, short id, int x, int y, int transform, int anchor) {
    }
}
