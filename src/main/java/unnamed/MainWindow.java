package unnamed;

/** A text popup: wrapped lines, colours, size and timing. */
public final class MainWindow {
    public int color;
    public int anchor;
    public String[] text;
    public int duration;
    public Object icons;
    public int width;
    public int height;
    public int style;
    public int padding;
    public int delay;
    public int startTime;
}
