package main;

import java.util.Vector;

import unnamed.BitmapFont;
import unnamed.Particle;
import unnamed.ScaledGraphics;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class UiUtil {
    public static int flags() {
        return 1;
    }

    public static void addElement(Vector list, Particle particle) {
        list.addElement(particle);
    }

    // The compact banner (an icon beside the name) is not chosen anywhere.
    public static boolean isCompact() {
        return false;
    }

    public static void drawIcon(int x, int y, ScaledGraphics g) {
    }

    public static int stringWidth(BitmapFont font, String text) {
        return font.stringWidth(text);
    }
}
