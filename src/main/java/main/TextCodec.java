package main;

/** Facade: a guard value of the sender thread. */
public final class TextCodec {
    public static int state() {
        return 0;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }
}
