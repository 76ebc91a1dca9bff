package main;

import unnamed.CacheRecord;
import unnamed.GameState;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Level {
    public static CacheRecord[] cellsOf(GameState state) {
        return state.cells;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int guard() {
        return -1;
    }

    public static int firstColumn() {
        return World.firstColumn;
    }

    // The tile of each cell of the map, as the map file gives it.
    public static int[] tileLayer() {
        return unnamed.TileMapRenderer.tileLayer;
    }

    public static int levelNumber() {
        return unnamed.TileMapRenderer.levelNumber;
    }

    public static int currentState() {
        return unnamed.TileMapRenderer.currentState;
    }

    public static javax.microedition.lcdui.Image markerImage() {
        return unnamed.TileMapRenderer.markerImage;
    }
}
