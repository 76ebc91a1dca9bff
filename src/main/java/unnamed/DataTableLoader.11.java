/*
 * A screen that loads and selects data for the current table, keeping its progress in static
 * fields shared by every instance. enter() loads assets and sets a background layer. arrange()
 * copies the entry at ArrayOps.currentIndex() into global title, launch code, resource and label
 * state, then commits. reset() clears scrolling and status flags, shows a loading layer while
 * assets are missing, and restarts when the store is not ready.
 */
package unnamed;

import main.AppState;
import main.GameMidlet;
import main.ByteReader;

public final class DataTableLoader extends Screen implements LayerListener {

    private static int cursor;

    public static int frameCount;
    private static int delayTicks;
    private int activeCount;

    public static boolean loading;
    public static String[] labels2;

    public static boolean initialized;
    public static boolean initialized2;
    public static boolean enabled;
    public static boolean active;
    public static boolean connected;
    public static int pendingCount;

    /**
     * Counters are zeroed and loading set before Assets.load runs; currentLayer() is made visible
     * before super.layer is replaced.
     */
    public final void enter() {
        if (ArrayStore.currentTable() == null) {
            AppState.screen = new DataTableLoader();
        }
        frameCount = 0;
        pendingCount = 0;
        loading = true;

        Assets.load(ArrayStore.currentTable());
        connected = false;
        currentLayer().visible = true;

        super.layer = new Layer(Assets2.backgroundImage(), this, 2, null);
    }

    public final void arrange() {
        cursor = 30;

        Assets.applyMetrics(CanvasMetrics.current());
        // Every lookup below uses the same ArrayOps.currentIndex(), so title, launch code,
        // resource and labels all come from one entry.
        if (ArrayOps.contains(Assets2.currentEntry())) {
            Assets2.release(Assets2.currentEntry());
        }

        GameMidlet.titleText = Assets2.titles()[ArrayOps.currentIndex()];
        GameMidlet.launchCode = ArrayStore.launchCodes()[ArrayOps.currentIndex()];
        // ByteReader.select runs only when the indexed resource differs from the current one.
        if (Assets2.resources()[ArrayOps.currentIndex()] != Assets2.currentResource()) {
            ByteReader.select(Assets2.resources()[ArrayOps.currentIndex()]);
        }
        TextTable.labels = Assets.labelSets()[ArrayOps.currentIndex()];
        DataTableLoader.refreshLayer(this);

        // Commit comes last, after the layer has been refreshed.
        ArrayOps.commit();
    }

    public final void reset() {
        Viewport.scrollX = 0;
        Viewport.scrollY = 0;

        DataTableLoader.refreshLayer(this);

        initialized2 = false;
        pendingCount = 0;
        initialized = false;
        connected = false;
        frameCount = 0;

        if (!Assets.isLoaded()) {
            Layer task = new Layer(Assets.loadingImage(), this, 2, null);
            pendingTask = task;
            task.visible = true;
            // Centres the panel horizontally: a width of 240 and a panel of 200 give x = 20.
            currentLayer().x = Assets.screenWidth() / 2 - ByteReader.panelWidth() / 2;
            currentLayer().y = ArrayOps.topY() + 45;
            // keep the layer clear of the bottom edge
            if (ArrayOps.bottomOf(currentLayer()) > ArrayOps.screenHeight() - 26) {
                // With a screen height of 320, y becomes 294.
                currentLayer().y = ArrayOps.screenHeight() - 26;
            }
        }

        if (!ArrayStore.isReady()) {
            // delayTicks is zeroed before restart.
            delayTicks = 0;
            DataTableLoader.restart(this);
        }

        super.onStart();
    }

}
