package unnamed;

/** The owner of a SegmentNode. */
public final class Entity {
}
