package main;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class State {
    public static int value() {
        return -1;
    }

    public static boolean isVisible(unnamed.PathWalker walker) {
        return GameCanvas.gameScreen != null;
    }

    public static int sizeOf(java.util.Vector list) {
        return list.size();
    }

    public static void select(unnamed.MenuItem item) {
        item.selected = true;
    }

    public static boolean isTouchEnabled() {
        return GameCanvas.instance.hasPointerEvents();
    }
}
