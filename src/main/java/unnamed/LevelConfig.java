package unnamed;

/** The name of the chosen server. */
public final class LevelConfig {
    public static String selected;
}
