/*
 * Static one-line helpers used by the screens: decoding through DataDecoder.unpackChars, string
 * splitting through GeoUtil.splitString, the server table's hosts, labels and setup values, the
 * current group and table version from Config, filling the background and resetting the clip, and
 * fixed labels and empty texts. Getters read their shared fields at call time and return the
 * arrays themselves, not copies. Only commit and release change shared state: commit sets
 * DataTableLoader.loadState to 1, and release clears main.Main.cache.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Config;
import main.DataDecoder;
import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Assets2 {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String slice(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String sliceText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String unpackBytes(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String[] split(String text, String separator, int from) {
        // from is passed on as GeoUtil.splitString's starting position, so split and splitRest
        // give the same result for the same arguments.
        return GeoUtil.splitString(text, separator, from);
    }

    public static String[] splitRest(String text, String separator, int from) {
        return GeoUtil.splitString(text, separator, from);
    }

    public static String substringFrom(String s, int from) {
        return s.substring(from);
    }

    public static boolean matches(String a, String b) {
        // Throws NullPointerException when a is null, while a null b just gives false.
        return a.equals(b);
    }

    public static String className() {
        // Gives the fully qualified name unnamed.Assets2, read from the class object.
        return Assets2.class.getName();
    }

    public static int digitAt(String digits, int c) {
        // Returns the position of c in digits, or -1 when it is absent: with digits "0123456789",
        // '7' gives 7 and 'x' gives -1.
        return digits.indexOf(c);
    }

    public static Connection2 getInstance() {
        return Connection2.getDefaultInstance();
    }

    public static boolean loadMenuState() {
        return false;
    }

    public static Image loadBackground() {
        return GameScreen2.backgroundImage;
    }

    // The server table: hosts, and the setup value of each entry.
    public static String[] getHosts() {
        return DataTableLoader.hosts;
    }

    public static String[] hosts() {
        return DataTableLoader.hosts;
    }

    public static String[] getLabels() {
        return DataTableLoader.serverNames;
    }

    public static byte[] getSetupValues() {
        // The four setup-value getters return DataTableLoader.setupValues itself, so writing into
        // the array changes the table for every reader.
        return DataTableLoader.setupValues;
    }

    public static byte[] setupValues() {
        return DataTableLoader.setupValues;
    }

    public static byte[] getGroups() {
        return DataTableLoader.setupValues;
    }

    public static byte[] getFlags() {
        return DataTableLoader.setupValues;
    }

    public static byte currentResource() {
        // Config.group is a byte, and getCurrentIndex widens it to int with its sign kept.
        return Config.group;
    }

    public static int getCurrentIndex() {
        return Config.group;
    }

    public static byte headerValue() {
        return Config.tableVersion;
    }

    public static void computeLayout() {
        GameScreen2.computeLayout();
    }

    public static void commit() {
        // Writes 1 to DataTableLoader.loadState; the meaning of that value is decided where
        // loadState is read.
        DataTableLoader.loadState = 1;
    }

    public static Object currentEntry() {
        return main.Main.cache;
    }

    public static void release(Object entry) {
        // The argument is ignored: release always clears main.Main.cache, whatever entry is
        // passed.
        main.Main.cache = null;
    }

    public static void update(MenuItem item) {
        item.update();
    }

    public static boolean isPressed(MenuItem item) {
        return GameScreen.isPressed(item);
    }

    public static String labelOf(MenuItem item) {
        return item.label;
    }

    public static String itemLabel(MenuItem item) {
        return item.label;
    }

    public static void drawBackground(ScaledGraphics g) {
        // The colour is set before the fill, so the rectangle uses 0 rather than whatever colour
        // was left on g.
        g.setColor(0);
        // Covers the whole scaled canvas, starting at the top-left corner.
        g.fillRectScaled(0, 0, GameCanvas.instance.getScaledWidth(), GameCanvas.instance.getScaledHeight());
    }

    public static BitmapFont getFont() {
        return BitmapFont.defaultFont;
    }

    public static BitmapFont textFont() {
        return BitmapFont.defaultFont;
    }

    public static String[] emptyLines() {
        // A new one-element array on each call, holding the same empty label that defaultText
        // returns.
        return new String[] {MenuItems.emptyLabel()};
    }

    public static Image blankBar() {
        return ImageLoader.blank(100, 8);
    }

    public static Image blankImage() {
        return ImageLoader.blank(100, 8);
    }

    public static int getTick() {
        return DataTableLoader.frameCount;
    }

    public static int getMode() {
        return Config.mode;
    }

    // The one empty label: compared by reference.
    public static String defaultText() {
        return MenuItems.emptyLabel();
    }

    public static String nullMarker() {
        return MenuItems.emptyLabel();
    }

    public static String menuLabel() {
        return "Menu";
    }

    public static String resumeLabel() {
        return "Resume";
    }

    public static String resumeText() {
        return "Resume";
    }

    public static String emptyLabel() {
        return MenuItems.emptyLabel();
    }

    public static String decodeRange(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int remainder(int a, int b) {
        // Java's % keeps the sign of a: remainder(-7, 3) is -1 and remainder(7, 3) is 1. A b of 0
        // throws ArithmeticException.
        return a % b;
    }

    public static GameCanvas getCanvas() {
        return GameCanvas.instance;
    }

    public static String geoUtilClassName() {
        return GeoUtil.class.getName();
    }

    public static void recordTime(long time) {
    }

    // The field's delete keys (8, -8, 204 and 19) take the character before the caret.
    public static void deleteChar(EditorScreen field) {
        field.deleteChar();
    }

    public static String cancelText() {
        return "Cancel";
    }

    public static String empty() {
        return "";
    }

    public static BitmapFont getActiveHintFont() {
        return BitmapFont.defaultFont;
    }

    public static main.GameMidlet getMidlet() {
        return main.GameMidlet.instance;
    }

    public static int getY(EditorScreen field) {
        return field.y;
    }

    public static boolean isEqual(String a, String b) {
        return a.equals(b);
    }

    public static void resetClip(ScaledGraphics g) {
        // Restores the clip to the whole scaled canvas, undoing any smaller clip set earlier.
        g.setClip(0, 0, GameCanvas.instance.getScaledWidth(), GameCanvas.instance.getScaledHeight());
    }

    public static String label(Descriptor d) {
        return d.title;
    }

    // StatusMonitor's limit when none is recorded (stand-in).
    public static int getMaxLimit() {
        return 0;
    }

    public static void sleep(long millis) throws InterruptedException {
        // Thread.sleep throws InterruptedException if the thread is interrupted while waiting, and
        // callers must handle it.
        Thread.sleep(millis);
    }

    public static String intText(int n) {
        return String.valueOf(n);
    }

    public static String emptyString() {
        return "";
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String substring(String s, int from) {
        // substring throws StringIndexOutOfBoundsException when from is negative or above the
        // length, and from equal to the length gives the empty string.
        return s.substring(from);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    // CountdownTimer's text for an unlimited or run-out timer.
    public static String unlimitedText() {
        return MenuItems.placeholderLabel();
    }

    public static BitmapFont defaultFont() {
        return BitmapFont.defaultFont;
    }

    public static String textOf(int n) {
        return String.valueOf(n);
    }

    // Stand-in: what the first commit keeps here is not in it.
    public static String getBuffer() {
        return null;
    }

    public static String wrap(int n) {
        return String.valueOf(n);
    }

    public static String blankText() {
        return "";
    }

    public static int size(BoundedVector v) {
        // Counts through the BoundedVector's own size method.
        return v.size();
    }

    public static Object getBaseTime() {
        return null;
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static String getEmptyText() {
        return "";
    }

    public static int[] slotYs() {
        // Returns GameState.slotY itself, not a copy.
        return GameState.slotY;
    }

    public static String emptyText() {
        return "";
    }

    public static int sizeOf(java.util.Vector v) {
        return v.size();
    }

    public static void removeAt(java.util.Vector v, int i) {
        // Removal shifts later elements down by one, so a loop that removes while counting up
        // skips the next element unless it adjusts the index.
        v.removeElementAt(i);
    }

    public static SessionState getPlayer() {
        return SessionState.player;
    }

    // What an object of the map aims at: the map code that sets it is not in the first commit.
    public static SessionState getTarget(SessionState s) {
        return null;
    }

    public static int nextInt(java.util.Random random, int range) {
        // Gives a value from 0 to range - 1; a range of 0 or less throws IllegalArgumentException.
        return random.nextInt(range);
    }
}
