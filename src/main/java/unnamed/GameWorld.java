package unnamed;

/** The map's world as MessageBubble reaches it: its message bubble and its pending event. */
public final class GameWorld {
    public static final GameWorld current = new GameWorld();
    public MessageBubble bubble = new MessageBubble();
    public TimedEvent pendingEvent;
}
