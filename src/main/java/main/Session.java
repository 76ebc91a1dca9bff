package main;

import unnamed.ScaledGraphics;
import unnamed.Token;
import unnamed.LevelState;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Session {
    public static int guard() {
        return 1;
    }

    public static Token player() {
        return World.playerUnit;
    }

    public static int idOf(Token unit) {
        return unit.id;
    }

    // What a unit draws before its frame is not in the first commit.
    public static void beginDraw(Token unit, ScaledGraphics g) {
    }

    public static LevelState levelState;
}
