package unnamed;

import main.DataDecoder;
import main.World;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class LabelCalls {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String defaultText() {
        return "";
    }

    public static String labelOf(LabelLayout layout) {
        return layout.label;
    }

    public static Segment[] segmentsOf(LabelLayout layout) {
        return layout.nodes;
    }

    public static boolean textEquals(String a, String b) {
        return a.equals(b);
    }

    public static int defaultFlag() {
        return 0;
    }

    public static int tickCount() {
        return World.tick;
    }

    public static void removeAt(BoundedVector entries, int i) {
        entries.removeElementAt(i);
    }
}
