package unnamed;

/** A frame kept in CodeTable2 under its id. */
public final class Frame2 {
    public short id;
    // As a timed slot (PacketSender): how long it runs (ms), when it started, and its type.
    public long duration;
    public long startTime;
    public byte type;
}
