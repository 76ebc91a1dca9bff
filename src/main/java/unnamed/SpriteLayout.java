package unnamed;

/** A sprite placed on the map, by id. */
public final class SpriteLayout {
    public int id;
}
