/*
 * Runs a horizontal bar of menu cells along the bottom of the screen, with cell tops held in one
 * static array shared by all instances. chase builds the bar from a list of MenuItem entries: it
 * lays out 60-pixel cells, wraps their labels and parks every cell at screen height. Each update
 * call then slides the cells up to listY, one more cell joining each tick. Once closing is set,
 * update slides them down past the screen, clears the player's target and may hand the chosen item
 * to GuardedCalls.update. update also decays the scroll momentum and moves viewX toward scrollX,
 * and paintItems draws each cell shifted left by viewX. Most fields are read through small
 * accessors that return the field only while an outside status check holds, and a default
 * otherwise.
 */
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

public final class ChaserSprite {
    /**
     * Top y of each cell, one entry per item, reset by every chase call; update moves these
     * entries and paintItems draws at them.
     */
    private static int[] itemTops;
    private static Image bannerImage;
    private static Image arrowImage;
    private static int clipWidth;
    private static int itemHeight;
    private static int gameSprite;

    /**
     * Gap between scrollX and viewX times four, held in sixteenths so that a quarter of the gap is
     * covered per tick.
     */
    private int chaseStep;
    private int[] coords = new int[3];
    private int viewFraction;
    private boolean enabled;
    private boolean active;
    private boolean attached;
    private boolean turning;
    private boolean closing;
    private int scrollSpeed;
    private int cellHeight;
    private int cellWidth;
    private BoundedVector items;
    public int anchorX;
    public int anchorY;
    public int movingCount;
    private static int scrollX;
    public boolean open;
    private static int viewX;
    private int actionDelay;
    private static int scaledOffset;
    public int selectedIndex;
    public int listX;
    public int listY;
    public int currentOffset;
    private boolean[] hitFlags;
    private static int maxScrollX;
    private static int frameDelay;
    private static int savedValue;
    private static int delay;
    private int barWidth;

    /**
     * Returns coords while Platform.getStatus() is non-negative, otherwise null.
     */
    private static int[] getCoords(ChaserSprite instance) {
         return Platform.getStatus() >= 0 ? instance.coords : null;
    }

    private static int getCellWidth(ChaserSprite instance) {
         return StringDecoder.computeHash() < 0 ? instance.cellWidth : 0;
    }

    private static boolean isEnabled(ChaserSprite instance) {
         return StringDecoder.computeHash() <= 0 ? instance.enabled : false;
    }

    // Compares the last shared entry against a bound that depends on whether the sprite is active.
    private static boolean shouldUpdate(ChaserSprite instance) {
        // Nothing updates while Scheduler.getLoad() is zero or more; the checks below run only for
        // a negative load.
        if (Scheduler.getLoad() >= 0) return false;

        boolean inactiveDue;
        if (!isActive(instance)) {
            int[] tops = getItemTops();
            // An inactive sprite updates once the shared last entry exceeds Board.listYOf for it.
            inactiveDue = tops[tops.length - 1] > Board.listYOf(instance);
        } else {
            inactiveDue = false;
        }
        if (inactiveDue) return true;

        boolean activeDue;
        if (isActive(instance)) {
            int[] tops = getItemTops();
            // An active sprite updates while that entry stays below Limits.getScaledHeight().
            activeDue = tops[tops.length - 1] < Limits.getScaledHeight();
        } else {
            activeDue = false;
        }

        return activeDue;
    }

    /**
     * Draws only while Scheduler.getLoad() is at most zero, and always with 0 as the last
     * argument, whatever flags holds.
     */
    private static void safeDrawImageScaled(ScaledGraphics graphics, Image image, int x, int y, int flags) {
        if (Scheduler.getLoad() <= 0) {
            graphics.drawImageScaled(image, x, y, 0);
        }
    }

    private static int[] getItemTops() {
         return GuardedCalls.getCode() <= 0 ? itemTops : null;
    }

    private static int getItemHeight() {
         return GuardedCalls.getCode() < 0 ? itemHeight : 0;
    }

