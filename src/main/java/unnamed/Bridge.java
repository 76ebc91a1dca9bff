package unnamed;

import java.util.Vector;

/** A map object's bridge (a new one, or a wrapper around the one it had), and facade members. */
public final class Bridge {
    public Bridge inner;

    public Bridge(Bridge inner) {
        this.inner = inner;
    }

    public static Bridge create() {
        return new Bridge(null);
    }

    public static Bridge wrap(Bridge bridge) {
        return new Bridge(bridge);
    }

    public static Vector panels() {
        return SessionState.objects;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static int getSize(StepList steps) {
        return steps.size;
    }
}
