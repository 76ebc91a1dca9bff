/*
 * Holds shared static table state and a widget whose constructor prepares the layout and builds a
 * cached Binding once, when no cached tile exists yet. The Binding's counter and limit are then
 * derived from an id counter, a flag read and a count read, and shutdown() tears down the reader
 * and store in a fixed order.
 */
package unnamed;
import main.ByteReader;

public final class DataTableLoader extends BaseWidget implements SelectionListener {

    private static int rowIndex;
    private static int currentIndex;
    private static int animTick;
    private static final short[] shortTable = {
            1287, 7053, 1321, 1376, 1320, 1327, 1332, 1324, 1321, 1326, 1317, 2264, 2523,
            2503, 2553, 2556, 2555, 2558, 2302, 2957, 2961, 2991, 2986, 2989, 2984, 2871,
            2869, 2869, 1303, 1297, 1287, 1296, 1315, 1293, 1785, 1791, 1769, 1790, 1741,
            1763, 2807, 2801, 2791, 2800, 2755, 2797, 1012, 1010, 996, 1011, 960, 1006,
            1671, 1693, 1824, 1824, 1824, 3101, 3102, 3088, 3093, 3153, 3106, 3090, 3075,
            3092, 3092, 3103, 3148, 3153, 464, 387, 405, 412, 405, 403, 388, 461, 464,
            2143, 2152, 2174, 2139, 2152, 2175, 2174, 2148, 2146, 2147, 2432, 2458, 3115,
            3113, 3113, 878, 872, 894, 873, 858, 884, 385, 391, 401, 390, 437, 411, 2892,
            2894, 2894, 3153, 3159, 3137, 3158, 3173, 3147, 2180, 2200, 2183, 2200, 2178,
            3314, 3313, 3305, 3289, 3308, 3327, 3310, 3318, 3319, 3325, 1847, 1845, 1825,
            1908, 1852, 1853, 1850, 1852, 3080, 3083, 3091, 3107, 3094, 3077, 3092, 3084,
            3085, 3079, 1131, 1128, 1136, 1088, 1141, 1126, 1143, 1135, 1134, 1124, 614,
            608, 630, 609, 594, 636, 1916, 1888, 1919, 1888, 1914, 1814, 1874, 1870, 1873,
            1870, 1876, 1864, 2519, 2810, 2406, 2385, 2375, 2402, 2385, 2374, 2375, 2397,
            2395, 2394, 1200, 1194
    };
    public static byte byteFlag;
    public static int intValue;
    public static String pendingTag;
    public static boolean enabled;
    public static byte[] byteValues;
    public static int[] counters;
    public static String[] labels;
    public static short[] shortValues;
    public static boolean[] booleanValues;
    private Binding[] running;
    public static int counter;
    public static String lastValue;
    public static boolean hasRows;
    public static String[] connectThread;
    public static int entryCount;
    public static boolean closed;
    public static int frameCount;
    public static boolean initialized;
    public static int columnCount;
    private static Binding logoImage;
    public static boolean muted;
    public static boolean active;

    static {
        // Exactly three counter slots are allocated; callers indexing counters must stay within
        // 0..2.
        counters = new int[3];
        // Starts at -1 rather than the default 0, so code can tell "never set" from a real zero.
        columnCount = -1;
    }

    static {
        muted = false;
    }


    private Binding sharedTask;
    private int cursor;

    public DataTableLoader() {
        refreshLayer(this);

        // Only an unloaded store resets rowIndex to 0 and calls reset(this); a loaded store keeps
        // the current row.
        if (!StoreMath.isLoaded()) {
            rowIndex = 0;
            reset(this);
        }

        GameState.setPosition(-1, -1);
        Layout.cursor = 100;
        Layout.maxCount = 200;

        // Guards against building a second Binding. The next lines dereference
        // getCachedTile(this), so they expect it to be non-null once the Binding is built.
        if (getCachedTile(this) == null) {
            sharedTask = new Binding(Lighting.wrap(getShortValues(), 0, 11, 1344), this, 13, null);
            // Offsets the next id by 75; for example, a nextId of 100 yields a counter of 25.
            getCachedTile(this).counter = Assets.nextId() - 75;


            // Both conditions must hold; otherwise the limit falls back to the fixed value 8.
            if (ByteReader.readFlag() == 1 && !StoreMath.isLoaded()) {
                // Reserves 20 from the read count; for example, a count of 50 gives a limit of 30.
                getCachedTile(this).limit = Lighting.readCount() - 20;
            } else {
                getCachedTile(this).limit = 8;
            }
        }

        if (ByteReader.readFlag() == 1) {
        }
    }

    public static void shutdown() {
        // The reader is released before the store is flushed, and this order is kept on every
        // shutdown.
        ByteReader.release();
        StoreMath.flush();
    }


}
