package unnamed;

/** The text that GameHelper.setPaused shows when the load mode is not the default one; nothing in the first commit sets it. */
public final class Config {
    public static Object platformUrlValue;
}
