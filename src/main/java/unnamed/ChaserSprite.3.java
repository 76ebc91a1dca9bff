package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ChaserSprite
{
    private int energy;
    private int decayedEnergy;
    private int frameIndex;
    private BoundedVector controller;
    private static int columnCount;
    public boolean flagOne;
    public int distance;
    private static int bestTurn;
    private int aiState;
    private static Image bannerImage;
    private static Image arrowImage;
    private static int scaledOffset;
    private boolean changed;
    private boolean active;
    private boolean enabled;
    public final void update() {
        if (getDelay(this) != 0 && !isPaused(this)) {
            // Integer division truncates toward zero, so a delay of 250 adds 2 and -250 subtracts
            // 2.
            final int columnCount = getOriginXSafe() + getDelay(this) / 100;
            if ((ChaserSprite.columnCount = columnCount) < 0) {
                ChaserSprite.columnCount = 0;
            }
            else if (getOriginXSafe() > getOriginX()) {
                ChaserSprite.columnCount = getOriginX();
            }
            else {
                bestTurn = getOriginXSafe();
            }
            // The delay decays to 90% (250 gives 225). Below 100 in size it drops to zero, the
            // same range where delay / 100 adds nothing to the column.
            decayedEnergy = getDelay(this) * 9 / 10;
            if (getDelay(this) < 100 && getDelay(this) > -100) {
                decayedEnergy = 0;
            }
        }
        if (targetDistance() != getOriginXSafe() && !isPaused(this)) {
            // The shift binds after the subtraction, so a difference of 3 gives 12.
            frameIndex = (getOriginXSafe() - targetDistance() << 2);
            final int token = Token(this);
            int extra;
            if (GuardedCalls.getRemaining() <= 0) {
                extra = frameIndex;
            }
            else {
                extra = 0;
            }
            energy = token + extra;
            bestTurn = targetDistance() + (Token(this) >> 4);
            // Bits above the low four of the token offset bestTurn and the low four bits become
            // energy, so a token of 0x35 adds 3 to bestTurn and sets energy to 5.
            energy = (Token(this) & 0xF);
        }
        if (!isLooping2(this)) {
            distance = main.Registry.Token(this) + 1;
            for (int i = 0; i < getCounts().length; ++i) {
                if (getCounts()[i] > main.Scheduler.Token(this)) {
                    // The subtraction binds before the shift, so each entry moves half its
                    // remaining gap, at least 1; a gap of 8 closes as 4, 2, 1, 1. Only entries
                    // below the registry token move.
                    final int n = getCounts()[i] - main.Scheduler.Token(this) >> 1;
                    int n2;
                    if (n > 0) {
                        n2 = n;
                    }
                    else {
                        n2 = 1;
                    }
                    if (main.Registry.Token(this) > i) {
                        final int[] counts = getCounts();
                        final int n3 = i;
                        counts[n3] -= n2;
                    }
                }
            }
            final int[] counts = getCounts();
            // The array must hold at least one entry. Only the last entry decides when the pass is
            // done.
            if (counts[counts.length - 1] <= main.Scheduler.Token(this)) {
                distance = 0;
            }
        }
        else {
            distance = main.Registry.Token(this) + 1;
            for (int i = 0; i < getCounts().length; ++i) {
                if (getCounts()[i] < GameStateAccessor.getHeight()) {
                    // The gap is halved before adding 2, so a gap of 10 grows the entry by 7.
                    final int n4 = (GameStateAccessor.getHeight() - getCounts()[i] >> 1) + 2;
                    int n5;
                    if (n4 > 0) {
                        n5 = n4;
                    }
                    else {
                        n5 = 1;
                    }
                    if (main.Registry.Token(this) > i) {
                        final int[] counts2 = getCounts();
                        final int n6 = i;
                        counts2[n6] += n5;
                    }
                }
            }
            final int[] counts2 = getCounts();
            if (counts2[counts2.length - 1] >= GameStateAccessor.getHeight()) {
                distance = 0;
                changed = false;
                flagOne = false;
                main.Platform.update();
                if (debugEnabled(this)) {
                    GameStateAccessor.getController().currentChunk = null;
                    SessionState.lastSelection = null;
                    if (GameStateAccessor.getCurrent() != null && GameStateAccessor.isActive(GameStateAccessor.getCurrent()) != null) {
                        GameStateAccessor.getCurrent().currentChunk = null;
                    }
                }
                else if (main.CellLookup.getCount() < 0 && enabled) {
                    GameStateAccessor.getController().currentChunk = null;
                    if (GameStateAccessor.getCurrent() != null && GameStateAccessor.isActive(GameStateAccessor.getCurrent()) != null) {
                        GameStateAccessor.getCurrent().currentChunk = null;
                    }
                    final Cursor cursor;
                    if (main.Platform.getCellIndex(this) >= 0
                            && (cursor = (Cursor)main.CellLookup.getNext((Vector)getNextCell(this), main.Platform.getCellIndex(this))) != null) {
                        GuardedCalls.runGuarded();
                        GuardedCalls.writeByte(cursor);
                    }
                }
            }
        }
        if (getOffsetOrZero() != 0) {
            final int n7 = getOffsetOrZero() >> 1;
            if ((scaledOffset = n7) < 0) {
                scaledOffset = 0;
            }
        }
        if (isFrameVisible(this) || getLastWidth(this) <= 0) {
            return;
        }
        // aiState runs one below the last width, so 3 gives 2.
        aiState = getLastWidth(this) - 1;
        if (getLastWidth(this) != 0) {
            return;
        }
        // The index is checked first so that a negative cell index never reaches the hit flag
        // array.
        if (main.Platform.getCellIndex(this) >= 0 && !getHitFlags(this)[main.Platform.getCellIndex(this)]) {
            changed = true;
            enabled = true;
            GameStateAccessor.getController().currentChunk = null;
            return;
        }
        main.Platform.update();
        if (main.Platform.getCellIndex(this) >= 0) {
            final Cursor cursor = (Cursor)main.CellLookup.getNext((Vector)getNextCell(this), main.Platform.getCellIndex(this));
            if (cursor != null) {
                GuardedCalls.writeByte(cursor);
            }
        }
    }
}
