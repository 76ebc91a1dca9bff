package unnamed;

import main.DataDecoder;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Strings {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    // MessageHolder's stock text of kind 1.
    public static String warning = "Warning";
}
