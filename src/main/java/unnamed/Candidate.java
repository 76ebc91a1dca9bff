package unnamed;

import java.util.Vector;

/**
 * A text bubble on the map (AnimatedSprite2's progress and countdown): lines at a position, and
 * the action fired when it is chosen. Registered bubbles wait in shown.
 */
public final class Candidate {
    public static final Vector shown = new Vector();
    public BitmapFont font;
    public int x;
    public int y;
    public String[] lines = new String[0];
    public boolean visible;
    public MenuItem action;

    public Candidate(BitmapFont font, int x, int y) {
        this.font = font;
        this.x = x;
        this.y = y;
    }

    public void show(String[] lines, int x, int y) {
        this.lines = lines;
        this.x = x;
        this.y = y;
    }
}
