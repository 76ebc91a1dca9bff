package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import main.ByteReader;

/**
 * Static fields shared by all callers, filled in by loadTables each time it runs.
 */
public final class DataTableLoader extends AbstractScrollIndicator implements Drawable {
    public static boolean initialized2;
    public static String[] labels;
    public static String[] labels2;
    public static short[] shortValues;
    public static byte[] byteValues;
    public static int[] counters;
    public static byte byteFlag;

    public static void loadTables() {
        byte[] decompressed = Assets.decode(ByteReader.toBytes(getShortValuesQL(), 19, 6, 3011));
        // If decoding yields null, it logs the error, resets ArrayStore and returns before any
        // field is reassigned.
        if (decompressed == null) { ByteReader.logError(); ArrayStore.reset(); return; }
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(decompressed));
        try {
            counters = new int[3];
            // The reads must follow the stream's layout: one byte for ByteReader.setLength, then
            // the entry count.
            ByteReader.setLength(Assets.readByte(dis));
            // number of table entries that follow
            int count = Assets.readByte(dis);
            labels = new String[count];
            labels2 = new String[count];
            shortValues = new short[count];
            byteValues = new byte[count];
            // Each entry is read in a fixed order: two ArrayStore bytes, a string, then a flag
            // byte that is tallied.
            for (int i = 0; i < count; i++) {
                Assets.getShortArray()[i] = ArrayStore.readByte(dis);
                Assets2.getByteValues()[i] = ArrayStore.readByte(dis);
                ArrayStore.getLabels()[i] = Assets.readString(dis);
                Assets2.getFlags()[i] = Assets.readByte(dis);
                // tally how many entries carry each flag value
                ArrayStore.getCounts()[Assets2.getFlags()[i]]++;
            }
            // After the entries come one trailing byte and the tail that ArrayStore.readTail
            // consumes; Assets2.finish runs only after all reads succeed.
            byteFlag = Assets.readByte(dis);
            ArrayStore.readTail(dis);
            Assets2.finish();
        } catch (IOException e) { CanvasMetrics.report(e); }
    }
}
