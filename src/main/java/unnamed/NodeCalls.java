package unnamed;

import main.DataDecoder;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class NodeCalls {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int checkState() {
        return 0;
    }

    public static void add(BoundedVector entries, LayoutEntry entry) {
        entries.addElement(entry);
    }

    public static int flagsOf(LayoutEntry entry) {
        return entry.flags;
    }

    public static void drawFrame(SpriteSheet sheet, int index, int x, int y, int transform, int anchor, ScaledGraphics g) {
        sheet.drawFrame(index, x, y, transform, anchor, g);
    }

    public static int yOf(LayoutEntry entry) {
        return entry.rangeEnd;
    }
}
