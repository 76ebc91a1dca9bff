/*
 * Gathers static members that other code calls instead of reading a field, calling a library or
 * testing a value directly. Most of them forward their arguments to one call, return one field of
 * their argument or of a shared static, or return a fixed number. Many bodies repeat under other
 * names, such as the decoders that pass through to DataDecoder.unpackChars, so editing one leaves
 * the others unchanged. The only state is the load mode, layer position and effect layer fields.
 */
package main;

import unnamed.BoundedVector;
import unnamed.CacheRecord;
import unnamed.GameScreen;
import unnamed.MenuItem;
import unnamed.OptionList;
import unnamed.ScaledGraphics;
import unnamed.TextRecord;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import unnamed.Connection2;
import unnamed.PacketHandler;
import unnamed.EditorScreen;
import unnamed.Handler;
import unnamed.TooltipPopup;
import unnamed.ByteStreamPair;
import unnamed.SizeWarningTable;
import unnamed.AnimatedSprite2;
import unnamed.BitmapFont;
import unnamed.FrameRef;
import unnamed.FrameSet;
import unnamed.Particle;
import unnamed.Resources;
import unnamed.SessionState;
import unnamed.GameWorld;
import unnamed.ChaserSprite;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Scheduler {
    public static String decode(short[] data, int offset, int length, int key) {
        // Passes all four arguments unchanged to DataDecoder.unpackChars and returns its string;
        // decodeText, getDefaultSlot, label and loadTable have the same body.
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static Class classOf(Object owner) {
        return owner.getClass();
    }

    public static TextRecord recordOf(CacheRecord cell) {
        return cell.record;
    }

    public static int codeOf(TextRecord record) {
        return record.index;
    }

    /**
     * The overload is picked by the argument's declared type at compile time: a GameScreen gives
     * its rightSoftkey, an OptionList its right field.
     */
    public static MenuItem getSoftkey(GameScreen screen) {
        return screen.rightSoftkey;
    }

    public static MenuItem getSoftkey(OptionList popup) {
        return popup.right;
    }

    // The width of each of the three soft key areas.
    public static int softKeyWidth() {
        // Integer division drops the remainder: a scaled width of 240 gives 80 per area, and 241
        // also gives 80, leaving one pixel over.
        return GameCanvas.instance.getScaledWidth() / 3;
    }

    public static javax.microedition.lcdui.Image highlightImageOf(MenuItem item) {
        return item.highlightImage;
    }

    public static int defaultItemWidth() {
        return 76;
    }

    public static boolean isHighlighted(MenuItem item) {
        return item.selected;
    }

    public static boolean isEnabled(MenuItem item) {
        // A null item counts as not enabled; the null test comes first, so the field is never read
        // through null.
        return item != null && item.centered;
    }

    public static int size(BoundedVector v) {
        return v.size();
    }

    public static void applyOffset(ScaledGraphics g, int dy, int dx) {
        // Takes dy before dx and swaps them, so applyOffset(g, 5, 10) moves the origin 10 right
        // and 5 down, applied straight to the graphics field rather than through
        // ScaledGraphics.translate.
        g.graphics.translate(dx, dy);
    }

    public static int flowGuard() {
        return -1;
    }

    public static int getState() {
        return -1;
    }

    public static int getScreenHeight() {
        return 0;
    }

    public static int isEnabled() {
        return -1;
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static PacketHandler listenerOf(Connection2 c) {
        return c.listener;
    }

    public static boolean readBoolean(DataInputStream in) throws IOException {
        // Reads one byte and gives true for any nonzero value; at end of stream the EOFException
        // goes to the caller.
        return in.readBoolean();
    }

    public static void writeShort(DataOutputStream out, int n) throws IOException {
        // Writes only the low 16 bits, high byte first, so 70000 goes out as 4464.
        out.writeShort(n);
    }

    public static int sizeOf(Vector v) {
        return v.size();
    }

    public static Object elementAt(Vector v, int i) {
        return v.elementAt(i);
    }

    public static int availableOf(DataInputStream in) {
        try {
            // An IOException is caught and reported as zero bytes, so callers treat a failing
            // stream like an empty one and need no throws clause.
            return in.available();
        } catch (IOException e) {
            return 0;
        }
    }

    public static void cleanup() {
        System.gc();
    }

    public static int getActiveCount() {
        return 0;
    }

    public static int pendingCount() {
        return -1;
    }

    public static int state() {
        return -1;
    }

    // The popup's text goes to its caller's handler.
    public static void dispatch(Handler callback, String text, String message) {
        // Text goes first and message second, in Handler.handle's order; a null callback throws
        // NullPointerException.
        callback.handle(text, message);
    }

    public static MenuItem getRightButton(TooltipPopup popup) {
        return popup.rightButton;
    }

    public static void setText(EditorScreen field, String text) {
        field.setText(text);
    }

    public static String getDefaultSlot(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static Object getItem(SizeWarningTable table, String key) {
        return table.get(key);
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    // Sends a message on the connection.
    public static void send(Connection2 c, ByteStreamPair pair) {
        c.handle(pair);
    }

    public static int getFlag() {
        return 0;
    }

    public static int getPhase() {
        return -1;
    }

    public static int count() {
        return 0;
    }

    public static int mode() {
        return -1;
    }

    // The height of the object's figure above its y.
    public static int heightOf(SessionState s) {
        return s.height;
    }

    public static int figureHeightOf(Object s) {
        // The cast comes first, so an object of another type throws ClassCastException, while null
        // passes the cast and throws NullPointerException at the field read.
        return ((SessionState) s).height;
    }

    public static boolean isEnabled(SessionState s) {
        return s.enabled;
    }

    public static boolean isShown(SessionState s) {
        return s.enabled;
    }

    public static BitmapFont hudFont() {
        // hudFont, getFont and font all return this one static, so assigning
        // BitmapFont.defaultFont changes what all three give.
        return BitmapFont.defaultFont;
    }

    public static BitmapFont getFont() {
        return BitmapFont.defaultFont;
    }

    public static FrameSet[] getAnimations() {
        // Returns the shared array itself, not a copy, so writing a slot changes it for every
        // reader of Resources.animations.
        return Resources.animations;
    }

    public static int getFrameOf(FrameRef f) {
        return f.frame;
    }

    public static int entryFrame(FrameRef f) {
        return f.frame;
    }

    public static int progressOf(AnimatedSprite2 sprite) {
        return sprite.progress;
    }

    public static int targetOf(AnimatedSprite2 sprite) {
        return sprite.target;
    }

    public static int[] xOffsets(AnimatedSprite2 sprite) {
        return sprite.xOffsets;
    }

    public static boolean isActive(AnimatedSprite2 sprite) {
        return sprite.active;
    }

    // Sends the message.
    public static void sendMessage(Connection2 c, ByteStreamPair pair) {
        c.handle(pair);
    }

    public static void spawnEffect(int frame, int x, int y, int count) {
        // Builds a Particle from the caller's frame, position and count with 2 and -1 fixed in the
        // fourth and sixth places, and appends it to the shared Particle.active vector.
        Particle.active.addElement(new Particle(frame, x, y, 2, count, -1));
    }

    public static int getSize(Vector v) {
        return v.size();
    }

    public static Object itemAt(Vector v, int i) {
        return v.elementAt(i);
    }

    public static GameWorld getWorld() {
        return GameWorld.current;
    }

    public static unnamed.SizeWarningTable current() {
        return unnamed.CodeTable2.table;
    }

    public static Object resolve(unnamed.SizeWarningTable table, Object key) {
        return table.get(key);
    }

    public static int count(Vector v) {
        return v.size();
    }

    public static Object at(Vector v, int i) {
        return v.elementAt(i);
    }

    public static int pendingJobs() {
        return -1;
    }

    public static Object sessionAt(Vector list, int i) {
        return list.elementAt(i);
    }

    public static String label(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int vectorSize(Vector v) {
        return v.size();
    }

    public static String labelOf(unnamed.CacheRecord record) {
        return record.label;
    }

    public static int idleCount() {
        return -1;
    }

    public static unnamed.BitmapFont font() {
        return unnamed.BitmapFont.defaultFont;
    }

    public static int waitedOf(unnamed.TouchPoint point) {
        return point.waited;
    }

    public static int frameOf(unnamed.TouchPoint point) {
        return point.frame;
    }

    public static String loadTable(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int pendingDelay() {
        return -1;
    }

    public static byte readByte(DataInputStream in) throws IOException {
        return in.readByte();
    }

    public static int listYOf(ChaserSprite bar) {
        return bar.listY;
    }

    public static int getLoad() {
        return -1;
    }

    public static int getValue() {
        return -1;
    }

    public static boolean isLocked(ChaserSprite bar) {
        return false;
    }

    public static int size(Vector v) {
        return v.size();
    }

    public static void translate(ScaledGraphics g, int dx, int dy) {
        // Same as applyOffset but with dx first; translations add up, so two calls with (5, 0)
        // shift the origin 10 to the right.
        g.graphics.translate(dx, dy);
    }

    // What the popup bar adds when it opens is not in the first commit.
    public static void add(Object o) {
    }

    public static int pendingIndex() {
        return -1;
    }

    // An option kept in the store (as the title screen's StoreMath.putInt).
    public static void storeOption(String key, int value) {
        unnamed.ArrayStore.putInt(key, value);
    }

    // Stand-ins: captions of the options menu (MenuScreen3) that the first commit does not hold.
    public static String getStatus() {
        return unnamed.MenuItems.placeholderLabel();
    }

    public static String getLabel() {
        return unnamed.MenuItems.placeholderLabel();
    }

    public static Object get(Vector v, int i) {
        return v.elementAt(i);
    }

    // GameHelper: the default load mode, and the x and y of each layer slot; nothing in the first
    // commit sets them.
    public static int defaultLoadMode;
    /**
     * Both arrays use the same index, so slot i is at (layerX[i], layerY[i]); Java zero-fills
     * them, so each of the five slots starts at (0, 0).
     */
    public static int[] layerX = new int[5];
    public static int[] layerY = new int[5];

    public static Object effectLayer;

    public static int getDefaultLoadMode() {
        // Gives 0 until something assigns defaultLoadMode, since static int fields start at zero.
        return defaultLoadMode;
    }

    public static int[] getLayerX() {
        // Hands out the array itself, so writes through the result change layerX for all callers;
        // getLayerY does the same.
        return layerX;
    }

    public static int[] getLayerY() {
        return layerY;
    }

    public static Object getEffectLayer() {
        return effectLayer;
    }

    public static int getSchedulerFlag() {
        return 1;
    }

    // The frame height stored with a cached image.
    public static byte getFrameHeight(unnamed.ImageEntry entry) {
        // The field is a signed byte, so a height of 200 cast to byte reads back as -56.
        return entry.frameHeight;
    }

    public static void sleep(long ms) throws InterruptedException {
        // Blocks the calling thread for at least ms milliseconds; an interrupt ends the wait with
        // InterruptedException, which goes to the caller, and a negative ms throws
        // IllegalArgumentException.
        Thread.sleep(ms);
    }

    public static int countDigits(String s) {
        // Counts every character, not only digits: "-12" gives 3, "" gives 0, and null throws
        // NullPointerException.
        return s.length();
    }
}
