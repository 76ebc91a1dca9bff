package unnamed;

import main.Common;
import main.Config;
import main.Item;
import main.Lexer;
import main.Platform;

/**
 * An entry held in the shared entry collection.
 * <p>
 * The class provides static helpers for finding an entry by its code, sending an entry's
 * code and storing the entry, and checking whether a code is already present.
 */
public final class EntryLookup {
    public int flagThree;
    public String fileTitle;
    public short[] Key;
    public int GameState;
    public int code;
    public static BoundedVector entries;
    public static SizeWarningTable byteOffset;
    private static final short[] TABLE_DATA = {1095, 1138,
            1117, 1104, 1119, 1144, 1116, 1104, 1110, 1108, 874, 802, 875, 870, 802, 875, 879, 867, 869, 871, 881};

    static {
        Platform.init(39);
        // Both static fields stay null unless the level is negative.
        if (EdgePositions.getLevel() < 0) {
            entries = new BoundedVector(Lexer.decode(selectShortTable(), 0, 10, 1073));
            byteOffset = new SizeWarningTable(Common.decode(selectShortTable(), 10, 11, 770));
        }
    }

    private static short[] selectShortTable() {
        return Item.computeHash() < 0 ? TABLE_DATA : null;
    }

    /**
     * Searches the collection for an entry whose code equals the supplied byte.
     *
     * @param code the byte-encoded code to look for
     * @return the entry with a matching code, or null if no such entry exists
     */
    public static EntryLookup findByCode(byte code) {
        EntryLookup found;
        // The size is re-read on each pass, and the first matching entry in collection order is
        // returned.
        for (int index = 0; index < Common.countOf(EdgePositions.getEntries()); ++index) {
            EntryLookup entry = found = (EntryLookup) Common.elementAt(EdgePositions.getEntries(), index);
            // The byte is widened for the comparison, so codes outside -128..127 never match here.
            if (Lexer.codeOf(entry) == code) {
                return found;
            }
        }

        found = null;
        return found;
    }

    /**
     * Writes the entry's code to a new stream, schedules that stream, and then stores the entry
     * in the collection.
     *
     * @param entry the entry to be sent and stored
     */
    public static void runForEntry(EntryLookup entry) {
        RecordWriter writer = Lexer.current();
        // The code is narrowed to its low eight bits before being written, so a code of 200 is
        // sent as -56.
        byte code = (byte) Lexer.codeOf(entry);
        ByteStreamPair stream = null;

        try {
            ByteStreamPair created = new ByteStreamPair((byte) 194);
            stream = created;
            GameStateAccessor.writeByte(GameStateAccessor.wrapStream(created), code);
            Common.send(Config.getDefault() > 0 ? null : writer.countOne, stream);
        } catch (Exception e) {
            GameStateAccessor.printErrorTrace(e);
        } finally {
            // Runs whether writing or scheduling succeeds or throws; if the constructor throws,
            // stream is still null here.
            Platform.release(stream);
        }

        // The entry is stored even when sending failed, because the exception is caught above.
        GameStateAccessor.storeEntry(EdgePositions.getEntries(), entry);
    }

    /**
     * Checks whether any entry in the collection has the specified code.
     *
     * @param code the code to compare against the codes of stored entries.
     * @return true if an entry with the given code exists, otherwise false.
     */
    public static boolean containsIndex(int code) {
        boolean present = false;

        for (int index = 0; index < Common.countOf(EdgePositions.getEntries()); ++index) {
            if (Lexer.codeOf((EntryLookup) Common.elementAt(EdgePositions.getEntries(), index)) == code) {
                present = true;
                break;
            }
        }

        return present;
    }
}
