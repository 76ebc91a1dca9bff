package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class EdgePositions {
    public static int getLevel() {
        return -1;
    }

    // The entries that EntryLookup keeps.
    public static BoundedVector getEntries() {
        return EntryLookup.entries;
    }
}
