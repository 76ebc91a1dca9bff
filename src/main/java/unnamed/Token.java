package unnamed;

/**
 * A unit: a Segment with a lock and a target, and the state of its shot; its id, facing (1 or -1),
 * the place it moves to, its drawing offset and whether it was hit. The map that draws and moves
 * plain units is not in the first commit, so their per-frame methods do nothing here.
 */
public class Token extends Segment {
    public Segment lock;
    public Token target;
    public boolean local;
    public boolean idle;
    public boolean active;
    public int kind;
    public boolean firing;
    public boolean acting;
    public boolean aiming;
    public Object shotTarget;
    public Object shotPath;
    public Object shotSource;
    public int impactValue;
    public boolean impactLarge;
    public boolean impactQuiet;
    public int id;
    public int direction;
    public int targetX;
    public int targetY;
    public int offsetY;
    public boolean hit;

    public void drawFrame(ScaledGraphics g) {
    }

    public void advanceFrame(int[] frames) {
    }

    public void updateAnimation() {
    }
}
