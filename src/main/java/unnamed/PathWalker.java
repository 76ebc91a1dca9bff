/*
 * Handles one tick of list input. Keys and the pointer move selectedIndex and two scroll values:
 * targetScroll, which advance keeps within 0..maxScroll, and scroll, which may overshoot during a
 * drag. Key steps wrap around the entry count from getPath and recentre the list. A pointer press
 * inside the list starts a drag, and per-tick samples in buffer give each drag delta and the
 * release velocity. A release then selects the tapped row, sets a phase after a long hold, or sets
 * flingSpeed. The scroll fields and row height are static, so every instance shares them.
 */
package unnamed;

import javax
.microedition.lcdui.Image;

public final class PathWalker {

    /**
     * Scroll position the list is heading to. Advance clamps it to 0..maxScroll after each change
     * it makes. It is static, so all instances share it.
     */
    private static int targetScroll;
    /**
     * Current scroll offset. Unlike targetScroll it is not clamped during a drag and can go below
     * 0 or above maxScroll.
     */
    private static int scroll;
    private static int rowHeight;
    private static int maxScroll;
    private static Image lockIcon;
    private static Image pauseIcon;
    private boolean shown;
    private boolean blocked;
    /**
     * While nonzero, advance does nothing; isLocked and getEnabled both read it.
     */
    private int enabledState;
    /**
     * Set together with blocked by key 13, the right soft key, or a release outside the list. Once
     * set, the key-13 branch is skipped and advance always takes the input-consuming path.
     */
    private boolean turning;
    /**
     * Row chosen by keys or pointer; -1 means no row while a drag moves the list.
     */
    public int selectedIndex;
    public int listTop;
    private BoundedVector path;
    /**
     * Ticks the pointer has stayed down in the current drag; more than 5 counts as a long hold.
     */
    private int heldTicks;
    /**
     * Pointer y at press, or -1000 once a hold or tap is handled, so for an on-screen pointer
     * neither check can match again.
     */
    private int pressY;
    private boolean dragging;
    /**
     * Copied from enabledState != 0 at press; while true, hold selection, taps and flings are
     * skipped.
     */
    private boolean reversed;
    /**
     * Set to 2 by keys 5 or 12, to 10 by a tap and to 1 by a long-hold release; this class only
     * writes it.
     */
    private int phase;
    /**
     * Release velocity of -1000, 0 or 1000, opposite in sign to the last finger movement.
     */
    private int flingSpeed;

