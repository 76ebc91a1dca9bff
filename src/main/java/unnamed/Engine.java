package unnamed;

import javax.microedition.lcdui.Image;

import main.GameCanvas;

/** Facade: MenuItem field reads and the repaint request, and a guard value. */
public final class Engine {
    public static Image iconOf(MenuItem item) {
        return item.iconImage;
    }

    public static String labelOf(MenuItem item) {
        return item.label;
    }

    public static Object actionArgOf(MenuItem item) {
        return item.actionArg;
    }

    public static void requestRepaint() {
        GameCanvas.instance.repaint();
    }

    public static int flowGuard() {
        return -1;
    }
}
