/*
 * Static one-line helpers used by the title and server screens: decoding, string joins, record
 * reads and writes through RecordStoreHelper, the server table held by DataTableLoader, canvas
 * width figures, and text drawing through BitmapFont. Two members do more than forward one value.
 * usePickedIndex copies DataTableLoader.pickedIndex into SessionInfo.serverIndex before the
 * screen's arrange runs. setListener gives the default Connection2 its listener before connecting
 * it to GameMidlet.serverHost and serverPort. writeAll stores the server index through
 * ArrayOps.commit, so the index has to be set before it runs.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.DataDecoder;
import main.GameCanvas;
import main.GameMidlet;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Assets {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String getSet(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static StringBuffer appendTo(StringBuffer text, String s) {
        return text.append(s);
    }

    public static StringBuffer append(StringBuffer text, String s) {
        return text.append(s);
    }

    public static StringBuffer appendText(StringBuffer text, String s) {
        return text.append(s);
    }

    public static String[] split(StringBuffer text, String separator) {
        // The buffer's current text is split from position 0 through Assets2.split, which ends in
        // GeoUtil.splitString.
        return Assets2.split(text.toString(), separator, 0);
    }

    public static double scale() {
        return ScaledGraphics.scale;
    }

    // The stored records.
    public static byte[] readRecord(String name) {
        // readRecord and readBytes make the same call, as do save and writeBytes. What comes back
        // for a missing record is decided by RecordStoreHelper.
        return RecordStoreHelper.readRecord(name);
    }

    public static byte[] readBytes(String name) {
        return RecordStoreHelper.readRecord(name);
    }

    public static void save(String name, byte[] data) {
        RecordStoreHelper.writeRecord(name, data);
    }

    public static void writeBytes(String name, byte[] data) {
        RecordStoreHelper.writeRecord(name, data);
    }

    public static byte readByte(DataInputStream in) throws IOException {
        // The byte is signed, so a stored 0xFF reads as -1.
        return in.readByte();
    }

    public static String readString(DataInputStream in) throws IOException {
        // readUTF expects a two-byte length followed by modified UTF-8 bytes, in the layout that
        // DataOutputStream.writeUTF writes.
        return in.readUTF();
    }

    // The server table: names, in the menu and in the server list.
    public static String[] hosts() {
        // hosts reads DataTableLoader.hosts, while the four getters below read
        // DataTableLoader.serverNames, which is a separate array.
        return DataTableLoader.hosts;
    }

    public static String[] getList() {
        return DataTableLoader.serverNames;
    }

    public static String[] getOptions() {
        return DataTableLoader.serverNames;
    }

    public static String[] labelSets() {
        return DataTableLoader.serverNames;
    }

    public static String[] serverLabels() {
        return DataTableLoader.serverNames;
    }

    public static short[] ports() {
        return DataTableLoader.ports;
    }

    // Code 6: the server picked from the list becomes the selection, then the title screen applies it.
    public static void usePickedIndex(DataTableLoader screen) {
        // The assignment comes before arrange, so anything arrange reads from
        // SessionInfo.serverIndex is already the picked value rather than the old one.
        SessionInfo.serverIndex = DataTableLoader.pickedIndex;
        screen.arrange();
    }

    public static void enter(DataTableLoader screen) {
        screen.enter();
    }

    public static int getIndex(OptionList list) {
        return list.selectedIndex;
    }

    public static void drawItem(MenuItem item, ScaledGraphics g) {
        item.paint(g);
    }

    public static void drawLines(BitmapFont font, ScaledGraphics g, String[] lines, int x, int y, int anchor, int lineHeight) {
        CanvasMetrics.drawLines(font, g, lines, x, y, anchor, lineHeight);
    }

    public static boolean isReady() {
        // Four names for one test: the server table counts as loaded once hosts is non-null.
        return DataTableLoader.hosts != null;
    }

    public static boolean hasHosts() {
        return DataTableLoader.hosts != null;
    }

    public static boolean isEnabled() {
        return DataTableLoader.hosts != null;
    }

    public static boolean isLoaded() {
        return DataTableLoader.hosts != null;
    }

    public static boolean isDisabled() {
        return DataTableLoader.closed;
    }

    public static int getProgress() {
        // getProgress and progressPercent both return the raw counter; no scaling to a percentage
        // happens here.
        return DataTableLoader.counter;
    }

    public static int progressPercent() {
        return DataTableLoader.counter;
    }

    public static int getScreenWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static int screenWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static int canvasWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static int scaledWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static int centreX() {
        // Half the scaled width, rounded down, so a width of 241 gives 120.
        return GameCanvas.instance.getScaledWidth() / 2;
    }

    public static int getAnchor() {
        // MIDP defines HCENTER as 1 and VCENTER as 2, so the combined anchor is 3.
        return Graphics.HCENTER | Graphics.VCENTER;
    }

    public static Image getSplashImage() {
        return GameScreen2.backgroundImage;
    }

    public static BitmapFont textFont() {
        return BitmapFont.defaultFont;
    }

    public static String serverHost() {
        return GameMidlet.serverHost;
    }

    public static String connectLabel() {
        return "Connect";
    }

    public static String connectText() {
        return "Connect";
    }

    public static int readFlag() {
        return 0;
    }

    public static int checkState() {
        return 1;
    }

    public static int count() {
        return 1;
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static StringBuffer concat(StringBuffer text, String s) {
        return text.append(s);
    }

    public static String join(String a, String b) {
        // String + turns a null operand into "null", so join(null, "x") gives "nullx"; wrap and
        // joinText behave the same way.
        return a + b;
    }

    public static String wrap(String a, String b) {
        return a + b;
    }

    // Playing starts: the connection, listened to by the network controller, opens to the chosen server.
    public static void setListener() {
        // The listener is a holder made from the same default connection. It is assigned before
        // connect so that it is in place once connecting starts.
        Connection2.getDefaultInstance().listener = Holder.of(Connection2.getDefaultInstance());
        // Host and port are read from GameMidlet at the moment of the call, so they must be set
        // before play starts.
        Connection2.getDefaultInstance().connect(GameMidlet.serverHost, GameMidlet.serverPort);
    }

    public static void refreshLayer(DataTableLoader screen) {
        DataTableLoader.refreshLayer(screen);
    }

    public static void repaint(GameCanvas canvas) {
        canvas.repaint();
    }

    public static void setFrameCount(int speed) {
        // Writes the speed straight into Counter.count with no range check.
        Counter.count = speed;
    }

    public static void writeAll(int selection) {
        // The selection argument is not stored: ArrayOps.commit writes SessionInfo.serverIndex, so
        // a caller must put the selection there first.
        ArrayOps.commit();
    }

    public static long freeMemory() {
        // Runtime.freeMemory is an estimate in bytes and can change between calls.
        return Runtime.getRuntime().freeMemory();
    }

    public static String getMillionSuffix() {
        return "M";
    }

    public static int getFlag() {
        return 0;
    }

    public static int closeEnabled() {
        return 1;
    }

    public static String slice(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int frameWidthOf(SpriteSheet sheet) {
        return sheet.frameWidth;
    }

    public static StringBuilder append(StringBuilder text, int n) {
        return text.append(n);
    }

    public static BitmapFont defaultFont() {
        return BitmapFont.defaultFont;
    }

    public static void setTimeZone(java.util.Calendar calendar, java.util.TimeZone zone) {
        calendar.setTimeZone(zone);
    }

    public static int unlimitedSupported() {
        return 0;
    }

    public static void removeTimed(java.util.Vector list, Object timer) {
        // Removes only the first matching element; a timer that is not in the list leaves the list
        // unchanged.
        list.removeElement(timer);
    }

    public static void drawText(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor, int flags) {
        // The flags argument is not passed on. send and drawString below likewise drop their
        // colour and style arguments, so all three draw the same way.
        font.drawText(g, text, x, y, anchor);
    }

    public static String axisKey() {
        return "axis";
    }

    public static void show(SettingPrompt prompt) {
        prompt.show();
    }

    // StringTable's answer to a typed setting.
    public static void log(Image image, String text, int kind) {
        // Only the text is printed; the image and kind are not used.
        System.out.println(text);
    }

    public static String joinText(String a, String b) {
        return a + b;
    }

    public static int defaultValue() {
        return main.Config.counter;
    }

    public static StringBuilder appendNumber(StringBuilder text, int n) {
        return text.append(n);
    }

    public static void setText(MenuItem item, String text) {
        // Sets the label field directly; nothing here repaints the item.
        item.label = text;
    }

    public static boolean getLockState() {
        return false;
    }

    public static int getStatus() {
        return 0;
    }

    // The current timed slot.
    public static int slotIndex() {
        return GameState.slotIndex;
    }

    public static void send(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor, int color) {
        font.drawText(g, text, x, y, anchor);
    }

    public static int guard() {
        return 1;
    }

    public static boolean isValid(SessionState target) {
        return target != null;
    }

    // The alert that ClockThread shows: the alert screen is not in the first commit.
    public static void showAlert(BitmapFont display, String text, int delay) {
    }

    public static void drawString(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor, int style) {
        font.drawText(g, text, x, y, anchor);
    }

    public static int getState(SessionState s) {
        // getState, getX and getY read pose, posX and posY directly, and a null state throws
        // NullPointerException.
        return s.pose;
    }

    public static int getX(SessionState s) {
        return s.posX;
    }

    public static int getY(SessionState s) {
        return s.posY;
    }

    public static boolean beginsWith(String s, String prefix) {
        // An empty prefix always matches, and a null string or null prefix throws
        // NullPointerException.
        return s.startsWith(prefix);
    }
}
