package unnamed;

import javax.microedition.lcdui.Image;
import main.Board;
import main.Device;
import main.Platform;
import main.Registry;
import main.StringDecoder;
import main.TextUtil;

public final class FlashEffect implements KeyHandler {
    private static int activeSlot;
    private static Image flashImageA;
    private static Image flashImageB;
    public static boolean inputActive;
    private static int colCount;
    /**
     * Per-key character sets used in input mode 0.
     */
    private static String[] primaryNames;
    /**
     * Per-key character sets used in input modes 2 and 3.
     */
    private static String[] fallbackNames;
    /**
     * Set to 10 whenever the cursor is moved.
     */
    private int waitTicks;
    /**
     * Letter case mode (0-3), cycled by the mode key.
     */
    private int stepIndex;
    public String label;

    /**
     * Cursor position in the edited text.
     */
    private int cursorPos = 0;
    /**
     * Last keypad key pressed — used to detect multi-tap cycling (-1984 = none).
     */
    private int lastKey = -1984;
    /**
     * Multi-tap state: 1 after the mode key or a direct digit, else taken from getSlotCounts().
     */
    private int pendingFlag = 0;
    /**
     * Multi-tap index into the current key's character set.
     */
    private int nextIndex = 0;

    /**
     * A null text leaves all state unchanged. Otherwise the multi-tap state is reset and the
     * cursor is placed at the end of the new text.
     */
    public final void setText(String text) {
        if (text == null) {
            return;
        }
        // -1984 means no previous key, so the next digit inserts a new character instead of
        // cycling the last one.
        lastKey = -1984;
        pendingFlag = 0;
        nextIndex = 0;
        displayText = text;
        originalText = text;
        flushState(this);
        cursorPos = Board.getLength(text);
        advanceBuffer(this);
    }

