package unnamed;

import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Display {
    public static StringBuffer append(StringBuffer text, String s) {
        return text.append(s);
    }

    public static Handler getCallback(TooltipPopup popup) {
        return popup.handler;
    }

    // The field's text once it is sent or cleared.
    public static String getFinalState() {
        return "";
    }

    public static BitmapFont getFont() {
        return BitmapFont.defaultFont;
    }

    public static String getLeftLabel() {
        return "Send";
    }

    public static int getScreenHeight() {
        return GameCanvas.instance.getScaledHeight();
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }

    public static boolean isTouchMode() {
        return GameCanvas.instance.hasPointerEvents();
    }

    public static void drawPanel(ScaledGraphics g, int x, int y, int w, int h, int color, boolean frame) {
        g.setColor(0x202040);
        g.fillRectScaled(x, y, w, h);
    }

    // Any of the three buttons may be null.
    public static void drawButtons(ScaledGraphics g, MenuItem left, MenuItem middle, MenuItem right) {
        if (left != null) {
            left.paint(g);
        }
        if (middle != null) {
            middle.paint(g);
        }
        if (right != null) {
            right.paint(g);
        }
    }
}
