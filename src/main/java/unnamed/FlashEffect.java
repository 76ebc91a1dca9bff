/*
 * Implements a single-line text-entry widget for a keypad device. It keeps the edited text with a
 * cursor and a horizontal scroll offset, and fills that text in one of three ways: multi-tap
 * keypad entry, direct character insertion, or a native TextBox. Key presses go through handleKey
 * or placeCursor, which rebuild the text around the cursor and then call the flushState,
 * advanceBuffer and adjustPosition helpers to reposition the view. paintGauge draws the result as
 * a bar built from 29 by 27 tiles, with the label, a blinking caret and an icon at the right end.
 * Most of the small static accessors return a field only when an external status check passes, and
 * 0 or null otherwise. The static tables and images filled by initTables and the static
 * initializer are shared by every instance.
 */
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
import main.Device;
import main.Flags;
import main.GameMidlet;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.StringDecoder;
import main.TextUtil;

/**
 * Receives events through the MenuItem that the constructor creates; event 1000 from that item
 * reaches onEvent, which starts the widget through Platform.start.
 */
public final class FlashEffect
  implements Renderable {
    private static int baseX;
    private static Image backIcon;
    private static Image iconImage;
    public static boolean featureEnabled;
    private static int colCount;
    private static int[] lookupTable;
    private static int barLength;
    private static String[] labels;
    private static String[] extraEntries;
    /**
     * Encoded glyph data read only through getFlashGlyphs; tickFlash decodes a one-entry slice at
     * offset 259 of it, with key 1032, to get the mask piece it appends per source character.
     */
    private static final short[] glyphCodes = { 1277, 1275, 1257, 1278,
      1272, 1269, 1472, 1488, 1697, 1699, 1743, 1712, 1710, 1744, 1726, 1709,
      1696, 1707, 1698, 1703, 1702, 1717, 1701, 1700, 1715, 1714, 1713, 1716,
      1706, 1705, 1777, 1708, 1706, 1745, 1705, 1701, 1780, 1778, 1748, 1746,
      1716, 1704, 1696, 1726, 971, 968, 969, 920, 843, 842, 7433, 841, 7435,
      840, 7439, 7437, 7427, 7425, 7431, 681, 7429, 7451, 7449, 7455, 7453,
      920, 1731, 1730, 1729, 1684, 1974, 1614, 1615, 6172, 6170, 6174, 1613,
      6168, 6246, 6244, 6242, 6240, 1684, 1352, 1351, 1350, 1307, 1474, 1475,
      7142, 1030, 7140, 1307, 2079, 2078, 2073, 2112, 1211, 1208, 1209, 1248,
      1061, 1060, 6681, 1059, 6683, 1058, 6663, 6661, 6659, 6657, 6671, 1399,
      6669, 6667, 6665, 6711, 6709, 1248, 790, 791, 788, 789, 849, 2981, 2980, 
      2983, 3049, 2859, 2856, 5430, 2744, 5428, 2657, 5432, 5434, 5436, 5438,
      5408, 3049, 2909, 2898, 2899, 2896, 2835, 3031, 5593, 5597, 5587, 5599,
      2835, 2629, 1357, 2118, 2029, 1714, 1713, 1712, 1761, 636, 637, 638,
      555, 2156, 2147, 2146, 2111, 2922, 2923, 2924, 2869, 2470, 2469, 2468,
      2557, 2170, 2171, 2168, 2169, 2109, 2693, 2692, 2695, 2761, 3107,
      3116, 3117, 3118, 3181, 521, 1211, 2421, 2422, 2423, 2603, 2568, 2569, 
      1702, 1701, 1700, 2936, 2939, 2938, 2596, 2662, 2666, 2658, 2661, 2626,
      2662, 2666, 2668, 2670, 2596, 2662, 2674, 2655, 2670, 2675, 2687, 2686, 
      2681, 2670, 2617, 2671, 2670, 2681, 2597, 2683, 2661, 2668, 453, 391,
      395, 387, 388, 419, 391, 395, 397, 399, 453, 391, 403, 446, 399, 402,
      414, 415, 408, 399, 472, 398, 414, 396, 452, 410, 388, 397, 1058, 1812,
      1810, 1792, 1815, 1809, 1820 };
    private int padding;
    private int cursorPosition;
    private int phase;
    private boolean active;
    public int screenWidth;
    public int frameDelay;
    public int mode;
    public int level;
    public boolean visible;
    public String label = GameStateAccessor.defaultEmptyString();
    public boolean savedValue;
    public String table;
    public MenuItem handler;
    public boolean cursorVisible;
    private String caption = GameStateAccessor.defaultEmptyString();
    private String placeholder = GameStateAccessor.defaultEmptyString();
    private String subtitle = GameStateAccessor.defaultEmptyString();
    private int cursorPos = 0;
    private int scrollOffset = 0;
    private int interval = 500;
    private int cursorIndex = 0;
    /**
     * -1984 is the "no pending anchor" value; restart and update put it back whenever the pending
     * multi-tap character is dropped.
     */
    private int anchorOffset = -1984;
    private int minSize = 0;
    private int dirtyFlags = 0;

    /**
     * Each construction resets the per-instance cursor and phase, and also rewrites the shared
     * static barLength and possibly featureEnabled, so creating an instance affects every other
     * instance.
     */
    public FlashEffect() {
	this.padding = 10;

	this.cursorPosition = 0;

	this.phase = 0;

	this.table = GameStateAccessor.defaultEmptyString();

	this.active = true;
	this.cursorVisible = true;

	this.caption = GameStateAccessor.defaultEmptyString();

	// barLength is one more than the length reported for Input.getString(); every new instance
	// overwrites the shared value.
	barLength = main.KeyModifier.getLength(main.Input.getString()) + 1;

	// Passes this instance and event code 1000 to the item; onEvent responds only to that code.
	this.handler = new MenuItem(
		main.Input.getSpawnY(),
		this, 1000, null
	);

	// featureEnabled is static and this constructor only ever sets it to true. Once any instance
	// sees a ready value of 1, the feature stays enabled for all instances.
	if (main.Registry.isReady(main.Registry.lookupId(
			serverList(), 0, 6, 1164)) == 1) {
	    featureEnabled = true;
	}
    }

    /**
     * Returns the instance's anchor offset only while Platform.status() is negative, and 0
     * otherwise. The other single-field accessors below follow the same shape with different
     * checks.
     */
    private static int anchorOffsetOf(FlashEffect effect) {
        int offset;
        if (main.Platform.status() < 0) {
            offset = effect.anchorOffset;
        } else {
            offset = 0;
        }
        return offset;
    }

    /**
     * The constraints are applied only while the load code is non-negative; otherwise the box
     * keeps the TextField.ANY constraint that show passes to its constructor.
     */
    private static void applyConstraints(TextBox box, int constraints) {
        if (main.LoadState.getCode() >= 0) {
            box.setConstraints(constraints);
        }
    }

	static {
		// Runs once, when the class is loaded. The load code is set before initDefaults, which
		// runs only when Input reports no pending count.
		main.LoadState.setCode(61);
		if (main.Input.pendingCount() <= 0) {
			initDefaults();
		}

	}

    // Rebuilds the display text in mode 2: one decoded mask piece per source
    // character, then the character before the caret shown in clear.
    private static void tickFlash(FlashEffect effect) {
        if (Board.getFlashCount()
                <= 0) {
            return;
        }
        // Mode 2 is the masked display; in any other mode displayText is left as it is.
        if (FlashEffect.getMode(effect) == 2) {
            effect.displayText = GameStateAccessor.altFont();
            // The display is rebuilt from an empty font string by appending one decoded piece per
            // character of the source text, so a five-character source yields five pieces.
            for (int i = 0; i < Board.getCount(FlashEffect.sourceText(effect)); i++) {
                effect.displayText = Platform.toText(GameStateAccessor.append(
                        new StringBuffer(Platform.valueOf(FlashEffect.getDisplayText(effect))),
                        Platform.decode(FlashEffect.getFlashGlyphs(), 259, 1, 1032)));
            }
            // The clear character is shown only while revealTicks is positive and the caret is
            // past the first position; at caret 0 there is no previous character to reveal.
            if (FlashEffect.revealTicks(effect) > 0) {
                if (FlashEffect.caretPosition(effect) > 0) {
                    // Splices the source character at caret-1 between the display text up to
                    // caret-1 and the display text from the caret onward. With one-character
                    // pieces, caret 2 over source "abc" gives piece, 'b', piece.
                    effect.displayText = Platform.toText(
                            GameStateAccessor.append(
                            Platform.append(
                            new StringBuffer(Platform.valueOf(Input.substring(FlashEffect.getDisplayText(effect), 0, FlashEffect.caretPosition(effect) - 1))),
                            Scheduler.getCapacity(FlashEffect.sourceText(effect), FlashEffect.caretPosition(effect) - 1)),
                            Input.substring(FlashEffect.getDisplayText(effect), FlashEffect.caretPosition(effect), Board.getCount(FlashEffect.getDisplayText(effect)))));
                }
            }
        }
    }

    public int level;
    public String label;
    private int flashLevel;
    private int phase;
    private static int barType;
    private static Image backIcon;
    private static Image iconImage;
    private static int baseX;
    private static int[] lookupTable;
    private static int barLength;

    /**
     * Draws one 29 by 27 cell from row y of the image at vertical position dy, only when
     * Scheduler.getFlashOffset() is not positive; otherwise nothing is drawn.
     */
    private static void drawFlashAt(ScaledGraphics g, Image image, int x, int y, int w, int h, int dx, int dy, int sx, int sy) {
        if (Scheduler.getFlashOffset() <= 0) {
            g.drawRegionOnTarget(image, 0, y, 29, 27, 0, dy, sx, 0);
            return;
        }
    }

    private static int countFlashes(FlashEffect effect) {
        return Input.getPadLeft() < 0 ? ((FlashEffect) effect).dirtyFlags : 0;
    }

    private static int getFlashSpan(FlashEffect effect) {
        return Ticker.getFlashSpan() < 0 ? ((FlashEffect) effect).phase : 0;
    }

    /**
     * Returns null unless Board.getFlashCount() is positive; tickFlash checks the same count
     * before it calls this method.
     */
    private static String getDisplayText(FlashEffect effect) {
        return Board.getFlashCount() > 0 ? ((FlashEffect) effect).displayText : null;
    }

    private static Image getFlashImage(String s) {
        return StringDecoder.getFlashCount() <= 0 ? GameHelper.loadImage(s) : null;
    }

    private static int getFlashTicks(FlashEffect effect) {
        return Input.getPadLeft() < 0 ? ((FlashEffect) effect).interval : 0;
    }

    private static int getFlashDelay() {
        return Registry.getCount() < 0 ? baseX : 0;
    }

    /**
     * tickFlash is the caller; it reaches this method only after the same positive flash-count
     * check, so the table is handed out there.
     */
    private static short[] getFlashGlyphs() {
        return Board.getFlashCount() > 0 ? glyphCodes : null;
    }

    /**
     * Returns the seven-entry table set by initTables while Platform.getState() is non-negative.
     */
    private static int[] getFlashTable() {
        return Platform.getState() >= 0 ? lookupTable : null;
    }

    private static int getFlashSpanAlt() {
        return Input.getPadLeft() < 0 ? barLength : 0;
    }

    private static int getFlashLevel(FlashEffect effect) {
        return Platform.getState() > 0 ? ((FlashEffect) effect).flashLevel : 0;
    }
    private int interval = 500;
    private int dirtyFlags = 0;

    // Static state, not set until initTables has run.
    private static int baseY;

    private static Image backIcon;

    private static Image iconImage;

    private static int mode;

    private static int[] lookupTable;

    private static int tableIndex;

    private static String[] label;

    private static String[] extraEntries;

    /** Resets the static state, decodes the text tables and loads both images. */
    public static void initTables() {
        // Also resets the shared table index, so calling it again starts the tables over.
        mode = 2;
        // Seven descending values; getFlashTable hands them out.
        lookupTable = new int[] { 18, 14, 11, 9, 6, 4, 2 };
        tableIndex = 0;
        // Twelve labels. Each decode call reads a slice of packedStrings given by offset and
        // length, with its own key. The slices are contiguous: 6+2 gives 8, 8+36 gives 44, and so
        // on up to 152+1 gives 153, where extraEntries begins.
        label = new String[] { main.TextSource.decode(packedStrings(), 6, 2, 1504), StringCodec.decode(packedStrings(), 8, 36, 1679), main.TextSource.decode(packedStrings(), 44, 22, 938), main.TextSource.decode(packedStrings(), 66, 17, 1703), StringCodec.decode(packedStrings(), 83, 10, 1327), main.ResourceText.decode(packedStrings(), 93, 4, 2165), main.StringPool.decode(packedStrings(), 97, 22, 1238), StringCodec.decode(packedStrings(), 119, 5, 870), main.TextCodec.decode(packedStrings(), 124, 16, 3025), main.ResourceText.decode(packedStrings(), 140, 11, 2858), main.TextDecoder.decode(packedStrings(), 151, 1, 2671), main.TextCodec.decode(packedStrings(), 152, 1, 1390) };
        // Twelve more entries of one to five characters each, covering offsets 153 through 190,
        // directly after the label slices.
        extraEntries = new String[] { StringCodec.decode(packedStrings(), 153, 1, 2166), main.TextCodec.decode(packedStrings(), 154, 1, 2012), StringCodec.decode(packedStrings(), 155, 4, 1747), main.StringPool.decode(packedStrings(), 159, 4, 536), main.TextSource.decode(packedStrings(), 163, 4, 2059), main.StringSource.decode(packedStrings(), 167, 4, 2816), main.TextCodec.decode(packedStrings(), 171, 4, 2507), main.StringSource.decode(packedStrings(), 175, 5, 2058), main.ResourceText.decode(packedStrings(), 180, 4, 2801), main.TextCodec.decode(packedStrings(), 184, 5, 3156), main.TextDecoder.decode(packedStrings(), 189, 1, 569), main.StringPool.decode(packedStrings(), 190, 1, 1163) };
        // These results are not kept.
        main.ResourceText.decode(packedStrings(), 191, 3, 2324);
        main.ResourceText.decode(packedStrings(), 194, 3, 2666);
        main.TextDecoder.decode(packedStrings(), 197, 3, 1767);
        main.TextCodec.decode(packedStrings(), 200, 3, 2889);
        // baseY is fixed at 11 and does not depend on any decoded data.
        baseY = 11;
        // The two image names are 28-character slices at 203 and 231. 203+28 gives 231, so the
        // slices sit back to back.
        backIcon = loadImage(main.ResourceText.decode(packedStrings(), 203, 28, 2571));
        iconImage = loadImage(main.TextCodec.decode(packedStrings(), 231, 28, 490));
    }

    // Keeps the text around the cursor inside the visible width.
    private void adjustPosition() {
        // Picks the text source by the value of getLength: 2 uses getSelfOffset, anything else
        // uses getHandler. displayText is refreshed before the scroll offset is adjusted.
        if (getLength(this) == 2) {
            displayText = getSelfOffset(this);
        } else {
            displayText = getHandler(this);
        }
        // If the text is already scrolled left and its right end would leave a gap before the
        // limit minus 19, the text is pulled back so that it ends 10 pixels before the limit.
        if (getCursorIndex(this) < 0 && main.Board.clampTo(main.Input.getStatus(), getLabel(this)) + getCursorIndex(this) < main.Platform.getPlatformLimit(this) - 6 - 13) {
            cursorIndex = main.Platform.getPlatformLimit(this) - 10 - main.Board.clampTo(main.Input.getStatus(), getLabel(this));
        }
        // Caret at or left of the bar start: scroll so that the caret lands 40 pixels in. For a
        // prefix 120 wide, cursorIndex becomes -120+40 = -80.
        if (getCursorIndex(this) + main.Board.clampTo(main.Input.getStatus(), main.Input.clamp(getLabel(this), 0, cursorPosOrZero(this))) <= 0) {
            cursorIndex = -main.Board.clampTo(main.Input.getStatus(), main.Input.clamp(getLabel(this), 0, cursorPosOrZero(this)));
            cursorIndex = getCursorIndex(this) + 40;
        } else if (getCursorIndex(this) + main.Board.clampTo(main.Input.getStatus(), main.Input.clamp(getLabel(this), 0, cursorPosOrZero(this))) >= main.Platform.getPlatformLimit(this) - 22) {
            cursorIndex = main.Platform.getPlatformLimit(this) - 10 - main.Board.clampTo(main.Input.getStatus(), main.Input.clamp(getLabel(this), 0, cursorPosOrZero(this))) - 12;
        }
        // The final clamp keeps the offset at zero or below, so the text never starts to the right
        // of its margin.
        if (getCursorIndex(this) > 0) {
            cursorIndex = 0;
        }
    }

    private static Image defaultImage() {
        return main.StringDecoder.computeHash() > 0? null : iconImage;
    }

    private static void adjustIfIdle(FlashEffect effect) {
        if (main.StringDecoder.computeHash() <= 0) {
            effect.adjustPosition();
        }
    }

    /**
     * The cursor position is used only while Registry.takeStrings() is negative; otherwise 0
     * stands in, which makes every insert go at the start.
     */
    private static int cursorPosOrZero(FlashEffect effect) {
        return main.Registry.takeStrings() < 0? effect.cursorPos : 0;
    }

    // Inserts the typed character at the cursor position.
    private static void placeCursor(FlashEffect effect, int keyCode) {
        // Does nothing unless Registry.takeStrings() is negative, the same check under which
        // cursorPosOrZero returns the real cursor.
        if (main.Registry.takeStrings() >= 0) {
            return;
        } else {
            // Key code 432 is entered as 119 ('w'); every other code is inserted as it is.
            keyCode = keyCode == 432? 119 : keyCode;
            // Modes 2 and 3 accept only digits and Latin letters.
            if (getLength(effect) == 2 || getLength(effect) == 3) {
                // The accepted ranges are 48 to 57 ('0' to '9'), 65 to 90 ('A' to 'Z') and 97 to
                // 122 ('a' to 'z'); any other key is dropped in these modes.
                if (!((keyCode >= 48 && keyCode <= 57) || (keyCode >= 65 && keyCode <= 90) || (keyCode >= 97 && keyCode <= 122))) return;
            }
            // Once the text reaches getLimit, further keys are ignored and the cursor does not
            // move.
            if (main.Board.getSpacing(getHandler(effect)) >= getLimit(effect)) return;
            // Builds the text before the cursor plus the new character, and appends the rest below
            // only when the cursor is not at the end. For "abd" with the cursor at 2, key 'c'
            // gives "ab"+"c", then "abc"+"d" = "abcd", and the cursor moves to 3.
            String typed = main.Platform.toText(main.Platform.spaced(new StringBuffer(main.Platform.asString(main.Input.clamp(getHandler(effect), 0, cursorPosOrZero(effect)))), (char) keyCode));
            String text = typed;
            if (cursorPosOrZero(effect) < main.Board.getSpacing(getHandler(effect)))
                text = main.Platform.toText(Registry.wrapText(new StringBuffer(main.Platform.asString(typed)), main.Input.clamp(getHandler(effect), cursorPosOrZero(effect), main.Board.getSpacing(getHandler(effect)))));
            effect.caption = text;
            effect.cursorPos = cursorPosOrZero(effect) + 1;
            // The text is applied before the view is repositioned, so that adjustPosition measures
            // the new text.
            tryApply(effect);
            adjustIfIdle(effect);
        }
    }

    private int cursorPos = 0;
    private int cursorIndex = 0;
    private static int baseX = 0;
    private static Image iconImage;

    public int level;
    public String label;
    public MenuItem handler;
    private static int barType;
    public boolean cursorVisible;

    public MenuItem menuItem;
    public boolean active;
    private int inputMode;
    private int id = 0;
    private int number = 0;
    private int tag = 0;

    /**
     * Returns the title only while Input.level() is not positive; the other accessors in this
     * group each gate their field on a different status check and fall back to null or 0.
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
     * The command is added only while Input.level() is negative; otherwise the box is shown
     * without it.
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

    private static int getColCount() {
        int i;
        if (GuardedCalls.isReady() <= 0) {
            i = colCount;
        } else {
            i = 0;
        }
        return i;
    }

    private static int inputModeOf(FlashEffect effect) {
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
        // The box starts with the title from Input.bindTitle, the string from
        // GameStateAccessor.getMidlet() as its initial content, maxLengthOf(this) as its size and
        // no input restriction; the OK command is attached in the same statement.
        TextBox box;
        addCommand(box = new TextBox(Input.bindTitle(this),
                GameStateAccessor.getMidlet(),
                maxLengthOf(this),
                TextField.ANY), new Command(
                GameStateAccessor.getOkLabel(), Command.OK, 0));
        addCommand(box, new Command(Scheduler.getBackLabel(), Command.CANCEL, 0));
        // The handler is given both this widget and the box, so that the OK and Cancel commands
        // can act on either of them.
        CommandHandler handler = new CommandHandler(this, box);

        if (Input.level() <= 0) {
            box.setCommandListener((CommandListener) handler);
        }

        // inputMode 2 makes a password box, 1 a numeric box, and any other value a plain one. An
        // exception is printed, and the box is still set up and shown after it.
        try {
            if (inputModeOf(this) == 2) {
                applyConstraints(box, TextField.PASSWORD);
            } else if (inputModeOf(this) == 1) {
                applyConstraints(box, TextField.NUMERIC);
            } else {
                applyConstraints(box, TextField.ANY);
            }
        } catch (Exception e) {
            GameStateAccessor.printErrorTrace(e);
        }

        String caption = captionOf(this);

        // The caption is written into the box only while Scheduler.level() is negative; otherwise
        // the initial content from the constructor stays.
        if (Scheduler.level() < 0) {
            box.setString(caption);
        }

        int maxLength = maxLengthOf(this);

        int resultSize;
        if (Board.level() >= 0) {
            // In MIDP, setMaxSize returns the size actually granted, which can be smaller than the
            // size requested.
            resultSize = box.setMaxSize(maxLength);
        } else {
            resultSize = 0;
        }

        GameMidlet midlet = GuardedCalls.getMidlet();
        Display display;
        // display stays null unless Registry.getCount() is negative; it is used only under the
        // GuardedCalls.isReady() check below.
        if (Registry.getCount() < 0) {
            display = Display.getDisplay((MIDlet) midlet);
        } else {
            display = null;
        }

        if (GuardedCalls.isReady() <= 0) {
            display.setCurrent((Displayable) box);
        }
    }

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

    private static int baseX;
    private static Image backIcon;
    private static Image iconImage;
    private static int colCount;

    private static int count;
    private static Image iconImage;
    private static Image backImage;
    private static int style;
    private static int index;
    private static String[] texts;
    private boolean active2;
    public int itemValue;
    public String label;
    public MenuItem handler;
    public boolean cursorVisible;


    public final void paintGauge( ScaledGraphics g )
    {
        // Full-screen overlay
        if ( Input.getTimeLeft() < 0 )
            if ( active2 )
                Platform.fillRect( g, 0, 0, GuardedCalls.displayWidth(), Screen.getLimit() );
        // Chooses between two tile sets: the flashing set starts at source rows 81, 108 and 135,
        // the normal set at rows 0, 27 and 54.
        boolean flashing = Input.isFlashing( this );
        // Pick the current state by bar type
        if ( getBarType( this ) == 2 )
            label2 = buildLabel( this );
        else
            label2 = buildAltLabel( this );
        // The bar is drawn one pixel above the widget's y position.
        int barX = Registry.getX( this );
        int barY = Registry.getY( this ) - 1;
        int barWidth = Platform.getWidth( this );
        int barHeight = Registry.getHeight( this );
        // The text starts 6 pixels into the bar, shifted by the scroll offset, which
        // adjustPosition keeps at zero or below.
        int textX = getCursorIndex( this ) + 6 + Registry.getX( this );
        // Centres the text vertically by half the difference between the bar height and the value
        // Board.getWidthOf gives for the font.
        int textY = Registry.getY( this ) + ( Registry.getHeight( this ) - Board.getWidthOf( Input.getFont() ) ) / 2;
        String l = getLabel( this );
        String l2 = Input.getLabelText( this );
        Registry.setColor( g, 0 );
        // Draw bar background: left cap, right cap and middle tiles
        if ( flashing )
        {
            // Left cap at barX, right cap at barX+width-29, one middle tile at width-58, then
            // (width-58)/29 middle tiles from barX+29. For a width of 150, the loop draws 3 tiles
            // ending at 116, and the tile at 92 covers the remaining gap up to the right cap.
            paintTile( g, getTileImage(), 0, 81, 29, 27, 0, barX, barY, 0 );
            paintTile( g, getTileImage(), 0, 135, 29, 27, 0, barX + barWidth - 29, barY, 0 );
            paintTile( g, getTileImage(), 0, 108, 29, 27, 0, barX + barWidth - 58, barY, 0 );
            for ( int col = 0; col < ( barWidth - 58 ) / 29; col++ )
                paintTile( g, getTileImage(), 0, 108, 29, 27, 0, barX + 29 + col * 29, barY, 0 );
        }
        else
        {
            paintTile( g, getTileImage(), 0, 0, 29, 27, 0, barX, barY, 0 );
            paintTile( g, getTileImage(), 0, 54, 29, 27, 0, barX + barWidth - 29, barY, 0 );
            paintTile( g, getTileImage(), 0, 27, 29, 27, 0, barX + barWidth - 58, barY, 0 );
            for ( int col = 0; col < ( barWidth - 58 ) / 29; col++ )
                paintTile( g, getTileImage(), 0, 27, 29, 27, 0, barX + 29 + col * 29, barY, 0 );
        }
        // Inner area of the bar
        Platform.fillRect( g, barX + 3, barY + 1, barWidth - 4, barHeight );
        // Draw the label, or the fallback text
        if ( l != null && !Input.hasText( l, Screen.getFont() ) )
            Registry.drawText( Input.getFont(), g, l, textX, textY, 0 );
        else if ( l2 != null )
            if ( flashing )
                Registry.drawText( Board.getCountFlag() >= 0 ? BitmapFont.defaultFont : null, g, l2, textX, textY + 2, 0 );
            else
                Registry.drawText( Registry.getCounter() <= 0 ? BitmapFont.altFont : null, g, l2, textX, textY + 2, 0 );
        Registry.setColor( g, 0 );
        if ( Input.isFlashing( this ) )
        {
            if ( Platform.getTimeLeft() >= 0 )
                if ( cursorVisible )
                {
                    // Blinking caret after the visible text
                    if ( getScrollOffset( this ) == 0 && ( getMaxSize( this ) > 0 || getTileImageX( this ) / 5 % 2 == 0 ) )
                    {
                        Registry.setColor( g, 7999781 );
                        // Caret x is the text start plus 1 plus the pixel width of the label up to
                        // getMinSize characters, minus 1. It is one pixel wide and getHintSize
                        // tall, centred in the bar.
                        Platform.drawRect( g, getCursorIndex( this ) + 7 + Registry.getX( this ) + Board.stringWidth( Input.getFont(), Input.substring( getLabel( this ), 0, getMinSize( this ) ) ) - 1, Registry.getY( this ) + ( Registry.getHeight( this ) - getHintSize() ) / 2 + 1, 1, getHintSize() );
                    }
                    Input.flush( g );
                    // Icon at the right end of the bar
                    if ( buildAltLabel( this ) != null && Board.getCount( buildAltLabel( this ) ) > 0 && Screen.isReady() && flashing )
                    {
                        Image image = Registry.getCounter() <= 0 ? iconImage : null;
                        // Anchor 3 is Graphics.HCENTER plus Graphics.VCENTER, so the icon is
                        // centred 13 pixels in from the right end and 1 pixel below the bar's
                        // middle.
                        int iconX = Registry.getX( this ) + Platform.getWidth( this ) - 13;
                        int iconY = Registry.getY( this ) + Registry.getHeight( this ) / 2 + 1;
                        if ( Scheduler.getTick() < 0 )
                            g.drawImage( image, iconX, iconY, 3 );
                    }
                }
        }
    }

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
     * A null text leaves everything unchanged. Otherwise the multi-tap state is cleared, so the
     * next key starts a new character, and the cursor goes to the end: "abc" puts it at 3.
     */
    public final void setText(String text) {
        if (text == null) {
            return;
        }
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
        // Codes 8, -8 and 204 delete through Platform.deleteChar and report the key as handled by
        // returning true.
        if (key == 8 || key == -8 || key == 204) {
            // Back keys
            Platform.deleteChar(this);
            return true;
        }
        // The range 65 to 122 covers 'A' to 'Z', the six symbols between them and 'a' to 'z'. This
        // only raises the input flag; the key is still processed below.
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
                    lastKey = -1984;
                    return false;
                }
                lastKey = 45;
            }
            // While platform input is active, every code from 32 upward is inserted as typed, and
            // the keypad handling below is skipped.
            if (key >= 32) {
                // Printable key: insert it directly
                lastKey = key;
                insertKey(this, key);
                return false;
            }
        }
        // The mode key cycles the case mode 0, 1, 2, 3 and back to 0. Setting pendingFlag to 1 and
        // recording the key makes the next digit key start a new character rather than cycle.
        if (key == getModeKey()) {
            // Mode key: cycle the letter case mode
            stepIndex = getCursorType(this) + 1;
            if (getCursorType(this) > 3) {
                stepIndex = 0;
            }
            pendingFlag = 1;
            lastKey = key;
            result = false;
        } else {
            // Remapping '*' and '#' to 58 and 59 makes key-48 index the character sets 0 to 11:
            // digits at 0 to 9, '*' at 10 and '#' at 11.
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
                    // Modes 2 and 3 use fallbackNames and mode 0 uses primaryNames, each only when
                    // its status check passes; otherwise activeTable stays null.
                    if (getMode(this) == 2 || getMode(this) == 3) {
                        if (TextUtil.getCount() <= 0) {
                            activeTable = fallbackNames;
                        }
                    } else if (Device.getCount() < 0) {
                        activeTable = primaryNames;
                    }
                    // Pressing the same key again cycles to the next character of its set: with a
                    // set of length 4 and index 3, (3+1)%4 gives 0, wrapping to the first.
                    if (key == getLastKey(this)) {
                        // Same key again: replace the previous character with the next one of its set
                        nextIndex = (getTapIndex(this) + 1) % Board.getLength(activeTable[key - 48]);
                        char tappedChar = TextUtil.charAt(activeTable[key - 48], getTapIndex(this));
                        // Case mode 0 lowers the character, modes 1 and 2 raise it, and mode 3
                        // takes the set's last character whatever the tap index.
                        char resolvedChar = getCursorType(this) == 0 ? StringDecoder.toLower(tappedChar) : getCursorType(this) == 1 ? StringDecoder.toUpper(tappedChar) : getCursorType(this) == 2 ? StringDecoder.toUpper(tappedChar) : TextUtil.charAt(activeTable[key - 48], Board.getLength(activeTable[key - 48]) - 1);
                        // The character before the cursor is replaced, so the cursor does not move
                        // while the key is cycled.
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
                        // The cursor moves one place past the inserted character.
                        cursorPos = getLength(this) + 1;
                        flushState(this);
                        advanceBuffer(this);
                    }
                    // Recording the key is what lets a second press of it take the cycling branch
                    // above.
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
                // Key 14 moves the cursor left and key 15 moves it right, each only within the
                // text. waitTicks is set to 10 after the move.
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
                        Platform.deleteChar(this);
                        return false;
                    }
                    // Unhandled keys are still recorded, so pressing a digit right after one of
                    // them starts a new character.
                    lastKey = key;
                }
            }
            // A true result covers the back keys and the paths that fall through here; cursor
            // moves, key 19, the mode key and direct inserts return false.
            result = true;
        }
        return result;
    }

    private static Image glowImage;
    private static Image flashImage;

    private int flashOffset;
    public int level;
    private int flashState;
    public boolean cursorVisible;
    private int flashCounter;
    public String label;
    public boolean active;
    private int visible2 = 0;
    private int paused = 0;
    private int interval = 500;
    private int anchorOffset = -1984;
    private int minSize = 0;
    private int dirtyFlags = 0;

    /**
     * This value lasts until the next setFlashState, which puts it back to 500.
     */
    public final void setDelay(int interval) {
        this.interval = interval;
    }

    public final void restart() {
        active = true;
        // paused is set to one more than the current flash counter.
        paused = getFlashCounter(this) + 1;

        // Counts the timeout down by one per call. When it reaches zero, the pending multi-tap
        // anchor is dropped and the widget is invalidated. A timeout of 1 commits on this call.
        if (getTimeout(this) > 0) {
            minSize = getTimeout(this) - 1;
            if (minSize == 0) {
                dirtyFlags = 0;
                if (getMode(this) == 1 && getKind(this) != getDefaultKind()) {
                    flashCounter = 0;
                }
                anchorOffset = -1984;
                invalidate(this);
            }
        }

        // flashOffset counts down the same way, but nothing else is done when it reaches zero.
        if (getCountdown(this) > 0)
            flashOffset = getCountdown(this) - 1;

        if (main.Utils.hasPointerEvent()) {
            // a hit in the 40-wide strip at the right edge clears the text
            if (!Input.check(main.Registry.getSlot(this) + main.Platform.getHeight(this) - 20, main.Registry.getOffset(this), 40, main.Registry.getWidth(this))) {

                // Outside the clearing strip, a tap anywhere inside the widget goes to
                // Board.update, and a tap outside hides the caret.
                if (Input.check(main.Registry.getSlot(this), main.Registry.getOffset(this), main.Platform.getHeight(this), main.Registry.getWidth(this)))
                    main.Board.update(this);
                else
                    cursorVisible = false;
            } else {
                // Clearing resets the position, the anchor and the timeout, so no multi-tap
                // character survives.
                text = Strings.getFirstEntryOrNull();
                visible2 = 0;
                anchorOffset = -1984;
                minSize = 0;
                onTextChanged(this);
                invalidate(this);
                cursorVisible = true;
            }
        }
    }

    /**
     * Every new state also resets the interval to 500, replacing any value from setDelay.
     */
    public final void setFlashState(int flashState) {
        this.flashState = flashState;
        interval = 500;
    }

    public final void update() {
        // Does nothing at position 0 or on empty text. For "abcd" at position 2 it gives "a"+"cd"
        // = "acd", and the position becomes 1.
        if (getPosition(this) > 0 && main.Board.getSlot(getHint(this)) > 0) {
            // drops the character just before the current position
            text = main.Platform.asString(Strings.append(
                    new StringBuffer(main.Platform.valueOf(main.Utils.substring(getHint(this), 0, getPosition(this) - 1))),
                    main.Utils.substring(getHint(this), getPosition(this), main.Board.getSlot(getHint(this)))));
            visible2 = getPosition(this) - 1;
            // The pending multi-tap character is gone: the same key next starts a new one.
            anchorOffset = -1984;
            minSize = 0;
            onTextChanged(this);
            invalidate(this);
        }
    }

    /**
     * Returns the same getHint text that update edits.
     */
    public final String describe() {
        return getHint(this);
    }
}
