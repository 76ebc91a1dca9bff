package unnamed;

/** Captions of AnimatedSprite2's bubble (no hidden source in the first commit). */
public final class Messages {
    public static String exhaustedTitle = "Time left";
    public static String reachedTitle = "Done";
}
