package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Texts {
    // The banner's own name: none is known, so it is empty.
    public static String title() {
        return "";
    }
}