    private static boolean isTurning(ChaserSprite instance) {
         return Board.getBoardCount() >= 0 ? instance.turning : false;
    }

    private static boolean isAttached(ChaserSprite instance) {
         return Board.getBoardCount() > 0 ? instance.attached : false;
    }

    private static int getGameSprite() {
         return Platform.getStatus() > 0 ? gameSprite : 0;
    }

    private static Image loadImage(String path) {
         return GuardedCalls.getCode() < 0 ? ImageLoader.load(path) : null;
    }

    private static int getCellHeight(ChaserSprite instance) {
         return Registry.getCount() < 0 ? instance.cellHeight : 0;
    }

    private static BoundedVector getItems(ChaserSprite instance) {
         return Board.getBoardCount() > 0 ? instance.items : null;
    }

    private static boolean isActive(ChaserSprite instance) {
         return Registry.getCount() < 0 ? instance.active : false;
    }

    private static int getScrollSpeed(ChaserSprite instance) {
         return GuardedCalls.getCode() <= 0 ? instance.scrollSpeed : 0;
    }

    // The scroll position (scrollX), its largest value (maxScrollX), and the position that chases it
    // (viewX) with its fraction in sixteenths (viewFraction).
    private static int getScrollX() {
        return scrollX;
    }

    private static int getMaxScrollX() {
        return maxScrollX;
    }

    private static int getViewX() {
        return viewX;
    }

    private static int getViewFraction(ChaserSprite instance) {
        return instance.viewFraction;
    }

    // True while the bar closes.
    private static boolean isClosing(ChaserSprite instance) {
        return instance.closing;
    }

    private static int getScaledOffset() {
        return scaledOffset;
    }

    // Ticks left before the chosen item acts.
    private static int getActionDelay(ChaserSprite instance) {
        return instance.actionDelay;
    }

    private static boolean[] getHitFlags(ChaserSprite instance) {
        return instance.hitFlags;
    }

    private static int getBarWidth(ChaserSprite instance) {
        return instance.barWidth;
    }

	/**
	 * Marks the sprite attached, which makes update return before it counts down actionDelay, so
	 * no chosen item acts while this holds.
	 */
	public final void onAttach (BoundedVector tiles)
	{
		Platform.attach (this, tiles);
		attached = true;
	}

	/**
	 * The loop below ends only once Board.anchorYOf(this) plus the cell height no longer exceeds
	 * the scaled height.
	 */
	public final void setOrigin (BoundedVector tiles, int originX, int originY)
	{
		Platform.attach (this, tiles);
		anchorX = originX;
		anchorY = originY;
		// Move the origin up in steps of 2 while the item reaches past the limit
		for (; Board.anchorYOf (this) + getCellHeight (this) > GameStateAccessor.getScaledHeight (); anchorY = Board.anchorYOf (this) - 2);
	}

