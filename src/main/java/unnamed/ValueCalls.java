package unnamed;

import main.DataDecoder;
import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class ValueCalls {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int idOf(LabelLayout layout) {
        return layout.offset;
    }

    public static String valueOf(String s) {
        return String.valueOf(s);
    }

    public static int levelOf(LabelLayout layout) {
        return layout.depth;
    }

    public static String[] linesOf(TextBlock block) {
        return block.rangeStart;
    }

    public static int heightOf(TextBlock block) {
        return block.columnCount;
    }

    public static int screenHeight() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static int frameCount(SpriteSheet sheet) {
        return sheet.frameCount;
    }
}
