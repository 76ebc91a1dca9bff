package main;

import unnamed.BitmapFont;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Fonts {
    public static BitmapFont large() {
        return BitmapFont.altFont;
    }
}
