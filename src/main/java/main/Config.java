package main;

/** The program's settings and modes, as the screens set and read them. */
public final class Config {
    public static boolean optionEnabled;

    public static int mode;
    // The setup value of the chosen server, and the server table's header value.
    public static byte group;

    public static byte tableVersion;
    // The settings that StringTable takes from typed text: 0 to 100, 100 minus a typed 0 to 100,
    // and -1 to 16777215.
    public static int level;

    public static long inverse;

    public static int counter;

    // Guard value.
    public static int getDefault() {
        return 0;
    }
}
