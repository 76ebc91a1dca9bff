package unnamed;

/** A list of sprite frames with offsets: a body-part animation, or the icons beside a map object. */
public final class FrameSet {
    public FrameRef[] frames;
}
