package main;

import unnamed.BitmapFont;
import unnamed.ScaledGraphics;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class TextRenderer {
    public static void drawText(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }

    public static BitmapFont smallFont() {
        return BitmapFont.defaultFont;
    }
}
