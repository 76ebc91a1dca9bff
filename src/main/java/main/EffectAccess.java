package main;

import java.util.Vector;

import unnamed.Frame3;
import unnamed.Token;
import unnamed.TrailPoint;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class EffectAccess {
    public static int status() {
        return 1;
    }

    public static int kindOf(Object token) {
        return ((Token) token).kind;
    }

    // The effect at a shot's end: the effects are not in the first commit, so none is added.
    public static void spawnEffect(Vector effects, int x, int y) {
    }

    public static int xOf(Object token) {
        return ((Token) token).x;
    }

    public static void removeAt(Vector v, int i) {
        v.removeElementAt(i);
    }

    public static int pointX(TrailPoint point) {
        return point.x;
    }

    public static short[] altFrames(Frame3 type) {
        return type.altFrames;
    }
}
