package unnamed;

/** A connection that takes outgoing messages. */
public interface Connectable {
    void handle(ByteStreamPair pair);
}
