package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Notice {
    public static int level() {
        return -1;
    }

    public static String defaultText() {
        return Texts.title();
    }

    public static void show(String name, String label, int delay) {
        ParticleField.configure(name, label, delay);
    }
}
