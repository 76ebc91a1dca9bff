package main;

import unnamed.InputBufferState;

/** Resets the main connection's retry state. */
public final class Fallback {
    public static void resetFallback() {
        InputBufferState.retryIndex = 0;
    }
}
