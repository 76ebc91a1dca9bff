/*
 * Holds per-creature state and two shared images loaded when the class initializes. The static
 * block calls configure(47) and, only when platformReady() is positive, builds both images from
 * slices of the encoded table; otherwise both stay null. Private static accessors each read one
 * field but fall back to 0, false or null when a guard on another component's state fails. The
 * guards differ in sign and strictness, so each must be read on its own.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Creature state. The static accessors return a default value when their
 * guard check fails.
 */
public final class Creature {

    private MenuItem pageCursor = new MenuItem(
            Screen.softKeyLabel(), 0);

    private MenuItem rowCursor = new MenuItem(
            main.PlatformOps.softKeyLabel(),
            GuardedCalls.canvasWidth() - 71,
            Screen.getWidth() - main.Registry.getInset() + 1);

    private boolean attached;

    private int decayedEnergy;

    private int aiState;

    private int lastX;

    private int idleTicks;

    private int turnDelay;

    private boolean dirty;

    private boolean[] visitedFlags;

    private BoundedVector controller;

    public int flagThree;

    public int frameDelay;

    private int clipX;

    private int clipY;

    private static int[] countOne;

    private static Image backgroundImage;

    private int[] coords = new int[3];

    private int codeTable;

    private boolean isTurning;

    private int byteOffset;

    private static Image hudImage;

    private static int handle;

    private static int cursorY;

    private static int debugEnabled;

    private static int columnCount;

    private boolean colCount;

    // Encoded table handed to the image loaders in the static initializer
    private static final short[] lookupShorts = { 2134,
            2068, 2072, 2064, 2071, 2096, 2068, 2072, 2078, 2076, 2134, 2068,
            2048, 2093, 2076, 2049, 2061, 2060, 2059, 2076, 2123, 2077, 2075,
            2061, 2100, 2076, 2071, 2060, 2120, 2135, 2057, 2071, 2078, 2351,
            2413, 2401, 2409, 2414, 2377, 2413, 2401, 2407, 2405, 2351, 2413,
            2425, 2388, 2405, 2424, 2420, 2421, 2418, 2405, 2354, 2404, 2402,
            2420, 2381, 2405, 2414, 2421, 2354, 2350, 2416, 2414, 2407 };

    private boolean callback;

    private boolean visible;

    public boolean flagOne;

    public int settings;

    public int key;

    static {
        main.PlatformOps.configure(47);

        // If platformReady() is zero or negative, hudImage and backgroundImage remain null for the
        // life of the class.
        if (main.PlatformOps.platformReady() > 0) {
            hudImage = ImageLoader.load(main.Scheduler.loadTable(shortsIfReady(), 0, 33, 2169));

            // The table holds 66 entries. This call starts at 33 where the first started at 0,
            // both pass 33 as the next argument, and each passes its own final constant.
            backgroundImage = ImageLoader.load(main.Registry.decode(shortsIfReady(), 33, 33,
                    2304));
        }
    }

    private static int codeTableOf(Creature creature) {
        int ret;
        // Returns the field only when countPending() is zero or negative; any positive pending
        // count yields 0.
        if (GuardedCalls.countPending() <= 0) {
            ret = creature.codeTable;
        } else {
            ret = 0;
        }
        return ret;
    }

    private static int lastXOf(Creature creature) {
        int ret;
        // Needs a strictly negative pendingDelay(); zero already gives the fallback 0.
        if (main.Scheduler.pendingDelay() < 0) {
            ret = creature.lastX;
        } else {
            ret = 0;
        }
        return ret;
    }

    private static int aiStateOf(Creature creature) {
        int ret;
        if (main.PlatformOps.platformReady() > 0) {
            ret = creature.aiState;
        } else {
            ret = 0;
        }
        return ret;
    }

    private static int idleTicksOf(Creature creature) {
        int ret;
        // Accepts zero, unlike aiStateOf and dirtyOf: with platformReady() at 0 this returns
        // idleTicks while those return 0 and false.
        if (main.PlatformOps.platformReady() >= 0) {
            ret = creature.idleTicks;
        } else {
            ret = 0;
        }
        return ret;
    }

    private static boolean dirtyOf(Creature creature) {
        boolean ret;
        if (main.PlatformOps.platformReady() > 0) {
            ret = creature.dirty;
        } else {
            ret = false;
        }
        return ret;
    }

    private static short[] shortsIfReady() {
        short[] ret;
        // Returns null when boardReady() is negative, and the static initializer passes this
        // result straight to both loaders.
        if (main.Board.boardReady() >= 0) {
            ret = lookupShorts;
        } else {
            ret = null;
        }
        return ret;
    }

    private static int turnDelayOf(Creature creature) {
        int ret;
        // Needs a strictly positive boardReady(), whereas shortsIfReady also accepts 0.
        if (main.Board.boardReady() > 0) {
            ret = creature.turnDelay;
        } else {
            ret = 0;
        }
        return ret;
    }

    /**
     * Reads handle, and gives 0 unless platformReady() is positive.
     */
    private static int getHandle() {
        int ret;
        if (main.PlatformOps.platformReady() > 0) {
            ret = handle;
        } else {
            ret = 0;
        }
        return ret;
    }

    private static int currentCursorY() {
        int ret;
        // Only a negative pendingCount() exposes cursorY; zero or positive gives 0.
        if (main.Input.pendingCount() < 0) {
            ret = cursorY;
        } else {
            ret = 0;
        }
        return ret;
    }

    private static boolean[] visitedOf(Creature creature) {
        boolean[] ret;
        // Hands back the array reference itself, so callers share and can modify this creature's
        // flags. It gives null when the guard fails, so callers must check for it.
        if (main.Board.boardReady() > 0) {
            ret = creature.visitedFlags;
        } else {
            ret = null;
        }
        return ret;
    }

}
