/*
 * Gathers one-line static helpers that other classes call instead of reading fields or calling
 * methods directly: text decoding through DataDecoder.unpackChars, the chosen server index in
 * SessionInfo, DataTableLoader's counters, the scaled canvas size from GameCanvas.instance, and
 * fixed labels and constants. Most members keep no state of their own. The one field here,
 * tipTarget, stays null until other code assigns it. The server choice flows one way: several
 * getters read SessionInfo.serverIndex, and commit, apply or flush write it to the record store,
 * so the index must be set before any of those runs.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import main.DataDecoder;
import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class ArrayOps {
    /**
     * Each short[] decoder in this class passes its four arguments unchanged to
     * DataDecoder.unpackChars, so the differently named copies give the same result for the same
     * arguments.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String appendText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String toText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String unpackRange(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    /**
     * These String helpers return the argument itself, so a null passes through as null.
     */
    public static String toText(String s) {
        return s;
    }

    public static String formatText(String s) {
        return s;
    }

    public static String quote(String s) {
        return s;
    }

    public static String formatInput(String s) {
        return s;
    }

    /**
     * True for any non-null entry; nothing else about the entry is checked.
     */
    public static boolean contains(Object entry) {
        return entry != null;
    }

    // The chosen server: stored under the key that GameScreen2.computeLayout reads at start.
    public static void commit() {
        // The key is decoded from GameScreen2.getTextTable() on every call. The value written is
        // whatever SessionInfo.serverIndex holds at that moment, so the index must be assigned
        // before this runs.
        ArrayStore.putInt(decode(GameScreen2.getTextTable(), 21, 8, 947), SessionInfo.serverIndex);
    }

    /**
     * Both apply and flush only forward to commit, so each writes the same key and value.
     */
    public static void apply() {
        commit();
    }

    public static void flush() {
        commit();
    }

    /**
     * Five getters read the same field, and none of them checks the index against the size of the
     * server table.
     */
    public static int currentIndex() {
        return SessionInfo.serverIndex;
    }

    public static int getSelection() {
        return SessionInfo.serverIndex;
    }

    public static int getIndex() {
        return SessionInfo.serverIndex;
    }

    public static int getSlot() {
        return SessionInfo.serverIndex;
    }

    public static int serverIndex() {
        return SessionInfo.serverIndex;
    }

    public static int getDefaultIndex() {
        return DataTableLoader.defaultIndex;
    }

    public static int currentValue() {
        return DataTableLoader.defaultIndex;
    }

    public static int getCount() {
        return DataTableLoader.frameCount;
    }

    /**
     * Clears the counter that getCount reads, so getCount returns 0 right afterwards until
     * DataTableLoader.frameCount is changed again.
     */
    public static void reset() {
        DataTableLoader.frameCount = 0;
    }

    /**
     * Any non-negative mode passes: -1 gives false, while 0 and 5 give true.
     */
    public static boolean isValid(int mode) {
        return mode >= 0;
    }

    public static byte[] encode(ByteArrayOutputStream out) {
        return out.toByteArray();
    }

    public static byte[] toByteArray(ByteArrayOutputStream out) {
        return out.toByteArray();
    }

    public static void putString(PrintStream out, String line) {
        // println writes the line separator after the text.
        out.println(line);
    }

    public static String getString(int key) {
        // Gives the key as decimal text, so 12 becomes "12", but gives the empty string while
        // GameScreen2.instance is null.
        return GameScreen2.instance == null ? "" : String.valueOf(key);
    }

    public static int bottomOf(MenuItem item) {
        // The bottom edge is taken as a fixed 24 units below the top, whatever the label or font:
        // an item at y 100 gives 124.
        return item.y + 24;
    }

    public static int topOf(MenuItem item) {
        return item.y;
    }

    public static int getScreenHeight() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static int screenHeight() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static int getPanelHeight() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static int panelHeight() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static int getScreenWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static int getTextY() {
        // Half the scaled height: with a scaled height of 320 the text line sits at 160.
        return GameCanvas.instance.getScaledHeight() / 2;
    }

    public static int topY() {
        return GameCanvas.instance.getScaledHeight() / 2;
    }

    public static void drawCentered(String text, int y, ScaledGraphics g) {
        // The x is half the scaled width, so a width of 240 puts it at 120. How the anchor value 2
        // places the text is decided by BitmapFont.drawText.
        BitmapFont.defaultFont.drawText(g, text, GameCanvas.instance.getScaledWidth() / 2, y, 2);
    }

    public static void drawPanel(ScaledGraphics g, int x, int y, int w, int h) {
        // Width and height are multiplied by ScreenScale.getScale() and reduced by one, while x
        // and y go to the underlying Graphics as given. MIDP's drawRect covers width plus one
        // pixels, so w of 10 at scale 2 gives 19 and an outline 20 pixels wide.
        g.graphics.drawRect(x, y, w * ScreenScale.getScale() - 1, h * ScreenScale.getScale() - 1);
    }

    public static Image getLeft() {
        // Each call goes to ImageLoader.blank with 100 and 8, and that method decides whether the
        // image is shared.
        return ImageLoader.blank(100, 8);
    }

    public static Image getBottom() {
        return ImageLoader.blank(100, 8);
    }

    public static String getName() {
        // Fixed English labels. The three low-graphics getters below all return the same text.
        return "Play";
    }

    public static String lowGraphicsLabel() {
        return "Low graphics";
    }

    public static String lowGraphicsCaption() {
        return "Low graphics";
    }

    public static String lowGraphicsText() {
        return "Low graphics";
    }

    public static int checkState() {
        return 0;
    }

    public static int readStatus() {
        return 0;
    }

    public static int size() {
        return 1;
    }

    public static String decodeSlice(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String toText(long n) {
        return String.valueOf(n);
    }

    public static String copyOf(String s) {
        return s;
    }

    public static int indexOf(String s, String part) {
        return s.indexOf(part);
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long timestamp() {
        return System.currentTimeMillis();
    }

    public static int wrapAngle(int degrees) {
        return GeoUtil.normalizeDegrees(degrees);
    }

    public static int measure(BitmapFont font) {
        return font.height();
    }

    // A record store name: the stores' prefix and this must stay within 32 characters.
    public static String normalize(String key) {
        // A longer key keeps only its last 30 characters, so a 35-character key loses its first 5.
        // A key of 30 characters or fewer comes back unchanged, and a null key throws
        // NullPointerException.
        return key.length() <= 30 ? key : key.substring(key.length() - 30);
    }

    public static int deleteEnabled() {
        return 0;
    }

    public static String slice(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int size(SpriteSheet sheet) {
        return sheet.frameCount;
    }

    // What StatusMonitor's limit applies to (stand-in).
    public static Object getLimitSource() {
        return null;
    }

    public static void display(GameScreen screen) {
        screen.setupScreen();
    }

    public static boolean isRunning() {
        return PollerThread.running;
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String valueOf(long n) {
        return String.valueOf(n);
    }

    public static String copy(String s) {
        // Unlike copyOf, which returns its argument, String.valueOf turns a null string into the
        // text "null". describe, valueOf and stringOf below behave the same way.
        return String.valueOf(s);
    }

    public static int hasLabel() {
        return 0;
    }

    public static int secondsOf(CountdownTimer timer) {
        return timer.seconds;
    }

    public static String describe(String label) {
        return String.valueOf(label);
    }

    public static void setValue(SettingPrompt prompt, int mode) {
        // Writes the mode straight into the prompt's field without any check.
        prompt.mode = mode;
    }

    public static String unpackArray(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static long parseLong(String text) {
        // Long.parseLong throws NumberFormatException for null, empty or non-digit text such as
        // "12a"; no default value is given.
        return Long.parseLong(text);
    }

    public static String boxLong(long n) {
        return String.valueOf(n);
    }

    public static long inverse() {
        // Reads main.Config.inverse on every call, so later changes to that field show up here.
        return main.Config.inverse;
    }

    public static int listSize() {
        return ListConfig.size;
    }

    public static String valueOf(String s) {
        return String.valueOf(s);
    }

    // The label that StringWorker writes its parts to; the screen that shows it is not in the first
    // commit.
    public static MenuItem tipTarget;

    public static MenuItem getTarget() {
        // Returns null until some code assigns tipTarget, and a caller that uses the label
        // directly gets a NullPointerException while it is null.
        return tipTarget;
    }

    public static boolean isLocked(boolean locked) {
        return locked;
    }

    public static int compareStamp(int stamp) {
        return stamp;
    }

    public static int kindOf(byte type) {
        // The byte is widened with its sign, so a type of -1 stays -1 rather than becoming 255.
        return type;
    }

    public static BitmapFont getFont() {
        return BitmapFont.defaultFont;
    }

    public static int guard() {
        return 0;
    }

    // What ClockThread hands its value to: not in the first commit.
    public static ConfigSource getConfigSource() {
        return null;
    }

    public static BitmapFont getDefaultFont() {
        return BitmapFont.defaultFont;
    }

    public static String longToString(long n) {
        return String.valueOf(n);
    }

    public static String stringOf(String s) {
        return String.valueOf(s);
    }
}
