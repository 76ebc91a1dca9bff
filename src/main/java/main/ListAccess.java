/*
 * Static one-line accessors: the size and elements of a Vector, a Frame3's trail frames and
 * chance, a TrailPoint's age, and GeoUtil's absolute value and degree normalising; status returns
 * the fixed -1, so any test on it always takes the same branch.
 */
package main;

import java.util.Vector;

import unnamed.Frame3;
import unnamed.GeoUtil;
import unnamed.TrailPoint;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class ListAccess {
    public static int status() {
        return -1;
    }

    public static short[] trailFrames(Frame3 type) {
        return type.trailFrames;
    }

    public static int abs(int n) {
        return GeoUtil.absInt(n);
    }

    public static int wrapAngle(int degrees) {
        return GeoUtil.normalizeDegrees(degrees);
    }

    public static int size(Vector v) {
        return v.size();
    }

    public static Object elementAt(Vector v, int i) {
        return v.elementAt(i);
    }

    public static int ageOf(TrailPoint point) {
        return point.age;
    }

    public static int chanceOf(Frame3 type) {
        return type.chance;
    }
}
