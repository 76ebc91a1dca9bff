package unnamed;

/** The scroll position that the title screen resets. */
public final class Viewport {
    public static int scrollX;
    public static int scrollY;
}
