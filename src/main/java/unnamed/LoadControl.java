package unnamed;

/** Set when everything is to be loaded; GameHelper's load flow clears it. */
public final class LoadControl {
    public static boolean loadAll;
}
