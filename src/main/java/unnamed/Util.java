package unnamed;

import main.DataDecoder;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Util {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    // A part of the skill art's paths; its value is not in the first commit.
    public static String pathPart() {
        return MenuItems.emptyLabel();
    }

    public static StringBuffer append(StringBuffer text, String s) {
        return text.append(s);
    }

    public static int yOf(Token unit) {
        return unit.y;
    }
}
