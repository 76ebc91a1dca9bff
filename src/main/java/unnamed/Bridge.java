package unnamed;

import java.util.Vector;

import main.DataDecoder;

/**
 * A map object's bridge (a new one, or a wrapper around the one it had), and facade members: one-line
 * static members that stand for plain calls and field reads, and guard values.
 */
public final class Bridge {
    public Bridge inner;

    public Bridge(Bridge inner) {
        this.inner = inner;
    }

    public static Bridge create() {
        return new Bridge(null);
    }

    public static Bridge wrap(Bridge bridge) {
        return new Bridge(bridge);
    }

    public static Vector panels() {
        return SessionState.objects;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static int getSize(StepList steps) {
        return steps.size;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    // The network controller, once playing has started.
    public static Holder getActiveOrNull() {
        return Holder.active;
    }

    public static int getOffset() {
        return 0;
    }

    public static void writeAll(String name, byte[] data) {
        RecordStoreHelper.writeRecord(name, data);
    }
}
