package unnamed;

/** The one instance that the display setup asks for. */
public final class HeartbeatThread {
    private static HeartbeatThread instance;

    public static HeartbeatThread getInstance() {
        if (instance == null) {
            instance = new HeartbeatThread();
        }
        return instance;
    }
}
