package unnamed;

/** Slot and offset that the title screen resets when it starts. */
public final class Tracker {
    public static int pendingSlot;
    public static int pendingOffset;
}
