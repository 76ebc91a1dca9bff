package unnamed;

/** An option that Bootstrap toggles (0 or 1) and keeps in the store. */
public final class Preferences {
    public static int limit;
}
