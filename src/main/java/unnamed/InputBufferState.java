package unnamed;

/** The retry state of the main connection. */
public final class InputBufferState {
    public static int retryIndex;
}
