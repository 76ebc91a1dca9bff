package unnamed;

/** Facade: the target of a GameState. */
public final class GameData {
    public static GameState targetOf(GameState state) {
        return state;
    }
}
