/*
 * Collects one-line static helpers that pass straight through to graphics, streams, canvas width,
 * pointer hit tests, vectors, fonts, angle maths and menu items, along with many members that
 * return a fixed -1, 0 or 0x21. The class keeps no state: each call reads from or forwards to
 * GameCanvas, GeoUtil, World, Resources, ImageCache, MenuItems or the objects passed in.
 * isPointerOn builds on isPointerInside, which tests the pointer position stored on GameCanvas.
 * Several members are exact aliases of one another.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import java.util.Vector;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Image;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class GuardedCalls {
    public static Graphics getGraphics(ScaledGraphics g) {
        // Returns the wrapped Graphics itself, so calls on it go straight to the platform object
        // rather than through ScaledGraphics.
        return g.graphics;
    }

    public static int getOffsetY(ScaledGraphics g) {
        return g.graphics.getTranslateY();
    }

    public static StringBuffer join(StringBuffer text, String s) {
        return text.append(s);
    }

    public static void readFully(DataInputStream in, byte[] data, int offset, int length) throws IOException {
        // Blocks until length bytes have been read into data starting at offset; throws
        // EOFException if the stream ends first.
        in.readFully(data, offset, length);
    }

    public static int screenWidth() {
        // screenWidth, displayWidth, getViewWidth and canvasWidth all return the scaled canvas
        // width.
        return GameCanvas.instance.getScaledWidth();
    }

    public static boolean isPointerInside(int x, int y, int w, int h) {
        // The rectangle goes to GeoUtil first and the point last; the point is the last pointer
        // position stored on GameCanvas.
        return GeoUtil.isInRect(x, y, w, h, GameCanvas.pointerX, GameCanvas.pointerY);
    }

    // A MenuItem placed on the screen is hit where it is drawn.
    public static boolean isPointerOn(MenuItem item) {
        // The height is a fixed 24 rather than taken from the item, so an item at y 100 is hit
        // only by pointer rows from 100 to about 124, depending on GeoUtil's edge rule.
        return isPointerInside(item.x, item.y, item.width, 24);
    }

    public static MenuItem leftOf(OptionList popup) {
        return popup.left;
    }

    public static MenuItem getPendingTask() {
        return DataTableLoader.getConnectItem();
    }

    // Fires a soft key.
    public static void fire(MenuItem key) {
        // Firing is just the item's update call; update(MenuItem) does the same.
        key.update();
    }

    public static int getGuard() {
        // A fixed -1, read from nothing; guardState, readState, checkState, getLength, mode,
        // getStatus, shotGuard, checkGuard, getCode and getRemaining return it too.
        return -1;
    }

    public static String textWithNumber(StringBuffer text, int n) {
        // Appends to the caller's buffer, so that buffer changes, then returns its whole text: a
        // buffer holding "Lv " and 3 give "Lv 3".
        return text.append(n).toString();
    }

    public static StringBuffer appendNumber(StringBuffer text, int n) {
        return text.append(n);
    }

    public static void removeAt(Vector v, int i) {
        // Later elements shift down by one; an index outside 0 to size-1 throws
        // ArrayIndexOutOfBoundsException.
        v.removeElementAt(i);
    }

    public static int guardState() {
        return -1;
    }

    public static int readState() {
        return -1;
    }

    public static int checkState() {
        return -1;
    }

    public static int displayWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static String textOf(EditorScreen field) {
        return field.getText();
    }

    public static int getLength() {
        return -1;
    }

    // The image table.
    public static SizeWarningTable imageTable() {
        return ImageCache.imageTable;
    }

    // Stored images are kept per server.
    public static String getName(String host) {
        // Returns the host unchanged as the name.
        return host;
    }

    public static void writeName(DataOutputStream out, String name) throws IOException {
        // Writes a two-byte length and then modified UTF-8 bytes; a string longer than 65535
        // encoded bytes throws UTFDataFormatException.
        out.writeUTF(name);
    }

    public static int status() {
        // A fixed 0, as are countPending, nextFlag and state.
        return 0;
    }

    public static int mode() {
        return -1;
    }

    public static void log(StringBuffer text, Bridge bridge) {
        // Appends the bridge's toString text to the caller's buffer, which stays changed, and
        // prints the result to standard output; logNumber does the same with a number.
        System.out.println(text.append(bridge));
    }

    public static void logNumber(StringBuffer text, int n) {
        System.out.println(text.append(n));
    }

    public static BitmapFont getDefault() {
        // getDefault and font both return the shared default font.
        return BitmapFont.defaultFont;
    }

    public static BitmapFont font() {
        return BitmapFont.defaultFont;
    }

    public static TableRow[] rows() {
        return HudPanel.rows;
    }

    public static Image cursorImage() {
        return Resources.marker;
    }

    // Frames are anchored at their bottom centre.
    public static int overlayStyle() {
        // 0x21 is Graphics.BOTTOM (0x20) combined with Graphics.HCENTER (0x01).
        return 0x21;
    }

    public static long timeOf(AnimatedSprite2 sprite) {
        return sprite.timestamp;
    }

    public static String format(int n) {
        // format and formatSeconds both give plain decimal text; formatSeconds adds no unit or
        // minutes, so 75 gives "75".
        return String.valueOf(n);
    }

    public static StringBuffer append(StringBuffer text, int n) {
        return text.append(n);
    }

    public static String formatSeconds(int seconds) {
        return String.valueOf(seconds);
    }

    // Marker: the body of this step is not in the first commit.
    public static void tick() {
    }

    public static int getStatus() {
        return -1;
    }

    public static void guardRemove(Vector list, AnimatedSprite sprite) {
        // Removes only the first element equal to the sprite and does nothing if the sprite is
        // absent.
        list.removeElement(sprite);
    }

    public static void resetOverlay() {
        OverlayRenderer.reset();
    }

    public static String nameOf(Object session) {
        // Casts to SessionState, so any other type throws ClassCastException.
        return ((SessionState) session).name;
    }

    public static int stateIndex(CacheRecord record) {
        return record.state;
    }

    public static int widthOf(MainWindow window) {
        return window.width;
    }

    // A random int from a up to b, b left out.
    public static int randomInt(int a, int b) {
        // nextInt needs a positive bound, so b must exceed a or IllegalArgumentException is
        // thrown; randomInt(5, 8) gives 5, 6 or 7.
        return a + GeoUtil.random.nextInt(b - a);
    }

    public static int delayOf(TouchPoint point) {
        return point.delay;
    }

    public static int frameCount(SpriteSheet sheet) {
        return sheet.frameCount;
    }

    public static Frame3[] getFrames() {
        // Two getFrames overloads: this one returns World's shot type array, the other the short
        // frame table of one type.
        return main.World.shotTypes;
    }

    public static short[][] getFrames(Frame3 type) {
        return type.frames;
    }

    public static int cosOf(int degrees) {
        // Degrees go in and GeoUtil's integer cosine comes out; sinOf does the same for sine.
        return GeoUtil.cosDegrees(degrees);
    }

    public static int sinOf(int degrees) {
        return GeoUtil.sinDegrees(degrees);
    }

    public static int shotGuard() {
        return -1;
    }

    public static int angleOf(int dx, int dy) {
        return GeoUtil.angleOf(dx, dy);
    }

    // The direction of a heading: the table's directions share the circle evenly.
    public static int directionOf(int degrees) {
        // Multiplying before dividing keeps integer division from losing the index: with 8
        // directions, a normalised heading of 100 gives 100 * 8 / 360 = 2.
        return GeoUtil.normalizeDegrees(degrees) * main.World.directionFrames.length / 360;
    }

    public static int[] getAngleOffsets() {
        return main.World.angleOffsets;
    }

    public static int getViewWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    // A hit seen on screen from another player's shot: its feedback is not in the first commit.
    public static void onImpactInView() {
    }

    public static int countPending() {
        return 0;
    }

    public static int canvasWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static int checkGuard() {
        return -1;
    }

    // The particle's first value: its source is not in the first commit.
    public static int nextFlag() {
        return 0;
    }

    public static DataInputStream streamOf(ByteStreamPair pair) {
        // streamOf and inputOf both return pair.getInput().
        return pair.getInput();
    }

    public static DataInputStream inputOf(ByteStreamPair pair) {
        return pair.getInput();
    }

    public static byte readByteValue(DataInputStream in) throws IOException {
        // readByteValue matches readByte, and readShortValue matches readShort; each reads
        // big-endian and throws EOFException at the end of the stream.
        return in.readByte();
    }

    public static short readShortValue(DataInputStream in) throws IOException {
        return in.readShort();
    }

    public static byte readByte(DataInputStream in) throws IOException {
        return in.readByte();
    }

    public static short readShort(DataInputStream in) throws IOException {
        return in.readShort();
    }

    public static int getCode() {
        return -1;
    }

    public static String getLabel(MenuItem item) {
        return item.label;
    }

    public static int getRemaining() {
        return -1;
    }

    // What runs before the chosen item fires is not in the first commit.
    public static void runGuarded() {
    }

    public static void update(MenuItem item) {
        item.update();
    }

    // The game screen, while playing.
    public static GameScreen gameScreen() {
        return main.Main.screen;
    }

    /**
     * Empty body; the screen passed in is not used.
     */
    public static void getHandle(GameScreen screen) {
    }

    public static String getPrimaryText() {
        return main.ByteReader.onLabel();
    }

    // Stand-ins: captions of the options menu (MenuScreen3) that the first commit does not hold.
    public static String getFirstEntryOrNull() {
        return MenuItems.placeholderLabel();
    }

    public static String getMode() {
        return MenuItems.placeholderLabel();
    }

    public static String getCount() {
        return MenuItems.placeholderLabel();
    }

    public static String getExtraEntry() {
        return MenuItems.placeholderLabel();
    }

    public static int state() {
        return 0;
    }

    public static void writeUtf(java.io.DataOutputStream out, String s) throws java.io.IOException {
        out.writeUTF(s);
    }

    public static String nameOf(TaggedByte entry) {
        return entry.name;
    }

    public static javax.microedition.lcdui.Image loadImageSafe(String path) {
        return ImageLoader.load(path);
    }
}
