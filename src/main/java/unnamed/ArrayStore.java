/*
 * Collects one-line static helpers over shared state: decoding through DataDecoder.unpackChars,
 * the int store in RecordStoreHelper, the mode in Config.mode, the title screen held in
 * AppState.screen, DataTableLoader's server-table arrays and flags, and plain stream, string and
 * vector calls. Nothing is cached. Each getter reads its field at call time, so it returns
 * whatever other code last assigned. The class's own field, clockRange, is read by getClockRange
 * and assigned elsewhere.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import main.AppState;
import main.Config;
import main.DataDecoder;
import main.GameMidlet;
import java.io.DataOutputStream;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class ArrayStore {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String asString(StringBuffer text, boolean enabled) {
        // The flag has no effect: the result equals that of the one-argument asString, combine and
        // storeText.
        return text.toString();
    }

    public static String combine(StringBuffer text) {
        return text.toString();
    }

    public static String asString(StringBuffer text) {
        return text.toString();
    }

    public static String storeText(StringBuffer text) {
        return text.toString();
    }

    public static int charValue(String s, int index) {
        // Returns the UTF-16 code unit as an int, so 'A' gives 65. An index outside the string
        // throws StringIndexOutOfBoundsException.
        return s.charAt(index);
    }

    // The stored ints: -1 when nothing is stored under the key.
    public static int getInt(String key) {
        return RecordStoreHelper.readByte(key);
    }

    public static void putInt(String key, int value) {
        // The value goes to RecordStoreHelper.writeByte, so whether a value outside a byte's range
        // survives the round trip to getInt depends on that helper.
        RecordStoreHelper.writeByte(key, value);
    }

    public static void launch(Thread thread) {
        // Thread.start may be called only once per thread; a second call on the same thread throws
        // IllegalThreadStateException.
        thread.start();
    }

    public static void prepare() {
        GameCanvas2.setupDisplay(GameMidlet.instance);
    }

    public static void applyState(int mode) {
        // applyState and setState both write Config.mode, which status() later reads, so
        // setState(2) makes status() return 2.
        Config.mode = mode;
    }

    public static void setState(int mode) {
        Config.mode = mode;
    }

    public static DataTableLoader currentTable() {
        return AppState.screen;
    }

    public static DataTableLoader newTable() {
        // Replaces the title screen in AppState.screen with a new DataTableLoader and returns that
        // same object, so currentTable and defaultScreen return it from then on.
        return AppState.screen = new DataTableLoader();
    }

    public static GameScreen getCurrent() {
        // main.Main.screen is a separate field from AppState.screen, so getCurrent and
        // currentTable can return different screens.
        return main.Main.screen;
    }

    public static boolean isReady() {
        // The table counts as ready as soon as the hosts array is set, whatever the other arrays
        // hold.
        return DataTableLoader.hosts != null;
    }

    public static void reset() {
        // reset runs DataTableLoader.load again; nothing is cleared here.
        DataTableLoader.load();
    }

    public static String[] getLabels() {
        return DataTableLoader.hosts;
    }

    public static short[] getLaunchCodes() {
        return DataTableLoader.ports;
    }

    public static short[] launchCodes() {
        return DataTableLoader.ports;
    }

    public static short[] getParsedValues() {
        return DataTableLoader.ports;
    }

    public static int[] getCounts() {
        return DataTableLoader.setupValueCounts;
    }

    public static int[] getGroupCounts() {
        return DataTableLoader.setupValueCounts;
    }

    public static int[] getValues() {
        return DataTableLoader.setupValueCounts;
    }

    public static String getLabel() {
        return LevelConfig.selected;
    }

    public static String[] getShadowSprite() {
        // A new one-element array is built on each call, so writing into it changes neither
        // LevelConfig.selected nor what the next caller gets.
        return new String[] {LevelConfig.selected};
    }

    public static PrintStream getOut() {
        return System.out;
    }

    public static int getIndex() {
        return DataTableLoader.markerFrame;
    }

    public static boolean hasData() {
        return DataTableLoader.hasRows;
    }

    public static boolean isMuted() {
        return DataTableLoader.muted;
    }

    public static boolean isPointerPressed() {
        return main.GameCanvas.pointerPressed;
    }

    public static int unwrap(MenuItem item) {
        return item.actionCode;
    }

    public static int pick(MenuItem item) {
        return item.actionCode;
    }

    public static int lookupLayer(MenuItem item) {
        return item.actionCode;
    }

    public static short readShort(DataInputStream in) throws IOException {
        // Reads two bytes, high byte first, as a signed value from -32768 to 32767. EOFException
        // is thrown when fewer than two bytes remain.
        return in.readShort();
    }

    public static void closeInput(DataInputStream in) throws IOException {
        in.close();
    }

    public static String[] wrapLines(String[] lines) {
        // Returns the same array; no wrapping happens here.
        return lines;
    }

    public static Image getMenuSprite() {
        return ImageLoader.blank(7, 28);
    }

    public static Image getPromptSprite() {
        return ImageLoader.blank(100, 8);
    }

    public static int checkState() {
        return 0;
    }

    public static int size() {
        // size, isEnabled and lastSupported return -1 on every call, while checkState, getState,
        // getZero and guard return 0.
        return -1;
    }

    public static String decodeStore(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String bufferToString(StringBuffer text) {
        return text.toString();
    }

    public static StringBuffer concat(StringBuffer text, long n) {
        return text.append(n);
    }

    public static void writeValue(DataOutputStream out, short value) throws IOException {
        // Writes the short as two bytes, high byte first, which is the order readShort reads back.
        out.writeShort(value);
    }

    public static int sqrt(int n) {
        return GeoUtil.isqrt(n);
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static String getBillionSuffix() {
        return "B";
    }

    public static int getState() {
        return 0;
    }

    public static int isEnabled() {
        return -1;
    }

    // StatusMonitor's count to compare with (stand-in).
    public static int getZero() {
        return 0;
    }

    // The screen PollerThread waits on: the title screen.
    public static DataTableLoader defaultScreen() {
        return AppState.screen;
    }

    public static GameScreen nextScreen() {
        return main.Main.screen;
    }

    // The mode PollerThread counts down in (2); the title screen sets it (Config.mode).
    public static int status() {
        return main.Config.mode;
    }

    public static void setMessage(String text) {
        System.out.println(text);
    }

    // The width that TimeTextUtil wraps its texts to.
    public static int getScreenWidth() {
        return main.GameCanvas.instance.getScaledWidth();
    }

    public static BitmapFont getAltFont() {
        return BitmapFont.altFont;
    }

    public static int getField(java.util.Calendar calendar, int field) {
        return calendar.get(field);
    }

    public static String toStr(StringBuffer text) {
        return text.toString();
    }

    public static StringBuffer appendLong(StringBuffer text, long n) {
        return text.append(n);
    }

    public static java.util.Vector entries() {
        // Returns main.World.timers itself, not a copy, so removing from it changes the list that
        // other code iterates.
        return main.World.timers;
    }

    public static int lastSupported() {
        return -1;
    }

    public static String toText(StringBuffer text) {
        return text.toString();
    }

    public static SettingPrompt getSettingPrompt() {
        return SettingPrompt.instance;
    }

    public static Object getHead() {
        return null;
    }

    public static boolean getReadyFlag() {
        return false;
    }

    public static boolean isReady(boolean flag) {
        return flag;
    }

    public static Object getTail() {
        return null;
    }

    public static int getLimit() {
        // Reads GameState.slotsX at call time.
        return GameState.slotsX;
    }

    public static long getStartTime(Frame2 slot) {
        return slot.startTime;
    }

    public static byte getType(Frame2 slot) {
        return slot.type;
    }

    public static int guard() {
        return 0;
    }

    public static Object elementAt(java.util.Vector v, int i) {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index below 0 or not below
        // size().
        return v.elementAt(i);
    }

    public static boolean isActive(SessionState s) {
        return s.active;
    }

    // The range of ClockThread's random value: the code that sets it is not in the first commit.
    public static int clockRange;

    public static int getClockRange() {
        return clockRange;
    }

    // The player's name.
    public static String getCurrentName() {
        // Throws NullPointerException while SessionState.player is null.
        return SessionState.player.name;
    }

    public static BitmapFont getHighlightFont() {
        return BitmapFont.altFont;
    }
}
