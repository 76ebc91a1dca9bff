package unnamed;

/** The index of the chosen server in the server table. */
public final class SessionInfo {
    public static int serverIndex;
}
