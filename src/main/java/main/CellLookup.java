package main;

import java.util.Vector;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class CellLookup {
    public static int getCount() {
        return -1;
    }

    public static Object elementAt(Vector items, int i) {
        return items.elementAt(i);
    }
}
