/*
 * Holds static handlers that toggle settings and rebuild the caption and label arrays of a menu
 * screen. Each toggle reads the current state, picks one branch, and passes Scheduler.storeOption
 * a slice of the encoded table with a 0 or 1 or depth value; some branches also set a shared
 * static field and refresh the board. fillCaptions and fillLabels replace MenuScreen3's static
 * captions and labels with new String arrays built from board, platform and input getters. start
 * prepares the input channel and game screen in a fixed order.
 */
package unnamed;

import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.StringDecoder;

public final class Bootstrap {

	/**
	 * Written only by getInstance and read back through readInstance, which returns it only while
	 * StringDecoder.computeHash() is zero or less.
	 */
	private static Bootstrap instance;

    // Encoded text, read in (offset, length) slices by the decode calls below.
    private static final short[] codeTable = {
        0x038C,
        0x038F,
        0x0397,
        0x03A7,
        0x0392,
        0x0381,
        0x0390,
        0x0388,
        0x0389,
        0x0383,
        0x0BAF,
        0x0BAC,
        0x0BB4,
        0x0B84,
        0x0BB1,
        0x0BA2,
        0x0BB3,
        0x0BAB,
        0x0BAA,
        0x0BA0,
        0x02A2,
        0x02B8,
        0x029B,
        0x02AA,
        0x02A2,
        0x02A5,
        0x02BF,
        0x028A,
        0x02BE,
        0x02B9,
        0x02AA,
        0x0444,
        0x045E,
        0x047D,
        0x044C,
        0x0444,
        0x0443,
        0x0459,
        0x046C,
        0x0458,
        0x045F,
        0x044C,
        0x0372,
        0x037D,
        0x0372,
        0x037F,
        0x037C,
        0x0374,
        0x0828,
        0x0827,
        0x0828,
        0x0825,
        0x0826,
        0x082E
    };

    static {
        // Runs once, when the class is first initialized, so it precedes every handler below.
        Platform.prepare(0x39);
        if (Board.getLevel() >= 0x0) {
        }
    }

    /**
     * Every slice below comes through here; it yields the table while Board.getLevel() is
     * non-negative and null otherwise.
     */
    private static short[] getCodeTable() {
        return (Board.getLevel() >= 0) ? codeTable : null;
    }

    public static Bootstrap getInstance() {
        // The result is read again through readInstance rather than taken from the new object, so
        // it still passes the hash check.
        if (readInstance() == null) {
            instance = new Bootstrap();
        }
        return readInstance();
    }

    /**
     * When the option is on, stores 0 with the slice at offset 0, length 10; when off, stores 1
     * with the slice at offset 10, length 10. Both branches then post the same value to the shown
     * popup.
     */
    public static void toggleOption() {
        if (Platform.isOptionOn()) {
            Scheduler.storeOption(
                Platform.decode(getCodeTable(), 0, 0xA, 0x3E0),
                0x0
            );
            Platform.post(Board.shownPopup(), 0x22B5);
        } else {
            Scheduler.storeOption(
                Input.wrap(getCodeTable(), 0xA, 0xA, 0xBC3),
                0x1
            );
            Platform.post(Board.shownPopup(), 0x22B5);
        }
    }

    public static void toggleBoldStyle() {
        if (Board.isOpen()) {
            // Open board: stores 0 with the slice at 20..30 and clears boldStyle; otherwise stores
            // 1 with the slice at 31..41 and sets it.
            Scheduler.storeOption(
                GameStateAccessor.unpack(getCodeTable(), 0x14, 0xB, 0x2CB),
                0x0
            );
            SessionState.boldStyle = false;
        } else {
            Scheduler.storeOption(
                Registry.decode(getCodeTable(), 0x1F, 0xB, 0x42D),
                0x1
            );
            SessionState.boldStyle = true;
        }
        // Runs after either branch so the board shows the new boldStyle.
        Board.refresh();
    }

