package unnamed;

import main.Config;
import main.DataDecoder;

/** Facade: one-line static members that stand for plain calls and field reads. */
public final class Dispatcher {
    public static String getText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static void push(OptionList list, MenuItem item) {
        list.items.addElement(item);
    }

    // Shows a list popup in place of the one on screen.
    public static void show(OptionList current, OptionList list) {
        OptionList.shown = list;
    }

    public static OptionList shownList() {
        return OptionList.shown;
    }

    // Closes the popup once its choice is applied.
    public static void close(OptionList popup, int notice) {
        OptionList.shown = null;
    }

    // Closes the popups.
    public static void resetAll() {
        OptionList.shown = null;
    }

    public static void setMode(GameScreen slot, byte mode) {
        Config.mode = mode;
    }

    public static void writeText(GameScreen slot, String text, String defaultText, String key, byte mode) {
        RecordStoreHelper.writeText(key, text);
    }

    public static String noLabel() {
        return "No";
    }
}
