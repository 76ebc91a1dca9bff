package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import main.GameCanvas;

/**
 * The commands of a field's native TextBox: OK puts the box's text into the field and marks it
 * changed; both bring the canvas back.
 */
public final class EditorCommandListener implements CommandListener {
    private final EditorScreen field;
    private final TextBox box;

    public EditorCommandListener(EditorScreen field, TextBox box) {
        this.field = field;
        this.box = box;
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command.getCommandType() == Command.OK) {
            field.setText(box.getString());
            field.changed = true;
        }
        EditorScreen.getDisplay(Assets2.getMidlet()).setCurrent(GameCanvas.instance);
    }
}
