package main;

/** The program's settings and modes, as the screens set and read them. */
public final class Config {
    public static boolean optionEnabled;
    public static int mode;
    // The setup value of the chosen server, and the server table's header value.
    public static byte group;
    public static byte tableVersion;

    // Guard value.
    public static int getDefault() {
        return 0;
    }
}
