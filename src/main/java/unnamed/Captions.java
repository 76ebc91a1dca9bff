package unnamed;

/** Two optional labels of the options menu (MenuScreen3); nothing in the first commit sets them. */
public final class Captions {
    public static String primary;
    public static String secondary;
}
