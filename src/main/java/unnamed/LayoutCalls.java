package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class LayoutCalls {
    public static int sizeOf(BoundedVector list) {
        return list.size();
    }

    public static StringBuffer appendInt(StringBuffer text, int n) {
        return text.append(n);
    }

    public static int capacityOf(LabelLayout layout) {
        return layout.spacing;
    }

    public static int defaultHead() {
        return 0xFFFFFF;
    }

    public static String[] wrapText(BitmapFont font, String text, int width) {
        return font.wrap(text, width);
    }

    public static int widthOf(TextBlock block) {
        return block.width;
    }

    public static void refresh(LabelLayout layout) {
        layout.resetLabel();
    }

    public static int targetOf(LabelLayout layout) {
        return layout.rangeEnd;
    }

    public static int xOf(LayoutEntry entry) {
        return entry.rangeStart;
    }
}
