/*
 * Forwards each call to one method or field elsewhere, covering stored options, current screens,
 * loader flags, pointer tests and text. It keeps no state of its own, so its behaviour changes
 * only where those targets change.
 */
package unnamed;

import main.AppState;
import main.DataDecoder;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class StoreMath {
    /**
     * Does the same forwarding as decode below: the four arguments go unchanged to
     * DataDecoder.unpackChars.
     */
    public static String keyOf(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static String bufferText(StringBuffer text) {
        return text.toString();
    }

    /**
     * Gives the same result as bufferText and asString, the buffer's current text.
     */
    public static String textOf(StringBuffer text) {
        return text.toString();
    }

    public static GameScreen getCurrent() {
        return main.Main.screen;
    }

    public static GameScreen animationScreen() {
        return main.Main.animation;
    }

    public static OptionList shownList() {
        return OptionList.shown;
    }

    // The listener of the prompt's two buttons: the title screen.
    public static Drawable getTop() {
        return AppState.screen;
    }

    // The stored options: 1 on, 0 off, -1 never set.
    public static int getInt(String key) {
        return ArrayStore.getInt(key);
    }

    public static void putInt(String key, int value) {
        ArrayStore.putInt(key, value);
    }

    public static boolean isLoaded() {
        // True as soon as main.Main.screen is non-null, whatever that screen's own state.
        return main.Main.screen != null;
    }

    public static boolean isLoading() {
        return DataTableLoader.loading;
    }

    public static void clearPickedIndex() {
        // Sets the loader's picked index back to 0.
        DataTableLoader.pickedIndex = 0;
    }

    public static void deactivate(GameScreen slot, String text) {
        // Only the slot's active flag changes; the text argument is never read.
        slot.active = false;
    }

    public static void setHasRows() {
        DataTableLoader.hasRows = true;
    }

    public static void flush() {
        ArrayOps.flush();
    }

    public static String continueLabel() {
        return "Continue";
    }

    public static String yesLabel() {
        return "Yes";
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    /**
     * Always -1, the same number that getInt returns for an option that was never set.
     */
    public static int guard() {
        return -1;
    }

    public static String asString(StringBuffer text) {
        return text.toString();
    }

    public static char charAt(String text, int index) {
        // Throws StringIndexOutOfBoundsException unless 0 <= index < text.length(); for a
        // three-character text, index 3 fails.
        return text.charAt(index);
    }

    public static BitmapFont getHintFont() {
        return BitmapFont.hintFont;
    }

    // The stored qwerty setting, a byte in the program's RMS store (-1 when never set).
    public static int getSetting(String key) {
        return RecordStoreHelper.readByte(key);
    }

    public static void putSetting(String key, int value) {
        // Stores the byte that getSetting reads back under the same key.
        RecordStoreHelper.writeByte(key, value);
    }

    public static String nameOf(EditorScreen field) {
        return field.name;
    }

    public static boolean hasPointer() {
        // Asks the canvas whether the device reports pointer events.
        return main.GameCanvas.instance.hasPointerEvents();
    }

    public static boolean isPointerIn(int x, int y, int w, int h) {
        return GuardedCalls.isPointerInside(x, y, w, h);
    }

    public static boolean isQwerty() {
        return EditorScreen.qwerty;
    }
}
