package main;

import java.util.Vector;

import unnamed.SessionState;
import unnamed.TileMapRenderer;
import unnamed.Particle;
import unnamed.Token;

/**
 * The world on the map: the view window and scroll, the sprites and characters; with its facade
 * members. Nothing in the first commit sets the view: the map screen is not in it.
 */
public final class World {
    public static int firstColumn;
    public static int lastColumn;
    public static int firstRow;
    public static int lastRow;
    public static int scrollX;
    public static int scrollY;
    public static int viewX;
    public static int maxScrollX;
    public static int paletteIndex;
    public static int messageOffset;
    public static boolean paused;
    public static boolean locked;
    public static boolean busy;
    public static int tick;
    public static Vector sprites = new Vector();
    public static Vector activeSprites = new Vector();
    public static SessionState pending;
    // The sparkle frames that SegmentNode draws.
    public static unnamed.SpriteSheet effectSheet;
    // Shot types by number, and per direction the sprite frame and the rotation it is drawn with.
    public static unnamed.Frame3[] shotTypes;
    public static byte[] directionFrames;
    public static int[] angleOffsets;
    public static Vector effects = new Vector();
    // The units (Token) of the map and the player's unit; nothing in the first commit fills them.
    public static Vector units = new Vector();

    public static unnamed.Token playerUnit;
    // Facade: one-line static members that stand for plain calls and field reads, and guard values.
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int guard() {
        return -1;
    }

    // The flags of each cell of the map.
    public static int[] cells() {
        return TileMapRenderer.cellFlags;
    }

    public static int size(Vector v) {
        return v.size();
    }

    public static Object elementAt(Vector v, int i) {
        return v.elementAt(i);
    }

    public static Vector sprites() {
        return sprites;
    }

    public static int firstRow() {
        return firstRow;
    }

    public static int paletteIndex() {
        return paletteIndex;
    }

    // The frame loop repaints every frame.
    public static void refresh() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static void prepare(int marker) {
    }

    public static String asString(StringBuffer text) {
        return text.toString();
    }

    public static int xOf(Token unit) {
        return unit.x;
    }

    public static int spawnX(Particle effect) {
        return effect.x;
    }

    public static int scrollY() {
        return scrollY;
    }

    // The unit with this id, or null.
    public static Token findEntity(int id) {
        for (int i = 0; i < units.size(); i++) {
            Token unit = (Token) units.elementAt(i);
            if (unit.id == id) {
                return unit;
            }
        }
        return null;
    }

    // The timed effects (CountdownTimer): set by time, and configured ones (enabled). Nothing in
    // the first commit adds to them.
    public static Vector timers = new Vector();
    public static Vector timedEffects = new Vector();
}
