package unnamed;

import javax.microedition.lcdui.Image;

/** The skin items that every MenuItem shares. */
public final class MenuItems {
    private static final String EMPTY = "";
    private static final String PLACEHOLDER = "-";

    // The one empty label: MenuItem compares it by reference.
    public static String emptyLabel() {
        return EMPTY;
    }

    public static String placeholderLabel() {
        return PLACEHOLDER;
    }

    public static Image cursorImage() {
        return ImageLoader.blank(8, 8);
    }

    public static BitmapFont highlightFont() {
        return BitmapFont.altFont;
    }
}
