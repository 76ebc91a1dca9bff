package unnamed;

import main.DataDecoder;
import main.World;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class TextCalls {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String toText(StringBuffer text) {
        return text.toString();
    }

    public static BitmapFont font() {
        return BitmapFont.defaultFont;
    }

    public static int modeOf(TextBlock block) {
        return block.mode;
    }

    public static int currentOf(LabelLayout layout) {
        return layout.rangeStart;
    }

    public static SpriteSheet effectSprite() {
        return World.effectSheet;
    }
}
