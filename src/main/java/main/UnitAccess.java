/*
 * Gives one-line static reads of fields on Segment, Token, Frame3 and TrailPoint objects and of
 * World's direction table, plus a passthrough to DataDecoder.unpackChars; no member checks its
 * argument, so null throws at the field read.
 */
package main;

import unnamed.Frame3;
import unnamed.Segment;
import unnamed.Token;
import unnamed.TrailPoint;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class UnitAccess {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int yOf(Segment s) {
        return s.y;
    }

    public static int heightOf(Segment s) {
        return s.height;
    }

    public static boolean isLocal(Token token) {
        return token.local;
    }

    public static boolean isIdle(Token token) {
        return token.idle;
    }

    public static int stepsOf(Frame3 type) {
        return type.steps;
    }

    public static byte[] directionTable() {
        // Returns World's array itself, so it is null until World.directionFrames is assigned.
        return World.directionFrames;
    }

    public static short[] fadeSprites(Frame3 type) {
        return type.fadeSprites;
    }

    public static int pointY(TrailPoint point) {
        return point.y;
    }
}
