/*
 * Runs the per-update logic of a scroll indicator. While the game runs, it derives a count one
 * past the shared count, does a one-time reset and table refresh at 50, and from 100 writes the
 * current label and count when the mode is valid. It then stores the index minus one, marks only
 * the selected entry, and clears the pending task once loading ends, before the superclass update.
 */
package unnamed;

import main.ByteReader;
import main.GameMidlet;
import main.ScreenRegistry;

public final class DataTableLoader extends AbstractScrollIndicator implements Drawable {
    public static String pendingTag;
    public static String[] labels2;
    public static byte byteFlag;
    private static int maxCount;
    private static int anchorY;
    public static boolean initialized2;
    public static boolean labelY;

    @Override
    public final void update() {
        if (GameState.isRunning()) {
            int count = getSharedCount() + 1;
            maxCount = count;
            // The reset runs only when the derived count equals exactly 50.
            if (count == 50) {
                DataTableLoader newTable = ArrayStore.newTable();
                anchorY = 30;
                Assets.setSpeed(CanvasMetrics.getSpeed());
                GameMidlet.titleText = null;
                GameMidlet.launchCode = 0;
                refreshLayer(newTable);
                CanvasMetrics.setTarget(null);
            }
            if (getSharedCount() >= 100 && ArrayOps.isValid(Assets2.getMode())) {
                if (ArrayStore.getCurrent() == null) {
                    ScreenRegistry.debugMode = new GameScreen();
                }
                ByteReader.writeLabel(ArrayStore.getCurrent());
                ByteReader.writeCount(ArrayOps.getCount());
                labelY = false;
            }
        }
        if (getIndex() > 0) {
            int remaining = getIndex() - 1;
            anchorY = remaining;
            // An index of 1 gives remaining 0 and advances GameState, while larger indices only
            // store the decrement.
            if (remaining == 0) {
                GameState.advance();
            }
        }
        // Only the entry at the selected index is flagged.
        for (int i = 0; i < getEntries(this).length; i++) {
            if (i == getSelectedIndex()) {
                getEntries(this)[i].selected = true;
            } else {
                getEntries(this)[i].selected = false;
            }
        }
        Counter.count = CanvasMetrics.getCount() + 1;
        if (!Assets.isDisabled() && (GameState.isFinished() || Assets.getProgress() == 100)) {
            pendingTask = null;
        }
        // The superclass runs last, so it sees the settled selection flags and pendingTask.
        super.update();
    }
}
