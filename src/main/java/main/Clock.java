package main;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Clock {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int guard() {
        return -1;
    }

    public static int ticks() {
        return World.tick;
    }
}
