package unnamed;

/** A sparkle of a LabelLayout: its place, start delay, ticks waited and frame. */
public final class LayoutEntry {
    public int rangeStart;
    public int rangeEnd;
    public int offset;
    public int flags;
    public int timestamp;
}
