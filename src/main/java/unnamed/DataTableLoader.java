package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;
import main.AppState;
import main.ByteReader;
import main.DataDecoder;
import main.GameMidlet;

/*
 * The title screen. It holds the server table in static fields; its constructor prepares the menu
 * items and builds the corner item (code 13) once, placed from the screen's width and height, and
 * shutdown() tears down the reader and store in a fixed order.
 */
public final class DataTableLoader extends AbstractScrollIndicator implements Drawable {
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
    public static byte defaultIndex;
    public static String pendingTag;
    public static boolean enabled;
    public static byte[] setupValues;
    public static int[] setupValueCounts;
    public static String[] hosts;
    public static short[] ports;
    public static boolean[] booleanValues;
    private MenuItem[] menuItems;
    public static int counter;
    public static String lastValue;
    public static boolean hasRows;
    public static String[] connectThread;
    public static int entryCount;
    public static boolean closed;
    public static int frameCount;
    public static boolean initialized;
    public static int markerFrame;
    private static MenuItem connectItem;
    public static boolean muted;
    public static boolean active;

    static {
        // Exactly three counter slots are allocated, one per setup value; callers indexing
        // setupValueCounts must stay within 0..2.
        setupValueCounts = new int[3];
        // Starts at -1 rather than the default 0, so code can tell "never set" from a real zero.
        markerFrame = -1;
    }

    static {
        muted = false;
    }


    private MenuItem cornerItem;
    private int offset;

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

        // Guards against building a second corner item. The next lines dereference
        // getCornerItem(this), so they expect it to be non-null once it is built.
        if (getCornerItem(this) == null) {
            cornerItem = new MenuItem(Lighting.wrap(getShortValues(), 0, 11, 1344), this, 13, null);
            // 75 left of the right edge; for example, a width of 240 gives x = 165.
            getCornerItem(this).x = Assets.scaledWidth() - 75;


            // Both conditions (a touch screen, no game screen) must hold; otherwise y is 8.
            if (ByteReader.pointerFlag() == 1 && !StoreMath.isLoaded()) {
                // 20 above the bottom edge; for example, a height of 320 gives y = 300.
                getCornerItem(this).y = Lighting.scaledHeight() - 20;
            } else {
                getCornerItem(this).y = 8;
            }
        }