    /**
     * Key checks run in a fixed priority: 2 or 4, then 8 or 6, then 5, then 12, then 13 or the
     * right soft key. After that a pointer item hit is resolved. Finally either the drag logic
     * runs or, for a release outside the list, the interaction ends.
     */
    public final void advance() {
        if ((!tools.isActive(main.Input.currentTarget())
                || !main.selection.isOpen(main.Input.currentTarget()))
                && main.State.isVisible(this)
                && !isLocked(this)) {
            boolean moved = false;
            if (!main.Input.keys()[2] && !main.Input.keys()[4]) {
                if (!main.Input.keys()[8] && !main.Input.keys()[6]) {
                    if (main.Input.keys()[5]) {
                        phase = 2;
                    } else if (main.Input.keys()[12]
                            && !tools.isBlocked(main.Input.currentTarget())) {
                        if (isLocked(this)) {
                            return;
                        }
                        // The left soft key is passed only while main.counter.get() is negative,
                        // otherwise null. The phase changes only when main.view.xOf reports 0 or
                        // less.
                        if (main.view.xOf(main.counter.get() < 0 ? this.leftSoftKey : null) <= 0) {
                            phase = 2;
                        }
                        Screen.repaint();
                    } else {
                        if (!tools.isBlocked(main.Input.currentTarget())
                                && !isFlagged(this)) {
                            if (main.Input.keys()[13]
                                    || main.view.isPressed(main.grid.count() > 0 ? this.rightSoftKey : null)) {
                                if (isLocked(this)) {
                                    return;
                                }
                                if (!isStopped(this)) {
                                    // Blocked and turning are set together, and turning then keeps
                                    // this branch from running again.
                                    blocked = true;
                                }
                                turning = true;
                                Screen.repaint();
                            }
                        }
                    }
                } else {
                    // Step to the next entry, wrapping to the first
                    selectedIndex = main.selection.indexOf(this) + 1;
                    // The wrap check reads main.selection.indexOf(this), not the selectedIndex
                    // written above.
                    if (main.selection.indexOf(this) > main.State.sizeOf(getPath(this)) - 1) {
                        selectedIndex = 0;
                        moved = true;
                    } else {
                        moved = true;
                    }
                }
            } else {
                // Step to the previous entry, wrapping to the last
                selectedIndex = main.selection.indexOf(this) - 1;
                if (main.selection.indexOf(this) < 0) {
                    selectedIndex = main.State.sizeOf(getPath(this)) - 1;
                    moved = true;
                } else {
                    moved = true;
                }
            }

            // Keep the selected entry centred on screen
            if (moved) {
                // Scrolls so the selected entry sits mid-screen. For example, index 4, getRowHeight 30
                // and height 200 give 120 + 30 - 100 = 50.
                targetScroll = main.selection.indexOf(this) * getRowHeight(this) + getRowHeight(this) - Screen.height() / 2;
                // The upper clamp runs before the lower one, so a negative maxScroll still leaves
                // targetScroll at 0.
                if (targetScroll > getMaxScroll()) {
                    targetScroll = getMaxScroll();
                }
                if (getTargetScroll() < 0) {
                    targetScroll = 0;
                }
                // At the first or last entry, scroll is set to the target at once, so a wrap
                // between the ends moves the view in one step.
                if (main.selection.indexOf(this) == main.State.sizeOf(getPath(this)) - 1
                        || main.selection.indexOf(this) == 0) {
                    scroll = getTargetScroll();
                }
            }

            boolean noItemHit;
            // An item under the current tool counts as a hit only if it is in the selection and
            // Screen.fits accepts its box. A hit selects it and sends the tick down the consuming
            // path.
            if (tools.find(tools.current()) != null
                    && main.selection.contains(tools.find(tools.current()))) {
                if (!Screen.fits(
                        main.view.xOf(tools.find(tools.current())),
                        0,
                        Screen.widthOf(tools.find(tools.current())) + 2,
                        main.view.yOf(tools.find(tools.current())))) {
                    noItemHit = true;
                } else {
                    main.State.select(tools.find(tools.current()));
                    noItemHit = false;
                }
            } else {
                noItemHit = true;
            }

            // Every case is consumed here except a release outside the list with no drag, no
            // turning, no blocked target and no item hit.
            if (isFlagged(this)
                    || !main.view.isPointerReleased()
                    || main.view.hitTest(main.view.positionOf(this), main.grid.offsetOf(this),
                            getListWidth(this), getListHeight(this))
                    || isDragging(this)
                    || tools.isBlocked(main.Input.currentTarget())
                    || !noItemHit) {

                // ── Pointer dragging ──────────────────────────
                if (main.State.isTouchEnabled()) {
                    if (!isDragging(this)
                            && main.view.hitTest(main.view.positionOf(this), main.grid.offsetOf(this),
                                    getListWidth(this), getListHeight(this))) {
                        // Reset the remembered pointer positions
                        for (int i = 0; i < getBuffer(this).length; i++) {
                            getBuffer(this)[i] = main.Input.pointerY();
                        }
                        pressY = main.Input.pointerY();
                        dragging = true;
                        reversed = getEnabled(this) != 0;
                        flingSpeed = 0;
                    } else if (isDragging(this)) {
                        heldTicks = getHeldTicks(this) + 1;
                        // A hold over 5 ticks with the pointer exactly at its press y selects the
                        // row under it, once.
                        if (getHeldTicks(this) > 5
                                && getPressY(this) == main.Input.pointerY()
                                && !isBusy(this)) {
                            pressY = -1000;
                            // Converts the pointer position into the entry under it. For example,
                            // target scroll 50, pointerY 120, position 20 and getRowHeight 30 give 150 / 30
                            // = 5.
                            selectedIndex = (getTargetScroll() + main.Input.pointerY() - main.view.positionOf(this)) / getRowHeight(this);
                        }
                        // Movement since the previous tick. For example, last sample 100 and
                        // pointer 92 give -8, which adds 8 to targetScroll.
                        int delta = main.Input.pointerY() - getBuffer(this)[0];
                        // Any movement clears the selection, so a drag leaves no row chosen.
                        if (delta != 0 && main.selection.indexOf(this) != -1) {
                            selectedIndex = -1;
                        }
                        // Shifts the samples back one slot and drops the oldest, so buffer holds
                        // the last three y values, newest first.
                        for (int i = getBuffer(this).length - 1; i > 0; i--) {
                            int[] arr = getBuffer(this);
                            arr[i] = arr[i - 1];
                        }
                        getBuffer(this)[0] = main.Input.pointerY();
                        targetScroll = getTargetScroll() - delta;
                        if (targetScroll < 0) {
                            targetScroll = 0;
                        }
                        if (getTargetScroll() > getMaxScroll()) {
                            targetScroll = getMaxScroll();
                        }
                        // Past either end the drag moves at half speed
                        int damped;
                        // Inside 0..maxScroll, scroll follows the full delta; past either end it
                        // follows half. For example, scroll -6 and delta 10 give damped 5 and
                        // scroll -11.
                        if (getScroll() >= 0) {
                            damped = delta;
                            if (getScroll() > getMaxScroll()) {
                                damped = delta / 2;
                            }
                        } else {
                            damped = delta / 2;
                        }
                        scroll = getScroll() - damped;
                    }
                }

                // ── Pointer released after a drag ─────────────
                if (main.view.isPointerReleased() && isDragging(this)) {
                    // Drift is measured against the previous tick's sample, not the press point.
                    int totalDrift = main.Input.pointerY() - getBuffer(this)[0];
                    main.GameCanvas.pointerHeld = false;
                    // A release within 20 pixels of both the last sample and getPressY counts as a
                    // tap on an entry, not a drag.
                    if (tools.abs(totalDrift) < 20
                            && tools.abs(main.Input.pointerY() - getPressY(this)) < 20
                            && !isBusy(this)) {
                        flingSpeed = 0;
                        targetScroll = getScroll();
                        pressY = -1000;
                        selectedIndex = (getTargetScroll() + main.Input.pointerY() - main.view.positionOf(this)) / getRowHeight(this);
                        heldTicks = 0;
                        phase = 10;
                    } else if (main.selection.indexOf(this) != -1 && getHeldTicks(this) > 5) {
                        heldTicks = 0;
                        phase = 1;
                    } else if (main.selection.indexOf(this) == -1 && !isBusy(this)) {
                        // If the drag overshot, targetScroll snaps to the nearer bound, and
                        // flingSpeed keeps the 0 set at press.
                        if (getScroll() < 0) {
                            targetScroll = 0;
                        } else if (getScroll() > getMaxScroll()) {
                            targetScroll = getMaxScroll();
                        } else {
                            // Fling speed from the last pointer movements
                            int tailDelta = main.Input.pointerY()
                                    - getBuffer(this)[0]
                                    + getBuffer(this)[0]
                                    - getBuffer(this)[1]
                                    + getBuffer(this)[1]
                                    - getBuffer(this)[2];
                            int result;
                            if (tailDelta > 10) {
                                result = 10;
                            } else if (tailDelta < -10) {
                                result = -10;
                            } else {
                                result = 0;
                            }
                            flingSpeed = -result * 100;
                        }
                    }

                    // Drag state is reset on every release, whichever branch ran.
                    dragging = false;
                    heldTicks = 0;
                    main.GameCanvas.pointerHeld = false;
                }

                main.selection.refresh();
                main.Input.consume();
                return;
            }

            // Reached only for a release outside the list. Clears the press state, calls
            // main.view.cancel, and sets blocked and turning.
            if (!isLocked(this)) {
                pressY = 0;
                heldTicks = 0;
                dragging = false;
                main.view.cancel();
                blocked = true;
                turning = true;
                Screen.repaint();
                return;
            }
        }
    }

