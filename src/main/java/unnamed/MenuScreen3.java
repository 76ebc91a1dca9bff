package unnamed;

/**
 * The captions and labels of the options menu that Bootstrap fills. The menu that shows them is
 * not in the first commit.
 */
public final class MenuScreen3 {
    public static String[] captions;
    public static String[] labels;
}
