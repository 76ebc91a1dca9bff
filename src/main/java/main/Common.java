package main;

import java.util.Vector;

import unnamed.ByteStreamPair;
import unnamed.Connection2;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Common {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int countOf(Vector v) {
        return v.size();
    }

    public static Object elementAt(Vector v, int i) {
        return v.elementAt(i);
    }

    // Queues the message on the connection.
    public static void send(Connection2 c, ByteStreamPair pair) {
        c.handle(pair);
    }
}
