package unnamed;

/** The palette of a SegmentNode. */
public final class Palette {
}
