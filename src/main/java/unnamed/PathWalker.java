package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class PathWalker {

    private static int columnCount;
    private static int cursorY;
    private static int stepSize;
    private static int stopCount;
    private static Image lockIcon;
    private static Image pauseIcon;
    private boolean shown;
    private boolean blocked;
    private int enabledState;
    private boolean turning;
    public int targetCol;
    public int targetRow;
    private BoundedVector path;
    private int stepIndex;
    private int speed;
    private boolean moving;
    private boolean reversed;
    private int phase;
    private int pauseTicks;

    /**
     * Handles one input tick: key stepping, re-centring, then pointer drag and release. The method
     * returns early whenever the pointer branch runs.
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
                        if (main.view.xOf(main.counter.get() < 0 ? this.reversedLink : null) <= 0) {
                            phase = 2;
                        }
                        Screen.repaint();
                    } else {
                        if (!tools.isBlocked(main.Input.currentTarget())
                                && !isFlagged(this)) {
                            if (main.Input.keys()[13]
                                    || main.view.isEmpty(main.grid.count() > 0 ? this.reversedSink : null)) {
                                if (isLocked(this)) {
                                    return;
                                }
                                if (!isStopped(this)) {
                                    blocked = true;
                                }
                                turning = true;
                                Screen.repaint();
                            }
                        }
                    }
                } else {
                    // Step to the next entry, wrapping to the first
                    targetCol = main.selection.indexOf(this) + 1;
                    if (main.selection.indexOf(this) > main.State.sizeOf((Vector) getSegment(this)) - 1) {
                        targetCol = 0;
                        moved = true;
                    } else {
                        moved = true;
                    }
                }
            } else {
                // Step to the previous entry, wrapping to the last
                targetCol = main.selection.indexOf(this) - 1;
                if (main.selection.indexOf(this) < 0) {
                    targetCol = main.State.sizeOf((Vector) getSegment(this)) - 1;
                    moved = true;
                } else {
                    moved = true;
                }
            }

            // Keep the selected entry centred on screen
            if (moved) {
                // Scrolls so the selected entry sits mid-screen. For example, index 4, getSpeed 30
                // and height 200 give 120 + 30 - 100 = 50.
                columnCount = main.selection.indexOf(this) * getSpeed(this) + getSpeed(this) - Screen.height() / 2;
                if (columnCount > getMaxCount()) {
                    columnCount = getMaxCount();
                }
                if (getCursorY() < 0) {
                    columnCount = 0;
                }
                if (main.selection.indexOf(this) == main.State.sizeOf((Vector) getSegment(this)) - 1
                        || main.selection.indexOf(this) == 0) {
                    cursorY = getCursorY();
                }
            }

            // False only when the current tool's item is in the selection and fits on screen; that
            // item is then selected, which forces the pointer branch below.
            boolean hasGround;
            if (tools.find(tools.current()) != null
                    && main.selection.contains(tools.find(tools.current()))) {
                if (!Screen.fits(
                        main.view.xOf(tools.find(tools.current())),
                        0,
                        Screen.widthOf(tools.find(tools.current())) + 2,
                        main.view.yOf(tools.find(tools.current())))) {
                    hasGround = true;
                } else {
                    main.State.select(tools.find(tools.current()));
                    hasGround = false;
                }
            } else {
                hasGround = true;
            }

            // Any of these conditions routes to pointer handling and returns. Only when none holds
            // does the reset at the end run.
            if (isFlagged(this)
                    || !main.view.isPointerReleased()
                    || main.view.hitTest(main.view.positionOf(this), main.grid.offsetOf(this),
                            getStartX(this), getStartY(this))
                    || isPaused(this)
                    || tools.isBlocked(main.Input.currentTarget())
                    || !hasGround) {

                // ── Pointer dragging ──────────────────────────
                if (main.State.isTouchEnabled()) {
                    if (!isPaused(this)
                            && main.view.hitTest(main.view.positionOf(this), main.grid.offsetOf(this),
                                    getStartX(this), getStartY(this))) {
                        // Reset the remembered pointer positions
                        for (int i = 0; i < getBuffer(this).length; i++) {
                            // Fills every slot with the current pointer position, so the first
                            // delta is zero and a later fling never reads positions from an
                            // earlier drag.
                            getBuffer(this)[i] = main.Input.pointerY();
                        }
                        speed = main.Input.pointerY();
                        moving = true;
                        reversed = getEnabled(this) != 0;
                        pauseTicks = 0;
                    } else if (isPaused(this)) {
                        stepIndex = getLength(this) + 1;
                        if (getLength(this) > 5
                                && getRoute(this) == main.Input.pointerY()
                                && !isBusy(this)) {
                            speed = -1000;
                            // Converts the pointer position into the entry under it. For example,
                            // cursorY 50, pointerY 120, position 20 and getSpeed 30 give 150 / 30
                            // = 5.
                            targetCol = (getCursorY() + main.Input.pointerY() - main.view.positionOf(this)) / getSpeed(this);
                        }
                        // Taken before the shift below, so it measures movement since the previous
                        // sample only.
                        int delta = main.Input.pointerY() - getBuffer(this)[0];
                        // Any movement while an entry is selected drops the target.
                        if (delta != 0 && main.selection.indexOf(this) != -1) {
                            targetCol = -1;
                        }
                        // Runs from the end down so each slot copies the older value before that
                        // value is overwritten. Slot 0 always holds the newest sample.
                        for (int i = getBuffer(this).length - 1; i > 0; i--) {
                            int[] arr = getBuffer(this);
                            arr[i] = arr[i - 1];
                        }
                        getBuffer(this)[0] = main.Input.pointerY();
                        columnCount = getCursorY() - delta;
                        if (columnCount < 0) {
                            columnCount = 0;
                        }
                        if (getCursorY() > getMaxCount()) {
                            columnCount = getMaxCount();
                        }
                        // Past either end the drag moves at half speed
                        int damped;
                        // Integer division truncates toward zero, so a delta of 7 becomes 3 and -7
                        // becomes -3. A delta of 1 or -1 stops the drag outright.
                        if (getRowValue() >= 0) {
                            damped = delta;
                            if (getRowValue() > getMaxCount()) {
                                damped = delta / 2;
                            }
                        } else {
                            damped = delta / 2;
                        }
                        cursorY = getRowValue() - damped;
                    }
                }

                // ── Pointer released after a drag ─────────────
                if (main.view.isPointerReleased() && isPaused(this)) {
                    int totalDrift = main.Input.pointerY() - getBuffer(this)[0];
                    main.GameCanvas.pointerHeld = false;
                    // A release within 20 pixels of both the last sample and getRoute counts as a
                    // tap on an entry, not a drag.
                    if (tools.abs(totalDrift) < 20
                            && tools.abs(main.Input.pointerY() - getRoute(this)) < 20
                            && !isBusy(this)) {
                        pauseTicks = 0;
                        columnCount = getRowValue();
                        speed = -1000;
                        targetCol = (getCursorY() + main.Input.pointerY() - main.view.positionOf(this)) / getSpeed(this);
                        stepIndex = 0;
                        phase = 10;
                    } else if (main.selection.indexOf(this) != -1 && getLength(this) > 5) {
                        stepIndex = 0;
                        phase = 1;
                    } else if (main.selection.indexOf(this) == -1 && !isBusy(this)) {
                        if (getRowValue() < 0) {
                            columnCount = 0;
                        } else if (getRowValue() > getMaxCount()) {
                            columnCount = getMaxCount();
                        } else {
                            // Fling speed from the last pointer movements
                            int tailDelta = main.Input.pointerY()
                                    - getBuffer(this)[0]
                                    + getBuffer(this)[0]
                                    - getBuffer(this)[1]
                                    + getBuffer(this)[1]
                                    - getBuffer(this)[2];
                            int result;
                            // Clamped to ±10. Moves of 10 or less give no fling, so 15 becomes 10
                            // and 8 becomes 0.
                            if (tailDelta > 10) {
                                result = 10;
                            } else if (tailDelta < -10) {
                                result = -10;
                            } else {
                                result = 0;
                            }
                            // Uses the opposite sign of the movement. A clamped 10 gives -1000,
                            // -10 gives 1000, and 0 gives 0.
                            pauseTicks = -result * 100;
                        }
                    }

                    moving = false;
                    stepIndex = 0;
                    main.GameCanvas.pointerHeld = false;
                }

                main.selection.refresh();
                main.Input.consume();
                return;
            }

            // With no pointer activity, clears all drag state and marks the view for a full
            // repaint.
            if (!isLocked(this)) {
                speed = 0;
                stepIndex = 0;
                moving = false;
                main.view.cancel();
                blocked = true;
                turning = true;
                Screen.repaint();
                return;
            }
        }
    }

    // Members the first commit calls but does not declare: the last pointer samples (newest
    // first), the two soft-key items, and the getters of the fields above.
    private final int[] buffer = new int[3];
    private MenuItem reversedLink;
    private MenuItem reversedSink;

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

    private static BoundedVector getSegment(PathWalker walker) {
        return walker.path;
    }

    // The height of one row.
    private static int getSpeed(PathWalker walker) {
        return stepSize;
    }

    // The largest scroll.
    private static int getMaxCount() {
        return stopCount;
    }

    private static int getCursorY() {
        return columnCount;
    }

    private static int getRowValue() {
        return cursorY;
    }

    private static int getStartX(PathWalker walker) {
        return main.GameCanvas.instance.getScaledWidth();
    }

    private static int getStartY(PathWalker walker) {
        return main.GameCanvas.instance.getScaledHeight();
    }

    private static boolean isPaused(PathWalker walker) {
        return walker.moving;
    }

    private static int[] getBuffer(PathWalker walker) {
        return walker.buffer;
    }

    private static int getLength(PathWalker walker) {
        return walker.stepIndex;
    }

    private static int getRoute(PathWalker walker) {
        return walker.speed;
    }
}
