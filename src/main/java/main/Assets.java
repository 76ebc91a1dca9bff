package main;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Assets {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int getAssetFlag() {
        return -1;
    }
}
