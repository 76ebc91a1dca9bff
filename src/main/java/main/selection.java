package main;

import unnamed.MenuItem;
import unnamed.OptionList;
import unnamed.PathWalker;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class selection {
    public static boolean isOpen(OptionList popup) {
        return popup != null;
    }

    public static int indexOf(PathWalker walker) {
        return walker.selectedIndex;
    }

    public static boolean contains(MenuItem item) {
        return item.selected;
    }

    // The frame loop repaints every frame.
    public static void refresh() {
    }
}
