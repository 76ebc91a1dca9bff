package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.Board;
import main.Checks;
import main.Input;
import main.Platform;
import main.Util;

public class HudPanel extends SessionState {

    public TableRow      row;
    public boolean       paused;
    public int       slots[];
    public int       cachedImage;
    private int         frameIndexTable;
    private int         finished;
    public static boolean      showHints;

    private int         columnIndexes;
    private long      deadline;
    private long      timestamp2;
    private static int baseY;
    public static TableRow[] frameSets;
    // Encoded text, decoded at runtime in slices
    private static final short encodedText[] = {974, 976,
            963, 896, 961, 982, 961, 980, 961, 978, 925, 896, 1735, 1728, 1678, 1756, 1743, 1678, 1757, 1739, 1741,
            1729, 1728, 1738, 1683, 1678};

    static
    {
        Platform.prepare(78);
        if(Board.status() >= 0)
        {
        }
    }

    public HudPanel(int rowId, int startFrame, int startX, int startY, int type, int tile)
    {
        enabled = true;
        cachedTile = tile;
        GuardedCalls.log(new StringBuffer(Platform.decode(getEncodedText(), 0, 12, 928)), Input.bridgeOf(this));
        posX = startX;
        posY = startY;
        originX = startX;
        originY = startY;
        frame = startFrame;
        // The row is looked up by type; rowId only decides whether a lookup happens, and -1 leaves
        // row null.
        if(rowId != -1)
        {
            row = Input.rows()[type];
        }
        // Types 23 and 42 start with a timer of 45; all other types keep the inherited timer
        // value.
        if(type == 23 || type == 42)
        {
            timer = 45;
        }
        // Type 51 starts disabled and keeps its start frame as the frame index.
        if(type == 51)
        {
            enabled = false;
            frameIndexTable = startFrame;
        }
        // A parent without a bridge gets a new one first, then the parent's bridge is replaced by
        // a wrapper around it.
        if(Board.parentOf(this) != null)
        {
            if(Input.bridgeOf(Board.parentOf(this)) == null)
            {
                Board.parentOf(this).bridge = Bridge.create();
            }
            Board.parentOf(this).bridge = Bridge.wrap(Input.bridgeOf(Board.parentOf(this)));
        }
    }

    /**
     * These accessors yield 0 instead of the field when their status check fails.
     */
    private static int frameIndexTableOf(HudPanel hudpanel)
    {
        return Platform.status() >= 0 ? hudpanel.frameIndexTable : 0;
    }

    /**
     * Yields null when Input.status() is positive.
     */
    private static short[] getEncodedText()
    {
        return Input.status() <= 0 ? encodedText : null;
    }

    private static int measureImage(Image image)
    {
        return Platform.status() >= 0 ? ScaledGraphics.measure(image) : 0;
    }

    public static void resetShowHints()
    {
        // Clears target and sets targetIndex to -1 on every panel; showHints is not changed.
        for(int i = 0; i < Util.size((Vector)Bridge.panels()); i++)
        {
            HudPanel hudpanel = (HudPanel)Util.elementAt((Vector)Bridge.panels(), i);
            hudpanel.target = null;
            hudpanel.targetIndex = -1;
        }

    }

    private static void drawImage(ScaledGraphics graphics, Image image, int srcX, int srcY, int width, int height, int transform,
            int x, int y, int anchor)
    {
        if(Platform.status() >= 0)
        {
            graphics.drawRegion(image, 0, 0, 9, 6, 0, x, y, 33);
            return;
        } else
        {
            return;
        }
    }

    private static long deadlineOf(HudPanel hudpanel)
    {
        return Checks.status() <= 0 ? hudpanel.deadline : 0L;
    }

    private static int getBaseY()
    {
        return GuardedCalls.status() <= 0 ? baseY : 0;
    }

    private static int finishedOf(HudPanel hudpanel)
    {
        return Input.status() <= 0 ? hudpanel.finished : 0;
    }

    public final void reset(byte frameIndex, int finishedState)
    {
        long l;
        frameIndexTable = frameIndex;
        // Deadline and timestamp2 start from the same clock reading.
        timestamp2 = l = (deadline = Bridge.currentTime());
        finished = finishedState;
        GuardedCalls.logNumber(new StringBuffer(Util.decode(getEncodedText(), 12, 14, 1710)), finishedOf(this));
    }
}
