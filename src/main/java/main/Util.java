package main;

import java.util.Vector;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Util {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int size(Vector v) {
        return v.size();
    }

    public static Object elementAt(Vector v, int i) {
        return v.elementAt(i);
    }
}
