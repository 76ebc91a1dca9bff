package unnamed;

import java.util.Vector;

/**
 * A particle: an effect on the map (sprite frame, position, and three values, 2, 1 and -1 at every
 * call in the first commit, whose use lies in the missing effect code; new effects wait in active),
 * its age in ticks and whether it is drawn mirrored (1); or a particle of a ParticleField (place,
 * speed, heading in degrees and colour).
 */
public final class Particle {
    public static final Vector active = new Vector();
    public int frame;
    public int x;
    public int y;
    public int speed;
    public int count;
    public int life;
    public int angle;
    public int color;
    public int age;
    public int mirrored;

    public Particle(int frame, int x, int y, int speed, int count, int life) {
        this.frame = frame;
        this.x = x;
        this.y = y;
        this.speed = speed;
        this.count = count;
        this.life = life;
    }

    public Particle(int x, int y, int speed, int angle, int color) {
        this.x = x;
        this.y = y;
        this.speed = speed;
        this.angle = angle;
        this.color = color;
    }
}
