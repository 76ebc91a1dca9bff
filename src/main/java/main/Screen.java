package main;

import java.util.Random;

import unnamed.ParticleField;
import unnamed.ScaledGraphics;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Screen {
    public static int abs(int n) {
        return Math.abs(n);
    }

    public static int nextInt(Random random) {
        return random.nextInt();
    }

    public static int orientation() {
        return -1;
    }

    public static Class resourceOwner(Object o) {
        return o.getClass();
    }

    public static boolean isShown() {
        return ParticleField.bannerShown;
    }

    public static void fillPanel(int x, int y, int w, int h, ScaledGraphics g) {
        g.fillRectScaled(x, y, w, h);
    }

    public static int centerX() {
        return GameCanvas.instance.getScaledWidth() / 2;
    }

    // What the popup bar adds and clears when it opens is not in the first commit.
    public static Object getNext() {
        return null;
    }

    public static void clear() {
    }
}
