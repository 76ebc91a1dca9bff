package unnamed;

/** A point of a shot's trail and the ticks it has lived. */
public final class TrailPoint {
    public int x;
    public int y;
    public int age;

    public TrailPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
