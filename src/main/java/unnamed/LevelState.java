package unnamed;

/** The level being played: whether it runs and the data of the chosen level (GameHelper's load flow). */
public final class LevelState {
    public static boolean active;
    public static Object currentData;
}