        if (ByteReader.pointerFlag() == 1) {
        }
    }

    public static void shutdown() {
        // The reader is released before the store is flushed, and this order is kept on every
        // shutdown.
        ByteReader.release();
        StoreMath.flush();
    }

    /*
     * Loads a text table whose last two lines are trailer values and whose other lines each hold one
     * entry. Each entry is parsed into the key, label, value and group arrays of other classes, and a
     * count is kept per group. The table is then written to a byte buffer as a header number, the
     * entry count, each entry in order and a closing number. That buffer is encoded and saved, and a
     * refresh always follows.
     */
   public static int loadState;

   public static void load() {
      int start = 0;
      String text = ByteReader.readServerTable();
      setupValueCounts = new int[3];
      String[] lines = Assets2.split(ByteReader.normalize(text), ArrayStore.decodeText(getShortValues(), 11, 1, 2292), 0);
      ByteReader.storeTableVersion(CanvasMetrics.parseByte(lines[lines.length - 2]));
      hosts = new String[lines.length - 2];
      serverNames = new String[lines.length - 2];
      ports = new short[lines.length - 2];
      setupValues = new byte[lines.length - 2];
      booleanValues = new boolean[2];

      // every line except the last two describes one entry
      for(int i = 0; i < lines.length - 2; ++i) {
         // Each entry line must split into at least four parts.
         String[] parts = Assets2.split(ByteReader.normalize(lines[i]), GameState.decodeString(getShortValues(), 18, 1, 2244), 0);
         Assets.hosts()[i] = parts[0];
         Assets2.getLabels()[i] = parts[1];
         ArrayStore.getParsedValues()[i] = CanvasMetrics.parseValue(parts[2]);
         Assets2.getGroups()[i] = CanvasMetrics.parseByte(ByteReader.normalize(parts[3]));
         // The group byte indexes the count array, so an out-of-range group throws here, outside
         // the try block.
         ArrayStore.getGroupCounts()[Assets2.getGroups()[i]]++;
      }

      defaultIndex = CanvasMetrics.parseByte(lines[lines.length - 1]);
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         CanvasMetrics.writeByte(out, Assets2.headerValue());
         // The count goes before the records so a reader knows how many follow.
         CanvasMetrics.writeByte(out, Assets.hosts().length);

         for(int j = start; j < Assets.hosts().length; ++j) {
            ByteReader.writeString(out, Assets.hosts()[j]);
            ByteReader.writeString(out, Assets2.getLabels()[j]);
            ArrayStore.writeValue(out, ArrayStore.getParsedValues()[j]);
            CanvasMetrics.writeByte(out, Assets2.getGroups()[j]);
         }

         CanvasMetrics.writeByte(out, ArrayOps.currentValue());
         Assets.save(GameState.decodeString(getShortValues(), 12, 6, 2453), ArrayOps.encode(buffer));
         GameState.closeStream(out);
         Assets2.commit();
      } catch (Exception e) {
         // Write or save failures are only reported; load still reaches the refresh.
         CanvasMetrics.handleError(e);
      }

      GameState.refresh();
   }

   public static void touch() {}

    /**
     * Static fields shared by all callers, filled in by loadTables each time it runs.
     */
    public static boolean initialized2;
    public static String[] serverNames;

    public static void loadTables() {
        byte[] decompressed = Assets.readRecord(ByteReader.toBytes(getShortValues(), 19, 6, 3011));
        // If decoding yields null, it logs the error, resets ArrayStore and returns before any
        // field is reassigned.
        if (decompressed == null) { ByteReader.logError(); ArrayStore.reset(); return; }
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(decompressed));
        try {
            setupValueCounts = new int[3];
            // The reads must follow the stream's layout: one byte for ByteReader.setTableVersion, then
            // the entry count.
            ByteReader.setTableVersion(Assets.readByte(dis));
            // number of table entries that follow
            int count = Assets.readByte(dis);
            hosts = new String[count];
            serverNames = new String[count];
            ports = new short[count];
            setupValues = new byte[count];
            // Each entry is read in the order load() writes it: two strings, a short, then a group
            // byte that is tallied.
            for (int i = 0; i < count; i++) {
                ArrayStore.getLabels()[i] = Assets.readString(dis);
                Assets2.getLabels()[i] = Assets.readString(dis);
                Assets.ports()[i] = ArrayStore.readShort(dis);
                Assets2.getFlags()[i] = Assets.readByte(dis);
                // tally how many entries carry each flag value
                ArrayStore.getCounts()[Assets2.getFlags()[i]]++;
            }
            // After the entries come one trailing byte, then ArrayStore.closeInput closes the
            // stream; Assets2.computeLayout runs only after all reads succeed.
            defaultIndex = Assets.readByte(dis);
            ArrayStore.closeInput(dis);
            Assets2.computeLayout();
        } catch (IOException e) { CanvasMetrics.report(e); }
    }

    /*
     * Builds the screen's stack of Layer entries for a scrolling indicator and records one flag in
     * offset. initLayout sizes a new array from GameState.getLength() and getOffset(this) and stores
     * it in the menuItems field. It then fills each slot of getMenuItems(this) with a Layer whose
     * text and code (3, 10100, 7, 17 or 8) depend on the slot and the offset. Finally it gives each
     * Layer a vertical position, registers it with CanvasMetrics and sets its horizontal counter.
     */
    private static int connectedTicks = 0;
    /**
     * Reset to 0 on every initLayout call and raised to 1 only when the text checks there pass, so
     * a second call does not keep a stale 1.
     */

    // Builds the page layers and stacks them vertically, 30 pixels apart.
    private void initLayout()
    {
        offset = 0;
        String text = CanvasMetrics.readText(
                Assets2.decodeString(DataTableLoader.getShortValues(),
                        25,
                        3,
                        2902));
        // When text is non-null, the flag is set if text differs from Assets2.defaultText() or the
        // first decoded lookup is non-null. When text is null, only the second lookup decides.
        if (text != null ?
                (!Assets2.matches(text,
                        Assets2.defaultText())
                        || TextSupport.readText(
                        StoreMath.textOf(CanvasMetrics.appendValue(
                                new StringBuffer(ArrayOps.appendText(
                                        DataTableLoader.getShortValues(),
                                        34, 6,
                                        1676)),
                                ArrayOps.serverIndex()))) != null)
                : TextSupport.readText(
                StoreMath.textOf(CanvasMetrics.appendValue(
                        new StringBuffer(ArrayOps.appendText(
                                DataTableLoader.getShortValues(),
                                28, 6,
                                1378)),
                        ArrayOps.serverIndex()))) != null) {
            offset = 1;
        }
        MenuItem [] res;
        // Slot count is 3 or 4 plus getOffset(this). When getLength() > 1 and the offset is 0, the
        // array has three slots, so case 3's sprite Layer (code 8) is never built.
        if (GameState.getLength() > 1) {
            res = new MenuItem[3 + DataTableLoader.getOffset(this)];
        } else {
            res = new MenuItem[4 + DataTableLoader.getOffset(this)];
        }
        menuItems = res;
        // The first Layer starts 15 pixels above the base for each entry, plus 28, and each later
        // one sits 30 lower. For example, height 240 with four entries gives 240 - 60 + 28 = 208,
        // then 238, 268 and 298.
        int pos = ArrayOps.getScreenWidth() - 15 * DataTableLoader.getMenuItems(this).length + 28;
        for (int i = 0; i < DataTableLoader.getMenuItems(this).length; ++i) {
            // An offset of 1 puts an extra Layer with code 10100 in slot 1 and moves the later
            // entries down one slot. Case 4 is reached only when the array has five slots. The
            // switch must fill slot i before the shared code after it reads that slot.
            switch (i) {
                case 0: {
                    DataTableLoader.getMenuItems(this)[0] = new MenuItem(Assets2.
                            defaultText(), this, 3,null);
                    // With no decoded text, slot 0 gets the tag value, which is replaced by
                    // StoreMath.continueLabel() when the decoded lookup finds a match.
                    if (text == null) {
                        DataTableLoader.getMenuItems(this)[0].
                                label =
                                CanvasMetrics.createTag();
                        if (TextSupport.readText(
                                StoreMath.textOf(CanvasMetrics.
                                        appendValue(new StringBuffer(ByteReader.
                                                        readText(DataTableLoader.
                                                                        getShortValues(),
                                                        40, 6,
                                                        2690)),
                                        ArrayOps.serverIndex())))
                                != null) {
                            DataTableLoader.getMenuItems(this)[0].
                                    label =
                                    StoreMath.continueLabel();
                        }
                    } else {
                        if (!Assets2.matches(text, Assets2.defaultText())) {
                            StringBuffer s =
                                    new StringBuffer(ArrayOps.formatText
                                            (ArrayOps.getName()));
                            // The label is built from ArrayOps.getName() with a decoded part and
                            // then text appended, so the custom text comes last.
                            DataTableLoader.getMenuItems(this)[0].label = StoreMath.textOf(TextSupport.append(TextSupport.append(s, GameState.getLabel(DataTableLoader.getShortValues(), 52, 2, 1725)), text));
                            // Labels longer than 23 are cut to positions 0 to 23, and a decoded
                            // suffix is then appended to the cut value. The result can therefore
                            // be longer than 23.
                            if (CanvasMetrics.textLength(Assets2.
                                    itemLabel(DataTableLoader.
                                            getMenuItems(this)[0])) > 23) {
                                DataTableLoader.getMenuItems(this)[0].
                                        label =
                                        GameState.substring(
                                                Assets2.itemLabel(DataTableLoader.getMenuItems(this)[0]), 0,
                                                23);
                                DataTableLoader.getMenuItems(this)[0].
                                        label =
                                        StoreMath.textOf(TextSupport.
                                                append(
                                                        new StringBuffer(ArrayOps.formatText(Assets2.
                                                                itemLabel(DataTableLoader.getMenuItems(this)[0]))),
                                                        TextSupport.createNote(DataTableLoader.getShortValues(),
                                                                54, 3, 1806)));
                            }
                        } else {
                            // Text that equals the default follows the same tag-then-empty rule as
                            // the null case.
                            DataTableLoader.getMenuItems(this)[0].
                                    label =
                                    CanvasMetrics.createTag();
                            if (TextSupport.readText(
                                    StoreMath.textOf(CanvasMetrics.
                                            appendValue(new StringBuffer(Assets2.
                                                            decodeString(DataTableLoader.getShortValues(), 46,
                                                                    6, 897)),
                                                    ArrayOps.serverIndex())))
                                    != null) {
                                DataTableLoader.getMenuItems(this)[0].
                                        label =
                                        StoreMath.continueLabel();
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    if (DataTableLoader.getOffset(this) == 1) {
                        DataTableLoader.getMenuItems(this)[1] = new MenuItem(Assets2.
                                defaultText(), this, 10100,null);
                        DataTableLoader.getMenuItems(this)[1].
                                label =
                                CanvasMetrics.createTag();
                    } else {
                        DataTableLoader.getMenuItems(this)[1] = new MenuItem(Assets2.
                                resumeLabel(), this, 7,null);
                    }
                    break;
                }
                case 2: {
                    if (DataTableLoader.getOffset(this) == 1) {
                        DataTableLoader.getMenuItems(this)[2] = new MenuItem(Assets2.
                                resumeLabel(), this, 7,null);
                    } else {
                        DataTableLoader.getMenuItems(this)[2] = new MenuItem(Assets2.
                                defaultText(), this, 17,null);
                    }
                    break;
                }
                case 3: {
                    if (DataTableLoader.getOffset(this) == 1) {
                        DataTableLoader.getMenuItems(this)[3] = new MenuItem(Assets2.
                                defaultText(), this, 17,null);
                    } else {
                        DataTableLoader.getMenuItems(this)[3] = new MenuItem(ArrayOps.
                                lowGraphicsLabel(), this, 8,null);
                    }
                    break;
                }
                case 4: {
                    DataTableLoader.getMenuItems(this)[4] = new MenuItem(ArrayOps.
                            lowGraphicsLabel(), this, 8,null);
                    break;
                }
            }
            // y holds the vertical position worked out above. It is set before registerLayer,
            // so the Layer is registered with its position already in place.
            DataTableLoader.getMenuItems(this)[i].y = pos;
            CanvasMetrics.registerLayer(DataTableLoader.getMenuItems(this)[i]);
            // Half of the width left over after getOffsetOf. For example, 240 - 100 gives 70, and
            // integer division drops an odd remainder.
            DataTableLoader.getMenuItems(this)[i].x = (TextSupport.
                    getWidth() - GameState.getOffsetOf(DataTableLoader.getMenuItems(this)[i])) / 2;
            pos += 30;
        }
    }

    /*
     * Each static helper checks a count or level from another class, then either reads a field of this
     * class or of a DataTableLoader passed as Object, or passes a draw call on to ScaledGraphics or
     * TransformCanvas. When that check fails, the readers return null or 0 and the draw helpers do
     * nothing. initLayer is the one routine with side effects. It hands slices of the short table to
     * CanvasMetrics.log, then sets centreSoftkey to a new MenuItem or to the static connectItem.
     * reset reaches it only when DataDecoder.count() is positive.
     */
    private static int selectedIndex;
    private static int delayTicks;

    private void initLayer() {
        // Both the decodeChars and slice calls take getShortValues(), so they receive null whenever
        // ArrayOps.size() is negative.
        CanvasMetrics.log(Assets.wrap(ArrayStore.asString(new StringBuffer(ArrayStore.decodeChars(getShortValues(),
                57, 13, 3185)),
                Assets.isEnabled()),
                Assets2.slice(getShortValues(),
                        70, 9, 496)), getSelectedIndex());
        if (Assets.isEnabled()) {
            // The menu item is picked by getSelectedIndex(), which is 0 unless
            // CanvasMetrics.idle() is zero or less. This branch relies on ArrayOps.size() being
            // positive, because getMenuItems returns null otherwise.
            super.centreSoftkey = new MenuItem(Assets2.emptyLabel(),
                    this,
                    ArrayStore.unwrap(getMenuItems(this)[getSelectedIndex()]),
                    null);
        } else {
            // Stores null when Assets.count() is zero or negative.
            super.centreSoftkey = getConnectItem();
        }
    }

    public static short[] getShortValues() {
        short[] values;
        if (ArrayOps.size() >= 0) {
            values = shortTable;
        } else {
            values = null;
        }
        return values;
    }

    public static int getDelayTicks() {
        int index;
        if (DataDecoder.count() > 0) {
            index = delayTicks;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * The guard here is >= 0 but reset uses > 0, so with a count of exactly 0 refresh runs and
     * initLayer does not.
     */
    public static void refreshLayer(Object ctx) {
        if (DataDecoder.count() >= 0) {
            ((DataTableLoader) ctx).initLayout();
        }
    }

    public static int getOffset(Object ctx) {
        int offset;
        if (GameState.level() >= 0) {
            offset = ((DataTableLoader) ctx).offset;
        } else {
            offset = 0;
        }
        return offset;
    }

    /**
     * The casts require a ScaledGraphics and an Image. The call is skipped entirely when the level is
     * negative.
     */
    public static void drawSprite(Object canvas, Object img, int sx, int sy, int sw, int sh, int dx, int dy,
            int dw, int dh) {
        if (GameState.level() >= 0) {
            ((ScaledGraphics) canvas)
                    .drawRegionWithSource((Image) img, sx, sy, sw, sh, dx, dy, dw, dh);
        }
    }

    public static MenuItem getCornerItem(Object ctx) {
        MenuItem layer;
        // Only a negative ArrayStore.size() yields the corner item. Any size of 0 or more gives null.
        if (ArrayStore.size() < 0) {
            layer = ((DataTableLoader) ctx).cornerItem;
        } else {
            layer = null;
        }
        return layer;
    }

    public static void drawTransformed(Object img, Object src, Object dst, float angle, float scale, float alpha,
            Object canvas) {
        if (ByteReader.count() >= 0) {
            TransformCanvas.render((Image) img, (Image) src, (Image) dst, angle, scale, alpha, (ScaledGraphics) canvas);
        }
    }

    public static void drawImage(Object canvas, Object img, int x, int y, int anchor) {
        if (DataDecoder.count() >= 0) {
            ((ScaledGraphics) canvas)
                    .drawImageScaled((Image) img, x, y, anchor);
        }
    }

    public static void reset(Object ctx) {
        if (DataDecoder.count() > 0) {
            ((DataTableLoader) ctx).initLayer();
        }
    }

    public static int getConnectedTicks() {
        int count;
        if (ByteReader.count() >= 0) {
            count = connectedTicks;
        } else {
            count = 0;
        }
        return count;
    }

    public static MenuItem[] getMenuItems(Object ctx) {
        MenuItem[] layers;
        if (ArrayOps.size() > 0) {
            layers = ((DataTableLoader) ctx).menuItems;
        } else {
            layers = null;
        }
        return layers;
    }

    public static MenuItem getConnectItem() {
        MenuItem layer;
        if (Assets.count() > 0) {
            layer = connectItem;
        } else {
            layer = null;
        }
        return layer;
    }

    public static int getSelectedIndex() {
        int index;
        // With idle() at 0 this returns selectedIndex, while idle() at 3 gives 0.
        if (CanvasMetrics.idle() <= 0) {
            index = selectedIndex;
        } else {
            index = 0;
        }
        return index;
    }

    /*
     * Resets shared tracking state when started, reads a label whose parsed length decides whether
     * state 0 is applied, then fills the texts of the items that follow getOffset(this) and builds
     * the centre soft key before handing off to the parent setupScreen.
     */

  public static int sharedCount;



  @Override
  public final void setupScreen() {
    ArrayOps.reset();
    Tracker.pendingSlot = 0;
    Tracker.pendingOffset = 0;
    refreshLayer(this);
    main.Main.screen = null;

    String label = CanvasMetrics.readText(ArrayOps.toText(getShortValues(), 79, 10, 2061));
    // Compared by reference, so the label counts as absent only when it is null or the very
    // sentinel object, giving -1.
    int width = (label != null && label != TextConstants.sentinel())
        ? CanvasMetrics.parseLength(label) : -1;

    // A width of zero or -1 skips this, but initialized is set either way.
    if (width > 0) {
      initialized2 = true;
      ArrayStore.applyState(0);
    }
    initialized = true;

    getMenuItems(this)[getOffset(this) + 2].label = ArrayStore.combine(BufferOps.append(
        BufferOps.append(new StringBuffer(ArrayOps.quote(TextConstants.serverLabel())),
            ByteReader.readField(getShortValues(), 89, 2, 2490)),
        BufferOps.serverNames()[ArrayOps.getIndex()]));

    super.centreSoftkey = new MenuItem(TextConstants.sentinel(), this,
        ArrayStore.pick(getMenuItems(this)[getSelectedIndex()]), null);
    getMenuItems(this)[getOffset(this) + 1].label = TextConstants.resumeLabel();

    // an optional fourth slot follows the base slots
    if (getMenuItems(this).length == getOffset(this) + 4) {
      getMenuItems(this)[getOffset(this) + 3].label = ArrayOps.lowGraphicsCaption();
    }

    // Runs last, after every item text and the centre soft key are assigned.
    super.setupScreen();
  }

    /*
     * Reacts to numeric message codes by driving menus, screen state and stored settings for a
     * data-table choice, with each code handled by its own independent block. The Layer entries built
     * here carry codes (4, 6, 9, 10, 15, 16) that this same method handles, so one code's menu can
     * lead to another. Codes 5 and 6 form a pick-a-table flow, 8 through 10 a two-way toggle, and 14
     * through 16 a paired prompt. Several codes share one step: make sure a current screen exists,
     * then retarget Lighting to it.
     */
    /**
     * Holds the list index recorded by code 6, read from the current target through
     * Assets.getIndex.
     */
    public static int pickedIndex;
    /**
     * Cleared by code 2; no code here sets it back to true.
     */
    public static boolean loading;
    /**
     * Set by code 2 only when StoreMath is not busy, after the slot mode has been set to 1.
     */
    public static boolean connected;

    /** Runs the action bound to the given action code. */
    @Override
    public final void onEvent(int infoCode, Object data) {
        // The blocks test distinct values, so at most one runs per call, and unknown codes do
        // nothing.
        if (infoCode == 1000) {
            Lighting.refresh();
        }

        if (infoCode == 1 || infoCode == 4) {
            Assets.enter(this);
        }

        if (infoCode == 2) {
            loading = false;

            MenuItem task = new MenuItem(Assets.connectLabel(), this, 4, null);
            connectItem = task;
            // Centres the task horizontally: a screen width of 240 and an image width of 100 give
            // 120 - 50 = 70.
            task.x = Assets.getScreenWidth() / 2 - ByteReader.getImageWidth() / 2;

            getConnectItem().y = Lighting.getBaseY() + 65;

            super.leftSoftkey = null;

            // When nothing is loaded yet, the label moves to the bottom edge, one pixel above the
            // text height, for example 320 - 14 - 1 = 305.
            if (!StoreMath.isLoaded()) {
                getConnectItem().x = Assets.getScreenWidth() / 2 - ByteReader.getImageWidth() / 2;
                getConnectItem().y = Lighting.getMaxY() - TextHelper.fontHeight() - 1;
            }

            super.rightSoftkey = new MenuItem(TextHelper.emptyLabel(), this, 4, null);

            if (!StoreMath.isLoading()) {
                Dispatcher.setMode(Lighting.currentScreen(), (byte) 1);

                if (!StoreMath.isLoaded()) {
                    getConnectItem().centered = true;
                    super.rightSoftkey = new MenuItem(TextHelper.emptyLabel(), this, 4, null);
                }

                connected = true;
            }
        }

        if (infoCode == 3) {
            if (StoreMath.getCurrent() == null) {
                main.Main.screen = new GameScreen();
            }

            Lighting.setupScreen(StoreMath.getCurrent());

            boolean flag;
            boolean flag2;

            // flag is true only when the lookup finds a value and that value differs from the
            // default text; a missing or default value leaves it false.
            if (CanvasMetrics.lookup(Dispatcher.getText(getShortValues(), 91, 3, 3146)) == null) {
                flag = false;
            } else if (TextHelper.matches(CanvasMetrics.lookup(StoreMath.keyOf(getShortValues(), 106, 3, 2861)), TextHelper.emptyLabel())) {
                flag = false;
            } else {
                flag = true;
            }

            if (CanvasMetrics.lookup(StoreMath.bufferText(CanvasMetrics.finish(new StringBuffer(DataDecoder.unpackChars(getShortValues(), 94, 6, 795)), Lighting.serverIndex()))) == null) {
                flag2 = false;
            } else if (TextHelper.matches(CanvasMetrics.lookup(StoreMath.bufferText(CanvasMetrics.finish(new StringBuffer(StoreMath.keyOf(getShortValues(), 109, 6, 3108)), Lighting.serverIndex()))), TextHelper.emptyLabel())) {
                flag2 = false;
            } else {
                flag2 = true;
            }

            // Stored text is applied only when neither check found a custom value; otherwise the
            // current screen is reported as it stands.
            if (!flag && !flag2) {
                Lighting.refresh();

                String string = CanvasMetrics.lookup(StoreMath.bufferText(CanvasMetrics.finish(new StringBuffer(Dispatcher.getText(getShortValues(), 100, 6, 500)), Lighting.serverIndex())));
                // A missing or default lookup resets the slot to the default text instead of
                // marking the screen active.
                if (string == null || TextHelper.matches(string, TextHelper.emptyLabel())) {
                    StoreMath.deactivate(Lighting.currentScreen(), TextHelper.emptyLabel());
                } else {
                    StoreMath.getCurrent().active = true;

                    Lighting.refresh();

                    ByteReader.activate(Lighting.currentScreen());
                    Dispatcher.writeText(Lighting.currentScreen(), string, TextHelper.emptyLabel(), Lighting.pick(getShortValues(), 115, 5, 2230), (byte) 1);
                }

                Assets.setListener();
            } else
                ByteReader.setupScreen(StoreMath.getCurrent());

            // Lighting.serverIndex() is used as an index into Assets.getList(), so it must lie within
            // that list's bounds.
            GameScreen.selectedValue = Assets.getList()[Lighting.serverIndex()];
        }

        // Runs the same reset path as code 3's default branch, with no lookup checks.
        if (infoCode == 10100) {
            if (StoreMath.getCurrent() == null) {
                main.Main.screen = new GameScreen();
            }

            Lighting.setupScreen(StoreMath.getCurrent());
            Lighting.refresh();

            StoreMath.deactivate(Lighting.currentScreen(), TextHelper.emptyLabel());

            Assets.setListener();

            GameScreen.selectedValue = Assets.getList()[Lighting.serverIndex()];
        }

        if (infoCode == 5) {
            ByteReader.clear();

            StoreMath.clearPickedIndex();

            // With only one entry there is nothing to choose, so no menu is built.
            if (Assets.getList().length == 1) {
                return;
            }

            OptionList query = new OptionList(TextHelper.emptyLabel());

            for (int i = 0; i < Assets.getList().length; i++) {
                // Each entry gets code 6, so picking one leads to the block that records its
                // index.
                Dispatcher.push(query, new MenuItem(Assets.getList()[i], this, 6, null));
            }

            Dispatcher.show(StoreMath.shownList(), query);

            // When nothing is loaded, the menu preselects the table currently in use.
            if (!StoreMath.isLoaded()) {
                StoreMath.shownList().selectedIndex = Lighting.serverIndex();
            }
        }

        if (infoCode == 6) {
            pickedIndex = Assets.getIndex(StoreMath.shownList());
            Assets.usePickedIndex(this);
        }

        if (infoCode == 7) {
            if (StoreMath.getCurrent() == null) {
                main.Main.screen = new GameScreen();
            }

            Lighting.setupScreen(StoreMath.getCurrent());
        }

        if (infoCode == 8) {
            // value1 is true only when hasFlag returns exactly 1; any other result counts as
            // false.
            boolean value1 = StoreMath.getInt(DataDecoder.unpackChars(getShortValues(), 120, 10, 3230)) == 1;

            OptionList query = new OptionList(Assets.getSet(getShortValues(), 130, 8, 1876));

            // The entries are pushed in the order code 9, then code 10, which the preselection
            // below relies on.
            Dispatcher.push(query, new MenuItem(ByteReader.onLabel(), this, 9, null));
            Dispatcher.push(query, new MenuItem(ByteReader.offLabel(), this, 10, null));

            Dispatcher.show(StoreMath.shownList(), query);

            // Preselection is 0 when the flag is set and 1 otherwise.
            if (value1) {
                StoreMath.shownList().selectedIndex = 0;
            } else {
                StoreMath.shownList().selectedIndex = 1;
            }
        }

        if (infoCode == 9) {
            // Sets the lock to 1, while code 10 sets it to 0; both then apply the same rate call.
            StoreMath.putInt(Lighting.pick(getShortValues(), 138, 10, 3172), 1);
            Dispatcher.close(Dispatcher.shownList(), 8885);
        }

        if (infoCode == 10) {
            StoreMath.putInt(StoreMath.keyOf(getShortValues(), 148, 10, 1031), 0);
            Dispatcher.close(Dispatcher.shownList(), 8885);
        }

        if (infoCode == 11) {
            if (StoreMath.getCurrent() == null) {
                main.Main.screen = new GameScreen();
            }

            Lighting.setupScreen(StoreMath.getCurrent());

            // Follows code 3's apply path without its two checks, then writes out the pending
            // data.
            StringBuffer customTag = new StringBuffer(Dispatcher.getText(getShortValues(), 158, 6, 531));

            String string = CanvasMetrics.lookup(StoreMath.bufferText(CanvasMetrics.finish(customTag, Lighting.serverIndex())));
            if (string == null || TextHelper.matches(string, TextHelper.emptyLabel())) {
                StoreMath.deactivate(Lighting.currentScreen(), TextHelper.emptyLabel());
            } else {
                StoreMath.getCurrent().active = true;

                Lighting.refresh();

                ByteReader.activate(Lighting.currentScreen());
                Dispatcher.writeText(Lighting.currentScreen(), string, TextHelper.emptyLabel(), Lighting.pick(getShortValues(), 164, 5, 1870), (byte) 1);
            }

            Assets.writeAll(CanvasMetrics.serverIndex());
        }

        if (infoCode == 12) {
            ByteReader.writeAll(TextHelper.serverNames());
        }

        // Runs only when StoreMath is not busy or Assets is ready; only mode 1 has an effect.
        if (infoCode == 13 && (!StoreMath.isLoading() || Assets.isReady())) {
            switch (ByteReader.getMode()) {
                case 1:
                    StoreMath.setHasRows();
                    break;
                default:
                    break;
            }
        }

        if (infoCode == 14) {
            // Both entries share the top coordinate and differ only in left versus right position
            // and code (15 or 16).
            MenuItem source = new MenuItem(StoreMath.yesLabel(), StoreMath.getTop(), 15, null);
            MenuItem source2 = new MenuItem(Dispatcher.noLabel(), StoreMath.getTop(), 16, null);
            ByteReader.showList(CanvasMetrics.shownList(), source, source2);
        }

        if (infoCode == 15) {
            CanvasMetrics.clearCache();

            Dispatcher.close(Dispatcher.shownList(), 8885);
        }

        if (infoCode == 16) {
            // Besides resetting the dispatcher, drops the cache held in main.Main.
            Dispatcher.resetAll();
            main.Main.cache = null;
        }

        if (infoCode == 17) {
            // Builds an Animation only when no state exists, so that setTarget is never handed
            // null.
            if (StoreMath.animationScreen() == null) {
                main.Main.animation = new Animation();
            }

            Lighting.setupScreen(StoreMath.animationScreen());
        }
    }

    /**
     * Widget whose render draws a base layer, a text frame and a shadow sprite, then, when no screen
     * is current, either a centred item list with a selection marker or, before loading finishes, a
     * pending item with an optional input prompt.
     */

    @Override
    public final void paint(ScaledGraphics g) {
        // Draw things based on our current state
        if (!Assets.isReady()) {
            // Without ready assets the graphics are reset and filled over the full area instead of
            // getting the drawn background.
            ByteReader.setDrawColor(g, 0);
            ByteReader.fillRect(g, 0, 0, Assets.canvasWidth(), ArrayOps.panelHeight());
        } else {
            Assets2.drawBackground(g);
        }

        // Draw the frame
        Assets.drawLines(Assets.textFont(), g, ArrayStore.wrapLines(Assets.split(CanvasMetrics.toText(new StringBuffer(Assets2.unpackBytes(getShortValues(), 169, 7, 1888)), GameState.getServerHost()), ArrayOps.unpackRange(getShortValues(), 176, 1, 2558))), Assets.canvasWidth() - 2, 17, 1, GameState.getDepth());

        // The shadow sprite sits at x 2 unless mode is 1 and nothing is paused, which moves it to
        // 15 short of the panel width; the first and last branches draw identically.
        if (ArrayStore.hasData() && !Assets.isReady()) {
            Assets.drawLines(Assets.textFont(), g, ArrayStore.getShadowSprite(), Assets.canvasWidth() - 2, 2, 1, GameState.getDepth());
        } else if (ByteReader.getMode() == 1 && !ArrayStore.isMuted()) {
            Assets.drawLines(Assets.textFont(), g, ArrayStore.getShadowSprite(), Assets.canvasWidth() - 2, ArrayOps.panelHeight() - 15, 1, GameState.getDepth());
        } else {
            Assets.drawLines(Assets.textFont(), g, ArrayStore.getShadowSprite(), Assets.canvasWidth() - 2, 2, 1, GameState.getDepth());
        }

        if (GameState.getCurrentScreen() == null) {
            if (Assets.isReady()) {
                // Place the list above the bottom of the panel, but not above y = 25
                int top = (((ArrayOps.getPanelHeight() - (15 * getMenuItems(this).length)) - 15));
                int y = top;
                if (top < 25) {
                    y = 25;
                }
                // Only the image uses y; the items are drawn wherever drawItem places them.
                if (CanvasMetrics.backgroundImage() != null) {
                    drawImage(g, CanvasMetrics.backgroundImage(), Assets.centreX(), y, 3);
                }

                for (int index = 0; index < getMenuItems(this).length; index++) {
                    Assets.drawItem(getMenuItems(this)[index], g);
                }

                ArrayOps.drawPanel(g, 0, 0, Assets.canvasWidth(), ArrayOps.panelHeight());
                if (ArrayStore.getIndex() == -1) {
                    // Nothing selected yet: blink the marker based on the tick
                    if ((Assets2.getTick() % 20) > 10) {
                        // The x value centres the item at offset + 2 by halving the leftover
                        // width, then steps 10 left; this needs at least getOffset(this) + 3
                        // items.
                        drawSprite(g, ArrayStore.getMenuSprite(), 0, 14, 7, 7, 0, (((Assets.canvasWidth() - CanvasMetrics.scaledSize(CanvasMetrics.defaultFont(), Assets2.labelOf(getMenuItems(this)[(getOffset(this) + 2)]))) >> 1) - 10), ArrayOps.topOf(getMenuItems(this)[(getOffset(this) + 2)]) + 10, 0);
                    }
                } else {
                    // Marker frame for the selected index
                    drawSprite(g, ArrayStore.getMenuSprite(), 0, ArrayStore.getIndex() * 7, 7, 7, 0, (((Assets.canvasWidth() - CanvasMetrics.scaledSize(CanvasMetrics.defaultFont(), Assets2.labelOf(getMenuItems(this)[(getOffset(this) + 2)]))) >> 1) - 10), ArrayOps.topOf(getMenuItems(this)[(getOffset(this) + 2)]) + 9, 0);
                }

                // Returning here keeps the list view from falling through to the loading branch.
                return;
            } else if (!GameState.isLoaded()) {
                drawImage(g, CanvasMetrics.backgroundImage(), Assets.centreX(), ArrayOps.getPanelHeight() - 32, 3);

                // Without data only the panel and pending item show; with data the pending item is
                // drawn first so the panel and prompt layer over it.
                if (!ArrayStore.hasData()) {
                    CanvasMetrics.drawPanel(Assets2.textFont(), g, Assets2.emptyLines(), Assets.centreX(), ArrayOps.getPanelHeight() + 24, 2);

                    if (getConnectItem() != null) {
                        Assets.drawItem(getConnectItem(), g);
                    }
                } else {
                    if (getConnectItem() != null) {
                        Assets.drawItem(getConnectItem(), g);
                    }

                    ArrayOps.drawPanel(g, 0, 0, Assets.canvasWidth(), ArrayOps.panelHeight());
                    // The input text, wrapped and loaded, is drawn centred on half of
                    // Assets.canvasWidth().
                    CanvasMetrics.drawPanel(Assets2.textFont(), g, ArrayStore.wrapLines(Assets.split(CanvasMetrics.toText(new StringBuffer(ArrayOps.formatInput(ByteReader.getInputText())), Assets.progressPercent()), DataDecoder.unpackChars(getShortValues(), 177, 1, 2783))), Assets.canvasWidth() / 2, ArrayOps.getPanelHeight() + 24, 2);

                    // Both transformed draws start 50 left of the centre, 45 below the panel
                    // height.
                    drawTransformed(Assets2.blankBar(), CanvasMetrics.blankImage(), ArrayStore.getPromptSprite(), ((Assets.canvasWidth() / 2) - 50), ArrayOps.getPanelHeight() + 45, 100F, g);
                   
                    drawTransformed(Assets2.blankImage(), ArrayOps.getLeft(), ArrayOps.getBottom(), ((Assets.canvasWidth() / 2) - 50), ArrayOps.getPanelHeight() + 45, Assets.progressPercent(), g);
                }
            }
        }
    }

    /*
     * Runs the per-update logic of a scroll indicator. While the game runs, it derives a count one
     * past the shared count, does a one-time reset and table refresh at 50, and from 100 writes the
     * current label and count when the mode is valid. It then stores the index minus one, marks only
     * the selected entry, and clears the connect item once loading ends, before the superclass update.
     */
    public static boolean labelY;

    @Override
    public final void update() {
        if (GameState.isRunning()) {
            int count = getConnectedTicks() + 1;
            connectedTicks = count;
            // The reset runs only when the derived count equals exactly 50.
            if (count == 50) {
                DataTableLoader newTable = ArrayStore.newTable();
                delayTicks = 30;
                Assets.setFrameCount(CanvasMetrics.frameDelay());
                GameMidlet.serverHost = null;
                GameMidlet.serverPort = 0;
                refreshLayer(newTable);
                CanvasMetrics.setTarget(null);
            }
            if (getConnectedTicks() >= 100 && ArrayOps.isValid(Assets2.getMode())) {
                if (ArrayStore.getCurrent() == null) {
                    main.Main.screen = new GameScreen();
                }
                ByteReader.writeLabel(ArrayStore.getCurrent());
                ByteReader.writeCount(ArrayOps.getCount());
                labelY = false;
            }
        }
        if (getDelayTicks() > 0) {
            int remaining = getDelayTicks() - 1;
            delayTicks = remaining;
            // An index of 1 gives remaining 0 and advances GameState, while larger indices only
            // store the decrement.
            if (remaining == 0) {
                GameState.advance();
            }
        }
        // Only the entry at the selected index is flagged.
        for (int i = 0; i < getMenuItems(this).length; i++) {
            if (i == getSelectedIndex()) {
                getMenuItems(this)[i].selected = true;
            } else {
                getMenuItems(this)[i].selected = false;
            }
        }
        Counter.count = CanvasMetrics.getCount() + 1;
        if (!Assets.isDisabled() && (GameState.isFinished() || Assets.getProgress() == 100)) {
            connectItem = null;
        }
        // The superclass runs last, so it sees the settled selection flags and connectItem.
        super.update();
    }

    /*
     * Runs a layered scroll indicator. advance() either updates the tapped items, or reads
     * input flags that move a stored layer index forward or back with wrap-around, and then hands off
     * to the superclass. setupCreatureRow() resets the session load counters, sets status flags from a
     * parsed tag, fills item texts at fixed offsets and sets the centre soft key before setupScreen().
     */

    public static int pendingCount;


    public static int focusIndex;


    // Layer index last stepped to; wraps around the layer array.


    @Override
    public final void advance()
    {
        // Whichever branch is taken, super.advance() is reached exactly once: through an early
        // return when there is no pending work, or at the end of the method.
        if (ArrayStore.isPointerPressed())
        {
            if (getCornerItem(this) != null && Assets2.isPressed(getCornerItem(this)))
                Assets2.update(getCornerItem(this));

            if (Assets.hasHosts())
            {
                // Update every tapped menu item
                for (int i = 0; i < getMenuItems(this).length; i++)
                {
                    if (getMenuItems(this)[i] != null && Assets2.isPressed(getMenuItems(this)[i]))
                        Assets2.update(getMenuItems(this)[i]);
                }
            }
            else
            {
                if (getConnectItem() != null && Assets2.isPressed(getConnectItem()))
                    Assets2.update(getConnectItem());

                super.advance();

                return;
            }
        }
        else
        {
            if (ByteReader.pointerFlag() == 1 && CanvasMetrics.keys()[13])
            {
                // Clearing flag 13 before the flush means one raised flag causes only one flush.
                CanvasMetrics.keys()[13] = false;

                Assets2.update(getCornerItem(this));
            }

            if (Assets.hasHosts())
            {
                // Step forward, wrapping to the first layer
                if (CanvasMetrics.keys()[8])
                {
                    int n = getMenuItems(this).length;

                    CanvasMetrics.keys()[8] = false;
                    // Example: with 3 layers and getSelectedIndex() of 2, the value becomes 3, which
                    // is greater than 2, so it wraps to 0.
                    DataTableLoader.selectedIndex = getSelectedIndex() + 1;

                    if (DataTableLoader.selectedIndex > n - 1)
                        DataTableLoader.selectedIndex = 0;

                    reset(this);
                }

                // Step back, wrapping to the last layer
                if (CanvasMetrics.keys()[2])
                {
                    int n = getMenuItems(this).length;

                    CanvasMetrics.keys()[2] = false;

                    // Example: with getSelectedIndex() of 0, the value becomes -1 and wraps to n - 1,
                    // the last layer.
                    DataTableLoader.selectedIndex = getSelectedIndex() - 1;

                    if (DataTableLoader.selectedIndex < 0)
                        DataTableLoader.selectedIndex = n - 1;

                    reset(this);
                }
            }
            else
            {
                super.advance();

                return;
            }
        }

        super.advance();
    }

    public final void setupCreatureRow()
    {
        Session.loadCycle = 0;
        Session.loadStep  = 0;
        refreshLayer(this);

        main.Main.screen = null;

        String tag = CanvasMetrics.lookupText(
                TextSource.decode(getShortValues(), 178, 10, 2356));

        // idx stays -1 when the tag is null or equals the null marker, so initialized2 is set only
        // when a tag parses to a positive index.
        int idx = -1;

        if (tag != null && tag != Assets2.nullMarker())
            idx = CanvasMetrics.parseIndex(tag);

        if (idx > 0)
        {
            DataTableLoader.initialized2 = true;
            ArrayStore.setState(0);
        }

        DataTableLoader.initialized = true;

        // Layers are addressed relative to getOffset(this), so the array needs at least offset + 3
        // entries or these writes throw an index exception.
        getMenuItems(this)[getOffset(this) + 2].label = ArrayStore.storeText(
                Assets.appendText(
                        Assets.appendText(
                                new StringBuffer(ArrayOps.toText(Assets2.defaultText())),
                                Assets2.sliceText(getShortValues(), 188, 2, 1162)),
                        Assets.serverLabels()[ArrayOps.getSlot()]));

        // The centre soft key is built from the item at getSelectedIndex(), after the text at offset
        // + 2 has been assigned.
        super.centreSoftkey = new MenuItem(Assets2.nullMarker(), this, ArrayStore.lookupLayer(getMenuItems(this)[getSelectedIndex()]), null);

        getMenuItems(this)[getOffset(this) + 1].label = Assets2.resumeText();

        // Only set when the layer array holds the optional fourth entry
        if (getMenuItems(this).length == getOffset(this) + 4)
            getMenuItems(this)[getOffset(this) + 3].label = ArrayOps.lowGraphicsText();

        // setupScreen() runs last, once every item text and the centre soft key are in place.
        super.setupScreen();
    }

    /*
     * A screen that loads and selects data for the current table, keeping its progress in static
     * fields shared by every instance. enter() loads assets and sets a background layer. arrange()
     * copies the entry at ArrayOps.currentIndex() into global server host, port, resource and label
     * state, then commits. reset() clears scrolling and status flags, shows a loading layer while
     * assets are missing, and restarts when the store is not ready.
     */




    /**
     * Counters are zeroed and loading set before Assets.refreshLayer runs; getConnectItem() is made visible
     * before super.rightSoftkey is replaced.
     */
    public final void enter() {
        if (ArrayStore.currentTable() == null) {
            AppState.screen = new DataTableLoader();
        }
        frameCount = 0;
        pendingCount = 0;
        loading = true;

        Assets.refreshLayer(ArrayStore.currentTable());
        connected = false;
        getConnectItem().enabledFlag = true;

        super.rightSoftkey = new MenuItem(Assets2.menuLabel(), this, 2, null);
    }

    public final void arrange() {
        delayTicks = 30;

        Assets.repaint(CanvasMetrics.current());
        // Every lookup below uses the same ArrayOps.currentIndex(), so host, port, resource and
        // labels all come from one entry.
        if (ArrayOps.contains(Assets2.currentEntry())) {
            Assets2.release(Assets2.currentEntry());
        }

        GameMidlet.serverHost = Assets2.hosts()[ArrayOps.currentIndex()];
        GameMidlet.serverPort = ArrayStore.launchCodes()[ArrayOps.currentIndex()];
        // ByteReader.selectGroup runs only when the indexed resource differs from the current one.
        if (Assets2.setupValues()[ArrayOps.currentIndex()] != Assets2.currentResource()) {
            ByteReader.selectGroup(Assets2.setupValues()[ArrayOps.currentIndex()]);
        }
        LevelConfig.selected = Assets.labelSets()[ArrayOps.currentIndex()];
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
            MenuItem task = new MenuItem(Assets.connectText(), this, 2, null);
            connectItem = task;
            task.enabledFlag = true;
            // Centres the panel horizontally: a width of 240 and a panel of 200 give x = 20.
            getConnectItem().x = Assets.screenWidth() / 2 - ByteReader.panelWidth() / 2;
            getConnectItem().y = ArrayOps.topY() + 45;
            // keep the layer clear of the bottom edge
            if (ArrayOps.bottomOf(getConnectItem()) > ArrayOps.screenHeight() - 26) {
                // With a screen height of 320, y becomes 294.
                getConnectItem().y = ArrayOps.screenHeight() - 26;
            }
        }

        if (!ArrayStore.isReady()) {
            // delayTicks is zeroed before restart.
            delayTicks = 0;
            DataTableLoader.reset(this);
        }

        super.setupScreen();
    }
}
