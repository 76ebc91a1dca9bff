package unnamed;

/** The type of GameState.limit. */
public final class Limit {
}
