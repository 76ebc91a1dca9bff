package unnamed;

import java.util.Vector;
import main.Board;
import main.GuardState;
import main.Platform;
import main.Scheduler;
import main.StringDecoder;

public final class EntryTable {
    public static BoundedVector flagOne;

    private final static short[] byteOffset =
        {
            
           (short) 416, (short) 403, (short) 432, (short) 432  
        }
    ;

    static {
        Platform.initialize(87);
        // When the limit is negative, flagOne stays null, so callers must handle a null flagOne.
        if (Board.getLimit() >= 0) {
            flagOne = new BoundedVector(Platform.decode(getByteOffset(), 0, 4, 470));
        }
    }

    /**
     * Returns the first sprite whose id equals inner, or null if none match or the hash check is
     * positive.
     */
    private static AnimatedSprite spriteAt(int inner) {
        AnimatedSprite sprite = null;
        if (StringDecoder.computeHash() <= 0) {
            for (int index = 0; index < Scheduler.count((Vector) Board.list()); ++index) {
                AnimatedSprite candidate = (AnimatedSprite) Scheduler.at((Vector) Board.list(), index);
                if (Board.idOf(candidate) == inner) {
                    sprite = candidate;
                    break;
                }
            }
        }

        return sprite;
    }

    public static void updateAll() {
        // The count is read again on every pass, so a list that grows during stepping has its new
        // entries stepped too.
        for(int i = 0; i < Scheduler.count((Vector) Board.list()); ++i) {
            GameStateAccessor.step((AnimatedSprite)Scheduler.at((Vector) Board.list(), i));
        }

    }

    public static void removeAt(int index) {
        // The lookup runs a second time for the removal, so both calls must find the same sprite.
        if (spriteAt(index) != null) {
            GuardedCalls.guardRemove(Board.list(), spriteAt(index));
        }

    }

    public static void addSprite(AnimatedSprite sprite) {
        GameStateAccessor.register(Board.list(), sprite);
    }

    public static void drawLayer1(ScaledGraphics graph) {
        for(int i = 0; i < Scheduler.count((Vector) Board.list()); ++i) {
            if (GameStateAccessor.layerOf((AnimatedSprite)Scheduler.at((Vector) Board.list(), i)) == 1) {
                Board.attach((AnimatedSprite)Scheduler.at((Vector) Board.list(), i), graph);
            }
        }

    }

    /**
     * Here y selects a layer rather than a position; y of -2 draws layer-2 sprites at x.
     */
    public static void drawMatching(ScaledGraphics graph, int inner, int x, int y) {
        for(int i = 0; i < Scheduler.count((Vector) Board.list()); ++i) {
            if (GameStateAccessor.layerOf((AnimatedSprite)Scheduler.at((Vector) Board.list(), i)) == -y) {
                AnimatedSprite sprite = (AnimatedSprite)Scheduler.at((Vector) Board.list(), i);
                // Sprites on the matching layer are skipped while the guard state is positive.
                if (GuardState.current() <= 0) {
                    sprite.drawAt(graph, inner, x);
                }
            }
        }

    }

    public static void drawLayer2(ScaledGraphics graph) {
        for(int i = 0; i < Scheduler.count((Vector) Board.list()); ++i) {
            if (GameStateAccessor.layerOf((AnimatedSprite)Scheduler.at((Vector) Board.list(), i)) == 2) {
                Board.attach((AnimatedSprite)Scheduler.at((Vector) Board.list(), i), graph);
            }
        }

    }

    public static void drawLayer3(ScaledGraphics graph) {
        for(int i = 0; i < Scheduler.count((Vector) Board.list()); ++i) {
            if (GameStateAccessor.layerOf((AnimatedSprite)Scheduler.at((Vector) Board.list(), i)) == 3) {
                Board.attach((AnimatedSprite)Scheduler.at((Vector) Board.list(), i), graph);
            }
        }

    }

    public static void drawLayer4(ScaledGraphics graph) {
        for(int i = 0; i < Scheduler.count((Vector) Board.list()); ++i) {
            if (GameStateAccessor.layerOf((AnimatedSprite)Scheduler.at((Vector) Board.list(), i)) == 4) {
                Board.attach((AnimatedSprite)Scheduler.at((Vector) Board.list(), i), graph);
            }
        }

    }

    /**
     * Yields null unless the status is negative.
     */
    private static short[] getByteOffset() {
        short[] ret = null;
        if (GuardedCalls.getStatus() < 0) {
            ret = byteOffset;
        }

        return ret;
    }
}
