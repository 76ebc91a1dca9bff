package unnamed;

/** The label of the chosen server's table entry. */
public final class TextTable {
    public static String labels;
}
