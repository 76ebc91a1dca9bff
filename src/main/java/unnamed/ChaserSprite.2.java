package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;

public final class ChaserSprite
{
	private static int itemHeight;
	private static Image bannerImage;
	private static Image arrowImage;
	private boolean changed;
	private boolean enabled;
	public int anchorX;
	public int anchorY;
	public int distance;
	private boolean attached;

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
		for (; Board.getPosX (this) + getStartY (this) > GameStateAccessor.currentCount (); anchorY = Board.getPosX (this) - 2);
	}

	public final void paintItems (ScaledGraphics graphics)
	{
		// Nothing is drawn when both checks pass.
		if (GameStateAccessor.isReady (Registry.isPositive ()) && Platform.canAttach (Registry.isPositive ()))
			return;
		Scheduler.translate (graphics, -GuardedCalls.getOffsetY(graphics), -GameStateAccessor.getCapacity (graphics));
		Scheduler.translate (graphics, -getDistance (), 0);
		MenuItem item;
		for (int i = 0; i < Scheduler.size ((Vector) getNextCell (this)); i++)
		{
			// The selected item gets arrowImage and the others bannerImage; while
			// Scheduler.getValue() is zero or more, no image is passed.
			drawImage (graphics, Platform.getSelectedIndex (this) == i ? Scheduler.getValue () >= 0 ? null : ChaserSprite.arrowImage : Scheduler.getValue () >= 0 ? null : ChaserSprite.bannerImage, Input.getBaseX (this) + (i * getStartX (this)) + 1, getTable()[i] + 1, 0);
			item = (MenuItem) Scheduler.elementAt ((Vector) getNextCell (this), i);
			// The rows in startRows are used only when the label mode is negative; otherwise, or
			// if they are null, a single label is built.
			String [] labels = Registry.getLabelMode () < 0 ? item.startRows : null;
			if (labels == null)
			{
				labels = new String [1];
				labels[0] = GuardedCalls.getLabel ((MenuItem) Scheduler.elementAt ((Vector) getNextCell (this), i));
			}
			// Text lines are 14 pixels apart and centred vertically in the item
			int y0 = getTable()[i] + (getStartY (this) - labels.length * 14) / 2 + 1;
			// Each line is centred on its item; with startX 40 and baseX 0, item 2 centres at 100.
			// The selected item uses a different first argument.
			for (int x = 0; x < labels.length; x++)

				if (Platform.getSelectedIndex (this) == i)
					Registry.drawAligned (GameStateAccessor.getInstance (), graphics, labels[x],  Input.getBaseX (this) + getStartX (this) * i + getStartX (this) / 2, y0 + x * 14, 2);
				else
					Registry.drawAligned (Platform.getNextIndex (), graphics, labels[x],  Input.getBaseX (this) + getStartX (this) * i + getStartX (this) / 2, y0 + x * 14, 2);

		}

		Scheduler.translate (graphics, -GuardedCalls.getOffsetY(graphics), -GameStateAccessor.getCapacity (graphics));
	}
}
