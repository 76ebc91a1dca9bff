package unnamed;

/** The shared sprite set that GameHelper's layer type 5 draws; nothing in the first commit fills it. */
public final class SpriteSet {
    public static SpriteSet shared;
}
