package unnamed;

/**
 * The base of the drawn screens: a GameScreen whose update first runs advance(), the per-frame
 * input step, and then fires the soft keys.
 */
public abstract class AbstractScrollIndicator extends GameScreen {

    public abstract void paint(ScaledGraphics g);

    public void update() {
        advance();
        super.update();
    }

    public void advance() {
    }
}
