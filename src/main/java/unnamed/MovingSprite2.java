package unnamed;

import java.util.Hashtable;

/**
 * A sprite that the server's sprite-action messages move (ChunkDecoder): its place, the point it
 * goes to (index, column), a far point (alpha, index2) and its state (0, 2, 4 or 5).
 * Its own code, and the map that creates the sprites and fills the table by id, are not in the
 * first commit.
 */
public final class MovingSprite2 {
    public static final Hashtable byId = new Hashtable();
    public int x;
    public int y;
    public int index;
    public int column;
    public int alpha;
    public int index2;
    public int state;

    // Starts an action of the given kind on the targets: not in the first commit.
    public void setFrames(SessionState[] targets, int[] values, byte kind, byte flag) {
    }
}
