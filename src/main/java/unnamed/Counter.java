package unnamed;

/** The frame counter of the title screen. */
public final class Counter {
    public static int count;
}
