package unnamed;

import javax.microedition.lcdui.Image;

public final class FlashEffect implements Renderable {

    private static Image glowImage;
    private static Image flashImage;

    private int flashOffset;
    public int level;
    private int flashState;
    public boolean cursorVisible;
    private int flashCounter;
    public String label;
    public boolean active;
    private int visible2 = 0;
    private int paused = 0;
    private int interval = 500;
    private int anchorOffset = -1984;
    private int minSize = 0;
    private int dirtyFlags = 0;

    public final void setDelay(int interval) {
        this.interval = interval;
    }

    public final void restart() {
        active = true;
        paused = getFlashCounter(this) + 1;

        if (getTimeout(this) > 0) {
            minSize = getTimeout(this) - 1;
            if (minSize == 0) {
                dirtyFlags = 0;
                if (getMode(this) == 1 && getKind(this) != getDefaultKind()) {
                    flashCounter = 0;
                }
                anchorOffset = -1984;
                invalidate(this);
            }
        }

        // Set only when the countdown is positive, so the stored value is never below zero.
        if (getCountdown(this) > 0)
            flashOffset = getCountdown(this) - 1;

        if (main.Utils.hasPointerEvent()) {
            // a hit in the 40-wide strip at the right edge clears the text
            if (!Input.check(main.Registry.getSlot(this) + main.Platform.getHeight(this) - 20, main.Registry.getOffset(this), 40, main.Registry.getWidth(this))) {

                // If the clear strip was not hit, a hit anywhere in the full area goes to the
                // board, and a hit outside it hides the cursor.
                if (Input.check(main.Registry.getSlot(this), main.Registry.getOffset(this), main.Platform.getHeight(this), main.Registry.getWidth(this)))
                    main.Board.update(this);
                else
                    cursorVisible = false;
            } else {
                text = Strings.getFirstEntryOrNull();
                visible2 = 0;
                anchorOffset = -1984;
                minSize = 0;
                onTextChanged(this);
                invalidate(this);
                cursorVisible = true;
            }
        }
    }

    public final void setFlashState(int flashState) {
        this.flashState = flashState;
        // Any state change resets the interval to the 500 default, so a value from setDelay only
        // lasts until the next setFlashState call.
        interval = 500;
    }

    public final void update() {
        if (getPosition(this) > 0 && main.Board.getSlot(getHint(this)) > 0) {
            // drops the character just before the current position
            text = main.Platform.asString(Strings.append(
                    new StringBuffer(main.Platform.valueOf(main.Utils.substring(getHint(this), 0, getPosition(this) - 1))),
                    main.Utils.substring(getHint(this), getPosition(this), main.Board.getSlot(getHint(this)))));
            // Moves the position back one, onto the place of the removed character; the guard's
            // position > 0 check keeps this from going negative.
            visible2 = getPosition(this) - 1;
            // The pending multi-tap character is gone: the same key next starts a new one.
            anchorOffset = -1984;
            minSize = 0;
            onTextChanged(this);
            invalidate(this);
        }
    }

    public final String describe() {
        return getHint(this);
    }

}
