package unnamed;

/** Layout limits that the title screen sets. */
public final class Layout {
    public static int cursor;
    public static int maxCount;
}
