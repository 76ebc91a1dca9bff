/*
 * Static pass-throughs that let other code reach StringBuffer and StringBuilder appends, text kept
 * through RecordStoreHelper, trimmed number parsing, BitmapFont drawing and measuring, and static
 * fields of other classes through one class. The class holds no state of its own: most members
 * forward their arguments to one call or return one field. Several members return a fixed value
 * such as -1, 0, 1 or a literal text, whatever their arguments are.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import java.io.UnsupportedEncodingException;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class CanvasMetrics {
    public static int length(String s) {
        return s.length();
    }

    public static int textLength(String s) {
        return s.length();
    }

    /**
     * Returns the buffer that StringBuffer.append returns, so calls can be chained; the int goes
     * in as decimal digits, so 42 adds the characters 4 and 2.
     */
    public static StringBuffer append(StringBuffer text, int n) {
        return text.append(n);
    }

    public static StringBuffer appendNumber(StringBuffer text, int n) {
        return text.append(n);
    }

    public static StringBuffer finish(StringBuffer text, int n) {
        return text.append(n);
    }

    public static StringBuffer appendValue(StringBuffer text, int n) {
        return text.append(n);
    }

    public static StringBuffer toText(StringBuffer text, String s) {
        return text.append(s);
    }

    public static StringBuffer toText(StringBuffer text, int n) {
        return text.append(n);
    }

    // The stored texts.
    public static String readText(String key) {
        return RecordStoreHelper.readText(key);
    }

    /**
     * Same store read as readText, so all three lookups give the same text for the same key.
     */
    public static String lookup(String key) {
        return RecordStoreHelper.readText(key);
    }

    public static String lookupText(String key) {
        return RecordStoreHelper.readText(key);
    }

    /**
     * The text is trimmed first, so " 12 " gives 12; text outside -128 to 127 or not a number
     * throws NumberFormatException.
     */
    public static byte parseByte(String s) {
        return Byte.parseByte(s.trim());
    }

    /**
     * Parses the full int and then keeps its low 16 bits, so 70000 becomes 4464 (70000 - 65536)
     * with no error.
     */
    public static short parseValue(String s) {
        return (short) Integer.parseInt(s.trim());
    }

    /**
     * Trims first, unlike toInt, so surrounding spaces do not make the parse fail.
     */
    public static int parseIndex(String s) {
        return Integer.parseInt(s.trim());
    }

    public static int parseLength(String s) {
        return Integer.parseInt(s.trim());
    }

    public static void writeByte(DataOutputStream out, int n) throws IOException {
        // DataOutputStream.writeByte writes only the low 8 bits, so 300 goes out as 44.
        out.writeByte(n);
    }

    public static void log(String text, int n) {
        // Text and number are joined with no separator, so ("size ", 5) prints "size 5".
        System.out.println(text + n);
    }

    public static void handleError(Exception e) {
        e.printStackTrace();
    }

    public static void report(IOException e) {
        e.printStackTrace();
    }

    public static void drawString(BitmapFont font, Object g, String text, int x, int y, int anchor) {
        // g must be a ScaledGraphics; any other object throws ClassCastException at the cast.
        font.drawText((ScaledGraphics) g, text, x, y, anchor);
    }

    public static void drawPanel(BitmapFont font, ScaledGraphics g, String[] lines, int x, int y, int anchor) {
        // Lines are spaced by the font's height in scaled units.
        drawLines(font, g, lines, x, y, anchor, font.height());
    }

    public static void drawLines(BitmapFont font, ScaledGraphics g, String[] lines, int x, int y, int anchor, int lineHeight) {
        // Line i is drawn at y + i * lineHeight, so three lines of height 10 at y 20 land at 20,
        // 30 and 40; an empty array draws nothing, and the anchor applies to each line alone.
        for (int i = 0; i < lines.length; i++) {
            font.drawText(g, lines[i], x, y + i * lineHeight, anchor);
        }
    }

    public static int scaledSize(BitmapFont font, String text) {
        // Width in scaled units, because BitmapFont divides the device font's width by the screen
        // scale.
        return font.stringWidth(text);
    }

    public static BitmapFont defaultFont() {
        return BitmapFont.defaultFont;
    }

    public static void registerLayer(MenuItem item) {
        item.resetAnchors();
    }

    public static boolean[] keys() {
        return GameCanvas.keys;
    }

    public static int getCount() {
        return Counter.count;
    }

    public static Connection2 sharedConnection() {
        return Connection2.getSharedInstance();
    }

    public static OptionList shownList() {
        return OptionList.shown;
    }

    public static void setTarget(GameScreen screen) {
        // Replaces main.Main.screen with the given screen.
        main.Main.screen = screen;
    }

    public static GameCanvas current() {
        return GameCanvas.instance;
    }

    // Wipes the stored records.
    public static void clearCache() {
        RecordStoreHelper.deleteAllStores();
    }

    public static int serverIndex() {
        return SessionInfo.serverIndex;
    }

    public static int frameDelay() {
        return main.Input.getFrameDelay();
    }

    public static void setBackground(Image image) {
        GameScreen2.backgroundImage = image;
    }

    public static Image backgroundImage() {
        return GameScreen2.backgroundImage;
    }

    public static Image splashImage() {
        // The same image that backgroundImage returns.
        return GameScreen2.backgroundImage;
    }

    public static Image blankImage() {
        // Passes a width of 100 and a height of 8 to ImageLoader.blank on each call.
        return ImageLoader.blank(100, 8);
    }

    public static String createTag() {
        return "New game";
    }

    /**
     * Returns -1 whatever the program's state is; the other guard members below do the same with
     * their own fixed value.
     */
    public static int checkState() {
        return -1;
    }

    public static int idle() {
        return 0;
    }

    public static long totalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    public static BitmapFont textFont() {
        return BitmapFont.defaultFont;
    }

    public static BitmapFont fontOf(GameCanvas canvas) {
        // The canvas argument is not read; the default font comes back for any canvas.
        return BitmapFont.defaultFont;
    }

    public static void drawText(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }

    public static int getRandomValue() {
        // Random.nextInt covers the whole int range, so the value can be negative.
        return GeoUtil.random.nextInt();
    }

    public static byte[] bytesOf(String text, String charset) throws UnsupportedEncodingException {
        // A charset name the platform does not know throws UnsupportedEncodingException.
        return text.getBytes(charset);
    }

    public static void logSize(StringBuffer name, int size) {
        // The size is appended into the caller's buffer before printing, so the buffer still holds
        // the number afterwards.
        System.out.println(name.append(size));
    }

    public static void logError(Exception e) {
        e.printStackTrace();
    }

    public static int getMode() {
        return -1;
    }

    public static int tableEnabled() {
        return -1;
    }

    public static int mode() {
        return -1;
    }

    public static Image imageOf(SpriteSheet sheet) {
        return sheet.image;
    }

    public static String intern(String s) {
        // Equal strings give the same reference after intern, so they can be compared with ==.
        return s.intern();
    }

    public static int getOverflow() {
        return -1;
    }

    // Applies StatusMonitor's recorded limit (stand-in: what it limits is not in the first commit).
    public static void applyLimit(Object source, int limit) {
    }

    public static StringBuilder append(StringBuilder text, String s) {
        return text.append(s);
    }

    public static String asString(StringBuilder text) {
        return text.toString();
    }

    public static int offset() {
        return -1;
    }

    public static StringBuffer appendInt(StringBuffer text, int n) {
        return text.append(n);
    }

    public static int getState() {
        return -1;
    }

    // Word wrap of TimeTextUtil's texts.
    public static String[] wrap(BitmapFont font, String text, int width) {
        return font.wrap(text, width);
    }

    public static int defaultFlags() {
        return 0;
    }

    public static int sizeOf(java.util.Vector list) {
        return list.size();
    }

    public static String counterKey() {
        return "counter";
    }

    public static int toInt(String text) {
        // No trim here: " 5" throws NumberFormatException, where parseIndex would give 5.
        return Integer.parseInt(text);
    }

    // A setting kept as text in the program's store.
    public static void writeText(String key, String value) {
        RecordStoreHelper.writeText(key, value);
    }

    public static String buildString(StringBuilder text) {
        return text.toString();
    }

    public static StringBuilder appendText(StringBuilder text, String s) {
        return text.append(s);
    }

    public static int checkValue() {
        return -1;
    }

    public static boolean endsWith(String s, String end) {
        return s.endsWith(end);
    }

    public static void toArray(BoundedVector v, String[] parts) {
        v.copyInto(parts);
    }

    // PacketSender runs while its flag is set.
    public static boolean slotsRunning() {
        return PacketSender.running;
    }

    public static long durationOf(Frame2 slot) {
        // The slot's running time in milliseconds, as PacketSender uses it.
        return slot.duration;
    }

    public static int getStamp(Object baseTime) {
        // Returns 1 for any baseTime, which is never read.
        return 1;
    }

    public static StringBuilder finish(StringBuilder text, String s) {
        return text.append(s);
    }

    public static String join(StringBuilder text) {
        return text.toString();
    }

    // Ends the slot in the player's state: that code is not in the first commit.
    public static void release(GameState state, Frame2 slot) {
    }

    // ClockThread runs while its flag is set.
    public static boolean isRunning() {
        return ClockThread.running;
    }

    public static int guard() {
        return -1;
    }

    public static String builderToString(StringBuilder text) {
        return text.toString();
    }

    public static int lengthOf(String s) {
        return s.length();
    }

    // The objects of the map.
    public static java.util.Vector getParamList() {
        return SessionState.objects;
    }

    public static int getViewX() {
        return main.World.scrollX;
    }

    public static javax.microedition.lcdui.Graphics getGraphics(ScaledGraphics g) {
        // The device Graphics takes unscaled coordinates, so anything drawn on it directly must be
        // multiplied by ScreenScale.getScale(), as BitmapFont.drawText does.
        return g.graphics;
    }

    // Hands ClockThread's value on: that code is not in the first commit.
    public static void apply(ConfigSource source, int value) {
    }
}
