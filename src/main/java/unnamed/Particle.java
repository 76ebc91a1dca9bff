package unnamed;

import java.util.Vector;

/**
 * An effect on the map: sprite frame, position, and three values (2, 1, -1 at every call in the
 * first commit) whose use lies in the missing effect code. New effects wait in active.
 */
public final class Particle {
    public static final Vector active = new Vector();
    public int frame;
    public int x;
    public int y;
    public int speed;
    public int count;
    public int life;

    public Particle(int frame, int x, int y, int speed, int count, int life) {
        this.frame = frame;
        this.x = x;
        this.y = y;
        this.speed = speed;
        this.count = count;
        this.life = life;
    }
}