    // The last pointer samples (newest first), the two soft-key items, and the getters of the
    // fields above.
    private final int[] buffer = new int[3];
    private MenuItem leftSoftKey;
    private MenuItem rightSoftKey;

    /**
     * True for any nonzero enabledState.
     */
    private static boolean isLocked(PathWalker walker) {
        return walker.enabledState != 0;
    }

    private static boolean isFlagged(PathWalker walker) {
        return walker.turning;
    }

    private static boolean isStopped(PathWalker walker) {
        return walker.blocked;
    }

    private static boolean isBusy(PathWalker walker) {
        return walker.reversed;
    }

    private static int getEnabled(PathWalker walker) {
        return walker.enabledState;
    }

    private static BoundedVector getPath(PathWalker walker) {
        return walker.path;
    }

    // The height of one row.
    private static int getRowHeight(PathWalker walker) {
        // Ignores its argument and returns the shared static value. It must be nonzero before a
        // hold or tap, because advance divides by it.
        return rowHeight;
    }

    // The largest scroll.
    private static int getMaxScroll() {
        // Also static, so every walker clamps against the same bound.
        return maxScroll;
    }

    private static int getTargetScroll() {
        return targetScroll;
    }

    private static int getScroll() {
        return scroll;
    }

    private static int getListWidth(PathWalker walker) {
        // The list hit area is the whole scaled canvas, whichever walker is passed.
        return main.GameCanvas.instance.getScaledWidth();
    }

    private static int getListHeight(PathWalker walker) {
        // Like the width, this comes from the canvas and not from the walker or its entries.
        return main.GameCanvas.instance.getScaledHeight();
    }

    private static boolean isDragging(PathWalker walker) {
        return walker.dragging;
    }

    private static int[] getBuffer(PathWalker walker) {
        return walker.buffer;
    }

    private static int getHeldTicks(PathWalker walker) {
        return walker.heldTicks;
    }

    private static int getPressY(PathWalker walker) {
        return walker.pressY;
    }
}
