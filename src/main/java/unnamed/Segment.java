package unnamed;

/** A placed thing of the world: position, height, text and row. */
public class Segment {
    public int x;
    public int y;
    public int height;
    public String text;
    public int row;
}
