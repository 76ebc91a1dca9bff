package main;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import unnamed.BitmapFont;
import unnamed.MenuItem;
import unnamed.OptionList;
import unnamed.EditorScreen;
import unnamed.ScaledGraphics;
import unnamed.TooltipPopup;
import unnamed.Entity;
import unnamed.FrameRef;
import unnamed.FrameSet;
import unnamed.Resources;
import unnamed.SessionState;
import unnamed.StepList;
import unnamed.AnimatedSprite2;
import unnamed.BoundedVector;
import unnamed.MessageBubble;
import unnamed.BoardUpdater;
import unnamed.MovingSprite2;
import unnamed.ChaserSprite;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Registry {
    public static String decodeString(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static GameCanvas getCanvas() {
        return GameCanvas.instance;
    }

    public static GameCanvas getInstance() {
        return GameCanvas.instance;
    }

    public static GameCanvas getInstanceOrNull() {
        return GameCanvas.instance;
    }

    public static boolean[] getFlags() {
        return GameCanvas.keys;
    }

    public static OptionList shownPopup() {
        return OptionList.shown;
    }

    public static boolean isOpen(OptionList popup) {
        return popup != null;
    }

    // The centre soft key of a list popup is its selected item.
    public static MenuItem getSoftkey(OptionList popup) {
        return popup.items.isEmpty() ? null : (MenuItem) popup.items.elementAt(popup.selectedIndex);
    }

    public static MenuItem getCentreSoftkey() {
        return GameCanvas.gameScreen.centreSoftkey;
    }

    public static int getSoftkeyHeight() {
        return BitmapFont.defaultFont.height();
    }

    public static BitmapFont normalFont() {
        return BitmapFont.defaultFont;
    }

    public static int readLength(DataInputStream in) throws IOException {
        return in.readUnsignedShort();
    }

    public static void log(PrintStream out, String line) {
        out.println(line);
    }

    public static void prepare(int marker) {
    }

    public static int flowGuard() {
        return 1;
    }

    public static int getCount() {
        return -1;
    }

    public static int getMode() {
        return -1;
    }

    public static int isLoaded() {
        return -1;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static void println(PrintStream out, String line) {
        out.println(line);
    }

    public static int countActive() {
        return 0;
    }

    public static int getState() {
        return -1;
    }

    public static int mode() {
        return -1;
    }

    public static int getLayer() {
        return -1;
    }

    // No state of the first commit hides the map objects' overlays.
    public static boolean isReady() {
        return false;
    }

    public static int getTick() {
        return World.tick;
    }

    public static int frameCount() {
        return World.tick;
    }

    public static void drawText(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }

    public static MenuItem getExtraButton(TooltipPopup popup) {
        return popup.extraButton;
    }

    public static String getMessage(TooltipPopup popup) {
        return popup.message;
    }

    // The caption of the text popup and its field.
    public static String getName() {
        return "Text";
    }

    // The height of the popup's button row: a MenuItem bar is 24 tall.
    public static int getOffset() {
        return 25;
    }

    // Another popup on screen.
    public static OptionList getOverlay() {
        return OptionList.shown;
    }

    // The game screen's state; the states 3 and 5 that hide the popup have no screen in the build.
    public static int getScreenState() {
        return 0;
    }

    public static int heightOf(EditorScreen field) {
        return field.height;
    }

    public static boolean isShown(TooltipPopup popup) {
        return popup.shown;
    }

    public static void setMode(EditorScreen field, int mode) {
        field.setInputMode(mode);
    }

    public static int status() {
        return -1;
    }

    public static int xOf(EditorScreen field) {
        return field.x;
    }

    public static int yOf(EditorScreen field) {
        return field.y;
    }

    public static boolean isLinked(SessionState a, SessionState b) {
        return a == b;
    }

    public static boolean matches(SessionState a, SessionState b) {
        return a == b;
    }

    public static boolean isSelected(SessionState a, SessionState b) {
        return a == b;
    }

    // The marker is drawn only while no popup is shown.
    public static OptionList getHandleIfIdle() {
        return OptionList.shown;
    }

    public static short getFrame(FrameRef f) {
        return f.frame;
    }

    public static FrameSet getInventory(SessionState s) {
        return s.target;
    }

    public static FrameSet hintsOf(SessionState s) {
        return s.target;
    }

    public static int getEffect() {
        return Resources.effect;
    }

    public static int textColor() {
        return 0xFFFFFF;
    }

    public static boolean isPending(Object s) {
        return ((SessionState) s).pending;
    }

    public static void clearPending(SessionState s) {
        s.pending = false;
    }

    public static SessionState findEntry(SessionState s) {
        return s.targetObject;
    }

    public static int stateOf(Entity e) {
        return e.state;
    }

    public static StepList stepsOf(SessionState s) {
        return s.steps;
    }

    public static int[] getSlots(StepList steps) {
        return steps.slots;
    }

    // Marker: the step type is read after it.
    public static void reset() {
    }

    public static byte stepType() {
        return SessionState.stepType;
    }

    public static boolean isComplete(AnimatedSprite2 sprite) {
        return sprite.finished;
    }

    public static int getFlag() {
        return -1;
    }

    public static long getClock() {
        return System.currentTimeMillis();
    }

    public static int getOffset(MessageBubble bubble) {
        return bubble.margin;
    }

    public static void refresh(MessageBubble bubble) {
        bubble.updateLabels();
    }

    public static Object firstOf(BoundedVector v) {
        return v.firstElement();
    }

    public static void clearFlags() {
        for (int i = 0; i < GameCanvas.keys.length; i++) GameCanvas.keys[i] = false;
    }

    // CodeTable2's key for a frame id.
    public static Object lookup(short id) {
        return new Integer(id);
    }

    public static int offsetX() {
        return World.scrollX;
    }

    public static int tick() {
        return World.tick;
    }

    public static java.util.Vector items() {
        return SessionState.objects;
    }

    // The height of the soft-key row, as getOffset.
    public static int getInset() {
        return 25;
    }

    public static BoardUpdater boardUpdater() {
        return BoardUpdater.board;
    }

    public static void setColor(ScaledGraphics g, int color) {
        g.setColor(color);
    }

    public static int xOf(MovingSprite2 sprite) {
        return sprite.x;
    }

    public static int movingCountOf(ChaserSprite bar) {
        return bar.movingCount;
    }

    public static int getLabelMode() {
        return -1;
    }

    public static boolean isPositive() {
        return false;
    }

    // What the popup bar adds when it opens is not in the first commit.
    public static Object itemAddedOnOpen() {
        return null;
    }

    public static void drawAligned(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }

    public static int getDepth() {
        return unnamed.Preferences.limit;
    }

    // Stand-ins: the first commit holds no channels.
    public static java.util.Vector findChannel(String key) {
        return null;
    }

    public static java.util.Vector getChannel() {
        return null;
    }

    public static int state() {
        return -1;
    }

    // A status message (two bytes) to the server: its sender is not in the first commit, which
    // gives no command number for it.
    public static void send(unnamed.Connection2 connection, byte group, byte value) {
    }

    // The current entries (name and flag) that TaggedByte stores and compares: the code that fills
    // them is not in the first commit.
    public static final java.util.Vector entryList = new java.util.Vector();

    public static java.util.Vector entries() {
        return entryList;
    }

    // GameHelper: the effect player, the layers of types 8 and 10, the prefix of the load notice
    // and the flag that waitWhileRunning waits on; nothing in the first commit sets them.
    public static javax.microedition.media.Player effectPlayer;

    public static Object itemLayer;

    public static Object popupLayer;

    public static String statusPrefix;

    public static boolean running;

    public static javax.microedition.media.Player getEffectPlayer() {
        return effectPlayer;
    }

    public static void stopPlayer(javax.microedition.media.Player player) {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (javax.microedition.media.MediaException e) {
        }
    }

    // The level dialog: not in the first commit.
    public static void showDialog(String title, int index) {
    }

    public static Object getItemLayer() {
        return itemLayer;
    }

    public static Object getPopupLayer() {
        return popupLayer;
    }

    public static String getStatusPrefix() {
        return statusPrefix;
    }

    public static boolean isRunning() {
        return running;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static int parseNumber(String s) {
        return Integer.parseInt(s);
    }
}
