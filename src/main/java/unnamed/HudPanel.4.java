package unnamed;

import main.Board;
import unnamed.Bridge;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;

public class HudPanel extends SessionState {
	@Override
	public void update() 
	{
		if(Board.getStatus(Board.getType(this)) == 51)
		{
			this.deadline = GameStateAccessor.getSharedEntry();
			// The 1000 throttle only counts from lastCheckTime when Scheduler.count() is 0 or
			// less; otherwise the raw time is compared against 1000.
			if(getTime(this) - (Scheduler.count() <= 0 ? this.lastCheckTime : 0L) >= 1000L)
			{
				this.columnIndexes = getCapacity(this) - 1;
				this.lastCheckTime = getTime(this);
				// A negative capacity resets the index to 0. A capacity of 0 still leaves it at
				// -1.
				if(getCapacity(this) < 0)
				{
					this.columnIndexes = 0;
				}
			}
			
		}
		if(Registry.isRegistered((Object) this))
		{
			Registry.clearPending(this);
		}
		if(Registry.findEntry(this) == null)
		{
			if(Board.getLevel(Board.getFlag()) >= 9 && Board.getLevel(Board.getFlag()) <= 10 && Registry.getCount(GameStateAccessor.getTag(Board.getFlag())) > 0)
			{
				// Indexed by the registry count, which is checked above to be positive, so the -1
				// at index 0 is never read. A count of 3 maps to 10, and any count above 6 throws.
				byte[] types = new byte[] { -1, 9, 9, 10, 10, 11, 11 };
				if(types[Registry.getCount(GameStateAccessor.getTag(Board.getFlag()))] == Board.getStatus(Board.getType(this)))
				{
					if(Registry.getEntry(Board.getFlag()) == null)
					{
						this.cursorCode = Board.getTable()[57];
						this.cursorState = 0;
					}
					else if(Registry.getEntry(Board.getFlag()) != null && Bridge.getSize(Registry.getEntry(Board.getFlag())) + 1 == Registry.getSlots(Registry.getEntry(Board.getFlag())).length)
					{
						this.cursorCode = Board.getTable()[62];
						this.cursorState = 0;
					}
				}
				else
				{
					Registry.reset();
					byte b = Registry.getByteOf();
					if(Registry.getEntry(Board.getFlag()) == null && b == Board.getStatus(Board.getType(this)))
					{
						this.cursorState = 0;
					}
					else if(Registry.getEntry(Board.getFlag()) != null && b == Board.getStatus(Board.getType(this)))
					{
						Board.getFlag();
						Board.getFlag();
						this.cursorCode = Board.getTable()[98];
						this.cursorState = 0;
					}
				} 
			}
			else
			{
				Registry.reset();
				byte b = Registry.getByteOf();
				if(Registry.getEntry(Board.getFlag()) == null && b == Board.getStatus(Board.getType(this)))
				{
					this.cursorState = 0;
				}
				else if(Registry.getEntry(Board.getFlag()) != null && b == Board.getStatus(Board.getType(this)))
				{
					Board.getFlag();
					Board.getFlag();
					this.cursorCode = Board.getTable()[98];
					this.cursorState = 0;
				}
			}
		}
		super.update();
		if(Input.getState() == 51)
		{
			// An equal comparison gives 1.
			this.direction2 = (Platform.compare((Object) this) > Platform.compare((Object) Board.getFlag()) ? -1 : 1);
			// Odd statuses leave parityFlag unchanged.
			if(Board.getStatus(Board.getType(this)) % 2 == 0)
			{
				if(Board.getPhase((SessionState) this) != 1)
				{
					this.parityFlag = 1;
					return;
				}
				this.parityFlag = 0;
			}
		}
	}
	private int columnIndexes;
	private long lastCheckTime;
	private long deadline;
	
	@Override
	public final void reset4() 
	{
		this.speed = 15;
		SessionState.clearVector = null;
	} 
}
