package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.World;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class GameUtil {
    public static int guard() {
        return -1;
    }

    public static int viewX() {
        return World.viewX;
    }

    public static int maxScrollX() {
        return World.maxScrollX;
    }

    public static Vector activeSprites() {
        return World.activeSprites;
    }

    public static int readShort(DataInputStream in) {
        try { return in.readShort(); } catch (IOException e) { throw new RuntimeException(e.toString()); }
    }

    // Closes a stream that is read; one that never opened (null underneath) has nothing to close.
    public static void close(DataInputStream in) {
        try { in.close(); } catch (Exception e) { }
    }

    public static String toText(int n) {
        return String.valueOf(n);
    }

    public static StringBuffer append(StringBuffer text, int n) {
        return text.append(n);
    }

    public static MenuItem pendingTask() {
        return DataTableLoader.getConnectItem();
    }
}
