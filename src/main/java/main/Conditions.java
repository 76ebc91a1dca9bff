package main;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Conditions {
    public static int state() {
        return 1;
    }
}
