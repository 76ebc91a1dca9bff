package unnamed;

import java.util.Vector;

import main.DataDecoder;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Game {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static BoundedVector getQueue(MessageBubble bubble) {
        return bubble.queue;
    }

    public static String[] getLines(MessageBubble bubble) {
        return bubble.lines;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static MessageLog getLog() {
        return MessageLog.instance;
    }

    // A game is being played.
    public static boolean isActive() {
        return GameState.isPlaying();
    }

    public static boolean isOpen(MessageLog log) {
        return log.open;
    }

    public static void insertAt(Vector v, Object o, int i) {
        v.insertElementAt(o, i);
    }

    public static void append(Vector v, Object o) {
        v.addElement(o);
    }
}
