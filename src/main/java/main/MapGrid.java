package main;

import unnamed.TileMapRenderer;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class MapGrid {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static void setup(int id) {
    }

    public static int guard() {
        return 1;
    }

    // The map's width in cells: the first value of the map file.
    public static int width() {
        return TileMapRenderer.mapWidth;
    }

    public static int flags(int col, int row) {
        return TileMapRenderer.cellFlags[width() * row + col];
    }

    public static boolean isLocked() {
        return World.locked;
    }

    public static boolean isBusy() {
        return World.busy;
    }

    public static String toText(StringBuffer text) {
        return text.toString();
    }
}
