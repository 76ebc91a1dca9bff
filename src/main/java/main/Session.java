package main;

import unnamed.LevelState;

/** The session's level state, which GameHelper's load flow makes when no saved state exists. */
public final class Session {
    public static LevelState levelState;
}
