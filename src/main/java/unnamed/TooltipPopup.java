/*
 * A single text-entry popup: a centred editor field with a title and message line above it, a left
 * button with id 8000 that submits the field text to the callback from Display.getCallback, and a
 * right button with id 8001 that deletes a character or closes the popup. getInstance builds the
 * popup and its constructor sizes and centres the field. layOut then creates both buttons and
 * computes the frame around the field, and showAt or setText set the message and the shown flag.
 * After that, update ticks the field and dispatches on change, draw paints, and onKey and onEvent
 * take input. The handler, shown, message and lastShownTime fields are the state these paths
 * share.
 */
package unnamed;

import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.StringDecoder;

/**
 * Button presses come back through onEvent carrying the ids 8000 and 8001 that layOut gives the
 * two MenuItems.
 */
public final class TooltipPopup
    implements Drawable
{

    public EditorScreen field;
    public Handler handler;
    public boolean shown;
    public MenuItem leftButton;
    public MenuItem rightButton;
    public MenuItem extraButton;
    public String message;
    public String title;
    /**
     * Holds the Display.getTime value of the last accepted left-button dispatch. Starting at 0
     * lets the first press through once the clock reads at least 1000.
     */
    private long lastShownTime;
    private int posX;
    private int posY;
    private int width;
    private int height;
    /**
     * Holds the shared popup that getInstance hands out.
     */
    private static TooltipPopup instance = null;

    static
    {
        StringDecoder.init(67);
        if (StringDecoder.level() >= 0)
        {
        }
    }

    public TooltipPopup()
    {
        super();
        shown = false;
        lastShownTime = 0L;
        extraButton = null;
        // The title is the Registry.getName text with a decoded suffix appended. When
        // StringDecoder.level() is not positive, null is passed to decodeChars in place of the
        // suffix array.
        StringBuffer titleText = new StringBuffer(Platform.toText(Registry.getName()));
        short[] chars;
        if (StringDecoder.level() > 0)
        {
            chars = ENCODED_SUFFIX;
        } else
        {
            chars = null;
        }
        titleText = Display.append(titleText, StringDecoder.decodeChars(chars, 0, 1, 3052));
        title = Platform.format(titleText);
        field = new EditorScreen();
        Input.editorOf(this).name = Registry.getName();
        // Field width is screen width minus 32, capped at 250. A 240-wide screen gives 208; a
        // 480-wide screen gives 448, capped to 250.
        Input.editorOf(this).width = GuardedCalls.displayWidth() - 32;
        if (Platform.widthOf(Input.editorOf(this)) > 250)
        {
            Input.editorOf(this).width = 250;
        }
        // The field is one field line tall plus 2 px.
        Input.editorOf(this).height = StringDecoder.getFieldHeight() + 2;
        // Centres the field: with screen 240 and width 208, x = 120 - 104 = 16.
        Input.editorOf(this).x = GuardedCalls.displayWidth() / 2 - Platform.widthOf(Input.editorOf(this)) / 2;
        Input.editorOf(this).needsRepaint = true;
        // Input in the field is limited to 80 characters.
        Platform.setMaxLength(Input.editorOf(this), 80);
    }

    /**
     * Returns the stored popup while activeInstance finds it, and otherwise builds and stores a
     * new one. When Board.status() is positive, activeInstance returns null, so every call
     * constructs a fresh popup.
     */
    public static TooltipPopup getInstance()
    {
        if (activeInstance() == null)
        {
            instance = new TooltipPopup();
        } else
        {
            return activeInstance();
        }
        return instance;
    }

    private static TooltipPopup activeInstance()
    {
        if (Board.status() <= 0)
        {
            return instance;
        }
        return null;
    }

    public final void layOut()
    {
        // Both buttons sit one pixel below the screen height minus Registry.getOffset(). Only
        // their x is refined below.
        leftButton = new MenuItem(Display.getLeftLabel(), this, 8000, 1, Display.getScreenHeight() - Registry.getOffset() + 1);
        rightButton = new MenuItem(Input.getNextLabel(), this, 8001, GuardedCalls.displayWidth() - 70, Display.getScreenHeight() - Registry.getOffset() + 1);
        extraButton = null;
        // The popup frame is the field box plus 28 wide and 26 tall, starting 18 above it. Its
        // width is capped at 320 after posX is computed.
        width = Platform.widthOf(Input.editorOf(this)) + 28;
        height = Registry.heightOf(Input.editorOf(this)) + 26;
        // posX uses the uncapped width. For example, a 208 field gives a width of 236 and, on a
        // 240 screen, posX = 120 - 118 = 2.
        posX = GuardedCalls.displayWidth() / 2 - getWidth(this) / 2;
        posY = Registry.yOf(Input.editorOf(this)) - 18;
        if (getWidth(this) > 320)
        {
            width = 320;
        }
        StringDecoder.getLeftButton(this).x = getPosX(this);
        // The right button's x is 68 in from the frame's right edge.
        Scheduler.getRightButton(this).x = getPosX(this) + getWidth(this) - 68;
        // In touch mode the field moves up 5, and the frame starts 20 higher and grows 30 taller.
        // The buttons sit side by side, 30 px above the bottom, 10 apart around the centre: on a
        // 240 screen the left one is at 47 and the right one at 125.
        if (Display.isTouchMode())
        {
            EditorScreen textField = Input.editorOf(this);
            textField.y = Registry.yOf(textField) - 5;
            posY = getPosY(this) - 20;
            height = getHeight(this) + 30;
            StringDecoder.getLeftButton(this).x = GuardedCalls.displayWidth() / 2 - 68 - 5;
            Scheduler.getRightButton(this).x = GuardedCalls.displayWidth() / 2 + 5;
            StringDecoder.getLeftButton(this).y = Display.getScreenHeight() - 30;
            Scheduler.getRightButton(this).y = Display.getScreenHeight() - 30;
        }
    }

    /**
     * Keys reach the field only while the popup is shown, but the right-button label is refreshed
     * on every call.
     */
    public final void onKey(int key)
    {
        if (Registry.isShown(this))
        {
            Input.editorOf(this).handleKey(key);
        }
        // The right button reads "close" once the field reaches its final state, else "next".
        if (Input.sameState(GuardedCalls.textOf(Input.editorOf(this)), Display.getFinalState()))
        {
            Scheduler.getRightButton(this).label = Platform.getCloseLabel();
            return;
        }
        Scheduler.getRightButton(this).label = Input.getNextLabel();
    }

    public final void showAt(int mode, Handler callback, String msg)
    {
        // The label is set to close before any check, so it changes even when the popup is not
        // shown.
        Scheduler.getRightButton(this).label = Platform.getCloseLabel();
        message = msg;
        Registry.setMode(Input.editorOf(this), mode);
        // The callback is kept and the popup marked shown only when the field is not yet final
        // and no overlay is up. Otherwise only the message and label change.
        if (!Input.sameState(GuardedCalls.textOf(Input.editorOf(this)), Display.getFinalState()) && Registry.getOverlay() == null)
        {
            handler = callback;
            shown = true;
        }
    }

    /**
     * Unlike showAt, this stores no callback and ignores the field state, so only an active
     * overlay keeps the popup hidden.
     */
    public final void setText(String value)
    {
        Scheduler.getRightButton(this).label = Platform.getCloseLabel();
        message = value;
        if (Registry.getOverlay() == null)
        {
            shown = true;
            if (Display.isTouchMode())
            {
                StringDecoder.show(Input.editorOf(this));
            }
        }
    }

    public final void update()
    {
        if (!Registry.isShown(this))
        {
            return;
        }
        // Screen states 5 and 3 pause ticking, and draw skips painting in those same states.
        if (Registry.getScreenState() != 5 && Registry.getScreenState() != 3)
        {
            Input.tick(Input.editorOf(this));
        }
        EditorScreen textField = Input.editorOf(this);
        // The field's change flag is honoured only while Registry.status() is at most 0.
        boolean changed = Registry.status() <= 0 ? textField.changed : false;
        if (changed && Display.getCallback(this) != null)
        {
            // The flag is cleared before dispatch so the same edit is not sent again on the next
            // update. The field is then set to the final state, which makes onKey show close and
            // makes 8001 hide the popup.
            Input.editorOf(this).changed = false;
            Scheduler.dispatch(Display.getCallback(this), GuardedCalls.textOf(Input.editorOf(this)), Registry.getMessage(this));
            Scheduler.setText(Input.editorOf(this), Display.getFinalState());
            Scheduler.getRightButton(this).label = Platform.getCloseLabel();
        }
    }

    public final void draw(ScaledGraphics graphics)
    {
        if (!Registry.isShown(this))
        {
            return;
        }
        if (Registry.getScreenState() == 5 || Registry.getScreenState() == 3)
        {
            return;
        }
        Display.drawPanel(graphics, getPosX(this), getPosY(this), getWidth(this), getHeight(this), -1, true);
        BitmapFont font = Display.getFont();
        // The drawn line is the title followed directly by the message.
        String text = Platform.format(Display.append(new StringBuffer(Platform.toText(StringDecoder.getTitle(this))), Registry.getMessage(this)));
        int textX = Registry.xOf(Input.editorOf(this));
        int textY = Registry.yOf(Input.editorOf(this));
        int offset;
        // The title sits 17 px above the field in touch mode, 12 px otherwise.
        if (Display.isTouchMode())
        {
            offset = 17;
        } else
        {
            offset = 12;
        }
        Registry.drawText(font, graphics, text, textX, textY - offset, 0);
        Display.drawButtons(graphics, StringDecoder.getLeftButton(this), Registry.getExtraButton(this), Scheduler.getRightButton(this));
        StringDecoder.paint(Input.editorOf(this), graphics);
    }

    @Override
    public final void onEvent(int messageId, Object data)
    {
        switch(messageId)
        {
        case 8000:
            if (Display.getCallback(this) != null)
            {
                long currentTime = Display.getTime();
                // When checkState() is positive, the last time is treated as 0, so any press at a
                // clock of 1000 or more passes. Otherwise, with a last press at 5000, a press at
                // 5600 gives 600 and is dropped, while a press at 6000 passes.
                long previousTime = GuardedCalls.checkState() <= 0 ? lastShownTime : 0L;
                // ignore presses within a second of the last one
                if (currentTime - previousTime >= 1000L)
                {
                    lastShownTime = currentTime;
                    Scheduler.dispatch(Display.getCallback(this), GuardedCalls.textOf(Input.editorOf(this)), Registry.getMessage(this));
                    Scheduler.setText(Input.editorOf(this), Display.getFinalState());
                    Scheduler.getRightButton(this).label = Platform.getCloseLabel();
                    return;
                }
            }
            // A press with no callback, or one inside the one-second window, does nothing.
            break;

        // This always backspaces the field. The callback runs only in the final state and when
        // Registry.status() is negative.
        case 8001:
            if (Input.sameState(GuardedCalls.textOf(Input.editorOf(this)), Display.getFinalState()))
            {
                shown = false;
                Handler callback = Display.getCallback(this);
                if (Registry.status() < 0 && callback != null)
                {
                    callback.reset();
                }
            }
            Platform.deleteChar(Input.editorOf(this));
            return;

        default:
            break;
        }
    }

    /**
     * Each of the four getters returns its field or 0 depending on a status check, and layOut and
     * draw read the frame only through them.
     */
    private static int getHeight(TooltipPopup popup)
    {
        return StringDecoder.level() > 0 ? popup.height : 0;
    }

    private static int getPosX(TooltipPopup popup)
    {
        return Platform.mode() > 0 ? popup.posX : 0;
    }

    private static int getWidth(TooltipPopup popup)
    {
        return Board.status() <= 0 ? popup.width : 0;
    }

    private static int getPosY(TooltipPopup popup)
    {
        return Input.pollState() <= 0 ? popup.posY : 0;
    }

    private static final short ENCODED_SUFFIX[] = {
        3020
    };

}
