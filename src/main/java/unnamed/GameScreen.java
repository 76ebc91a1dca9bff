/*
 * GameScreen turns pointer touches in the soft key strip at the bottom of the screen into presses
 * of menu items, and fires those items once per update. isPressed tests up to three strip regions
 * (left, centre, right), each softKeyWidth wide and softkey height plus 10 tall. It records the
 * region under the pointer in the shared static pointerArea. update resets pointerArea to -1
 * whenever it handles a key. paint draws the three soft keys unless a list, popup or enabled
 * pending task covers them. setupScreen registers the instance as GameCanvas.gameScreen.
 */
package unnamed;

public class GameScreen {
    public static String selectedValue;
    public boolean active;
    public static int leftKey;
    public static int rightKey;
    public static int upKey;
    public static int pointerArea;
    public MenuItem leftSoftkey;
    public MenuItem centreSoftkey;
    public MenuItem rightSoftkey;

    static {
        // Runs once at class load, so the frame limit of 48 is in place before any instance
        // exists.
        main.Platform.setFrameLimit(48);
        // Only a negative count assigns these fields; otherwise all three keep the default 0, so
        // pointerArea starts as 0, not -1.
        if (main.Registry.getCount() < 0) {
            rightKey = 68;
            upKey = 26;
            pointerArea = -1;
        }
    }

