package unnamed;

/** Settings that the screens read. */
public final class Config {
    // The text that GameHelper.setPaused shows when the load mode is not the default one; nothing
    // in the first commit sets it.
    public static Object platformUrlValue;
}
