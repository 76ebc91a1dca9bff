package unnamed;

/** A sprite frame and its x/y offset. */
public final class FrameRef {
    public short frame;
    public byte x;
    public byte y;
}
