package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import java.util.Vector;
import java.io.DataOutputStream;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class GuardedCalls {
    public static Graphics getGraphics(ScaledGraphics g) {
        return g.graphics;
    }

    public static int getOffsetY(ScaledGraphics g) {
        return g.graphics.getTranslateY();
    }

    public static StringBuffer join(StringBuffer text, String s) {
        return text.append(s);
    }

    public static void readFully(DataInputStream in, byte[] data, int offset, int length) throws IOException {
        in.readFully(data, offset, length);
    }

    public static int getLeftKey() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static boolean isPointerInside(int x, int y, int w, int h) {
        return GeoUtil.isInRect(x, y, w, h, GameCanvas.pointerX, GameCanvas.pointerY);
    }

    // A MenuItem placed on the screen is hit where it is drawn.
    public static boolean getByte(MenuItem item) {
        return isPointerInside(item.flagThree, item.cursorY, item.Handle, 24);
    }

    public static MenuItem getEntry(OptionList popup) {
        return popup.left;
    }

    public static MenuItem getPendingTask() {
        return DataTableLoader.getPendingTask();
    }

    // Fires a soft key.
    public static void setFlag(MenuItem key) {
        key.update();
    }

    public static void releaseHolder(MenuItem key) {
        key.update();
    }

    public static int getGuard() {
        return -1;
    }

    public static String getOffsetOrZero(StringBuffer text, int n) {
        return text.append(n).toString();
    }

    public static StringBuffer appendNumber(StringBuffer text, int n) {
        return text.append(n);
    }

    public static void removeAt(Vector v, int i) {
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

    public static int getCount2() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static String getState(EditorScreen field) {
        return field.getText();
    }

    public static int getLength() {
        return -1;
    }

    // The image table.
    public static SizeWarningTable getStringConstant() {
        return ImageCache.mapData;
    }

    // Stored images are kept per server.
    public static String getName(String host) {
        return host;
    }

    public static void readByte2(DataOutputStream out, String name) throws IOException {
        out.writeUTF(name);
    }
}
