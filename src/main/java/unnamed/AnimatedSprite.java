package unnamed;

/** A sprite of the board list, drawn by layer. */
public final class AnimatedSprite {
    public int id;
    public int layer;

    public void update() {
    }

    public void paint(ScaledGraphics g) {
    }

    public void drawAt(ScaledGraphics g, int x, int y) {
    }
}
