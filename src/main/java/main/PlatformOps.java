package main;

import unnamed.MenuItems;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class PlatformOps {
    public static void configure(int marker) {
    }

    public static int platformReady() {
        return 1;
    }

    // The label of a soft key; its text is not in the first commit.
    public static String softKeyLabel() {
        return MenuItems.emptyLabel();
    }
}
