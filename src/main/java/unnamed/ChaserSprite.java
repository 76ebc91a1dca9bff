package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.Board;
import main.Input;
import main.Layout;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.Screen;
import main.StringDecoder;

/**
 * Every accessor below returns its field only while an outside counter is in a given range, and
 * otherwise 0, false or null, so callers must accept that fallback.
 */
public final class ChaserSprite {
    /**
     * One array is shared by all sprites. shouldUpdate reads only its last element, so the array
     * must not be empty.
     */
    private static int[] sharedEntry;
    private static Image bannerImage;
    private static Image arrowImage;
    private static int clipWidth;
    private static int itemHeight;
    private static int gameSprite;

    private int frameIndex;
    private int[] coords = new int[3];
    private int energy;
    private boolean enabled;
    private boolean active;
    private boolean attached;
    private boolean isTurning;
    private boolean changed;
    private int decayedEnergy;
    private int clipY;
    private int clipX;
    private BoundedVector controller;
    public int anchorX;
    public int anchorY;
    public int distance;
    private static int columnCount;
    public boolean flagOne;
    private static int bestTurn;
    private int aiState;
    private static int scaledOffset;
    public int byteOffset;
    public int flagThree;
    public int listY;
    public int currentOffset;
    private boolean[] hitFlags;
    private static int top;
    private static int frameDelay;
    private static int savedValue;
    private static int delay;
    private int scale;

    /**
     * Returns the sprite's own array, so writes through it change this sprite's coordinates.
     */
    private static int[] getCoords(ChaserSprite instance) {
         return Platform.getStatus() >= 0 ? instance.coords : null;
    }

    private static int getClipXOrZero(ChaserSprite instance) {
         return StringDecoder.computeHash() < 0 ? instance.clipX : 0;
    }

    private static boolean isEnabledWhenNonPositiveHash(ChaserSprite instance) {
         return StringDecoder.computeHash() <= 0 ? instance.enabled : false;
    }

    // Compares the last shared entry against a bound that depends on whether the sprite is active.
    private static boolean shouldUpdate(ChaserSprite instance) {
        // Only a negative load lets either bound be checked. At zero or above, no sprite updates.
        if (Scheduler.getLoad() >= 0) return false;

        boolean condition1;
        if (!isActiveWhenNegativeSize(instance)) {
            int[] coords1 = getCoordsIfGuardedAllows();
            // An inactive sprite updates once the shared last entry exceeds Board.getLastX for it.
            condition1 = coords1[coords1.length - 1] > Board.getLastX(instance);
        } else {
            condition1 = false;
        }
        if (condition1) return true;

        boolean condition2;
        if (isActiveWhenNegativeSize(instance)) {
            int[] coords2 = getCoordsIfGuardedAllows();
            // An active sprite updates while that entry stays below Limits.getCapacity().
            condition2 = coords2[coords2.length - 1] < Limits.getCapacity();
        } else {
            condition2 = false;
        }

        return condition2;
    }

    private static void safeDrawImageScaled(ScaledGraphics graphics, Image image, int x, int y, int flags) {
        // At positive load the draw is simply skipped.
        if (Scheduler.getLoad() <= 0) {
            graphics.drawImageScaled(image, x, y, 0);
        }
    }

    private static int[] getCoordsIfGuardedAllows() {
         return GuardedCalls.getCode() <= 0 ? sharedEntry : null;
    }

    private static int getItemHeightOrZero() {
         return GuardedCalls.getCode() < 0 ? itemHeight : 0;
    }

    private static boolean isTurningWhenBoardCountNonNegative(ChaserSprite instance) {
         return Board.getBoardCount() >= 0 ? instance.isTurning : false;
    }

    private static boolean isAttachedWhenBoardCountPositive(ChaserSprite instance) {
         return Board.getBoardCount() > 0 ? instance.attached : false;
    }

    private static int getGameSpriteIfPositiveStatus() {
         return Platform.getStatus() > 0 ? gameSprite : 0;
    }

    private static Image loadImageIfGuardedDeny(String path) {
         return GuardedCalls.getCode() < 0 ? ImageLoader.load(path) : null;
    }

