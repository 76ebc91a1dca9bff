package unnamed;

/** A map character that a message can point at (MessageBubble.moveTo keeps it with the packet). */
public class Token {
}
