package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Guard {
    public static int value() {
        return -1;
    }
}
