package main;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import unnamed.BitmapFont;
import unnamed.MenuItem;
import unnamed.OptionList;
import unnamed.EditorScreen;
import unnamed.ScaledGraphics;
import unnamed.TooltipPopup;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Registry {
    public static String decodeString(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static GameCanvas getCanvas() {
        return GameCanvas.instance;
    }

    public static GameCanvas getInstance() {
        return GameCanvas.instance;
    }

    public static GameCanvas getInstanceOrNull() {
        return GameCanvas.instance;
    }

    public static boolean[] getFlags() {
        return GameCanvas.keys;
    }

    public static OptionList getCurrentSlot() {
        return OptionList.shown;
    }

    public static boolean isOpen(OptionList popup) {
        return popup != null;
    }

    // The centre soft key of a list popup is its selected item.
    public static MenuItem getSoftkey(OptionList popup) {
        return popup.items.isEmpty() ? null : (MenuItem) popup.items.elementAt(popup.intValue);
    }

    public static MenuItem getFocusedItem() {
        return GameCanvas.gameScreen.flagTwenty;
    }

    public static int getSoftkeyHeight() {
        return BitmapFont.defaultFont.height();
    }

    public static BitmapFont normalFont() {
        return BitmapFont.defaultFont;
    }

    public static int readLength(DataInputStream in) throws IOException {
        return in.readUnsignedShort();
    }

    public static void log(PrintStream out, String line) {
        out.println(line);
    }

    public static void prepare(int marker) {
    }

    public static int flowGuard() {
        return 1;
    }

    public static int getCount() {
        return -1;
    }

    public static int getMode() {
        return -1;
    }

    public static int isLoaded() {
        return -1;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static void addName(PrintStream out, String line) {
        out.println(line);
    }

    public static void println(PrintStream out, String line) {
        out.println(line);
    }

    public static int countActive() {
        return 0;
    }

    public static int getState() {
        return -1;
    }

    public static void drawText(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }

    public static MenuItem getExtraButton(TooltipPopup popup) {
        return popup.Key;
    }

    public static String getMessage(TooltipPopup popup) {
        return popup.columnCount;
    }

    // The caption of the text popup and its field.
    public static String getName() {
        return "Text";
    }

    // The height of the popup's button row: a MenuItem bar is 24 tall.
    public static int getOffset() {
        return 25;
    }

    // Another popup on screen.
    public static OptionList getOverlay() {
        return OptionList.shown;
    }

    // The game screen's state; the states 3 and 5 that hide the popup have no screen in the build.
    public static int getScreenState() {
        return 0;
    }

    public static int heightOf(EditorScreen field) {
        return field.height;
    }

    public static boolean isShown(TooltipPopup popup) {
        return popup.byteOffset;
    }

    public static void setMode(EditorScreen field, int mode) {
        field.setInputMode(mode);
    }

    public static int status() {
        return -1;
    }

    public static int xOf(EditorScreen field) {
        return field.x;
    }

    public static int yOf(EditorScreen field) {
        return field.y;
    }
}
