package main;

import unnamed.MenuItem;
import unnamed.TileMapRenderer;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class LevelLayout {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int guard() {
        return 1;
    }

    // The map's height in cells: the second value of the map file.
    public static int rowCount() {
        return TileMapRenderer.mapHeight;
    }

    public static int lastColumn() {
        return World.lastColumn;
    }

    public static int lastRow() {
        return World.lastRow;
    }

    // Per tile group, the flag bits its tiles carry (the tiles are TileMapRenderer.flagTileSets).
    public static int[][] flagBits() {
        return TileMapRenderer.tileGroupFlags;
    }

    public static void apply(MenuItem task) {
        task.update();
    }
}
