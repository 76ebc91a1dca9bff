package unnamed;

/** A particle of a ParticleField: place, speed, heading in degrees and colour. */
public final class Particle {
    public int x;
    public int y;
    public int speed;
    public int angle;
    public int color;

    public Particle(int x, int y, int speed, int angle, int color) {
        this.x = x;
        this.y = y;
        this.speed = speed;
        this.angle = angle;
        this.color = color;
    }
}
