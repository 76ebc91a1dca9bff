package unnamed;

/** A cell of GameState: its record holds the code that GameState.hasTarget tests. */
public final class CacheRecord {
    public TextRecord record;
    // A SegmentNode's label and the state index it belongs to.
    public String label;
    public int state;
}