	public final void paintItems (ScaledGraphics graphics)
	{
		// Draws nothing when both the ready check and the attach check pass.
		if (GameStateAccessor.isReady (Registry.isPositive ()) && Platform.canAttach (Registry.isPositive ()))
			return;
		Scheduler.translate (graphics, -GuardedCalls.getOffsetY(graphics), -GameStateAccessor.getOffsetY (graphics));
		// Shifting by -viewX scrolls every cell left by the view position, so cell i lands at
		// listX + i * cellWidth - viewX.
		Scheduler.translate (graphics, -getViewX (), 0);
		MenuItem item;
		for (int i = 0; i < Scheduler.size ((Vector) getItems (this)); i++)
		{
			// The selected cell gets arrowImage and the others get bannerImage, but both become
			// null while Scheduler.getValue() is zero or more; the +1 on x and y keeps the image
			// inside the cell edge.
			safeDrawImageScaled (graphics, Platform.getSelectedIndex (this) == i ? Scheduler.getValue () >= 0 ? null : ChaserSprite.arrowImage : Scheduler.getValue () >= 0 ? null : ChaserSprite.bannerImage, Input.listXOf (this) + (i * getCellWidth (this)) + 1, getItemTops()[i] + 1, 0);
			item = (MenuItem) Scheduler.elementAt (getItems (this), i);
			// The item's wrapped lines are used only when the label mode is negative; otherwise, or
			// if they are null, a single label is built.
			String [] labels = Registry.getLabelMode () < 0 ? item.labelLines : null;
			if (labels == null)
			{
				labels = new String [1];
				labels[0] = GuardedCalls.getLabel ((MenuItem) Scheduler.elementAt (getItems (this), i));
			}
			// Text lines are 14 pixels apart and centred vertically in the item
			int y0 = getItemTops()[i] + (getCellHeight (this) - labels.length * 14) / 2 + 1;
			// Each line is centred on the middle of its cell, in the alternate font for the
			// selected cell and the default font for the others.
			for (int line = 0; line < labels.length; line++)

				if (Platform.getSelectedIndex (this) == i)
					Registry.drawAligned (GameStateAccessor.altFont (), graphics, labels[line],  Input.listXOf (this) + getCellWidth (this) * i + getCellWidth (this) / 2, y0 + line * 14, 2);
				else
					Registry.drawAligned (Platform.getDefaultFont (), graphics, labels[line],  Input.listXOf (this) + getCellWidth (this) * i + getCellWidth (this) / 2, y0 + line * 14, 2);

		}

		Scheduler.translate (graphics, -GuardedCalls.getOffsetY(graphics), -GameStateAccessor.getOffsetY (graphics));
	}

