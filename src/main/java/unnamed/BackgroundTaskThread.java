package unnamed;

/** Work that the frame loop runs once a frame. */
public final class BackgroundTaskThread {
    public static void loadSettings() {
    }
}
