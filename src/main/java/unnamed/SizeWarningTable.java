/*
 * Hashtable subclass whose put, remove and clear each run inside a block synchronized on the table
 * itself. Before inserting, put writes a warning to the log once the size reported by
 * GameStateAccessor exceeds 1000. The warning text is decoded from the static short array, and the
 * label is appended only when HashUtil.computeHash returns a negative value.
 */
package unnamed;

import java.io.PrintStream;
import java.util.Hashtable;
import main.Board;
import main.HashUtil;
import main.Registry;
import main.StringDecoder;

public final class SizeWarningTable extends Hashtable {

    private static final short[] encodedChars = { 1576, 1569,
            1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587,
            1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587, 1587,
            1587, 1587, 1587, 1587, 1600, 1550, 1537, 1549, 1541, 1629, 1600
    };
    private String label;

    public SizeWarningTable(String text) {
        label = text;
    }

    /**
     * Returns the array only while Board.getStatus() is zero or above; otherwise null is what
     * reaches StringDecoder.decodeChars.
     */
    private static short[] getEncodedChars() {
        short[] table;
        if (Board.getStatus() >= 0) {
            table = encodedChars;
        } else {
            table = null;
        }
        return table;
    }

    @Override
    public final void clear() {
        synchronized (this) {
            super.clear();
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        synchronized (this) {
            // warn once the table holds more than 1000 entries
            if (GameStateAccessor.sizeOf(this) > 1000) {
                // The size check runs before super.put, so the entry being added is not counted
                // yet.
                Registry.log(GameStateAccessor.getStandardOutput(),
                        StringDecoder.wrap(GameStateAccessor.appendText(
                            new StringBuffer(StringDecoder.decodeChars(getEncodedChars(), 0, 49, 1632)),
                            HashUtil.computeHash() < 0 ? label : null )));
            }
            // The entry is stored whether or not the warning was logged.
            return super.put(key, value);
        }
    }

    @Override
    public final Object remove(Object key) {
        synchronized (this) {
            return super.remove(key);
        }
    }
}
