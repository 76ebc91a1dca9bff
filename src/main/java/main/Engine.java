package main;

import unnamed.MainWindow;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Engine {
    public static String[] linesOf(MainWindow window) {
        return window.text;
    }

    public static int tick() {
        return World.tick;
    }
}