    private static int getClipYOrZero(ChaserSprite instance) {
         return Registry.getCount() < 0 ? instance.clipY : 0;
    }

    private static BoundedVector getControllerIfPositiveBoard(ChaserSprite instance) {
         return Board.getBoardCount() > 0 ? instance.controller : null;
    }

    private static boolean isActiveWhenNegativeSize(ChaserSprite instance) {
         return Registry.getCount() < 0 ? instance.active : false;
    }

    private static int getDecayedEnergyOrZero(ChaserSprite instance) {
         return GuardedCalls.getCode() <= 0 ? instance.decayedEnergy : 0;
    }

    // The scroll position (columnCount), its largest value (top), and the position that chases it
    // (bestTurn) with its fraction in sixteenths (energy).
    private static int getOriginXSafe() {
        return columnCount;
    }

    private static int getOriginX() {
        return top;
    }

    private static int targetDistance() {
        return bestTurn;
    }

    private static int Token(ChaserSprite instance) {
        return instance.energy;
    }

    // True while the bar closes.
    private static boolean isLooping2(ChaserSprite instance) {
        return instance.changed;
    }

    private static int getOffsetOrZero() {
        return scaledOffset;
    }

    // Ticks left before the chosen item acts.
    private static int getLastWidth(ChaserSprite instance) {
        return instance.aiState;
    }

    private static boolean[] getHitFlags(ChaserSprite instance) {
        return instance.hitFlags;
    }

    private static int getIndex(ChaserSprite instance) {
        return instance.scale;
    }

	public final void onAttach (BoundedVector tiles)
	{
		Platform.attach (this, tiles);
		attached = true;
	}

	public final void setOrigin (BoundedVector tiles, int originX, int originY)
	{
		Platform.attach (this, tiles);
		anchorX = originX;
		anchorY = originY;
		// Move the origin up in steps of 2 while the item reaches past the limit
		for (; Board.getPosX (this) + getClipYOrZero (this) > GameStateAccessor.getCount (); anchorY = Board.getPosX (this) - 2);
	}

	public final void paintItems (ScaledGraphics graphics)
	{
		// Nothing is drawn when both checks pass.
		if (GameStateAccessor.isReady (Registry.isPositive ()) && Platform.canAttach (Registry.isPositive ()))
			return;
		Scheduler.translate (graphics, -GuardedCalls.getOffsetY(graphics), -GameStateAccessor.getCapacity (graphics));
		Scheduler.translate (graphics, -targetDistance (), 0);
		MenuItem item;
		for (int i = 0; i < Scheduler.size ((Vector) getControllerIfPositiveBoard (this)); i++)
		{
			// The selected item gets arrowImage and the others bannerImage; while
			// Scheduler.getValue() is zero or more, no image is passed.
			safeDrawImageScaled (graphics, Platform.getSelectedIndex (this) == i ? Scheduler.getValue () >= 0 ? null : ChaserSprite.arrowImage : Scheduler.getValue () >= 0 ? null : ChaserSprite.bannerImage, Input.getBaseX (this) + (i * getClipXOrZero (this)) + 1, getCoordsIfGuardedAllows()[i] + 1, 0);
			item = (MenuItem) Scheduler.elementAt ((Vector) getControllerIfPositiveBoard (this), i);
			// The rows in startRows are used only when the label mode is negative; otherwise, or
			// if they are null, a single label is built.
			String [] labels = Registry.getLabelMode () < 0 ? item.byteOffset : null;
			if (labels == null)
			{
				labels = new String [1];
				labels[0] = GuardedCalls.getLabel ((MenuItem) Scheduler.elementAt ((Vector) getControllerIfPositiveBoard (this), i));
			}
			// Text lines are 14 pixels apart and centred vertically in the item
			int y0 = getCoordsIfGuardedAllows()[i] + (getClipYOrZero (this) - labels.length * 14) / 2 + 1;
			// Each line is centred on its item; with startX 40 and baseX 0, item 2 centres at 100.
			// The selected item uses a different first argument.
			for (int x = 0; x < labels.length; x++)

				if (Platform.getSelectedIndex (this) == i)
					Registry.drawAligned (GameStateAccessor.getInstance (), graphics, labels[x],  Input.getBaseX (this) + getClipXOrZero (this) * i + getClipXOrZero (this) / 2, y0 + x * 14, 2);
				else
					Registry.drawAligned (Platform.getNextIndex (), graphics, labels[x],  Input.getBaseX (this) + getClipXOrZero (this) * i + getClipXOrZero (this) / 2, y0 + x * 14, 2);

		}

		Scheduler.translate (graphics, -GuardedCalls.getOffsetY(graphics), -GameStateAccessor.getCapacity (graphics));
	}

