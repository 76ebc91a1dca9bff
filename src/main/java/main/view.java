package main;

import unnamed.GuardedCalls;
import unnamed.MenuItem;
import unnamed.PathWalker;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class view {
    public static int xOf(MenuItem item) {
        return item.x;
    }

    public static int yOf(MenuItem item) {
        return item.y;
    }

    public static boolean isPressed(MenuItem item) {
        return Input.isPressed(item);
    }

    public static boolean isPointerReleased() {
        return GameCanvas.pointerReleased;
    }

    public static boolean hitTest(int top, int left, int width, int height) {
        return GuardedCalls.isPointerInside(left, top, width, height);
    }

    // The top of the list on the screen.
    public static int positionOf(PathWalker walker) {
        return walker.listTop;
    }

    public static void cancel() {
        GameCanvas.pointerHeld = false;
    }
}
