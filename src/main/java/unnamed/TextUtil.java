package unnamed;

import main.DataDecoder;
import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class TextUtil {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int guard() {
        return 1;
    }

    public static StringBuffer append(StringBuffer text, char c) {
        return text.append(c);
    }

    public static String substring(String text, int begin, int end) {
        return text.substring(begin, end);
    }

    public static int getX(EditorScreen field) {
        return field.x;
    }

    public static boolean isPointerPressed() {
        return GameCanvas.pointerPressed;
    }
}
