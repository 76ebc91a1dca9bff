package unnamed;

import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import main.DataDecoder;
import main.GameCanvas;
import main.World;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Screen {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String defaultText() {
        return "";
    }

    // The map is drawn in map units: the view's scroll moves the origin.
    public static void beginFrame(ScaledGraphics g, int layer) {
        g.translate(-World.scrollX - g.graphics.getTranslateX(), -World.scrollY - g.graphics.getTranslateY());
    }

    public static byte tileSize() {
        return TileMapRenderer.cellSize;
    }

    public static int tileMode() {
        return TileMapRenderer.tileMode;
    }

    public static int messageOffset() {
        return World.messageOffset;
    }

    public static PrintStream errorStream() {
        return System.err;
    }

    public static void report(Exception e) {
        e.printStackTrace();
    }

    public static StringBuffer append(StringBuffer text, String s) {
        return text.append(s);
    }

    // The frame loop repaints every frame.
    public static void repaint() {
    }

    public static int height() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static boolean fits(int x, int y, int w, int h) {
        return GuardedCalls.isPointerInside(x, y, w, h);
    }

    public static int widthOf(MenuItem item) {
        return item.width;
    }

    public static Object lastOf(BoundedVector v) {
        return v.lastElement();
    }

    public static int getWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static Image getIcon(MessagePacket packet) {
        return packet.icon;
    }

    // The label of a soft key; its text is not in the first commit.
    public static String softKeyLabel() {
        return MenuItems.emptyLabel();
    }
}
