package unnamed;

import main.DataDecoder;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class BufferCalls {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static StringBuffer append(StringBuffer text, String s) {
        return text.append(s);
    }

    public static String textOf(Segment segment) {
        return segment.text;
    }

    public static int rowOf(Segment segment) {
        return segment.row;
    }

    public static TextBlock builderOf(LabelLayout layout) {
        return layout.builder;
    }

    public static int defaultLabel() {
        return 0;
    }

    public static int limitOf(LayoutEntry entry) {
        return entry.offset;
    }

    public static int phaseOf(LayoutEntry entry) {
        return entry.timestamp;
    }
}
