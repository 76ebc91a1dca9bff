package main;

import java.util.Random;

import unnamed.Frame3;
import unnamed.GeoUtil;
import unnamed.Segment;
import unnamed.Token;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class TargetAccess {
    public static int status() {
        return -1;
    }

    public static int speedOf(Frame3 type) {
        return type.speed;
    }

    public static Token targetOf(Token token) {
        return token.target;
    }

    public static int xOf(Segment s) {
        return s.x;
    }

    public static Random random() {
        return GeoUtil.random;
    }

    public static short[] altSprites(Frame3 type) {
        return type.altSprites;
    }
}
