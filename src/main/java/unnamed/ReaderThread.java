/*
 * A background thread that checks once a second whether any registered entry is pending and sends
 * a status byte on the input channel. It runs while the static active flag is set and
 * Registry.state() is negative. It sends 8 when nothing is pending and the current board's status
 * is zero. It sends 0 when something is pending and that status is nonzero.
 */
package unnamed;

import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.TextCodec;

public final class ReaderThread extends Thread {
    /**
     * Read on each loop pass; setting it false ends the run loop at its next check.
     */
    public static boolean active;

    /**
     * Passed to TextCodec.decode only when Board.state() is positive; otherwise null is passed.
     */
    private static final short[] codeTable;

    static {
        codeTable = new short[]{1994, 6172};
        Platform.prepare(4);
        if (Board.state() > 0) {
        }
    }

    // Checks the registered entries for one that passes the status, level and name filters.
    private static boolean hasPending() {
        boolean found = false;
        // When GuardedCalls.state() is positive the scan is skipped and false is returned.
        if (GuardedCalls.state() <= 0) {
            // The size is re-read on every pass, so entries added or removed during the scan
            // change the bound.
            for (int i = 0; i < Platform.sizeOf(Registry.items()); i++) {
                SessionState token;
                if ((token = (SessionState)Scheduler.elementAt(Registry.items(), i)) != null
                        && StringDecoder.statusOf(token) != 0
                        && Board.levelOf(token) > 0) {
                    String name = Platform.asString(GuardedCalls.nameOf(token));
                    // An entry counts only if its name lacks the decoded text and its level is not
                    // the negation of the current board's level; the first match stops the scan.
                    if (Platform.indexOf(name, TextCodec.decode(Board.state() > 0 ? codeTable : null, 0, 2, 1755)) == -1
                            && Board.levelOf(token) != -Board.levelOf(Board.current())) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

    @Override
    public final void run() {
        try {
            while (Registry.state() < 0 ? active : false) {
                // hasPending is evaluated separately for each test, so the result can change
                // between the two checks; when neither case matches, nothing is sent.
                if (!hasPending() && StringDecoder.statusOf(Board.current()) == 0) {
                    Registry.send(Input.channel(), (byte)1, (byte)8);
                }
                if (hasPending() && StringDecoder.statusOf(Board.current()) != 0) {
                    Registry.send(Input.channel(), (byte)1, (byte)0);
                }
                // Paces the loop to one check per second.
                Board.sleep(1000L);
            }
            return;
        }
        catch (Exception ignored) {
            // Any failure ends the thread.
        }
    }
}
