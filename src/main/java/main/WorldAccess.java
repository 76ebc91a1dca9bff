/*
 * Gives one-line static reads of World's scroll, frame tick and effects list and of Token and
 * Frame3 fields, plus passthroughs to Random.nextInt and ScaledGraphics.setColor.
 */
package main;

import java.util.Random;
import java.util.Vector;

import unnamed.Frame3;
import unnamed.ScaledGraphics;
import unnamed.Segment;
import unnamed.Token;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class WorldAccess {
    public static int status() {
        return -1;
    }

    public static Segment lockOf(Token token) {
        return token.lock;
    }

    public static int viewLeft() {
        return World.scrollX;
    }

    public static Vector effects() {
        return World.effects;
    }

    public static int frameCounter() {
        return World.tick;
    }

    public static short[][] overlaySprites(Frame3 type) {
        return type.overlaySprites;
    }

    public static int nextInt(Random random, int n) {
        // Gives a value from 0 to n minus one, so nextInt(r, 4) yields 0, 1, 2 or 3; an n of zero
        // or below throws IllegalArgumentException.
        return random.nextInt(n);
    }

    public static void setColor(ScaledGraphics g, int color) {
        g.setColor(color);
    }
}
