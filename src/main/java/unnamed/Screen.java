package unnamed;

import javax.microedition.lcdui.Image;

import main.GameCanvas;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Screen {
    public static Object lastOf(BoundedVector v) {
        return v.lastElement();
    }

    public static int getWidth() {
        return GameCanvas.instance.getScaledWidth();
    }

    public static Image getIcon(MessagePacket packet) {
        return packet.icon;
    }
}
