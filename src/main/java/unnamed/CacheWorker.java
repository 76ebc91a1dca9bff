/*
 * Background thread that loops over the pending entry at the current input index, and hands it to
 * the scheduler once its elapsed count passes its frame time. The static method separately draws
 * each scheduler entry's remaining seconds. Both read the same counters: AssetTable's current
 * count minus the entry's offset, compared with Board's frame time.
 */
package unnamed;

import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;

public final class CacheWorker extends Thread {

    public static boolean stopped = false;
    public static int byteOffset;


    private static final short[] textTable = new short[]{1481};

    static {
        Platform.setPriority(11);
        if ( (Scheduler.getStatus() < 0) ) {}
    }

    // Draws the remaining time, in seconds, of every entry that still has one.
    public static void updateEntry( ScaledGraphics graphics )
    {

        // Nothing is drawn unless every one of these conditions holds, including no shown popup
        // and no optional text.
        if ((Registry.shownPopup() == null) && (Registry.getOptionalText() == null) && !Scheduler.isHeld(GuardedCalls.getActiveRef()) && !Platform.isBlocked(AssetTable.getPendingFlag()) && Scheduler.getMode(Registry.getQueued(Input.getTimeout())) != 0 && !Registry.isOpen(Board.getRetryCount()) && Platform.getCurrentCount() != GuardedCalls.getEntryLimit())
            for (int i = 0; i < Scheduler.getEntries().length; i++) {
                Frame2 frame;
                if ((frame=Scheduler.getEntries()[i])!=null) {
                    // Time left until the entry runs out, in milliseconds.
                    long remaining = Board.getFrameTime((Object) frame)-(AssetTable.getCurrentCount()-Registry.getOffsetOrZero(frame));
                    // Entries whose time has run out are still drawn, with this default text.
                    String text = GuardedCalls.defaultEmptyString();
                    // Integer division truncates, so 4500 ms remaining shows as 4 seconds.
                    if (remaining > 0L) text = Board.getTextFor(Board.getIntValue(new StringBuilder( AssetTable.getScaledValue(remaining / 1000L )), Platform.getSpacing(Platform.getSignal()<0?null:textTable, 0, 1, 1466)));
                    Platform.updateEntry(GuardedCalls.getFlag(), graphics, text, (Board.getOffsetY() + GuardedCalls.getEntryTags()[i] + 13), (Scheduler.getEntryHeights()[i] + 13), 2, Registry.getHandleOf());
                }
            }
    }

    @Override
    public final void run() {
        Frame2 frame;
        do {
            try {
                // The loop only ends here: when the scheduler stops running, or when fetching the
                // pending entry throws.
                if (!Scheduler.isRunning()) return;
                frame = GuardedCalls.getPendingEntries()[Input.getCurrentIndex()];
            } catch (Exception exception) {
                return;
            }
            try {
                // Elapsed time is the current count minus the entry's offset: with count 5000,
                // offset 2000 and frame time 2500, 3000 > 2500, so the entry is updated.
                if (AssetTable.getCurrentCount() - Registry.getOffsetOrZero(frame) > Board.getFrameTime((Object) frame) && !Registry.isHeld(Input.getTimeout())) {
                    Scheduler.updateEntry(Registry.getState(), frame, false);
                    // The frame count is set only for frame times above 1500.
                    if (Board.getFrameTime((Object) frame) > 1500) Registry.getState().frameCount = 10;
                    if (AssetTable.getScaledValue(Platform.getIndexValue(frame))==8) {
                        Input.sleepFor(1500L);
                    }
                }
            } catch (Exception exception2) {
            }
        } while (true);
    }
}