    public final void update() {
        // Momentum moves scrollX only while the sprite is not turning.
        if (getScrollSpeed(this) != 0 && !isTurning(this)) {
            // Integer division truncates toward zero, so a speed of 250 adds 2 and -250 subtracts
            // 2.
            if ((ChaserSprite.scrollX = getScrollX() + getScrollSpeed(this) / 100) < 0) {
                ChaserSprite.scrollX = 0;
            }
            else if (getScrollX() > getMaxScrollX()) {
                ChaserSprite.scrollX = getMaxScrollX();
            }
            else {
                // Inside the range viewX jumps straight to scrollX; at a clamped edge it is left
                // behind and the chase step below closes the gap.
                viewX = getScrollX();
            }
            // The speed decays to 90% (250 gives 225). Below 100 in size it drops to zero, the
            // same range where speed / 100 adds nothing to the scroll position.
            scrollSpeed = getScrollSpeed(this) * 9 / 10;
            if (getScrollSpeed(this) < 100 && getScrollSpeed(this) > -100) {
                scrollSpeed = 0;
            }
        }
        if (getViewX() != getScrollX() && !isTurning(this)) {
            // With scrollX 8 ahead of viewX the step is 32 sixteenths, so viewX gains 2 this tick,
            // a quarter of the gap.
            chaseStep = (getScrollX() - getViewX() << 2);
            final int token = getViewFraction(this);
            int extra;
            // When GuardedCalls.getRemaining() is positive, the step is dropped and only the
            // carried fraction is applied.
            if (GuardedCalls.getRemaining() <= 0) {
                extra = chaseStep;
            }
            else {
                extra = 0;
            }
            viewFraction = token + extra;
            viewX = getViewX() + (getViewFraction(this) >> 4);
            // Bits above the low four of the token offset viewX and the low four bits become
            // viewFraction, so a token of 0x35 adds 3 to viewX and sets viewFraction to 5.
            viewFraction = (getViewFraction(this) & 0xF);
        }
        // Opening: each cell moves halfway to listY per tick, at least 1, so a cell 50 above its
        // rest goes 25, 12, 6, 3, 2, 1, 1 and lands exactly on listY.
        if (!isClosing(this)) {
            movingCount = main.Registry.movingCountOf(this) + 1;
            for (int i = 0; i < getItemTops().length; ++i) {
                if (getItemTops()[i] > main.Scheduler.listYOf(this)) {
                    final int half = getItemTops()[i] - main.Scheduler.listYOf(this) >> 1;
                    int step;
                    if (half > 0) {
                        step = half;
                    }
                    else {
                        step = 1;
                    }
                    // A cell moves only once Registry.movingCountOf(this) exceeds its index.
                    if (main.Registry.movingCountOf(this) > i) {
                        getItemTops()[i] -= step;
                    }
                }
            }
            final int[] tops = getItemTops();
            // The last cell is checked because it is the last to start moving; once it is in place
            // the count resets.
            if (tops[tops.length - 1] <= main.Scheduler.listYOf(this)) {
                movingCount = 0;
            }
        }
        else {
            // Closing: each cell below the screen height moves down by half the remaining distance
            // plus 2, so from 150 with height 240 it goes 197, 220, 232, 238, 241.
            movingCount = main.Registry.movingCountOf(this) + 1;
            for (int i = 0; i < getItemTops().length; ++i) {
                if (getItemTops()[i] < GameStateAccessor.getHeight()) {
                    final int grow = (GameStateAccessor.getHeight() - getItemTops()[i] >> 1) + 2;
                    int step;
                    if (grow > 0) {
                        step = grow;
                    }
                    else {
                        step = 1;
                    }
                    if (main.Registry.movingCountOf(this) > i) {
                        getItemTops()[i] += step;
                    }
                }
            }
            final int[] tops = getItemTops();
            // When the last cell leaves the screen the bar is closed and open cleared, and
            // selection state is released.
            if (tops[tops.length - 1] >= GameStateAccessor.getHeight()) {
                movingCount = 0;
                closing = false;
                open = false;
                main.Platform.update();
                if (isActive(this)) {
                    GameStateAccessor.getPlayer().targetObject = null;
                    SessionState.lastSelection = null;
                    if (GameStateAccessor.getPending() != null && GameStateAccessor.selectionOf(GameStateAccessor.getPending()) != null) {
                        GameStateAccessor.getPending().targetObject = null;
                    }
                }
                else if (main.CellLookup.getCount() < 0 && enabled) {
                    GameStateAccessor.getPlayer().targetObject = null;
                    if (GameStateAccessor.getPending() != null && GameStateAccessor.selectionOf(GameStateAccessor.getPending()) != null) {
                        GameStateAccessor.getPending().targetObject = null;
                    }
                    final MenuItem cursor;
                    if (main.Platform.getCellIndex(this) >= 0
                            && (cursor = (MenuItem)main.CellLookup.elementAt(getItems(this), main.Platform.getCellIndex(this))) != null) {
                        GuardedCalls.runGuarded();
                        GuardedCalls.update(cursor);
                    }
                }
            }
        }
        // scaledOffset halves each tick toward zero, and a negative result is clamped to 0.
        if (getScaledOffset() != 0) {
            if ((scaledOffset = getScaledOffset() >> 1) < 0) {
                scaledOffset = 0;
            }
        }
        if (isAttached(this) || getActionDelay(this) <= 0) {
            return;
        }
        // The delay tops down by one, so 3 gives 2.
        actionDelay = getActionDelay(this) - 1;
        if (getActionDelay(this) != 0) {
            return;
        }
        // A cell index whose hit flag is still false starts the closing slide instead of acting
        // now; enabled marks that the item acts when the slide ends.
        if (main.Platform.getCellIndex(this) >= 0 && !getHitFlags(this)[main.Platform.getCellIndex(this)]) {
            closing = true;
            enabled = true;
            GameStateAccessor.getPlayer().targetObject = null;
            return;
        }
        // Otherwise the item at the cell index acts at once, with no closing slide.
        main.Platform.update();
        if (main.Platform.getCellIndex(this) >= 0) {
            final MenuItem cursor = (MenuItem)main.CellLookup.elementAt(getItems(this), main.Platform.getCellIndex(this));
            if (cursor != null) {
                GuardedCalls.update(cursor);
            }
        }
    }