    public final void update() {
        if (getDecayedEnergyOrZero(this) != 0 && !isTurningWhenBoardCountNonNegative(this)) {
            // Integer division truncates toward zero, so a delay of 250 adds 2 and -250 subtracts
            // 2.
            final int columnCount = getOriginXSafe() + getDecayedEnergyOrZero(this) / 100;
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
            decayedEnergy = getDecayedEnergyOrZero(this) * 9 / 10;
            if (getDecayedEnergyOrZero(this) < 100 && getDecayedEnergyOrZero(this) > -100) {
                decayedEnergy = 0;
            }
        }
        if (targetDistance() != getOriginXSafe() && !isTurningWhenBoardCountNonNegative(this)) {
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
            for (int i = 0; i < getCoordsIfGuardedAllows().length; ++i) {
                if (getCoordsIfGuardedAllows()[i] > main.Scheduler.Token(this)) {
                    // The subtraction binds before the shift, so each entry moves half its
                    // remaining gap, at least 1; a gap of 8 closes as 4, 2, 1, 1. Only entries
                    // below the registry token move.
                    final int n = getCoordsIfGuardedAllows()[i] - main.Scheduler.Token(this) >> 1;
                    int n2;
                    if (n > 0) {
                        n2 = n;
                    }
                    else {
                        n2 = 1;
                    }
                    if (main.Registry.Token(this) > i) {
                        final int[] counts = getCoordsIfGuardedAllows();
                        final int n3 = i;
                        counts[n3] -= n2;
                    }
                }
            }
            final int[] counts = getCoordsIfGuardedAllows();
            // The array must hold at least one entry. Only the last entry decides when the pass is
            // done.
            if (counts[counts.length - 1] <= main.Scheduler.Token(this)) {
                distance = 0;
            }
        }
        else {
            distance = main.Registry.Token(this) + 1;
            for (int i = 0; i < getCoordsIfGuardedAllows().length; ++i) {
                if (getCoordsIfGuardedAllows()[i] < GameStateAccessor.getHeight()) {
                    // The gap is halved before adding 2, so a gap of 10 grows the entry by 7.
                    final int n4 = (GameStateAccessor.getHeight() - getCoordsIfGuardedAllows()[i] >> 1) + 2;
                    int n5;
                    if (n4 > 0) {
                        n5 = n4;
                    }
                    else {
                        n5 = 1;
                    }
                    if (main.Registry.Token(this) > i) {
                        final int[] counts2 = getCoordsIfGuardedAllows();
                        final int n6 = i;
                        counts2[n6] += n5;
                    }
                }
            }
            final int[] counts2 = getCoordsIfGuardedAllows();
            if (counts2[counts2.length - 1] >= GameStateAccessor.getHeight()) {
                distance = 0;
                changed = false;
                flagOne = false;
                main.Platform.update();
                if (isActiveWhenNegativeSize(this)) {
                    GameStateAccessor.getController().currentChunk = null;
                    SessionState.lastSelection = null;
                    if (GameStateAccessor.getCurrent() != null && GameStateAccessor.selectionOf(GameStateAccessor.getCurrent()) != null) {
                        GameStateAccessor.getCurrent().currentChunk = null;
                    }
                }
                else if (main.CellLookup.getCount() < 0 && enabled) {
                    GameStateAccessor.getController().currentChunk = null;
                    if (GameStateAccessor.getCurrent() != null && GameStateAccessor.selectionOf(GameStateAccessor.getCurrent()) != null) {
                        GameStateAccessor.getCurrent().currentChunk = null;
                    }
                    final MenuItem cursor;
                    if (main.Platform.getCellIndex(this) >= 0
                            && (cursor = (MenuItem)main.CellLookup.getNext((Vector)getControllerIfPositiveBoard(this), main.Platform.getCellIndex(this))) != null) {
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
        if (isAttachedWhenBoardCountPositive(this) || getLastWidth(this) <= 0) {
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
            final MenuItem cursor = (MenuItem)main.CellLookup.getNext((Vector)getControllerIfPositiveBoard(this), main.Platform.getCellIndex(this));
            if (cursor != null) {
                GuardedCalls.writeByte(cursor);
            }
        }
    }

	public final void chase(BoundedVector items) {

		// Setup runs only while the scheduler does not lock this sprite; otherwise no field
		// changes.
		if (!Scheduler.isLocked(this)) {
			
			this.active = false;
			this.changed = false;
			this.enabled = false;
			
			currentOffset = 0;

			// A single ready item is removed and the method returns early, so the board is not
			// cleared and hitFlags stays as it was.
			if (Scheduler.size((Vector) items) == 1) {
				byteOffset = 0;
				MenuItem item;

				if ((item = (MenuItem) Scheduler.elementAt((Vector) items, 0)) != null
						&& Platform.isReady(
								Board.getTarget(item),
								Input.getState())) {
					Board.remove(item);
					flagOne = false;
					Platform.reset();
					return;
				}
			}
			Board.clearAll();

			this.hitFlags = new boolean[Scheduler.size((Vector) items)];

			for (int i = 0; i < getHitFlags(this).length; i++) {
				getHitFlags(this)[i] = false;
			}
			attached = false;

			SessionState.lastSelection = null;
			Scheduler.add(Registry.getCursorY());
			Scheduler.add(Screen.getNext());
			Screen.clear();
			// An empty list stops after clearing, leaving controller, left and flagOne as they
			// were.
			if (Scheduler.size((Vector) items) == 0) {
				return;
			}

			this.controller = items;
			this.clipX = 60;
			this.clipY = 60;

			for (int i = 0; i < Scheduler.size((Vector) items); i++) {
				MenuItem entry = (MenuItem) Scheduler.elementAt((Vector) items, i);
				entry.flagSix = false;
				Layout.prepare(Board.getFont(), Board.getTarget(entry));
				// Text is measured 10 narrower than a cell.
				entry.byteOffset = Layout.measure(Board.getFont(),
						Board.getTarget(entry), getClipXOrZero(this) - 10);
			}

			sharedEntry = new int[Scheduler.size((Vector) items)];
			
			// centre the list horizontally
			this.flagThree = (Board.getCount() - Scheduler
					.size((Vector) items) * getClipXOrZero(this)) / 2;
			// A non-positive platform value overrides the centring with 1.
			if (Platform.getValue(this) <= 0) {
				this.flagThree = 1;
			}
			this.listY = Input.nextIndex()
					- getClipYOrZero(this) - ((Layout
					.getDelay() >= 0 ? Registry.getOffset() : 0) + 1) - 1;
			
			if(Input.hasFlag()) {
				listY = Layout.getIndex(this) - 3;
			}

			listY = Layout.getIndex(this) + 27;
			for (int j = 0; j < getCoordsIfGuardedAllows().length; j++) {
				getCoordsIfGuardedAllows()[j] = Input.nextIndex();
			}

			this.flagOne = true;
			this.byteOffset = 0;
			// Overflow is clamped to zero: 5 cells of 20 on a count of 80 give 20, on 120 give 0.
			ChaserSprite.top = Scheduler.size((Vector) getControllerIfPositiveBoard(this))
					* getClipXOrZero(this) - Board.getCount();
			if (ChaserSprite.top < 0) {
				ChaserSprite.top = 0;
			}

			
			frameDelay = 0;
			savedValue = 0;

			delay = 50;

			// Total height minus one, e.g. 4 cells of 30 give 119.
			scale = Scheduler.size((Vector) items) * getClipXOrZero(this) - 1;
			if (getIndex(this) > Board.getCount() - 2) {
				scale = Board.getCount() - 2;
			}
			
			if(Input.hasFlag()) {
				this.byteOffset = -1;
			}
		}
	}
}
