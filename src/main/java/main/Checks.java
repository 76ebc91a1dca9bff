package main;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Checks {
    public static int status() {
        return 0;
    }
}
