package main;

/** Facade: a guard value of the sender thread. */
public final class TextCodec {
    public static int state() {
        return 0;
    }
}