    /**
     * A key counts as pressed only when the pointer is both pressed and held inside the region
     * tied to that key; a null key is always false.
     */
    public static boolean isPressed(MenuItem key) {
        boolean result;
        if (key == null) {
            result = false;
        } else if (main.Input.getKeyIndex(key) >= 0 && main.Board.yOf(key) != 0) {
            // Every region's top edge is 5 pixels above the softkey top, and its height adds 10,
            // so it reaches 5 pixels below the scaled height. For a height of 320 and a softkey
            // height of 20, that is y 295 to 325.
            result = GuardedCalls.isPointerOn(key);
        } else if (main.Registry.shownPopup() != null) {
            // centre softkey area
            if (GuardedCalls.leftOf(main.Registry.shownPopup()) != null
                    && GuardedCalls.isPointerInside(GuardedCalls.screenWidth() - main.Scheduler.softKeyWidth() >> 1,
                            GameStateAccessor.getScaledHeight() - main.Registry.getSoftkeyHeight() - 5,
                            main.Scheduler.softKeyWidth(), main.Registry.getSoftkeyHeight() + 10)) {
                // pointerArea records which soft key area (0 left, 1 centre, 2 right) the pointer is
                // over even when the key does not match, and update() resets it to -1.
                pointerArea = 1;
                // In Java, >> binds looser than minus, so the centre x is (screenWidth -
                // softKeyWidth) / 2; a width of 240 and a key width of 80 give x 80, spanning 80
                // to 159.
                if (key == main.Registry.getSoftkey(main.Registry.shownPopup()) && main.Input.isPointerPressed()
                        && main.Input.isPointerHeld()) {
                    return true;
                }
            }
            // left softkey area
            if (GuardedCalls.leftOf(main.Registry.shownPopup()) != null
                    && GuardedCalls.isPointerInside(0, GameStateAccessor.getScaledHeight() - main.Registry.getSoftkeyHeight() - 5,
                            main.Scheduler.softKeyWidth(), main.Registry.getSoftkeyHeight() + 10)) {
                pointerArea = 0;
                if (key == GuardedCalls.leftOf(main.Registry.shownPopup()) && main.Input.isPointerPressed()
                        && main.Input.isPointerHeld()) {
                    return true;
                }
            }
            // The right region is tested only when the popup has a leftKeyOf item; otherwise the
            // result stays false.
            result = false;
            if (main.Board.leftKeyOf(main.Registry.shownPopup()) != null) {
                result = false;
                // right softkey area
                if (GuardedCalls.isPointerInside(GuardedCalls.screenWidth() - main.Scheduler.softKeyWidth(),
                        GameStateAccessor.getScaledHeight() - main.Registry.getSoftkeyHeight() - 5,
                        main.Scheduler.softKeyWidth(), main.Registry.getSoftkeyHeight() + 10)) {
                    pointerArea = 2;
                    // Inside the right region, the key must equal the popup's leftKeyOf item or
                    // the shown list's softkey; any other key returns false, with pointerArea
                    // already set to 2.
                    if (key != main.Board.leftKeyOf(main.Registry.shownPopup())) {
                        result = false;
                        if (key != main.Scheduler.getSoftkey(main.Input.shownList())) {
                            return result;
                        }
                    }
                    result = false;
                    if (main.Input.isPointerPressed()) {
                        result = false;
                        if (main.Input.isPointerHeld()) {
                            result = true;
                        }
                    }
                }
            }
        } else {
            // left softkey area
            if (key == main.Platform.getHead(main.Platform.getGameScreen())
                    && GuardedCalls.isPointerInside(0, GameStateAccessor.getScaledHeight() - main.Registry.getSoftkeyHeight() - 5,
                            main.Scheduler.softKeyWidth(), main.Registry.getSoftkeyHeight() + 10)) {
                pointerArea = 0;
                if (main.Input.isPointerPressed() && main.Input.isPointerHeld()) {
                    return true;
                }
            }
            // right softkey area
            if (key == main.Scheduler.getSoftkey(main.Platform.getGameScreen())
                    && GuardedCalls.isPointerInside(GuardedCalls.screenWidth() - main.Scheduler.softKeyWidth(),
                            GameStateAccessor.getScaledHeight() - main.Registry.getSoftkeyHeight() - 5,
                            main.Scheduler.softKeyWidth(), main.Registry.getSoftkeyHeight() + 10)) {
                pointerArea = 2;
                if (main.Input.isPointerPressed() && main.Input.isPointerHeld()) {
                    return true;
                }
            }
            // The centre region is tested when the key is this screen's own softkey, or when a
            // centre softkey is registered whatever the key.
            if (key != GameStateAccessor.getSoftkey(main.Platform.getGameScreen())) {
                result = false;
                if (main.Registry.getCentreSoftkey() == null) {
                    return result;
                }
            }
            result = false;
            // centre softkey area
            if (GuardedCalls.isPointerInside(GuardedCalls.screenWidth() - main.Scheduler.softKeyWidth() >> 1,
                    GameStateAccessor.getScaledHeight() - main.Registry.getSoftkeyHeight() - 5,
                    main.Scheduler.softKeyWidth(), main.Registry.getSoftkeyHeight() + 10)) {
                pointerArea = 1;
                result = false;
                if (main.Input.isPointerPressed()) {
                    result = false;
                    if (main.Input.isPointerHeld()) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    public void onKeyPressed(int keyCode) {
    }

    public void paint(ScaledGraphics g) {
        // Passes the negated current offsets to applyOffset, then clips to the full width and one
        // row past the scaled height.
        main.Scheduler.applyOffset(g, -GuardedCalls.getOffsetY(g), -GameStateAccessor.getOffsetX(g));
        main.Platform.setClip(g, 0, 0, GuardedCalls.screenWidth(), GameStateAccessor.getScaledHeight() + 1);
        // No softkeys are drawn while a status is open, a slot is current or the title screen's
        // connect item is enabled.
        if (main.Registry.isOpen(main.Input.shownList()) || main.Registry.shownPopup() != null
                || main.Scheduler.isEnabled(GuardedCalls.getPendingTask())) {
            return;
        }
        // Draws the head item on the left, the own softkey in the centre and the Scheduler softkey
        // on the right, matching the regions isPressed tests.
        GameStateAccessor.drawSoftKeys(g, main.Platform.getHead(this), GameStateAccessor.getSoftkey(this),
                main.Scheduler.getSoftkey(this));
    }

    public void setupScreen() {
        main.Platform.setFlags();
        // getInstance runs before the gameScreen assignment and before getInstanceOrNull, whose
        // result is used without a null check.
        main.Registry.getInstance();
        main.GameCanvas.gameScreen = this;
        main.GameCanvas canvas = main.Registry.getInstanceOrNull();
        // A screen height that is not positive switches the canvas to full screen mode.
        if (main.Scheduler.getScreenHeight() <= 0) {
            canvas.setFullScreenMode(true);
        }
    }

    public void onHide() {
    }

    public void update() {
        // Each block fires on either a pending flag or a real press. Clearing the flag makes it
        // one-shot, and resetting pointerArea and visibility lets the next isPressed start clean.
        if (main.Registry.getFlags()[5]
                || main.Input.isPressed(GameStateAccessor.getSoftkey(main.Platform.getGameScreen()))) {
            main.Registry.getFlags()[5] = false;
            pointerArea = -1;
            main.GameCanvas.visible = false;
            if (GameStateAccessor.getSoftkey(this) != null) {
                // The centre block always fires this screen's own softkey, even while a list is
                // open.
                GuardedCalls.fire(GameStateAccessor.getSoftkey(this));
            }
        }
        // The three blocks run in sequence, so more than one soft key can fire in the same update.
        if (main.Registry.getFlags()[12] || main.Input.isPressed(main.Platform.getHead(main.Platform.getGameScreen()))) {
            main.Registry.getFlags()[12] = false;
            pointerArea = -1;
            main.GameCanvas.visible = false;
            // While the shown list is open, its leftKeyOf item replaces this screen's head item.
            if (main.Registry.isOpen(main.Input.shownList())) {
                if (main.Board.leftKeyOf(main.Input.shownList()) != null) {
                    GuardedCalls.fire(main.Board.leftKeyOf(main.Input.shownList()));
                }
            } else if (main.Platform.getHead(this) != null) {
                GuardedCalls.fire(main.Platform.getHead(this));
            }
        }
        if (main.Registry.getFlags()[13]
                || main.Input.isPressed(main.Scheduler.getSoftkey(main.Platform.getGameScreen()))) {
            main.Registry.getFlags()[13] = false;
            pointerArea = -1;
            main.GameCanvas.visible = false;
            // Likewise, an open list's right softkey replaces this screen's own right softkey.
            if (main.Registry.isOpen(main.Input.shownList())) {
                if (main.Scheduler.getSoftkey(main.Input.shownList()) != null) {
                    GuardedCalls.fire(main.Scheduler.getSoftkey(main.Input.shownList()));
                }
            } else if (main.Scheduler.getSoftkey(this) != null) {
                GuardedCalls.fire(main.Scheduler.getSoftkey(this));
                return;
            }
        }
    }
}
