package unnamed;

/** A text page: wrapped lines, colours, size and scroll limit. */
public final class TextBlock {
    public int head;
    public int label;
    public String[] rangeStart;
    public int length;
    public Object counts;
    public int width;
    public int columnCount;
    public int builderFlag;
    public int depth;
    public int mode;
}
