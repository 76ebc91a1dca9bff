package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Gfx {
    public static StringBuffer appendTo(StringBuffer text, String s) {
        return text.append(s);
    }

    public static int facingOf(Token unit) {
        return unit.direction;
    }

    // A frame of a sprite layer: the layer's sheet format is not in the first commit, so nothing
    // is drawn.
    public static void drawSprite(SpriteLayer layer, ScaledGraphics g, int frame, int x, int y, int mirror, int anchor) {
    }
}
