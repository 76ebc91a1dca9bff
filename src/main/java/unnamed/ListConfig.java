package unnamed;

/** The list size that StringTable takes from typed text (1 to 99). */
public final class ListConfig {
    public static int size;
}
