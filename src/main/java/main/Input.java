/*
 * Gives screens static access to the input state GameCanvas keeps, the main connection and its
 * data streams, and menu, HUD, session and layout fields, mostly as one-line reads or forwarded
 * calls. The key slots and pointer fields are written by GameCanvas's event handlers and read here
 * within a frame; pointerPressed is cleared at the end of each GameCanvas.update, so
 * isPointerPressed reports a press for one update only. The class also holds shared static state
 * of its own: the entry list stored by show, and the level names and layer slots read through
 * getOptions, getLayerIds, getCursorLayer and getHintLayer.
 */
package main;

import unnamed.GameScreen;
import unnamed.MenuItem;
import unnamed.OptionList;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import unnamed.Connection2;
import unnamed.EditorScreen;
import unnamed.TooltipPopup;
import unnamed.ImageEntry;
import unnamed.BitmapFont;
import unnamed.Bridge;
import unnamed.Entity;
import unnamed.FrameRef;
import unnamed.HudPanel;
import unnamed.Particle;
import unnamed.SessionState;
import unnamed.TableRow;
import unnamed.MessageBubble;
import unnamed.ChaserSprite;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Input {
    /**
     * decodeString, format, decode, decodeChars and wrap all pass their arguments unchanged to
     * DataDecoder.unpackChars.
     */
    public static String decodeString(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String format(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    // The frame time, in milliseconds.
    public static int getFrameDelay() {
        return 100;
    }

    public static int actionCodeOf(MenuItem item) {
        return item.actionCode;
    }

    public static int xOf(MenuItem item) {
        return item.x;
    }

    /**
     * getKeyIndex returns item.x, the same value as xOf.
     */
    public static int getKeyIndex(MenuItem item) {
        return item.x;
    }

    /**
     * shownList and currentTarget both return OptionList.shown, which is null when no popup is
     * open.
     */
    public static OptionList shownList() {
        return OptionList.shown;
    }

    public static boolean isPressed(MenuItem key) {
        return GameScreen.isPressed(key);
    }

    /**
     * sameText, sameState, matches(String, String) and equal all use equals: case matters, a null
     * first argument throws NullPointerException and a null second one gives false.
     */
    public static boolean sameText(String a, String b) {
        return a.equals(b);
    }

    // A tap: the pointer went down in this frame.
    public static boolean isPointerPressed() {
        return GameCanvas.pointerPressed;
    }

    /**
     * Held stays true from the press until the release across any number of frames; only the
     * release handler clears it.
     */
    public static boolean isPointerHeld() {
        return GameCanvas.pointerHeld;
    }

    /**
     * poll, flowGuard, getMode and getRemaining return constants that read no state, so callers
     * comparing them take the same branch every time.
     */
    public static int poll() {
        return 0;
    }

    public static int flowGuard() {
        return -1;
    }

    public static int getMode() {
        return -1;
    }

    public static int getRemaining() {
        return -1;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    // The connection is up.
    public static boolean isReady(Connection2 c) {
        return c.connected;
    }

    /**
     * canRead and isRunning(Connection2) read the same connected flag as isReady.
     */
    public static boolean canRead(Connection2 c) {
        return c.connected;
    }

    public static boolean isRunning(Connection2 c) {
        return c.connected;
    }

    /**
     * Reads four bytes, high byte first; a stream that ends sooner throws EOFException.
     */
    public static int readInt(DataInputStream in) throws IOException {
        return in.readInt();
    }

    public static void writeBytes(DataOutputStream out, byte[] data) throws IOException {
        out.write(data);
    }

    /**
     * Bytes written may stay buffered until flush, which pushes them on to the underlying stream.
     */
    public static void flush(DataOutputStream out) throws IOException {
        out.flush();
    }

    public static int getInputState() {
        return 0;
    }

    public static int inputState() {
        return 0;
    }

    public static int state() {
        return -1;
    }

    public static EditorScreen editorOf(TooltipPopup popup) {
        return popup.field;
    }

    public static String getNextLabel() {
        return "Delete";
    }

    public static int pollState() {
        return 0;
    }

    public static boolean sameState(String a, String b) {
        return a.equals(b);
    }

    public static void tick(EditorScreen field) {
        field.tick();
    }

    public static int isRunning() {
        return 1;
    }

    public static byte getPriorityByte(ImageEntry entry) {
        return entry.frameHeight;
    }

    public static int status() {
        return 0;
    }

    public static int getStartX() {
        return -1;
    }

    public static int mode() {
        return 1;
    }

    public static Bridge bridgeOf(SessionState s) {
        return s.bridge;
    }

    public static TableRow[] rows() {
        return HudPanel.rows;
    }

    public static BitmapFont getFont() {
        return BitmapFont.defaultFont;
    }

    // The player's state.
    public static int playerMode() {
        return SessionState.mode;
    }

    /**
     * getState and playerMode read the same static SessionState.mode.
     */
    public static int getState() {
        return SessionState.mode;
    }

    public static String nameOf(Entity e) {
        return e.name;
    }

    /**
     * getSlots and slotsOf return the panel's slots array itself, so writes through it change the
     * panel.
     */
    public static int[] getSlots(HudPanel panel) {
        return panel.slots;
    }

    public static int[] slotsOf(HudPanel panel) {
        return panel.slots;
    }

    /**
     * Joins the shared Particle.active list, the same list Board.addEffect fills.
     */
    public static void addParticle(Particle p) {
        Particle.active.addElement(p);
    }

    public static SessionState player() {
        return SessionState.player;
    }

    public static int entryY(FrameRef f) {
        return f.y;
    }

    public static int getLevel() {
        return 0;
    }

    public static boolean matches(String a, String b) {
        return a.equals(b);
    }

    public static int getMaxWidth(MessageBubble bubble) {
        return bubble.maxWidth;
    }

    // The game screen, shown again with no argument.
    public static GameScreen getView() {
        return Main.screen;
    }

    public static Object getArgument() {
        return null;
    }

    /**
     * The argument is not read; only screen.setupScreen runs, so the null from getArgument never
     * reaches the screen.
     */
    public static void setView(GameScreen screen, Object argument) {
        screen.setupScreen();
    }

    public static short idOf(unnamed.Frame2 frame) {
        return frame.id;
    }

    /**
     * Same World.scrollY as ByteReader.getViewY.
     */
    public static int offsetY() {
        return World.scrollY;
    }

    public static unnamed.SessionState getPending() {
        return World.pending;
    }

    public static unnamed.SessionState currentChunkOf(unnamed.SessionState session) {
        return session.targetObject;
    }

    /**
     * Only the text is printed; kind is not read.
     */
    public static void log(java.io.PrintStream out, String text, int kind) {
        out.println(text);
    }

    /**
     * append returns the same builder it was given, so calls chain, and build turns the result
     * into a String.
     */
    public static StringBuilder append(StringBuilder text, String s) {
        return text.append(s);
    }

    public static String build(StringBuilder text) {
        return text.toString();
    }

    public static boolean isReady(unnamed.SessionState session) {
        return session.ready;
    }

    public static int pendingCount() {
        return -1;
    }

    public static int weightOf(unnamed.SegmentNode node) {
        return node.weight;
    }

    /**
     * True when the two strings are equal, by case-sensitive equals.
     */
    public static boolean isSet(String label, String empty) {
        return label.equals(empty);
    }

    public static int lineSpacingOf(unnamed.SegmentNode node) {
        return node.lineSpacing;
    }

    public static unnamed.MainWindow windowOf(unnamed.SegmentNode node) {
        return node.window;
    }

    public static int stateCode() {
        return 0;
    }

    public static int styleCode() {
        return 0;
    }

    public static int startTimeOf(unnamed.MainWindow window) {
        return window.startTime;
    }

    public static int tick() {
        return World.tick;
    }

    public static void buildLayout(unnamed.SegmentNode node) {
        node.buildLayout();
    }

    public static int originXOf(unnamed.SegmentNode node) {
        return node.originX;
    }

    public static int yOf(unnamed.TouchPoint point) {
        return point.y;
    }

    /**
     * The GameCanvas.keys array itself is returned, so clearing a slot through it is how a screen
     * takes a key.
     */
    public static boolean[] keys() {
        return GameCanvas.keys;
    }

    public static int pointerY() {
        return GameCanvas.pointerY;
    }

    public static OptionList currentTarget() {
        return OptionList.shown;
    }

    public static void consume() {
        // Clears all 14 slots at once, so any key pressed before this call is dropped; a slot is
        // set again only by a new press in GameCanvas.keyPressed.
        for (int i = 0; i < GameCanvas.keys.length; i++) GameCanvas.keys[i] = false;
    }

    public static int pending() {
        return -1;
    }

    public static int readFlag() {
        return -1;
    }

    public static int listXOf(ChaserSprite bar) {
        return bar.listX;
    }

    /**
     * Needs GameCanvas.instance, which the GameCanvas constructor sets.
     */
    public static int screenHeight() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static boolean hasFlag() {
        return false;
    }

    // MessageHolder's stock text of kind 0 (stand-in: no text).
    public static String readKey() {
        return unnamed.MenuItems.emptyLabel();
    }

    public static String wrap(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    // Stand-in: no channel in the first commit matches.
    public static boolean matches(String key) {
        return false;
    }

    // Stand-in: what binding a channel does is not in the first commit.
    public static void bind(java.util.Vector channel) {
    }

    public static String getText() {
        // Returns ByteReader.offLabel, the fixed text Off.
        return ByteReader.offLabel();
    }

    // The main connection.
    public static unnamed.Connection2 channel() {
        return unnamed.Connection2.getDefaultInstance();
    }

    /**
     * Same Main.screen as getView.
     */
    public static GameScreen current() {
        return Main.screen;
    }

    // The screen that lists TaggedByte's new and changed entries is not in the first commit: the
    // list is kept here.
    public static java.util.Vector shownEntries;

    /**
     * Replaces the stored list with entries; the screen argument is not read, and the previous
     * list is dropped.
     */
    public static void show(GameScreen screen, java.util.Vector entries) {
        shownEntries = entries;
    }

    public static boolean equal(String a, String b) {
        return a.equals(b);
    }

    /**
     * Reads a two-byte length, then that many bytes of modified UTF-8; too few bytes throw
     * EOFException and bad encoding UTFDataFormatException.
     */
    public static String readUtf(DataInputStream in) throws IOException {
        return in.readUTF();
    }

    public static void writeRecord(String name, byte[] data) {
        unnamed.RecordStoreHelper.writeRecord(name, data);
    }

    // GameHelper: the level names, the ids of the five layer slots (-1 empty) and the layers of
    // types 7 and 9; nothing in the first commit sets them.
    public static String[] options;
    /**
     * All five slots start at -1; getLayerIds returns this array itself, so a write through it
     * changes the shared slots.
     */
    public static int[] layerIds = {-1, -1, -1, -1, -1};

    public static Object cursorLayer;

    public static Object hintLayer;

    public static int getInputFlag() {
        return -1;
    }

    /**
     * Takes length characters starting at from: textPart("frame", 1, 3) gives ram. A from + length
     * past the string's end throws StringIndexOutOfBoundsException.
     */
    public static String textPart(String s, int from, int length) {
        return s.substring(from, from + length);
    }

    public static String[] getOptions() {
        return options;
    }

    public static int[] getLayerIds() {
        return layerIds;
    }

    public static Object getCursorLayer() {
        return cursorLayer;
    }

    public static Object getHintLayer() {
        return hintLayer;
    }

    // Drawing a layer kind, and the text of the load screen: not in the first commit.
    public static void drawLayer(Object layer, unnamed.ScaledGraphics g, int x, int y, int size) {
    }

    public static void setScreenText(Object text) {
    }

    /**
     * True when the span from y to y + size overlaps the scaled screen height: with height 320, y
     * = -10 and size 16 gives 6 > 0 and -10 < 320, so true; y = -16 gives 0 > 0, false; y = 320
     * fails 320 < 320.
     */
    public static boolean isOnScreen(int y, int size) {
        return y + size > 0 && y < GameCanvas.instance.getScaledHeight();
    }
}
