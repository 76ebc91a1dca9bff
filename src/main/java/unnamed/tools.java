package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class tools {
    public static boolean isActive(OptionList popup) {
        return popup != null;
    }

    public static boolean isBlocked(OptionList popup) {
        return popup != null;
    }

    public static GameScreen current() {
        return main.GameCanvas.gameScreen;
    }

    public static MenuItem find(GameScreen screen) {
        return screen.centreSoftkey;
    }

    public static int abs(int n) {
        return GeoUtil.absInt(n);
    }
}
