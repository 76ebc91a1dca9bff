package main;

import unnamed.CacheRecord;
import unnamed.GameState;

/** Facade: the cells of a GameState. */
public final class Level {
    public static CacheRecord[] cellsOf(GameState state) {
        return state.cells;
    }
}
