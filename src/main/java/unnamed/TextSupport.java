package unnamed;

import main.DataDecoder;
import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads. */
public final class TextSupport {
    public static String createNote(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String readText(String key) {
        return RecordStoreHelper.readText(key);
    }

    public static StringBuffer append(StringBuffer text, String s) {
        return text.append(s);
    }

    public static int getWidth() {
        return GameCanvas.instance.getScaledWidth();
    }
}