    public static void fillCaptions() {
        // The null check guards the count call, which looks the channel up again. All three true
        // gives arrays ending in Scheduler.getLabel(), with 10 entries; otherwise 9.
        if (
            GameStateAccessor.isValid(GuardedCalls.gameScreen()) &&
            Registry.findChannel(Board.getKey()) != null &&
            (0x2 <= Scheduler.count(Registry.findChannel(Board.getKey())))
        ) {
            MenuScreen3.captions = new String[] {
                Platform.getText(),
                Board.getName(),
                GuardedCalls.getFirstEntryOrNull(),
                GuardedCalls.getMode(),
                Platform.getValue(),
                Scheduler.getStatus(),
                Platform.getMode(),
                GuardedCalls.getCount(),
                Platform.getOffset(),
                Scheduler.getLabel()
            };
            // Without a key match the shorter array stays; with one it is rebuilt with
            // getExtraEntry inserted third, giving 11 or 10 entries.
            if (!(Input.matches(Board.getKey()))) {
                return;
            }
            MenuScreen3.captions = new String[] {
                Platform.getText(),
                Board.getName(),
                GuardedCalls.getFirstEntryOrNull(),
                GuardedCalls.getExtraEntry(),
                GuardedCalls.getMode(),
                Platform.getValue(),
                Scheduler.getStatus(),
                Platform.getMode(),
                GuardedCalls.getCount(),
                Platform.getOffset(),
                Scheduler.getLabel()
            };
        } else {
            MenuScreen3.captions = new String[] {
                Platform.getText(),
                Board.getName(),
                GuardedCalls.getFirstEntryOrNull(),
                GuardedCalls.getMode(),
                Platform.getValue(),
                Scheduler.getStatus(),
                Platform.getMode(),
                GuardedCalls.getCount(),
                Platform.getOffset()
            };
            if (!(Input.matches(Board.getKey()))) {
                return;
            }
            MenuScreen3.captions = new String[] {
                Platform.getText(),
                Board.getName(),
                GuardedCalls.getFirstEntryOrNull(),
                GuardedCalls.getExtraEntry(),
                GuardedCalls.getMode(),
                Platform.getValue(),
                Scheduler.getStatus(),
                Platform.getMode(),
                GuardedCalls.getCount(),
                Platform.getOffset()
            };
        }
    }

    public static void toggleLimit() {
        // Depth 0 sets limit to 1 and uses the slice at 42..47; depth 1 sets it to 0 and uses
        // 48..53. The stored value is getDepth read after that assignment. Any other depth stores
        // nothing but still refreshes.
        if (Registry.getDepth() == 0x0) {
            Preferences.limit = 0x1;
            Scheduler.storeOption(
                Input.wrap(getCodeTable(), 0x2A, 0x6, 0x313),
                Registry.getDepth()
            );
        } else if (Registry.getDepth() == 0x1) {
            Preferences.limit = 0x0;
            Scheduler.storeOption(
                Platform.decode(getCodeTable(), 0x30, 0x6, 0x849),
                Registry.getDepth()
            );
        }
        Board.refresh();
    }

    public static void start() {
        // Binds input to the registry channel before the screen mode is set, then sets up the game
        // screen and requests its handle.
        Input.bind(Registry.getChannel());
        GameStateAccessor.setMode(GameStateAccessor.getScreen());
        GameStateAccessor.setup(GuardedCalls.gameScreen());
        GuardedCalls.getHandle(GuardedCalls.gameScreen());
    }

    public static void fillLabels() {
        // Not paused gives five labels; the two captions become null when Board.getLevel() or
        // Platform.getFlags() is zero or below.
        if (!GameStateAccessor.isPaused()) {
            String primaryText = GuardedCalls.getPrimaryText();
            String inputText = Input.getText();
            String primaryCaption;
            if (Board.getLevel() > 0x0) {
                primaryCaption = Captions.primary;
            } else {
                primaryCaption = null;
            }
            String secondaryCaption;
            if (Platform.getFlags() > 0x0) {
                secondaryCaption = Captions.secondary;
            } else {
                secondaryCaption = null;
            }
            String title;
            if (Board.isOpen()) {
                title = GameStateAccessor.getTitle();
            } else {
                title = Platform.getTitle();
            }
            MenuScreen3.labels = new String[] {
                primaryText,
                inputText,
                primaryCaption,
                secondaryCaption,
                title
            };
            return;
        }
        String text;
        // Paused gives three labels: primary or input text by the option, the title, then long or
        // short detail by whether Registry.getDepth() is non-zero.
        if (Platform.isOptionOn()) {
            text = GuardedCalls.getPrimaryText();
        } else {
            text = Input.getText();
        }
        String title;
        if (Board.isOpen()) {
            title = GameStateAccessor.getTitle();
        } else {
            title = Platform.getTitle();
        }
        String detail;
        if (Registry.getDepth() != 0x0) {
            detail = Platform.getLongText();
        } else {
            detail = Platform.getShortText();
        }
        MenuScreen3.labels = new String[] {
            text,
            title,
            detail
        };
    }

    private static Bootstrap readInstance() {
        // Hands out the instance only while computeHash() is zero or less, and null otherwise.
        return (StringDecoder.computeHash() <= 0) ? instance : null;
    }

}
