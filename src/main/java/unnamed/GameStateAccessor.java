/*
 * Gathers one-line static helpers that forward to platform calls, stream operations and fields of
 * other game classes, so callers reach text decoding, timing, canvas size, connection state,
 * session fields and sprite drawing through one class. Most members keep no state and do only the
 * call or read they wrap, and many are exact aliases: five decoders pass the same arguments to
 * DataDecoder.unpackChars. drawSoftKeys is the one member that lays anything out. The four static
 * fields near the end are the class's only state, and their getters hand them back. Some void
 * members have empty bodies, so calling them changes nothing.
 */
package unnamed;

import java.io.PrintStream;

import main.DataDecoder;
import main.GameCanvas;
import main.GameMidlet;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import main.World;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class GameStateAccessor {
    /**
     * Passes the packed shorts, the slice bounds and the key straight to DataDecoder.unpackChars;
     * decode, label, unpack and decodeText make the same call, so all five give identical results
     * for identical arguments.
     */
    public static String xorShortsToString(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    /**
     * Appends in place and returns the same buffer, so calls can be chained; join and append
     * behave exactly the same.
     */
    public static StringBuffer appendText(StringBuffer text, String s) {
        return text.append(s);
    }

    public static StringBuffer join(StringBuffer text, String s) {
        return text.append(s);
    }

    // The frame clock, in milliseconds.
    public static long frameTime() {
        // Wall-clock milliseconds from System.currentTimeMillis rather than a frame counter;
        // currentTime, now and currentTimeMillis return the same value, so the difference between
        // two readings is elapsed time.
        return System.currentTimeMillis();
    }

    public static int getScale() {
        // Reads the static scale of ScaledGraphics on each call, so a change there shows up on the
        // next call.
        return ScaledGraphics.scale;
    }

    public static void printErrorTrace(Exception e) {
        // Prints to standard error; report does the same.
        e.printStackTrace();
    }

    public static PrintStream getStandardOutput() {
        // standardOut and console return this same stream.
        return System.out;
    }

    public static String defaultLabel() {
        // Returns the shared constant from MenuItems, the same instance on every call; getPrefix
        // and defaultMessage return it too.
        return MenuItems.emptyLabel();
    }

    public static String getPrefix() {
        return MenuItems.emptyLabel();
    }

    public static Object getMidlet() {
        // Typed as Object, so callers must cast to use GameMidlet members.
        return GameMidlet.instance;
    }

    public static int getScaledHeight() {
        // Reads the canvas singleton on each call, so it throws NullPointerException while
        // GameCanvas.instance is still null; getHeight gives the same value.
        return GameCanvas.instance.getScaledHeight();
    }

    public static int getOffsetX(ScaledGraphics g) {
        // The x offset left by the last translate on the underlying Graphics; getOffsetY is the
        // vertical counterpart.
        return g.graphics.getTranslateX();
    }

    public static MenuItem getSoftkey(GameScreen screen) {
        return screen.centreSoftkey;
    }

    public static void refresh() {
        // Only asks for a repaint: MIDP carries it out later on the event thread, not inside this
        // call.
        GameCanvas.instance.repaint();
    }

    public static void releasePointer() {
        // Writes a static flag on GameCanvas and touches no other state.
        GameCanvas.pointerHeld = false;
    }

    // The soft key bar: left, centre and right labels along the bottom.
    public static void drawSoftKeys(ScaledGraphics g, MenuItem left, MenuItem centre, MenuItem right) {
        int w = GameCanvas.instance.getScaledWidth();
        // The text row sits one font height plus 2 pixels above the bottom edge: a scaled height
        // of 320 and a 12-pixel font give y = 306.
        int y = GameCanvas.instance.getScaledHeight() - BitmapFont.defaultFont.height() - 2;
        // Each key is optional; a null item leaves its slot undrawn and the other two keep their
        // places.
        if (left != null) {
            BitmapFont.defaultFont.drawText(g, left.label, 2, y, 0);
        }
        if (centre != null) {
            BitmapFont.defaultFont.drawText(g, centre.label, w / 2, y, 2);
        }
        if (right != null) {
            // The right label is aligned by hand: x is the width minus 2 minus the label's own
            // pixel width, so a 40-pixel label on a 240-wide screen starts at 198, matching the
            // 2-pixel margin on the left.
            BitmapFont.defaultFont.drawText(g, right.label, w - 2 - BitmapFont.defaultFont.stringWidth(right.label), y, 0);
        }
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static StringBuffer append(StringBuffer text, String s) {
        return text.append(s);
    }

    public static PrintStream standardOut() {
        return System.out;
    }

    public static byte[] getKey(Connection2 c) {
        // Returns the connection's own array; this method makes no copy, so writes to the result
        // reach the connection.
        return c.key;
    }

    public static void writeByte(DataOutputStream out, byte b) throws IOException {
        out.writeByte(b);
    }

    public static void closeOutput(DataOutputStream out) throws IOException {
        // closeOutputStream and close do the same; any IOException goes to the caller.
        out.close();
    }

    public static boolean isExitRequested(Connection2 c) {
        return c.connecting;
    }

    // The main connection.
    public static boolean isMainConnection(Connection2 c) {
        // Compares by reference with the default instance, so a different Connection2 object never
        // counts, whatever its fields hold.
        return c == Connection2.getDefaultInstance();
    }

    public static void startThread(Thread thread) {
        // Starting the same Thread a second time throws IllegalThreadStateException.
        thread.start();
    }

    public static void clearVector(Vector v) {
        // Empties the vector in place, so every holder of the same Vector sees it empty.
        v.removeAllElements();
    }

    // The server the connection goes to.
    public static String getServerHost() {
        return GameMidlet.serverHost;
    }

    public static DataOutputStream outputOf(ByteStreamPair pair) {
        // outputOf, streamOf and wrapStream all return pair.getOutput().
        return pair.getOutput();
    }

    public static void putImage(SizeWarningTable table, String key, ImageEntry entry) {
        table.put(key, entry);
    }

    public static int getHits(ImageEntry entry) {
        return entry.retryCountdown;
    }

    public static void closeOutputStream(DataOutputStream out) throws IOException {
        out.close();
    }

    public static void addKey(BoundedVector keys, String key) {
        keys.addElement(key);
    }

    public static int sizeOf(SizeWarningTable table) {
        return table.size();
    }

    public static int posYOf(SessionState s) {
        // posYOf, getSelfOffset and yOf all read posY; the two that take Object cast first, so any
        // other type throws ClassCastException.
        return s.posY;
    }

    public static int getSelfOffset(Object s) {
        return ((SessionState) s).posY;
    }

    public static int yOf(Object s) {
        return ((SessionState) s).posY;
    }

    public static boolean isBusy(SessionState s) {
        // isBusy and isBlocked both read the busy flag.
        return s.busy;
    }

    public static boolean isBlocked(SessionState s) {
        return s.busy;
    }

    public static Image getCurrentSprite() {
        return Resources.baseSprite;
    }

    public static void drawSpriteFrame(ScaledGraphics g, int frame, int x, int y, int transform, int anchor) {
        // drawSpriteFrame and drawFrame forward the same six arguments to Resources.drawFrame.
        Resources.drawFrame(g, frame, x, y, transform, anchor);
    }

    public static void drawFrame(ScaledGraphics g, int frame, int x, int y, int transform, int anchor) {
        Resources.drawFrame(g, frame, x, y, transform, anchor);
    }

    // The player's target.
    public static SessionState targetOf(SessionState player) {
        // targetOf, resolve and selectionOf all return targetObject directly, with no lookup.
        return player.targetObject;
    }

    public static SessionState resolve(SessionState player) {
        return player.targetObject;
    }

    public static SessionState selectionOf(SessionState player) {
        return player.targetObject;
    }

    public static int[][][] getPartLayout() {
        // Returns the shared array itself, so a caller's writes are seen through
        // Resources.partLayout.
        return Resources.partLayout;
    }

    public static byte getPivotX(FrameRef f) {
        // getPivotX and getPivotY keep the byte type; getIconOffsetX and entryX widen the same x
        // to int with sign extension, so a stored -3 stays -3.
        return f.x;
    }

    public static byte getPivotY(FrameRef f) {
        return f.y;
    }

    public static int getIconOffsetX(FrameRef f) {
        return f.x;
    }

    public static int entryX(FrameRef f) {
        return f.x;
    }

    public static int getCursor(SessionState s) {
        // getCursor and hintIndexOf both read targetIndex.
        return s.targetIndex;
    }

    public static int hintIndexOf(SessionState s) {
        return s.targetIndex;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static Entity childOf(SessionState s) {
        return s.child;
    }

    public static BitmapFont defaultFont() {
        return BitmapFont.defaultFont;
    }

    public static int frameOf(SessionState s) {
        return s.frame;
    }

    // Sends a message that is only a code.
    public static void sendCode(RecordWriter writer, byte code) {
        // The pair is built from the code alone and handed straight to the writer's records;
        // nothing is written into it here first.
        writer.records.handle(new ByteStreamPair(code));
    }

    public static DataOutputStream streamOf(ByteStreamPair pair) {
        return pair.getOutput();
    }

    public static void writeInt(DataOutputStream out, int n) throws IOException {
        // Writes four bytes, high byte first, as DataOutputStream always does.
        out.writeInt(n);
    }

    public static void report(Exception e) {
        e.printStackTrace();
    }

    public static void showText(Candidate bubble, String[] lines, int x, int y) {
        bubble.show(lines, x, y);
    }

    public static void register(SizeWarningTable table, Object key, Frame2 frame) {
        // register is overloaded: this one puts a frame into a table under a key, the other
        // appends a sprite to a list.
        table.put(key, frame);
    }

    public static void step(AnimatedSprite sprite) {
        sprite.update();
    }

    public static void register(BoundedVector list, AnimatedSprite sprite) {
        list.addElement(sprite);
    }

    public static int layerOf(AnimatedSprite sprite) {
        return sprite.layer;
    }

    public static int getY(Object session) {
        // Reads y, not posY; the cast means any argument other than a SessionState throws
        // ClassCastException.
        return ((SessionState) session).y;
    }

    public static java.io.PrintStream console() {
        return System.out;
    }

    public static String label(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static boolean sameId(SessionState a, SessionState b) {
        // Compares the id fields with ==, not the two SessionState references.
        return a.id == b.id;
    }

    public static boolean isActive(SessionState session) {
        return session.active;
    }

    public static boolean isSet(String name) {
        // True for any non-null name, the empty string included.
        return name != null;
    }

    public static String getDefaultEntry() {
        // Returns a literal rather than MenuItems.emptyLabel(); listName and getLabel do the same.
        return "";
    }

    public static String nameOf(SegmentNode node) {
        return node.label;
    }

    public static void addPoint(BoundedVector points, TouchPoint point) {
        points.addElement(point);
    }

    public static int xOf(TouchPoint point) {
        return point.x;
    }

    // The particle's second value: its source is not in the first commit.
    public static int nextByte() {
        // Returns 0 on every call and reads nothing.
        return 0;
    }

    public static BitmapFont altFont() {
        return BitmapFont.altFont;
    }

    // The player, whose target the popup bar clears.
    public static SessionState getPlayer() {
        return SessionState.player;
    }

    // The pending object, whose target the popup bar also clears (unclear).
    public static SessionState getPending() {
        return World.pending;
    }

    public static int getHeight() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static int getOffsetY(ScaledGraphics g) {
        return g.graphics.getTranslateY();
    }

    public static boolean isReady(boolean b) {
        // Returns its argument unchanged, so isReady(x) equals x.
        return b;
    }

    // MessageHolder's stock text for the other kinds (stand-in: no text).
    public static String defaultMessage() {
        return MenuItems.emptyLabel();
    }

    public static String unpack(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static boolean isValid(GameScreen screen) {
        // False only for null; any screen object counts.
        return screen != null;
    }

    public static boolean isPaused() {
        return main.World.paused;
    }

    public static String getTitle() {
        // Delegates to ByteReader.onLabel; GuardedCalls.getPrimaryText returns the same.
        return main.ByteReader.onLabel();
    }

    // Stand-ins: what Bootstrap.start sets up is not in the first commit.
    public static GameScreen getScreen() {
        return main.Main.screen;
    }

    /**
     * Empty body: the screen passed in is not touched; setup is the same.
     */
    public static void setMode(GameScreen screen) {
    }

    public static void setup(GameScreen screen) {
    }

    public static DataOutputStream wrapStream(ByteStreamPair pair) {
        return pair.getOutput();
    }

    public static void storeEntry(java.util.Vector entries, EntryLookup entry) {
        // Appends to the end of a plain Vector, not a BoundedVector.
        entries.addElement(entry);
    }

    public static String listName() {
        return "";
    }

    public static void add(BoundedVector v, Object o) {
        v.addElement(o);
    }

    public static void close(DataOutputStream out) throws IOException {
        out.close();
    }

    // GameHelper: the type and size of each layer slot, the map layer and the load count; nothing
    // in the first commit sets them.
    public static int[] layerTypes = new int[5];
    /**
     * Both arrays start with five zeroed slots at class load; getLayerTypes and getLayerSize
     * return these same arrays, so writes through them change the shared state.
     */
    public static int[] layerSize = new int[5];

    /**
     * Null until other code assigns it.
     */
    public static Object mapLayer;

    public static int loadCount;

    public static String decodeText(short[] data, int offset, int length, int key) {
        return main.DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String longToString(long n) {
        // Decimal text with a leading minus for negatives: -42 gives "-42".
        return String.valueOf(n);
    }

    public static String getLabel() {
        return "";
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int[] getLayerTypes() {
        return layerTypes;
    }

    public static int[] getLayerSize() {
        return layerSize;
    }

    public static Object getMapLayer() {
        return mapLayer;
    }

    public static int getLoadCount() {
        return loadCount;
    }

    // Drawing a layer kind over another, and resetting the level state: not in the first commit.
    public static void drawLayer(Object layer, ScaledGraphics g, int x, int y, int size, Object other) {
    }

    /**
     * Empty body, so a call resets nothing.
     */
    public static void resetState() {
    }
}
