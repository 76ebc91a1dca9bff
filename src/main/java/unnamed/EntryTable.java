/*
 * Keeps animated sprites in the shared list from Board.list() and provides lookup by id, removal,
 * adding, per-frame stepping and drawing by layer. Every method walks that list by index through
 * Scheduler.count and Scheduler.at and casts each entry to AnimatedSprite. The static initializer
 * calls Platform.initialize first, then builds the sprites vector from the decoded name array, but
 * only when the board limit allows. The drawing methods filter sprites with
 * GameStateAccessor.layerOf.
 */
package unnamed;

import main.Board;
import main.GuardState;
import main.Platform;
import main.Scheduler;
import main.StringDecoder;

public final class EntryTable {
    /**
     * Assigned only in the static initializer.
     */
    public static BoundedVector sprites;

    /**
     * Four values handed to Platform.decode together with 0, 4 and 470, and only when
     * listNameOrNull returns them.
     */
    private final static short[] listName =
        {
            
           416, 403, 432, 432  
        }
    ;

    static {
        // Runs before the decode below, so the platform is initialised before the vector is built.
        Platform.initialize(87);
        // When the limit is negative, sprites stays null, so callers must handle a null list.
        if (Board.getLimit() >= 0) {
            // When GuardedCalls.getStatus() is not negative, listNameOrNull gives null and decode
            // receives null.
            sprites = new BoundedVector(Platform.decode(listNameOrNull(), 0, 4, 470));
        }
    }

    /**
     * Returns the first sprite whose id equals id, or null if none match or the hash check is
     * positive.
     */
    private static AnimatedSprite spriteAt(int id) {
        AnimatedSprite sprite = null;
        if (StringDecoder.computeHash() <= 0) {
            // The count is read again on every pass, so the loop follows changes to the list's
            // size.
            for (int index = 0; index < Scheduler.count(Board.list()); ++index) {
                AnimatedSprite candidate = (AnimatedSprite) Scheduler.at(Board.list(), index);
                // The break keeps the first match, so later sprites with the same id are never
                // returned.
                if (Board.idOf(candidate) == id) {
                    sprite = candidate;
                    break;
                }
            }
        }

        return sprite;
    }

    public static void updateAll() {
        for(int i = 0; i < Scheduler.count(Board.list()); ++i) {
            GameStateAccessor.step((AnimatedSprite)Scheduler.at(Board.list(), i));
        }

    }

    public static void removeAt(int index) {
        // The argument is matched against Board.idOf, not used as a list position, and the lookup
        // runs once for the check and again for the removal.
        if (spriteAt(index) != null) {
            GuardedCalls.guardRemove(Board.list(), spriteAt(index));
        }

    }

    public static void addSprite(AnimatedSprite sprite) {
        GameStateAccessor.register(Board.list(), sprite);
    }

    public static void drawLayer1(ScaledGraphics graph) {
        for(int i = 0; i < Scheduler.count(Board.list()); ++i) {
            if (GameStateAccessor.layerOf((AnimatedSprite)Scheduler.at(Board.list(), i)) == 1) {
                Board.paint((AnimatedSprite)Scheduler.at(Board.list(), i), graph);
            }
        }

    }

    /**
     * Draws the sprites of the given layer at (x, y); the layer comes negated, so -2 draws
     * layer-2 sprites.
     */
    public static void drawMatching(ScaledGraphics graph, int x, int y, int negatedLayer) {
        for(int i = 0; i < Scheduler.count(Board.list()); ++i) {
            // Negating the argument selects the layer: -3 selects sprites whose layer is 3.
            if (GameStateAccessor.layerOf((AnimatedSprite)Scheduler.at(Board.list(), i)) == -negatedLayer) {
                AnimatedSprite sprite = (AnimatedSprite)Scheduler.at(Board.list(), i);
                // This is checked for each sprite, so drawing stops for the remaining sprites once
                // the value turns positive.
                if (GuardState.current() <= 0) {
                    sprite.drawAt(graph, x, y);
                }
            }
        }

    }

    public static void drawLayer2(ScaledGraphics graph) {
        for(int i = 0; i < Scheduler.count(Board.list()); ++i) {
            if (GameStateAccessor.layerOf((AnimatedSprite)Scheduler.at(Board.list(), i)) == 2) {
                Board.paint((AnimatedSprite)Scheduler.at(Board.list(), i), graph);
            }
        }

    }

    public static void drawLayer3(ScaledGraphics graph) {
        for(int i = 0; i < Scheduler.count(Board.list()); ++i) {
            if (GameStateAccessor.layerOf((AnimatedSprite)Scheduler.at(Board.list(), i)) == 3) {
                Board.paint((AnimatedSprite)Scheduler.at(Board.list(), i), graph);
            }
        }

    }

    public static void drawLayer4(ScaledGraphics graph) {
        for(int i = 0; i < Scheduler.count(Board.list()); ++i) {
            if (GameStateAccessor.layerOf((AnimatedSprite)Scheduler.at(Board.list(), i)) == 4) {
                Board.paint((AnimatedSprite)Scheduler.at(Board.list(), i), graph);
            }
        }

    }

    /**
     * Gives the stored array only while the status is negative; otherwise it returns null.
     */
    private static short[] listNameOrNull() {
        short[] ret = null;
        if (GuardedCalls.getStatus() < 0) {
            ret = listName;
        }

        return ret;
    }
}
