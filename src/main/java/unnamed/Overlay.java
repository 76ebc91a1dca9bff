package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Overlay {
    // The marker over a flagged cell and the layer it goes on are not in the first commit.
    public static void drawMarker(int color, int y) {
    }

    public static void draw(ScaledGraphics g) {
    }
}
