package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import main.Board;
import main.Flags;
import main.GameMidlet;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;

public final class FlashEffect
          implements GameConstants {

    public MenuItem menuItem;
    public boolean active;
    private int inputMode;
    private int id = 0;
    private int number = 0;
    private int tag = 0;

    /**
     * Each accessor returns the field only when its guard passes, and returns null or 0 otherwise.
     */
    private static String titleOf(FlashEffect effect) {
        String s;
        if (Input.level() <= 0) {
            s = effect.title;
        } else {
            s = null;
        }
        return s;
    }

    private static int idOf(FlashEffect effect) {
        int i;
        if (Board.level() > 0) {
            i = effect.id;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Adds the command only when Input.level() is negative; otherwise the call does nothing.
     */
    private static void addCommand(TextBox box, Command command) {
        if (Input.level() < 0) {
            ((Displayable) box).addCommand(command);
            return;
        }
    }

    private static int numberOf(FlashEffect effect) {
        int i;
        if (Input.level() < 0) {
            i = effect.number;
        } else {
            i = 0;
        }
        return i;
    }

    private static int tagOf(FlashEffect effect) {
        int i;
        if (Registry.getCount() <= 0) {
            i = effect.tag;
        } else {
            i = 0;
        }
        return i;
    }

    private static String captionOf(FlashEffect effect) {
        String s;
        if (Board.level() > 0) {
            s = effect.caption;
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns the shared colCount only while GuardedCalls.isReady() is zero or below.
     */
    private static int getColCount() {
        int i;
        if (GuardedCalls.isReady() <= 0) {
            i = colCount;
        } else {
            i = 0;
        }
        return i;
    }

    private static int columnOf(FlashEffect effect) {
        int i;
        if (Flags.level() <= 0) {
            i = effect.inputMode;
        } else {
            i = 0;
        }
        return i;
    }

    // Builds the text input box with OK and Cancel commands and makes it current.
    public final void show() {
        TextBox box;
        addCommand(box = new TextBox(Input.bindTitle(this),
                GameStateAccessor.getDefaultEntryOrNull(),
                maxLengthOf(this),
                TextField.ANY), new Command(
                GameStateAccessor.getOkLabel(), Command.OK, 0));
        addCommand(box, new Command(Scheduler.getBackLabel(), Command.CANCEL, 0));
        CommandHandler handler = new CommandHandler(this, box);

        // Without this listener, OK and Cancel never reach the handler.
        if (Input.level() <= 0) {
            box.setCommandListener((CommandListener) handler);
        }

        // A failure while applying constraints is only printed, and the box is still filled and
        // shown.
        try {
            // Input mode 2 selects PASSWORD and 1 selects NUMERIC. Any other value, including the
            // 0 returned when Flags.level() is positive, selects ANY.
            if (columnOf(this) == 2) {
                applyConstraints(box, TextField.PASSWORD);
            } else if (columnOf(this) == 1) {
                applyConstraints(box, TextField.NUMERIC);
            } else {
                applyConstraints(box, TextField.ANY);
            }
        } catch (Exception e) {
            GameStateAccessor.printErrorTrace(e);
        }

        String caption = captionOf(this);

        if (Scheduler.level() < 0) {
            box.setString(caption);
        }

        int maxLength = maxLengthOf(this);

        int resultSize;
        // This runs after setString, so a caption longer than the limit is truncated by
        // setMaxSize. The returned value is the capacity actually granted, which may be smaller
        // than requested.
        if (Board.level() >= 0) {
            resultSize = box.setMaxSize(maxLength);
        } else {
            resultSize = 0;
        }

        GameMidlet midlet = GuardedCalls.getMidlet();
        Display display;
        if (Registry.getCount() < 0) {
            display = Display.getDisplay((MIDlet) midlet);
        } else {
            display = null;
        }

        if (GuardedCalls.isReady() <= 0) {
            display.setCurrent((Displayable) box);
        }
    }

    /**
     * Event 1000 hands this effect to Platform.start, and all other events are ignored.
     */
    @Override
    public final void onEvent(int event, Object data) {
        switch (event) {
            case 1000:
                Platform.start(this);
                return;
            default:
                return;
        }
    }

    private static int backgroundImage;
    private static Image flagEight;
    private static Image callback;
    private static int colCount;

}
