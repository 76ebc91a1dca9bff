package unnamed;

/** A shot type: speed, sub-steps per tick, sprites and the chance of an extra sprite. */
public final class Frame3 {
    public int speed;
    public int steps;
    public short[] trailFrames;
    public short[] fadeSprites;
    public short[][] frames;
    public short[][] overlaySprites;
    public int chance;
    public short[] altFrames;
    public short[] altSprites;
}
