package unnamed;

import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Limits {
    public static int getScaledHeight() {
        return GameCanvas.instance.getScaledHeight();
    }
}
