/*
 * Wraps single library calls and field reads for the network code, so each caller needs only one
 * static call; none of them keeps state of its own.
 */
package unnamed;

import java.io.PrintStream;

import main.GameMidlet;

/** Facade: one-line static members of the network code. */
public final class NetUtil {
    public static StringBuffer appendText(StringBuffer text, String s) {
        return text.append(s);
    }

    public static StringBuffer appendFlag(StringBuffer text, boolean flag) {
        return text.append(flag);
    }

    public static byte[] getKey(Connection2 c) {
        return c.key;
    }

    public static PrintStream getOutput() {
        return System.out;
    }

    public static boolean isEnabled() {
        return GameMidlet.busy;
    }

    // The main connection.
    public static boolean isMainConnection(Connection2 c) {
        // This is an identity test: it is true only for the very object that getDefaultInstance
        // returns, not for another connection that merely looks equal.
        return c == Connection2.getDefaultInstance();
    }

    public static void notifyListener(PacketHandler listener, boolean isMain) {
        // Passes isMain unchanged to the listener's onDroppedEarly.
        listener.onDroppedEarly(isMain);
    }

    public static void handleError(Exception e) {
        e.printStackTrace();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
