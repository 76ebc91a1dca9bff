package unnamed;

import javax.microedition.lcdui.Image;

import main.Board;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.StringDecoder;

/**
 * Every accessor below returns its field only while an outside counter is in a given range, and
 * otherwise 0, false or null, so callers must accept that fallback.
 */
public final class ChaserSprite {
    /**
     * One array is shared by all sprites. shouldUpdate reads only its last element, so the array
     * must not be empty.
     */
    private static int[] sharedEntry;
    private static Image bannerImage;
    private static Image arrowImage;
    private static int clipWidth;
    private static int itemHeight;
    private static int gameSprite;

    private int frameIndex;
    private int[] coords = new int[3];
    private int energy;
    private boolean enabled;
    private boolean active;
    private boolean attached;
    private boolean isTurning;
    private boolean changed;
    private int decayedEnergy;
    private int clipY;
    private int clipX;
    private Animator controller;

    /**
     * Returns the sprite's own array, so writes through it change this sprite's coordinates.
     */
    private static int[] getCoords(ChaserSprite instance) {
         return Platform.getStatus() >= 0 ? instance.coords : null;
    }

    private static int getClipXOrZero(ChaserSprite instance) {
         return StringDecoder.computeHash() < 0 ? instance.clipX : 0;
    }

    private static boolean isEnabledWhenNonPositiveHash(ChaserSprite instance) {
         return StringDecoder.computeHash() <= 0 ? instance.enabled : false;
    }

    // Compares the last shared entry against a bound that depends on whether the sprite is active.
    private static boolean shouldUpdate(ChaserSprite instance) {
        // Only a negative load lets either bound be checked. At zero or above, no sprite updates.
        if (Scheduler.getLoad() >= 0) return false;

        boolean condition1;
        if (!isActiveWhenNegativeSize(instance)) {
            int[] coords1 = getCoordsIfGuardedAllows();
            // An inactive sprite updates once the shared last entry exceeds Board.getLastX for it.
            condition1 = coords1[coords1.length - 1] > Board.getLastX(instance);
        } else {
            condition1 = false;
        }
        if (condition1) return true;

        boolean condition2;
        if (isActiveWhenNegativeSize(instance)) {
            int[] coords2 = getCoordsIfGuardedAllows();
            // An active sprite updates while that entry stays below Limits.getCapacity().
            condition2 = coords2[coords2.length - 1] < Limits.getCapacity();
        } else {
            condition2 = false;
        }

        return condition2;
    }

    private static void safeDrawImageScaled(ScaledGraphics graphics, Image image, int x, int y, int flags) {
        // At positive load the draw is simply skipped.
        if (Scheduler.getLoad() <= 0) {
            graphics.drawImageScaled(image, x, y, 0);
        }
    }

    private static int[] getCoordsIfGuardedAllows() {
         return GuardedCalls.getCode() <= 0 ? sharedEntry : null;
    }

    private static int getItemHeightOrZero() {
         return GuardedCalls.getCode() < 0 ? itemHeight : 0;
    }

    private static boolean isTurningWhenBoardCountNonNegative(ChaserSprite instance) {
         return Board.getBoardCount() >= 0 ? instance.isTurning : false;
    }

    private static boolean isAttachedWhenBoardCountPositive(ChaserSprite instance) {
         return Board.getBoardCount() > 0 ? instance.attached : false;
    }

    private static int getGameSpriteIfPositiveStatus() {
         return Platform.getStatus() > 0 ? gameSprite : 0;
    }

    private static Image loadImageIfGuardedDeny(String path) {
         return GuardedCalls.getCode() < 0 ? GameHelper.tryLoadImage(path) : null;
    }

    private static int getClipYOrZero(ChaserSprite instance) {
         return Registry.getCount() < 0 ? instance.clipY : 0;
    }

    private static Animator getControllerIfPositiveBoard(ChaserSprite instance) {
         return Board.getBoardCount() > 0 ? instance.controller : null;
    }

    private static boolean isActiveWhenNegativeSize(ChaserSprite instance) {
         return Registry.getCount() < 0 ? instance.active : false;
    }

    private static int getDecayedEnergyOrZero(ChaserSprite instance) {
         return GuardedCalls.getCode() <= 0 ? instance.decayedEnergy : 0;
    }


}