    public final boolean handleKey(int key) {
        boolean result;
        if (key == 8 || key == -8 || key == 204) {
            // Back keys
            Platform.close(this);
            return true;
        }
        // Key codes 65 to 122 span 'A' to 'z', including the six punctuation codes between them.
        if (key >= 65 && key <= 122 && !Platform.isActive()) {
            // Letter key while the platform input is inactive
            inputActive = true;
            Registry.setFlag(StringDecoder.decode(getStringData(), 260, 6, 1893), 1);
        }
        if (Platform.isActive()) {
            if (key == 45) {
                // '-' pressed twice in a row: show the previous character as '_'
                if (key == getLastKey(this) && distance(this) < getSlotCounts()[getCursorIndex()]) {
                    displayText = Platform.toText(TextUtil.append(Platform.append(new StringBuffer(Platform.valueOf(StringDecoder.substring(getEditText(this), 0, getLength(this) - 1))), '_'), StringDecoder.substring(getEditText(this), getLength(this), Board.getLength(getEditText(this)))));
                    originalText = getEditText(this);
                    flushState(this);
                    advanceBuffer(this);
                    // This clears the repeat state so that a third '-' starts a new pair instead
                    // of replacing the '_'.
                    lastKey = -1984;
                    return false;
                }
                lastKey = 45;
            }
            if (key >= 32) {
                // Printable key: insert it directly
                lastKey = key;
                insertKey(this, key);
                return false;
            }
        }
        if (key == getModeKey()) {
            // Mode key: cycle the letter case mode
            stepIndex = getCursorType(this) + 1;
            // The letter case mode wraps to 0 after passing 3.
            if (getCursorType(this) > 3) {
                stepIndex = 0;
            }
            pendingFlag = 1;
            lastKey = key;
            result = false;
        } else {
            // The * (42) and # (35) keys are remapped to 58 and 59 so that keys 48 to 59 index the
            // character tables contiguously through key - 48; for example, # becomes 59 and uses
            // entry 11, so each table needs 12 entries.
            if (key == 42) {
                key = 58; // * → :
            }
            if (key == 35) {
                key = 59; // # → ;
            }
            if (key >= 48 && key <= 59) {
                // Keys 0-9, * and #
                if (getMode(this) == 0 || getMode(this) == 2 || getMode(this) == 3) {
                    // Multi-tap text input modes
                    String[] activeTable = null;
                    if (getMode(this) == 2 || getMode(this) == 3) {
                        if (TextUtil.getCount() <= 0) {
                            activeTable = fallbackNames;
                        }
                    } else if (Device.getCount() < 0) {
                        activeTable = primaryNames;
                    }
                    if (key == getLastKey(this)) {
                        // Same key again: replace the previous character with the next one of its set
                        nextIndex = (getTapIndex(this) + 1) % Board.getLength(activeTable[key - 48]);
                        char tappedChar = TextUtil.charAt(activeTable[key - 48], getTapIndex(this));
                        // Cursor type 3 ignores the tap index and always takes the last character
                        // of the set; types 1 and 2 both give upper case.
                        char resolvedChar = getCursorType(this) == 0 ? StringDecoder.toLower(tappedChar) : getCursorType(this) == 1 ? StringDecoder.toUpper(tappedChar) : getCursorType(this) == 2 ? StringDecoder.toUpper(tappedChar) : TextUtil.charAt(activeTable[key - 48], Board.getLength(activeTable[key - 48]) - 1);
                        // This replaces the character just before getLength(this), and the
                        // following lines re-append the tail, so text after that position is kept.
                        String newText = Platform.toText(Platform.append(new StringBuffer(Platform.valueOf(StringDecoder.substring(getEditText(this), 0, getLength(this) - 1))), resolvedChar));
                        if (getLength(this) < Board.getLength(getEditText(this))) {
                            newText = Platform.toText(TextUtil.append(new StringBuffer(Platform.valueOf(newText)), StringDecoder.substring(getEditText(this), getLength(this), Board.getLength(getEditText(this)))));
                        }
                        displayText = newText;
                        pendingFlag = getSlotCounts()[getCursorIndex()];
                        flushState(this);
                    } else if (Board.getLength(getEditText(this)) < getMaxSize(this)) {
                        // New key: insert a character of its set at the cursor
                        if (getCursorType(this) == 1 && getLastKey(this) != -1984) {
                            // Single-capital mode falls back to lower case after the first letter
                            stepIndex = 0;
                        }
                        nextIndex = 0;
                        char tappedChar = TextUtil.charAt(activeTable[key - 48], getTapIndex(this));
                        char resolvedChar = getCursorType(this) == 0 ? StringDecoder.toLower(tappedChar) : getCursorType(this) == 1 ? StringDecoder.toUpper(tappedChar) : getCursorType(this) == 2 ? StringDecoder.toUpper(tappedChar) : TextUtil.charAt(activeTable[key - 48], Board.getLength(activeTable[key - 48]) - 1);
                        String newText = Platform.toText(Platform.append(new StringBuffer(Platform.valueOf(StringDecoder.substring(getEditText(this), 0, getLength(this)))), resolvedChar));
                        if (getLength(this) < Board.getLength(getEditText(this))) {
                            newText = Platform.toText(TextUtil.append(new StringBuffer(Platform.valueOf(newText)), StringDecoder.substring(getEditText(this), getLength(this), Board.getLength(getEditText(this)))));
                        }
                        displayText = newText;
                        pendingFlag = getSlotCounts()[getCursorIndex()];
                        // The cursor moves past the inserted character.
                        cursorPos = getLength(this) + 1;
                        flushState(this);
                        advanceBuffer(this);
                    }
                    // The key is recorded even when the insert was refused at getMaxSize, so
                    // pressing it again cycles the character before it instead.
                    lastKey = key;
                } else if (getMode(this) == 1 && key <= 57) {
                    // Mode 1: insert a digit directly (no multi-tap)
                    insertKey(this, key);
                    pendingFlag = 1;
                }
            } else {
                // Other keys: cancel multi-tap state
                nextIndex = 0;
                lastKey = -1984;
                // At the start or end of the text, the scroll keys do nothing and fall through to
                // return true.
                if (key == 14) {
                    // Left-scroll key: move cursor left
                    if (getLength(this) > 0) {
                        cursorPos = getLength(this) - 1;
                        advanceBuffer(this);
                        waitTicks = 10;
                        return false;
                    }
                } else if (key == 15) {
                    // Right-scroll key: move cursor right
                    if (getLength(this) < Board.getLength(getEditText(this))) {
                        cursorPos = getLength(this) + 1;
                        advanceBuffer(this);
                        waitTicks = 10;
                        return false;
                    }
                } else {
                    if (key == 19) {
                        // Key 19 closes the input like the back keys
                        Platform.close(this);
                        return false;
                    }
                    lastKey = key;
                }
            }
            result = true;
        }
        return result;
    }
}
