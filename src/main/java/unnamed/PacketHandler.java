package unnamed;

public interface PacketHandler {

    public abstract void Cell(boolean flag);

    public abstract void Entry(boolean flag);

    public abstract void counter(boolean flag);

    /**
     * This overload must be implemented alongside the boolean Cell method.
     */
    public abstract void Cell(ByteStreamPair streams);
}
