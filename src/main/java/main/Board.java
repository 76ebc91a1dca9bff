/*
 * Gives other code one-line static access to session, connection, sprite, font, popup and canvas
 * state: most members read one field or forward one call, several return a fixed int, and
 * getSession searches the shared list of map objects. Board keeps no fields of its own, so every
 * result comes from the objects passed in, or from static fields elsewhere, at the moment of the
 * call. Members that read a field of an argument do no null check, so a null argument fails with a
 * NullPointerException at the read itself.
 */
package main;

import unnamed.MenuItem;
import unnamed.OptionList;
import java.io.DataInputStream;
import java.util.Vector;
import unnamed.ByteStreamPair;
import unnamed.Connection2;
import unnamed.SocketConnector;
import javax.microedition.lcdui.Image;
import unnamed.AnimatedSprite2;
import unnamed.BitmapFont;
import unnamed.Entity;
import unnamed.FrameRef;
import unnamed.HudPanel;
import unnamed.RecordWriter;
import unnamed.Resources;
import unnamed.SessionState;
import unnamed.TableRow;
import unnamed.GameWorld;
import unnamed.MessageBubble;
import unnamed.MessagePacket;
import unnamed.Particle;
import unnamed.SpriteLayer;
import unnamed.MovingSprite2;
import unnamed.ScaledGraphics;
import unnamed.ChaserSprite;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Board {
    /**
     * decodeString, decodeText, decodeChars and decode all pass their four arguments unchanged to
     * DataDecoder.unpackChars, so any of them gives the same string for the same arguments.
     */
    public static String decodeString(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    /**
     * If the thread is interrupted, Thread.sleep throws InterruptedException to the caller and
     * clears the thread's interrupt status, so a caller that catches it decides whether to set it
     * again.
     */
    public static void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    public static int yOf(MenuItem item) {
        return item.y;
    }

    public static MenuItem leftKeyOf(OptionList popup) {
        return popup.left;
    }

    /**
     * flowGuard, getLevel, isActive and isRunning return a constant that reads no state, so a
     * caller's comparison with them takes the same branch on every call.
     */
    public static int flowGuard() {
        return -1;
    }

    public static int getLevel() {
        return 1;
    }

    public static int isActive() {
        return 0;
    }

    public static int isRunning() {
        return 0;
    }

    public static DataInputStream getInputStream(Connection2 c) {
        return c.input;
    }

    /**
     * getInputStream and inputOf return the same c.input stream object, so reading through either
     * advances the one stream.
     */
    public static DataInputStream inputOf(Connection2 c) {
        return c.input;
    }

    public static int getReceived(Connection2 c) {
        return c.bytesReceived;
    }

    /**
     * The pair goes on the end of the queue; Vector keeps duplicates, so enqueuing the same pair
     * twice queues it twice.
     */
    public static void enqueue(Vector queue, ByteStreamPair pair) {
        queue.addElement(pair);
    }

    public static void closeConnector(SocketConnector socket) {
        socket.close();
    }

    public static int getRemaining() {
        return 0;
    }

    public static int pendingCount() {
        return 1;
    }

    public static int status() {
        return 0;
    }

    public static int getStatus() {
        return 0;
    }

    public static int mode() {
        return -1;
    }

    public static int getStage() {
        return 0;
    }

    public static SessionState parentOf(SessionState s) {
        return s.parent;
    }

    public static Entity childOf(SessionState s) {
        return s.child;
    }

    public static int stateOf(Entity e) {
        return e.state;
    }

    public static int getLineHeight(BitmapFont font) {
        return font.height();
    }

    public static int getMessageId() {
        return Resources.messageId;
    }

    public static int getPose(SessionState s) {
        return s.pose;
    }

    public static Image getCaption(TableRow row) {
        return row.caption;
    }

    public static TableRow rowOf(HudPanel panel) {
        return panel.row;
    }

    public static int typeOf(TableRow row) {
        return row.type;
    }

    public static int getLevel(SessionState s) {
        return s.level;
    }

    /**
     * The Resources.codes array itself is returned, not a copy, so a write through the result
     * changes the shared table for every reader.
     */
    public static int[] getTable() {
        return Resources.codes;
    }

    public static int getPhase(SessionState s) {
        return s.state;
    }

    public static int getIconOffsetY(FrameRef f) {
        return f.y;
    }

    public static RecordWriter recordWriter() {
        return RecordWriter.instance;
    }

    /**
     * The sprite's own yOffsets array is returned, so writes through it change the sprite's array.
     */
    public static int[] yOffsets(AnimatedSprite2 sprite) {
        return sprite.yOffsets;
    }

    public static int getMode() {
        return 1;
    }

    public static String getText(MessagePacket packet) {
        return packet.text;
    }

    public static int getStep(MessagePacket packet) {
        return packet.step;
    }

    /**
     * The width is measured in BitmapFont.defaultFont, whatever font the text is later drawn with.
     */
    public static int getTextWidth(String text) {
        return BitmapFont.defaultFont.stringWidth(text);
    }

    public static MessageBubble bubbleOf(GameWorld world) {
        return world.bubble;
    }

    /**
     * wrap and wrapText make the same font.wrap call; the caller chooses the font and the line
     * width.
     */
    public static String[] wrap(BitmapFont font, String text, int width) {
        return font.wrap(text, width);
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int statusOf(unnamed.StatusFlags flags) {
        return flags.status;
    }

    public static int getLimit() {
        return 0;
    }

    /**
     * The shared EntryTable.sprites list is returned, so elements added or removed through it are
     * seen by every user.
     */
    public static unnamed.BoundedVector list() {
        return unnamed.EntryTable.sprites;
    }

    public static int idOf(unnamed.AnimatedSprite sprite) {
        return sprite.id;
    }

    public static void paint(unnamed.AnimatedSprite sprite, unnamed.ScaledGraphics g) {
        sprite.paint(g);
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    /**
     * The node's children array is returned as it is, not copied.
     */
    public static unnamed.CacheRecord[] labelsFor(unnamed.SegmentNode node) {
        return node.children;
    }

    public static int activeCount() {
        return 1;
    }

    public static String[] wrapText(unnamed.BitmapFont font, String text, int width) {
        return font.wrap(text, width);
    }

    public static int delayOf(unnamed.MainWindow window) {
        return window.delay;
    }

    public static int originYOf(unnamed.SegmentNode node) {
        return node.originY;
    }

    public static int boardReady() {
        return 1;
    }

    public static int guard() {
        return -1;
    }

    // Reads a sprite layer's sheet file: its format is not in the first commit.
    public static void load(SpriteLayer layer, String path) {
    }

    public static int spawnY(Particle effect) {
        return effect.y;
    }

    /**
     * The effect joins the shared Particle.active list, the same list that Input.addParticle
     * fills.
     */
    public static void addEffect(Particle effect) {
        Particle.active.addElement(effect);
    }

    public static void fillRect(ScaledGraphics g, int x, int y, int w, int h) {
        g.fillRectScaled(x, y, w, h);
    }

    // The map object with this id, or null.
    public static SessionState getSession(int id) {
        // Linear search in list order: with two objects of the same id the first wins, and an
        // empty list or no match gives null, which callers must check. For objects with ids 3 then
        // 7, getSession(7) tests 3, then returns the second object.
        for (int i = 0; i < SessionState.objects.size(); i++) {
            // An element that is not a SessionState throws ClassCastException here.
            SessionState object = (SessionState) SessionState.objects.elementAt(i);
            if (object.id == id) {
                return object;
            }
        }
        return null;
    }

    /**
     * Overloads yOf(MenuItem): Java picks the one matching the argument's compile-time type.
     */
    public static int yOf(MovingSprite2 sprite) {
        return sprite.y;
    }

    public static int getBoardCount() {
        return 1;
    }

    public static int listYOf(ChaserSprite bar) {
        return bar.listY;
    }

    public static int anchorYOf(ChaserSprite bar) {
        return bar.anchorY;
    }

    /**
     * GameCanvas.instance is set in the GameCanvas constructor, so this must not run before the
     * canvas exists or it throws NullPointerException.
     */
    public static int scaledWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static BitmapFont getFont() {
        return BitmapFont.defaultFont;
    }

    public static String textOf(MenuItem item) {
        return item.label;
    }

    // Where a lone item goes when it is dropped is not in the first commit.
    public static void remove(MenuItem item) {
    }

    // What the popup bar clears when it opens is not in the first commit.
    public static void clearAll() {
    }

    /**
     * OptionList.shown is null when no popup is shown; GameCanvas checks for that before painting
     * or updating it.
     */
    public static OptionList shownPopup() {
        return OptionList.shown;
    }

    public static boolean isOpen() {
        return SessionState.boldStyle;
    }

    /**
     * repaint only asks for a paint; GameCanvas.paint runs later, on the display's own schedule.
     */
    public static void refresh() {
        GameCanvas.instance.repaint();
    }

    // Stand-ins: the channel key and a caption of the options menu, not in the first commit.
    public static String getKey() {
        return unnamed.MenuItems.emptyLabel();
    }

    public static String getName() {
        return unnamed.MenuItems.placeholderLabel();
    }

    public static int state() {
        return 1;
    }

    // The player's own character.
    public static SessionState current() {
        return SessionState.player;
    }

    /**
     * levelOf and getLevel(SessionState) read the same s.level field.
     */
    public static int levelOf(SessionState s) {
        return s.level;
    }
}
