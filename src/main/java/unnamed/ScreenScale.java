package unnamed;

/** Facade: the screen scale that GameCanvas2 sets. */
public final class ScreenScale {
    public static int getScale() {
        return ScaledGraphics.scale;
    }
}
