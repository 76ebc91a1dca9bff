package unnamed;

import main.DataDecoder;
import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class CharUtil {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int guard() {
        return 1;
    }

    public static StringBuffer append(StringBuffer text, String s) {
        return text.append(s);
    }

    public static char toLowerCase(char c) {
        return Character.toLowerCase(c);
    }

    public static int getHeight(EditorScreen field) {
        return field.height;
    }

    public static int screenWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    // A tap on a field gives it the keys.
    public static void requestFocus(EditorScreen field) {
        GameCanvas.focus = field;
    }
}
