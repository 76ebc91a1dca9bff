package main;

import unnamed.BitmapFont;
import unnamed.ChaserSprite;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Layout {
    public static int getDelay() {
        return 0;
    }

    public static int listYOf(ChaserSprite bar) {
        return bar.listY;
    }

    // Readies the font for a text: nothing to do with the device's fonts.
    public static void prepare(BitmapFont font, String text) {
    }

    public static String[] measure(BitmapFont font, String text, int width) {
        return font.wrap(text, width);
    }
}
