package unnamed;

import main.DataDecoder;
import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads. */
public final class Lighting {
    public static String wrap(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String pick(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    // Shows a screen.
    public static void setTarget(GameScreen screen) {
        screen.setupScreen();
    }

    public static GameScreen getSlot() {
        return main.Main.screen;
    }

    public static int getTable() {
        return SessionInfo.bytesSent;
    }

    public static void refresh() {
        GameCanvas.instance.repaint();
    }

    public static int getBaseY() {
        return GameCanvas.instance.getScaledHeight() / 2;
    }

    public static int getMaxY() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static int readCount() {
        return GameCanvas.instance.getScaledHeight();
    }
}
