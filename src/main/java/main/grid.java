package main;

import unnamed.PathWalker;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class grid {
    public static int count() {
        return 1;
    }

    // The left edge of the list: lists start at the screen's left edge.
    public static int offsetOf(PathWalker walker) {
        return 0;
    }
}
