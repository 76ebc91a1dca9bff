package main;

import unnamed.DataTableLoader;

/** The slot of the title screen. */
public final class AppState {
    public static DataTableLoader screen;
}
