/*
 * Groups static helpers for text decoding, the current screen, canvas height, clipping and editor
 * focus, each forwarding one call or field read. wrap, pick and decode pass the same arguments to
 * DataDecoder.unpackChars, and getMaxY, scaledHeight and screenHeight all return the scaled canvas
 * height.
 */
package unnamed;

import main.DataDecoder;
import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Lighting {
    public static String wrap(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String pick(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    // Shows a screen.
    public static void setupScreen(GameScreen screen) {
        screen.setupScreen();
    }

    public static GameScreen currentScreen() {
        return main.Main.screen;
    }

    public static int serverIndex() {
        return SessionInfo.serverIndex;
    }

    public static void refresh() {
        GameCanvas.instance.repaint();
    }

    public static int getBaseY() {
        // Half the scaled height, rounded down by integer division: 321 gives 160.
        return GameCanvas.instance.getScaledHeight() / 2;
    }

    public static int getMaxY() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static int scaledHeight() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int guard() {
        // A fixed 1, read from nothing.
        return 1;
    }

    public static int fontHeight(BitmapFont font) {
        return font.height();
    }

    // The label of the field's soft key that opens the native editor.
    public static String editLabel() {
        return "Edit";
    }

    // The field that has focus takes the keys (GameCanvas.keyPressed).
    public static boolean isFocused(EditorScreen field) {
        // Compares by reference with the canvas's focus field.
        return GameCanvas.focus == field;
    }

    public static boolean needsRepaint(EditorScreen field) {
        return field.needsRepaint;
    }

    public static int screenHeight() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static void setClip(ScaledGraphics g, int x, int y, int w, int h) {
        // Sets the clip through the ScaledGraphics wrapper rather than on the platform Graphics
        // directly.
        g.setClip(x, y, w, h);
    }

    public static String valueOf(String s) {
        // For a String argument this resolves to String.valueOf(Object), which gives "null" for
        // null and the same string otherwise.
        return String.valueOf(s);
    }
}
