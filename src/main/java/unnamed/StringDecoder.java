package unnamed;

/** Facade: error reporting of the network threads. */
public final class StringDecoder {
    public static void handle(Exception e) {
        e.printStackTrace();
    }

    public static int statusOf(SessionState s) {
        return s.state;
    }
}
