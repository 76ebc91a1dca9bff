/*
 * Static one-line members that forward to the platform and to game objects: they unpack short data
 * through DataDecoder, turn StringBuffers into Strings, draw text through BitmapFont, read fields
 * of sessions, connections, sprites and popups, and wrap record-store and stream calls. Many
 * return fixed numbers or do nothing, and callers use them as markers or constant guards. Its own
 * state is only the four load-flow fields, which only their getters read. Several groups, such as
 * getCommand and codeOf, or posXOf, getAnchor, compare and xOf, read the same field under
 * different names.
 */
package main;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import unnamed.BitmapFont;
import unnamed.Drawable;
import unnamed.GameScreen;
import unnamed.GameState;
import unnamed.MenuItem;
import unnamed.ScaledGraphics;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import unnamed.ByteStreamPair;
import unnamed.Connection2;
import unnamed.EditorScreen;
import unnamed.RecordStoreHelper;
import unnamed.SizeWarningTable;
import unnamed.AnimatedSprite2;
import unnamed.Candidate;
import unnamed.FrameRef;
import unnamed.FrameSet;
import unnamed.Particle;
import unnamed.Resources;
import unnamed.SessionState;
import java.util.Vector;
import unnamed.MessageBubble;
import unnamed.MessagePacket;
import unnamed.BoundedVector;
import unnamed.ChaserSprite;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Platform {
    /**
     * All four arguments pass unchanged to DataDecoder.unpackChars; decode and getStringOf do
     * exactly the same.
     */
    public static String decodeString(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String concat(StringBuffer text) {
        return text.toString();
    }

    /**
     * Follows Class.getResourceAsStream: a path without a leading slash resolves against owner's
     * package, and the result is null when no such resource exists.
     */
    public static InputStream openResource(Class owner, String path) {
        return owner.getResourceAsStream(path);
    }

    /**
     * Graphics.clipRect intersects with the clip already set, so repeated calls can only shrink
     * the area; setClip instead calls ScaledGraphics's own setClip.
     */
    public static void applyClip(ScaledGraphics g, int x, int y, int w, int h) {
        g.graphics.clipRect(x, y, w, h);
    }

    public static void drawString(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }

    // A MenuItem without a listener sends its code to the title screen.
    public static Drawable defaultTarget() {
        return AppState.screen;
    }

    public static void performAction(Drawable target, int code, Object arg) {
        target.onEvent(code, arg);
    }

    /**
     * Returns the screen's left soft key.
     */
    public static MenuItem getHead(GameScreen screen) {
        return screen.leftSoftkey;
    }

    /**
     * Reads GameCanvas.gameScreen at call time, so the result is whatever screen was last stored
     * there.
     */
    public static GameScreen getGameScreen() {
        return GameCanvas.gameScreen;
    }

    public static boolean isSelected(MenuItem item) {
        return item.selected;
    }

    /**
     * Reference comparison: two distinct Image objects with identical pixels still compare false.
     */
    public static boolean isSameImage(Image a, Image b) {
        return a == b;
    }

    public static int typeOf(GameState state) {
        return state.mode;
    }

    public static int initialDebugEnabled() {
        return 0;
    }

    // Markers that the static initialisers call.
    public static void setFlags() {
    }

    public static void setFlags(int marker) {
    }

    public static void setFrameLimit(int marker) {
    }

    public static void setLimit(int marker) {
    }

    public static void init(int marker) {
    }

    /**
     * flowGuard, getStatus, status, getLevel and the other constant getters return fixed values,
     * so any branch that tests them always takes the same path.
     */
    public static int flowGuard() {
        return -1;
    }

    public static int getStatus() {
        return 0;
    }

    public static void setClip(ScaledGraphics g, int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String toText(StringBuffer text) {
        return text.toString();
    }

    public static String asString(StringBuffer text) {
        return text.toString();
    }

    /**
     * getCommand and codeOf read the same code byte of the pair.
     */
    public static byte getCommand(ByteStreamPair pair) {
        return pair.code;
    }

    public static byte codeOf(ByteStreamPair pair) {
        return pair.code;
    }

    /**
     * getSent and sentLengthOf both return bytesSent.
     */
    public static int getSent(Connection2 c) {
        return c.bytesSent;
    }

    public static int sentLengthOf(Connection2 c) {
        return c.bytesSent;
    }

    /**
     * Reads two bytes, high byte first, as a value from 0 to 65535, and throws EOFException if the
     * stream ends before both arrive.
     */
    public static int readLength(DataInputStream in) throws IOException {
        return in.readUnsignedShort();
    }

    /**
     * Any IOException from close reaches the caller; close with a DataInputStream does the same.
     */
    public static void closeInput(DataInputStream in) throws IOException {
        in.close();
    }

    public static void initTimer(int marker) {
    }

    /**
     * available, isBelowLimit and getPendingCount return 1, and getPending returns 0.
     */
    public static int available() {
        return 1;
    }

    public static int isBelowLimit() {
        return 1;
    }

    public static int getPending() {
        return 0;
    }

    /**
     * Returns line unchanged, as toChars does for names.
     */
    public static String formatLine(String line) {
        return line;
    }

    public static void deleteChar(EditorScreen field) {
        field.deleteChar();
    }

    public static String format(StringBuffer text) {
        return text.toString();
    }

    /**
     * The close caption is a plain literal, not unpacked through DataDecoder.
     */
    public static String getCloseLabel() {
        return "Close";
    }

    public static void prepare(int marker) {
    }

    public static int status() {
        return 0;
    }

    public static int getLevel() {
        return 0;
    }

    public static void initialize(int id) {
    }

    public static void setScreenHeight(int id) {
    }

    /**
     * Throws ClassCastException unless session is a SessionState; this reads x, whereas getAnchor,
     * compare and xOf read posX.
     */
    public static int getX(Object session) {
        return ((unnamed.SessionState) session).x;
    }

    public static int getPendingCount() {
        return 1;
    }

    /**
     * itemCount and sizeOf make the same Vector.size call.
     */
    public static int itemCount(java.util.Vector list) {
        return list.size();
    }

    public static int mode() {
        return 1;
    }

    public static void setMaxLength(EditorScreen field, int length) {
        field.setMaxLength(length);
    }

    /**
     * String.valueOf turns a null s into the four-character text null rather than null; textOf,
     * stringOf and asString behave alike.
     */
    public static String toText(String s) {
        return String.valueOf(s);
    }

    public static int widthOf(EditorScreen field) {
        return field.width;
    }

    public static void setPriority(int marker) {
    }

    /**
     * readFile, readRecord and readBytes all pass the name to RecordStoreHelper.readRecord.
     */
    public static byte[] readFile(String name) {
        return RecordStoreHelper.readRecord(name);
    }

    public static String toName(StringBuffer text) {
        return text.toString();
    }

    public static String toChars(String name) {
        return name;
    }

    public static String getStringOf(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    /**
     * The cast means any object that is not a ByteStreamPair throws ClassCastException before
     * close runs; release is identical.
     */
    public static void releaseQuietly(Object pair) {
        ((ByteStreamPair) pair).close();
    }

    public static void remove(SizeWarningTable table, String key) {
        table.remove(key);
    }

    public static byte[] toBytesOf(ByteArrayOutputStream out) {
        return out.toByteArray();
    }

    public static int posXOf(SessionState s) {
        return s.posX;
    }

    /**
     * getAnchor, compare and xOf all return posX after a cast; compare reads a single value and
     * compares nothing.
     */
    public static int getAnchor(Object s) {
        return ((SessionState) s).posX;
    }

    public static int compare(Object s) {
        return ((SessionState) s).posX;
    }

    public static int xOf(Object s) {
        return ((SessionState) s).posX;
    }

    public static int speedOf(SessionState s) {
        return s.speed;
    }

    /**
     * Returns speed after a cast, the same field that speedOf reads without one.
     */
    public static int getStep(Object s) {
        return ((SessionState) s).speed;
    }

    /**
     * readFlags and stateOf both return state.
     */
    public static int readFlags(SessionState s) {
        return s.state;
    }

    public static int stateOf(SessionState s) {
        return s.state;
    }

    public static String toLabel(StringBuffer text) {
        return text.toString();
    }

    // Text in the font's own colour.
    public static void drawTile(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor, int color) {
        font.drawText(g, text, x, y, anchor);
    }

    /**
     * drawRegion and drawText take a color argument like drawTile and, like it, pass only the
     * other five values to the font.
     */
    public static void drawRegion(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor, int color) {
        font.drawText(g, text, x, y, anchor);
    }

    public static void drawText(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor, int color) {
        font.drawText(g, text, x, y, anchor);
    }

    /**
     * 0xFFFFFF is white in 24-bit RGB; textColor returns the same value.
     */
    public static int getTextColor() {
        return 0xFFFFFF;
    }

    /**
     * Returns the set's own frames array rather than a new one; entriesOf does the same.
     */
    public static FrameRef[] getIcons(FrameSet set) {
        return set.frames;
    }

    public static FrameRef[] entriesOf(FrameSet set) {
        return set.frames;
    }

    /**
     * Builds a Particle at (x, y) with frame and the fixed values 2, 1 and -1, then appends it to
     * the shared Particle.active vector, so the caller keeps no reference to it.
     */
    public static void spawnAt(int frame, int x, int y) {
        Particle.active.addElement(new Particle(frame, x, y, 2, 1, -1));
    }

    public static int[][] frameSizes() {
        return Resources.frameSizes;
    }

    public static String labelOf(AnimatedSprite2 sprite) {
        return sprite.label;
    }

    public static int secondsLeft(AnimatedSprite2 sprite) {
        return sprite.secondsLeft;
    }

    public static void release(Object pair) {
        ((ByteStreamPair) pair).close();
    }

    /**
     * Appends to the shared Candidate.shown vector; addElement does not check for duplicates, so
     * registering the same bubble twice lists it twice.
     */
    public static void register(Candidate bubble) {
        Candidate.shown.addElement(bubble);
    }

    public static String[] linesOf(Candidate bubble) {
        return bubble.lines;
    }

    public static void load(int marker) {
    }

    public static int getCount() {
        return 1;
    }

    /**
     * Vector.removeElementAt shifts later elements down by one and throws
     * ArrayIndexOutOfBoundsException for an i outside 0 to size minus 1; the BoundedVector
     * overload passes i to that class's own removeElementAt.
     */
    public static void removeAt(Vector v, int i) {
        v.removeElementAt(i);
    }

    public static int getDuration(MessagePacket packet) {
        return packet.duration;
    }

    public static MessagePacket getCurrent(MessageBubble bubble) {
        return bubble.current;
    }

    public static int getTicks(MessageBubble bubble) {
        return bubble.ticks;
    }

    // The banner's countdown ran out: it goes back to its own name.
    public static void onTimerExpired() {
        unnamed.ParticleField.startup();
    }

    public static String textOf(String s) {
        return String.valueOf(s);
    }

    /**
     * Returns the node's maxSize field.
     */
    public static int countOf(unnamed.SegmentNode node) {
        return node.maxSize;
    }

    public static int textColor() {
        return 0xFFFFFF;
    }

    public static unnamed.SpriteSheet effectImage() {
        return World.effectSheet;
    }

    public static void removeAt(unnamed.BoundedVector points, int i) {
        points.removeElementAt(i);
    }

    public static void drawFrame(unnamed.SpriteSheet sheet, int index, int x, int y, int transform, int anchor, unnamed.ScaledGraphics g) {
        sheet.drawFrame(index, x, y, transform, anchor, g);
    }

    /**
     * Reads SessionState.player at call time.
     */
    public static SessionState getPlayer() {
        return SessionState.player;
    }

    public static int slotId(SessionState s) {
        return s.id;
    }

    /**
     * Returns 0 and changes no layout.
     */
    public static int recalculateLayout() {
        return 0;
    }

    /**
     * The bar's chase receives the caller's own items object.
     */
    public static void attach(ChaserSprite bar, BoundedVector items) {
        bar.chase(items);
    }

    /**
     * getSelectedIndex and getCellIndex both read selectedIndex.
     */
    public static int getSelectedIndex(ChaserSprite bar) {
        return bar.selectedIndex;
    }

    public static int getCellIndex(ChaserSprite bar) {
        return bar.selectedIndex;
    }

    public static BitmapFont getDefaultFont() {
        return BitmapFont.defaultFont;
    }

    public static int listXOf(ChaserSprite bar) {
        return bar.listX;
    }

    // Whether a lone item acts at once, without the bar: its rule is not in the first commit.
    public static boolean isReady(String label, int state) {
        // Both arguments are ignored, and the result is always false.
        return false;
    }

    // What the popup bar resets or restores when it closes is not in the first commit.
    public static void reset() {
    }

    public static void update() {
    }

    /**
     * Returns its argument unchanged.
     */
    public static boolean canAttach(boolean b) {
        return b;
    }

    // The stored option is on: the key that the title screen's option item (code 8) reads and sets.
    public static boolean isOptionOn() {
        // The stored integer counts as on only when it equals exactly 1; 0 or any other value
        // counts as off.
        return unnamed.ArrayStore.getInt(DataDecoder.unpackChars(unnamed.DataTableLoader.getShortValues(), 120, 10, 3230)) == 1;
    }

    // Closes the options popup once its choice is applied, as the title screen does.
    public static void post(unnamed.OptionList popup, int notice) {
        unnamed.Dispatcher.close(popup, notice);
    }

    // Stand-ins: captions of the options menu (MenuScreen3) that the first commit does not hold.
    public static String getText() {
        // getText, getValue, getMode and getOffset each return whatever MenuItems.placeholderLabel
        // gives.
        return unnamed.MenuItems.placeholderLabel();
    }

    public static String getValue() {
        return unnamed.MenuItems.placeholderLabel();
    }

    public static String getMode() {
        return unnamed.MenuItems.placeholderLabel();
    }

    public static String getOffset() {
        return unnamed.MenuItems.placeholderLabel();
    }

    public static int getFlags() {
        return 0;
    }

    /**
     * getTitle and getShortText return ByteReader.offLabel, and getLongText returns onLabel.
     */
    public static String getTitle() {
        return ByteReader.offLabel();
    }

    public static String getLongText() {
        return ByteReader.onLabel();
    }

    public static String getShortText() {
        return ByteReader.offLabel();
    }

    public static String asString(String s) {
        return String.valueOf(s);
    }

    public static int sizeOf(java.util.Vector v) {
        return v.size();
    }

    /**
     * String.indexOf gives -1 when part is absent and 0 when part is empty.
     */
    public static int indexOf(String s, String part) {
        return s.indexOf(part);
    }

    // Static-init marker.
    public static void checkpoint(int n) {
    }

    public static int state() {
        return 1;
    }

    public static byte[] readRecord(String name) {
        return unnamed.RecordStoreHelper.readRecord(name);
    }

    public static void close(java.io.DataInputStream in) throws java.io.IOException {
        in.close();
    }

    public static byte[] toBytes(java.io.ByteArrayOutputStream out) {
        return out.toByteArray();
    }

    // GameHelper's load flow: the load mode and its two notice texts;
    // nothing in the first commit sets them.
    public static int loadMode;

    public static String loadError;

    public static String loadNotice;

    public static Object animationFrame;


    public static int getPlatformFlag() {
        return 0;
    }

    /**
     * These getters return the load-flow fields as they stand: 0 for loadMode and null for the
     * others until something assigns them.
     */
    public static int getLoadMode() {
        return loadMode;
    }

    public static String getLoadError() {
        return loadError;
    }

    public static String getLoadNotice() {
        return loadNotice;
    }

    public static Object getAnimationFrame() {
        return animationFrame;
    }

    // The stored record of that name.
    public static byte[] readBytes(String name) {
        return RecordStoreHelper.readRecord(name);
    }

    public static String stringOf(String s) {
        return String.valueOf(s);
    }

    public static String joinText(StringBuffer text) {
        return text.toString();
    }

    // A notice with its code (8885 load failed, 9000 loaded, 888395 another mode): the notice
    // screen is not in the first commit.
    public static void showNotice(String text, int code) {
    }

    /**
     * Calls setupScreen on the given screen and stores nothing here.
     */
    public static void showScreen(GameScreen screen) {
        screen.setupScreen();
    }

    /**
     * All three arguments go unchanged to Assets2.split.
     */
    public static String[] splitText(String text, String separator, int from) {
        return unnamed.Assets2.split(text, separator, from);
    }
}