	public final void chase(BoundedVector items) {

		// A locked sprite ignores the call and keeps its current bar.
		if (!Scheduler.isLocked(this)) {
			
			this.active = false;
			this.closing = false;
			this.enabled = false;
			
			currentOffset = 0;

			// A single item whose text passes Platform.isReady is removed and the bar stays
			// closed, with no layout done.
			if (Scheduler.size((Vector) items) == 1) {
				selectedIndex = 0;
				MenuItem item;

				if ((item = (MenuItem) Scheduler.elementAt(items, 0)) != null
						&& Platform.isReady(
								Board.textOf(item),
								Input.getState())) {
					Board.remove(item);
					open = false;
					Platform.reset();
					return;
				}
			}
			Board.clearAll();

			// One hit flag per item, all false, so a later action on any cell first goes through
			// the closing slide.
			this.hitFlags = new boolean[Scheduler.size((Vector) items)];

			for (int i = 0; i < getHitFlags(this).length; i++) {
				getHitFlags(this)[i] = false;
			}
			attached = false;

			SessionState.lastSelection = null;
			Scheduler.add(Registry.itemAddedOnOpen());
			Scheduler.add(Screen.getNext());
			Screen.clear();
			// An empty list stops after clearing, leaving items, left and open as they
			// were.
			if (Scheduler.size((Vector) items) == 0) {
				return;
			}

			this.items = items;
			// Cells are fixed at 60 by 60, and labels wrap to 50 pixels, leaving 5 on each side.
			this.cellWidth = 60;
			this.cellHeight = 60;

			for (int i = 0; i < Scheduler.size((Vector) items); i++) {
				MenuItem entry = (MenuItem) Scheduler.elementAt(items, i);
				entry.selected = false;
				Layout.prepare(Board.getFont(), Board.textOf(entry));
				entry.labelLines = Layout.measure(Board.getFont(),
						Board.textOf(entry), getCellWidth(this) - 10);
			}

			// The array is replaced, so any earlier bar's cell positions are dropped.
			itemTops = new int[Scheduler.size((Vector) items)];
			
			// centre the list horizontally
			this.listX = (Board.scaledWidth() - Scheduler
					.size((Vector) items) * getCellWidth(this)) / 2;
			if (Platform.listXOf(this) <= 0) {
				this.listX = 1;
			}
			// The bar rests one cell height up from the screen bottom, less the offset from
			// Registry.getOffset() when Layout.getDelay() is non-negative, and less 2 more.
			this.listY = Input.screenHeight()
					- getCellHeight(this) - ((Layout
					.getDelay() >= 0 ? Registry.getOffset() : 0) + 1) - 1;
			
			if(Input.hasFlag()) {
				listY = Layout.listYOf(this) - 3;
			}

			// This step runs whether or not the flag is set, so listY is 27 past
			// Layout.listYOf(this) in both cases.
			listY = Layout.listYOf(this) + 27;
			for (int j = 0; j < getItemTops().length; j++) {
				// Every cell starts at screen height, below its rest, so the next update calls
				// slide them up.
				getItemTops()[j] = Input.screenHeight();
			}

			this.open = true;
			this.selectedIndex = 0;
			// The furthest scroll is the overflow of the cells past the screen: 5 cells of 60 on a
			// 240-wide screen give 60, and a bar that fits gives 0.
			ChaserSprite.maxScrollX = Scheduler.size((Vector) getItems(this))
					* getCellWidth(this) - Board.scaledWidth();
			if (ChaserSprite.maxScrollX < 0) {
				ChaserSprite.maxScrollX = 0;
			}

			
			frameDelay = 0;
			savedValue = 0;

			delay = 50;

			// Total width minus one, e.g. 4 cells of 30 give 119.
			barWidth = Scheduler.size((Vector) items) * getCellWidth(this) - 1;
			if (getBarWidth(this) > Board.scaledWidth() - 2) {
				barWidth = Board.scaledWidth() - 2;
			}
			
			if(Input.hasFlag()) {
				// With the flag set, no cell is selected at first: the index is -1 instead of 0.
				this.selectedIndex = -1;
			}
		}
	}
}
