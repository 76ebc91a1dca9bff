package unnamed;

import main.DataDecoder;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Bridge {
    public static String getTable(short[] data, int offset, int length, int key) {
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
