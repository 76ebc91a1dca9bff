package main;

/** Facade: the level that the key message tests. */
public final class Status {
    public static int getLevel() {
        return 0;
    }
}
