package unnamed;

public interface PacketHandler {

    public abstract void onDropped(boolean isMain);

    public abstract void onDroppedEarly(boolean isMain);

    public abstract void onConnect(boolean up);

    /**
     * Each message that the connection reads, but for the key message.
     */
    public abstract void onMessage(ByteStreamPair pair);
}
