/*
 * Holds static helpers for the title screen and the other screens: decoding forwarded to
 * DataDecoder, reading the bundled server table, reading and writing Config's table version, group
 * and mode, showing and clearing the popup through OptionList.shown, and plain library calls on
 * strings, streams, fonts and calendars. Config's static fields are the state it shares:
 * storeTableVersion and setTableVersion write the slot that getVersion reads, setGroup and
 * selectGroup both write Config.group, and getMode and currentMode both read Config.mode.
 * readServerTable is the one member that reads input in a loop; most of the rest forward one call,
 * read one field or return a fixed value.
 */
package main;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.Assets;
import unnamed.BitmapFont;
import unnamed.GameScreen;
import unnamed.MenuItem;
import unnamed.MenuItems;
import unnamed.OptionList;
import unnamed.ScaledGraphics;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class ByteReader {
    // The server table that the title screen loads when none is stored: one entry per server
    // (host, name, port, setup value), then the header value and the default index.
    private static final String SERVER_TABLE = "/servers.txt";

    /**
     * decode, readText, readField, toBytes, readChars, read and decodeText all pass their
     * arguments unchanged to DataDecoder.unpackChars.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String readText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String readField(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String toBytes(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    /**
     * The whole resource is copied into memory byte by byte, then turned into text; an IOException
     * while reading or closing gives an empty string instead of an error.
     */
    public static String readServerTable() {
        try {
            InputStream in = ByteReader.class.getResourceAsStream(SERVER_TABLE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // read returns -1 only at the end of the stream, so b >= 0 keeps every byte value 0 to
            // 255; an empty resource yields an empty string.
            for (int b = in.read(); b >= 0; b = in.read()) {
                out.write(b);
            }
            in.close();
            // Decoding once, after all bytes are in, keeps each multi-byte UTF-8 character whole,
            // which decoding byte by byte would split.
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * trim drops leading and trailing characters at or below the space character, so normalize and
     * trimmed give the same result.
     */
    public static String normalize(String s) {
        return s.trim();
    }

    /**
     * writeUTF writes a two-byte length, then the string in modified UTF-8; a string whose
     * encoding is over 65535 bytes throws UTFDataFormatException.
     */
    public static void writeString(DataOutputStream out, String s) throws IOException {
        out.writeUTF(s);
    }

    /**
     * Only the low eight bits are kept: writeByte(out, 300) stores 44.
     */
    public static void writeByte(ByteArrayOutputStream out, int b) {
        out.write(b);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String indexText(int i) {
        return String.valueOf(i);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static void logError() {
        System.out.println("no stored server table");
    }

    /**
     * storeTableVersion and setTableVersion write the same Config.tableVersion; getVersion reads
     * it back widened to int with its sign, so a stored (byte) 200 reads as -56.
     */
    public static void storeTableVersion(byte value) {
        Config.tableVersion = value;
    }

    public static void setTableVersion(byte value) {
        Config.tableVersion = value;
    }

    /**
     * setGroup and selectGroup are interchangeable: both store into Config.group.
     */
    public static void setGroup(byte setup) {
        Config.group = setup;
    }

    public static void selectGroup(byte setup) {
        Config.group = setup;
    }

    public static int getMode() {
        return Config.mode;
    }

    // The splash hands on to the title screen.
    public static void startGame() {
        unnamed.ArrayStore.newTable().setupScreen();
    }

    /**
     * The current list is not read: a new OptionList of left and right replaces whatever was
     * shown, and GameCanvas.update and paint act on it from then on.
     */
    public static void showList(OptionList current, MenuItem left, MenuItem right) {
        OptionList.shown = new OptionList(left, right);
    }

    /**
     * With OptionList.shown null, GameCanvas skips the popup in both update and paint.
     */
    public static void clear() {
        OptionList.shown = null;
    }

    public static void setColor(ScaledGraphics g, int color) {
        g.setColor(color);
    }

    public static void setDrawColor(ScaledGraphics g, int color) {
        g.setColor(color);
    }

    public static void fillRect(ScaledGraphics g, int x, int y, int w, int h) {
        g.fillRectScaled(x, y, w, h);
    }

    /**
     * Both widths are measured in BitmapFont.defaultFont: getImageWidth of Assets.connectLabel,
     * panelWidth of Assets.connectText.
     */
    public static int getImageWidth() {
        return BitmapFont.defaultFont.stringWidth(Assets.connectLabel());
    }

    public static int panelWidth() {
        return BitmapFont.defaultFont.stringWidth(Assets.connectText());
    }

    public static String getInputText() {
        return MenuItems.emptyLabel();
    }

    public static String onLabel() {
        return "On";
    }

    public static String offLabel() {
        return "Off";
    }

    public static int currentMode() {
        return Config.mode;
    }

    public static void setupScreen(GameScreen screen) {
        screen.setupScreen();
    }

    /**
     * Gives 1 when the canvas reports pointer events and 0 otherwise; it needs
     * GameCanvas.instance, so it must run after the canvas is built.
     */
    public static int pointerFlag() {
        return GameCanvas.instance.hasPointerEvents() ? 1 : 0;
    }

    public static int count() {
        return 0;
    }

    public static String readChars(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int getVersion() {
        return Config.tableVersion;
    }

    /**
     * Closes the main connection, the same object that Input.channel returns.
     */
    public static void release() {
        unnamed.Connection2.getDefaultInstance().close();
    }

    /**
     * Only sets the flag; nothing in this class clears it again.
     */
    public static void activate(GameScreen slot) {
        slot.active = true;
    }

    /**
     * Prints each value on its own line in array order; an empty array prints nothing and a null
     * element prints null.
     */
    public static void writeAll(String[] values) {
        for (int i = 0; i < values.length; i++) {
            System.out.println(values[i]);
        }
    }

    /**
     * Prints the static GameScreen.selectedValue; the screen argument is not read.
     */
    public static void writeLabel(GameScreen screen) {
        System.out.println(GameScreen.selectedValue);
    }

    public static void writeCount(int count) {
        System.out.println(count);
    }

    public static int canOpen() {
        return 0;
    }

    public static BitmapFont getFont() {
        return BitmapFont.defaultFont;
    }

    public static int guard() {
        return 1;
    }

    public static char toUpperCase(char c) {
        return Character.toUpperCase(c);
    }

    public static String read(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int frameHeightOf(unnamed.SpriteSheet sheet) {
        return sheet.frameHeight;
    }

    public static String nameOf(unnamed.Descriptor d) {
        return d.name;
    }

    public static Object elementAt(unnamed.BoundedVector list, int i) {
        return list.elementAt(i);
    }

    // The monitor threads run while the frame loop runs.
    public static boolean isFrameLoopRunning() {
        return unnamed.GameCanvas2.running;
    }

    // Brings the canvas back to the display.
    public static void prepare() {
        unnamed.ArrayStore.prepare();
    }

    // Playing starts on the screen: the network controller joins the main connection.
    public static void attach(GameScreen screen) {
        unnamed.Assets.setListener();
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static void setTime(java.util.Calendar calendar, java.util.Date date) {
        calendar.setTime(date);
    }

    public static java.util.TimeZone timeZone(String zoneId) {
        return java.util.TimeZone.getTimeZone(zoneId);
    }

    public static int readLength(java.io.DataInputStream in) throws IOException {
        return Registry.readLength(in);
    }

    public static java.io.DataInputStream inputOf(unnamed.ByteStreamPair pair) {
        return pair.getInput();
    }

    public static int codeOf(unnamed.CountdownTimer timer) {
        return timer.code;
    }

    /**
     * The shared World.timedEffects vector is returned, so removals through it affect all users.
     */
    public static java.util.Vector timedEntries() {
        return World.timedEffects;
    }

    public static int enabledSupported() {
        return 1;
    }

    public static int minutesOf(unnamed.CountdownTimer timer) {
        return timer.minutes;
    }

    public static Object getEntry(java.util.Vector list, int i) {
        return list.elementAt(i);
    }

    // The mode keys of StringTable's typed settings, and the one asked for.
    public static String readFilter(unnamed.SettingPrompt prompt) {
        return prompt.modeKey;
    }

    public static String levelKey() {
        return "level";
    }

    public static String listSizeKey() {
        return "size";
    }

    public static unnamed.SettingPrompt getCell(unnamed.SettingPrompt prompt) {
        return prompt;
    }

    public static unnamed.SettingPrompt cellOf(unnamed.SettingPrompt prompt) {
        return prompt;
    }

    // Stand-in: what the first commit keeps here is not in it.
    public static boolean readBool() {
        return false;
    }

    public static int readSymbol() {
        return Config.level;
    }

    /**
     * getItems and getOffsets return GameState's slots and slotX arrays themselves, not copies.
     */
    public static unnamed.Frame2[] getItems() {
        return unnamed.GameState.slots;
    }

    public static int[] getOffsets() {
        return unnamed.GameState.slotX;
    }

    public static int getViewY() {
        return World.scrollY;
    }

    public static String lowerCase(String s) {
        return s.toLowerCase();
    }

    public static String trimmed(String s) {
        return s.trim();
    }

    /**
     * Ignores case, unlike Input.sameText, which uses equals: sameText("Off", "off") is true here
     * and false there.
     */
    public static boolean sameText(String a, String b) {
        return a.equalsIgnoreCase(b);
    }
}
