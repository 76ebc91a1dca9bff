package unnamed;

/** A sparkle of a SegmentNode: its place, start delay, ticks waited and frame. */
public final class TouchPoint {
    public int x;
    public int y;
    public int delay;
    public int waited;
    public int frame;
}
