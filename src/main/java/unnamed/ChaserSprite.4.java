package unnamed;

import java.util.Vector;
import main.Layout;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.Screen;

public final class ChaserSprite {
	
	public boolean flagOne;
	public int byteOffset;
	public int flagThree;
	public int listY;
	public int currentOffset;

	private boolean changed;
	private boolean enabled;
	private boolean active;
	private boolean[] hitFlags;
	private BoundedVector controller;

	private static int[] left;

	private static int top;
	private static int frameDelay;
	private static int savedValue;
	private static int delay;
	private int clipX;
	private int clipY;
	private boolean attached;
	private int scale;

	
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
				ListItem item;

				if ((item = (ListItem) Scheduler.elementAt((Vector) items, 0)) != null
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

			Selection.target = null;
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
				ListItem entry = (ListItem) Scheduler.elementAt((Vector) items, i);
				entry.selected = false;
				Layout.prepare(Board.getFont(), Board.getTarget(entry));
				// Text is measured 10 narrower than a cell.
				entry.measuredSize = Layout.measure(Board.getFont(),
						Board.getTarget(entry), cellSize(this) - 10);
			}

			left = new int[Scheduler.size((Vector) items)];
			
			// centre the list horizontally
			this.flagThree = (Board.getCount() - Scheduler
					.size((Vector) items) * cellSize(this)) / 2;
			// A non-positive platform value overrides the centring with 1.
			if (Platform.getValue(this) <= 0) {
				this.flagThree = 1;
			}
			this.listY = Input.nextIndex()
					- getSelf(this) - ((Layout
					.getDelay() >= 0 ? StatusBar.height : 0) + 1) - 1;
			
			if(Input.hasFlag()) {
				listY = Layout.getIndex(this) - 3;
			}

			listY = Layout.getIndex(this) + 27;
			for (int j = 0; j < leftArray().length; j++) {
				leftArray()[j] = Input.nextIndex();
			}

			this.flagOne = true;
			this.byteOffset = 0;
			// Overflow is clamped to zero: 5 cells of 20 on a count of 80 give 20, on 120 give 0.
			ChaserSprite.top = Scheduler.size((Vector) getHitFlagsOf(this))
					* cellSize(this) - Board.getCount();
			if (ChaserSprite.top < 0) {
				ChaserSprite.top = 0;
			}

			
			frameDelay = 0;
			savedValue = 0;

			delay = 50;

			// Total height minus one, e.g. 4 cells of 30 give 119.
			scale = Scheduler.size((Vector) items) * cellSize(this) - 1;
			if (getIndex(this) > Board.getCount() - 2) {
				scale = Board.getCount() - 2;
			}
			
			if(Input.hasFlag()) {
				this.byteOffset = -1;
			}
		}
	}
}
