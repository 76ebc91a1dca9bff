/*
 * A background thread polls every 100 ms until Board.boardState() is no longer positive or running
 * is cleared. When Platform.active() equals Board.current(), it runs a once-per-second countdown
 * that prints the remaining count while the phase is 2. When the count reaches zero, it creates a
 * Session if none exists, then attaches and starts it. launch refreshes the Registry and then
 * either switches to or attaches the current board, depending on Scheduler.isEnabled().
 */
package unnamed;

import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.SessionHolder;

public final class PollingWorker extends Thread
{
    /**
     * Read only through getCodeTable, which feeds Scheduler.decode two slices: indices 0 to 16 for
     * the message text and index 17 for its suffix.
     */
    private static final short[] codeTable;
    /**
     * Must be true before run starts, or the outer loop exits at once.
     */
    public static boolean running;

    static
    {
        codeTable = new short[]
        {
        1910, 6530, 1865, 1821, 1875, 6636, 1876, 1821, 1873, 6556,
        1876, 1821, 1870, 1884, 1864, 1799, 1821, 827
        };

        Platform.setup(7);

        if (Board.boardState() > 0)
        {
        }
    }

    public static void launch()
    {
        Registry.refresh();

        if (Scheduler.isEnabled())
        {
            Platform.switchTo(Board.current());
        }

        else
        {
            GuardedCalls.attach(Board.current());
        }
    }

    private static short[] getCodeTable()
    {
        return Registry.registryState() <= 0
               ? PollingWorker.codeTable : null;
    }

    @Override
    public final void run()
    {
        try
        {
            while (Board.boardState() > 0
                    && PollingWorker.running)
            {
                if (Platform.active() == Board.current())
                {
                    // With phase 2 every second, the printed values run 25, 24, down to 0, which
                    // is 26 ticks, and the session starts on the tick that prints 0.
                    int count = 26;
                    Board.sleep(1000L);

                    // Counts down once per second while the phase is 2, then attaches and starts the
                    // session; clearing running ends the wait too.
                    while (PollingWorker.running)
                    {
                        // Phase 0 switches back to the current board on every tick without
                        // changing the count.
                        if (Board.phase() == 0)
                        {
                            Platform.switchTo(Board.current());
                        }

                        int remaining = count;

                        if (Board.phase() == 2)
                        {
                            remaining = count - 1;
                            Input.print((Object) Input.toText(Input.concat(Registry.appendNumber(new StringBuilder(Scheduler.decode(PollingWorker.getCodeTable(), 0, 17, 1853)), remaining), Scheduler.decode(PollingWorker.getCodeTable(), 17, 1, 840))));

                            if (remaining == 0)
                            {
                                // A new Session is created only when GuardedCalls.getSession()
                                // returns null, and it is stored in SessionHolder.session.
                                if (GuardedCalls.getSession() == null)
                                {
                                    SessionHolder.session = new Session();
                                }

                                GuardedCalls.attach(GuardedCalls.getSession());
                                GuardedCalls.start(GuardedCalls.getSession());
                                break;
                            }
                        }

                        Board.sleep(1000L);
                        // When the phase is not 2, remaining still equals count, so the countdown
                        // pauses rather than resets.
                        count = remaining;
                    }
                }
                else
                {
                    Board.sleep(500L);
                }

                Board.sleep(100L);
            }

            return;
        }
        catch (Exception e)
        {
            return;
        }
    }
}
