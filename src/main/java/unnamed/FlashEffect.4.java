package unnamed;
import javax.microedition.lcdui.Image;

public final class FlashEffect implements Renderable {

    // Keeps the text around the cursor inside the visible width.
    private void adjustPosition() {
        if (getLength(this) == 2) {
            displayText = getSelfOffset(this);
        } else {
            displayText = getHandler(this);
        }
        if (getCursorIndex(this) < 0 && main.Board.clampTo(main.Input.getStatus(), getLabel(this)) + getCursorIndex(this) < main.Platform.getPlatformLimit(this) - 6 - 13) {
            cursorIndex = main.Platform.getPlatformLimit(this) - 10 - main.Board.clampTo(main.Input.getStatus(), getLabel(this));
        }
        if (getCursorIndex(this) + main.Board.clampTo(main.Input.getStatus(), main.Input.clamp(getLabel(this), 0, cursorPosOrZero(this))) <= 0) {
            // The offset is set so the cursor lands 40 right of the origin; a prefix width of 50
            // gives -10.
            cursorIndex = -main.Board.clampTo(main.Input.getStatus(), main.Input.clamp(getLabel(this), 0, cursorPosOrZero(this)));
            cursorIndex = getCursorIndex(this) + 40;
        } else if (getCursorIndex(this) + main.Board.clampTo(main.Input.getStatus(), main.Input.clamp(getLabel(this), 0, cursorPosOrZero(this))) >= main.Platform.getPlatformLimit(this) - 22) {
            // This puts the cursor exactly at limit - 22, since (limit - 10 - prefix - 12) +
            // prefix = limit - 22.
            cursorIndex = main.Platform.getPlatformLimit(this) - 10 - main.Board.clampTo(main.Input.getStatus(), main.Input.clamp(getLabel(this), 0, cursorPosOrZero(this))) - 12;
        }
        // cursorIndex is never left positive, so the text never starts right of the origin. For
        // example, a limit of 100 and a full width of 60 give an offset of 30 above, which ends as
        // 0.
        if (getCursorIndex(this) > 0) {
            cursorIndex = 0;
        }
    }

    private static Image defaultImage() {
        return main.StringDecoder.computeHash() > 0? null : iconImage;
    }

    private static void adjustIfIdle(FlashEffect effect) {
        if (main.StringDecoder.computeHash() <= 0) {
            effect.adjustPosition();
        }
    }

    private static int cursorPosOrZero(FlashEffect effect) {
        return main.Registry.takeStrings() < 0? effect.cursorPos : 0;
    }

    // Inserts the typed character at the cursor position.
    private static void placeCursor(FlashEffect effect, int keyCode) {
        if (main.Registry.takeStrings() >= 0) {
            return;
        } else {
            // Key 432 becomes 119, which lies inside 97..122, so it also passes the mode 2 and 3
            // filter.
            keyCode = keyCode == 432? 119 : keyCode;
            // Modes 2 and 3 accept only digits and Latin letters.
            if (getLength(effect) == 2 || getLength(effect) == 3) {
                if (!((keyCode >= 48 && keyCode <= 57) || (keyCode >= 65 && keyCode <= 90) || (keyCode >= 97 && keyCode <= 122))) return;
            }
            // Typing stops once getSpacing of the current text reaches getLimit.
            if (main.Board.getSpacing(getHandler(effect)) >= getLimit(effect)) return;
            String typed = main.Platform.toText(main.Platform.spaced(new StringBuffer(main.Platform.asString(main.Input.clamp(getHandler(effect), 0, cursorPosOrZero(effect)))), (char) keyCode));
            String text = typed;
            // Text after the cursor is appended only when the cursor is before the end; at the end
            // the typed prefix is the whole text.
            if (cursorPosOrZero(effect) < main.Board.getSpacing(getHandler(effect)))
                text = main.Platform.toText(Registry.wrapText(new StringBuffer(main.Platform.asString(typed)), main.Input.clamp(getHandler(effect), cursorPosOrZero(effect), main.Board.getSpacing(getHandler(effect)))));
            effect.caption = text;
            effect.cursorPos = cursorPosOrZero(effect) + 1;
            tryApply(effect);
            adjustIfIdle(effect);
        }
    }

    private int cursorPos = 0;
    private int cursorIndex = 0;
    private static int baseX = 0;
    private static Image iconImage;

    public int level;
    public String label;
    public MenuItem handler;
    private static int barType;
    public boolean cursorVisible;

}
