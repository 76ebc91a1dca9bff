package unnamed;

/** Load counters that the title screen resets. */
public final class Session {
    public static int loadCycle;
    public static int loadStep;
}
