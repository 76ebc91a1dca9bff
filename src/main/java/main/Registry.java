package main;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import unnamed.BitmapFont;
import unnamed.MenuItem;
import unnamed.OptionList;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Registry {
    public static String decodeString(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static GameCanvas getCanvas() {
        return GameCanvas.instance;
    }

    public static GameCanvas getInstance() {
        return GameCanvas.instance;
    }

    public static GameCanvas getInstanceOrNull() {
        return GameCanvas.instance;
    }

    public static boolean[] getFlags() {
        return GameCanvas.keys;
    }

    public static OptionList getCurrentSlot() {
        return OptionList.shown;
    }

    public static boolean isOpen(OptionList popup) {
        return popup != null;
    }

    // The centre soft key of a list popup is its selected item.
    public static MenuItem getSoftkey(OptionList popup) {
        return popup.items.isEmpty() ? null : (MenuItem) popup.items.elementAt(popup.intValue);
    }

    public static MenuItem getFocusedItem() {
        return GameCanvas.gameScreen.flagTwenty;
    }

    public static int getSoftkeyHeight() {
        return BitmapFont.defaultFont.height();
    }

    public static BitmapFont normalFont() {
        return BitmapFont.defaultFont;
    }

    public static int readLength(DataInputStream in) throws IOException {
        return in.readUnsignedShort();
    }

    public static void log(PrintStream out, String line) {
        out.println(line);
    }

    public static void prepare(int marker) {
    }

    public static int flowGuard() {
        return 1;
    }

    public static int getCount() {
        return -1;
    }

    public static int getMode() {
        return -1;
    }

    public static int isLoaded() {
        return -1;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static void addName(PrintStream out, String line) {
        out.println(line);
    }

    public static void println(PrintStream out, String line) {
        out.println(line);
    }

    public static int countActive() {
        return 0;
    }

    public static int getState() {
        return -1;
    }

    // CodeTable2's key for a frame id; lookup and getCapacity box it the same way.
    public static Object lookup(short id) {
        return new Integer(id);
    }

    public static Object getCapacity(short id) {
        return new Integer(id);
    }

    public static int offsetX() {
        return World.scrollX;
    }

    public static int tick() {
        return World.tick;
    }

    public static java.util.Vector items() {
        return World.sessions;
    }
}
