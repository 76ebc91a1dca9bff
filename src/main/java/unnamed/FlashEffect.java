package unnamed;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

public final class FlashEffect
  implements Renderable {
    private static int baseX;
    private static Image backIcon;
    private static Image iconImage;
    public static boolean featureEnabled;
    private static int colCount;
    private static int[] lookupTable;
    private static int barLength;
    private static String[] labels;
    private static String[] extraEntries;
    private static final short[] glyphCodes = { 1277, 1275, 1257, 1278,
      1272, 1269, 1472, 1488, 1697, 1699, 1743, 1712, 1710, 1744, 1726, 1709,
      1696, 1707, 1698, 1703, 1702, 1717, 1701, 1700, 1715, 1714, 1713, 1716,
      1706, 1705, 1777, 1708, 1706, 1745, 1705, 1701, 1780, 1778, 1748, 1746,
      1716, 1704, 1696, 1726, 971, 968, 969, 920, 843, 842, 7433, 841, 7435,
      840, 7439, 7437, 7427, 7425, 7431, 681, 7429, 7451, 7449, 7455, 7453,
      920, 1731, 1730, 1729, 1684, 1974, 1614, 1615, 6172, 6170, 6174, 1613,
      6168, 6246, 6244, 6242, 6240, 1684, 1352, 1351, 1350, 1307, 1474, 1475,
      7142, 1030, 7140, 1307, 2079, 2078, 2073, 2112, 1211, 1208, 1209, 1248,
      1061, 1060, 6681, 1059, 6683, 1058, 6663, 6661, 6659, 6657, 6671, 1399,
      6669, 6667, 6665, 6711, 6709, 1248, 790, 791, 788, 789, 849, 2981, 2980, 
      2983, 3049, 2859, 2856, 5430, 2744, 5428, 2657, 5432, 5434, 5436, 5438,
      5408, 3049, 2909, 2898, 2899, 2896, 2835, 3031, 5593, 5597, 5587, 5599,
      2835, 2629, 1357, 2118, 2029, 1714, 1713, 1712, 1761, 636, 637, 638,
      555, 2156, 2147, 2146, 2111, 2922, 2923, 2924, 2869, 2470, 2469, 2468,
      2557, 2170, 2171, 2168, 2169, 2109, 2693, 2692, 2695, 2761, 3107,
      3116, 3117, 3118, 3181, 521, 1211, 2421, 2422, 2423, 2603, 2568, 2569, 
      1702, 1701, 1700, 2936, 2939, 2938, 2596, 2662, 2666, 2658, 2661, 2626,
      2662, 2666, 2668, 2670, 2596, 2662, 2674, 2655, 2670, 2675, 2687, 2686, 
      2681, 2670, 2617, 2671, 2670, 2681, 2597, 2683, 2661, 2668, 453, 391,
      395, 387, 388, 419, 391, 395, 397, 399, 453, 391, 403, 446, 399, 402,
      414, 415, 408, 399, 472, 398, 414, 396, 452, 410, 388, 397, 1058, 1812,
      1810, 1792, 1815, 1809, 1820 };
    private int padding;
    private int cursorPosition;
    private int phase;
    private boolean active;
    public int screenWidth;
    public int frameDelay;
    public int mode;
    public int level;
    public boolean visible;
    public String label = GameStateAccessor.defaultEmptyString();
    public boolean savedValue;
    public String table;
    public MenuItem handler;
    public boolean cursorVisible;
    private String caption = GameStateAccessor.defaultEmptyString();
    private String placeholder = GameStateAccessor.defaultEmptyString();
    private String subtitle = GameStateAccessor.defaultEmptyString();
    private int cursorPos = 0;
    private int scrollOffset = 0;
    private int interval = 500;
    private int cursorIndex = 0;
    private int anchorOffset = -1984;
    private int minSize = 0;
    private int dirtyFlags = 0;

    public FlashEffect() {
	this.padding = 10;

	this.cursorPosition = 0;

	this.phase = 0;

	this.table = GameStateAccessor.defaultEmptyString();

	this.active = true;
	this.cursorVisible = true;

	this.caption = GameStateAccessor.defaultEmptyString();

	// Static and rewritten by every new instance: the input string's length plus one, so a
	// 5-character string gives 6.
	barLength = main.KeyModifier.getLength(main.Input.getString()) + 1;

	// Built after the fields above are set, because the handler is given this instance before the
	// constructor finishes.
	this.handler = new MenuItem(
		main.Input.getSpawnY(),
		this, 1000, null
	);

	// Only a result of exactly 1 turns the shared flag on; nothing here sets it back to false, so
	// a later instance cannot clear it.
	if (main.Registry.isReady(main.Registry.lookupId(
			serverList(), 0, 6, 1164)) == 1) {
	    featureEnabled = true;
	}
    }

    /**
     * Returns the instance's offset only while the platform status is negative; zero or positive
     * status yields 0.
     */
    private static int anchorOffsetOf(FlashEffect effect) {
        int offset;
        if (main.Platform.status() < 0) {
            offset = effect.anchorOffset;
        } else {
            offset = 0;
        }
        return offset;
    }

    /**
     * The box is left unchanged while the load code is negative.
     */
    private static void applyConstraints(TextBox box, int constraints) {
        if (main.LoadState.getCode() >= 0) {
            box.setConstraints(constraints);
        }
    }

	static {
		// The code is set before initDefaults runs, so that call already observes 61.
		main.LoadState.setCode(61);
		// Defaults load only when the pending count is zero or negative.
		if (main.Input.pendingCount() <= 0) {
			initDefaults();
		}

	}
}
