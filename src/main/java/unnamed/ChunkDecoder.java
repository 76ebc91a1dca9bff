package unnamed;

import main.Board;
import main.Input;
import main.StringDecoder;

public final class ChunkDecoder {
    // Encoded constant data
    private static final short[] codeWords = {518, 540,
            517, 533, 592, 537, 589, 592, 1722, 1723, 1725, 1780, 1719, 1724, 1697, 1709, 1713, 1722, 1780, 1769, 1780,
            989, 963, 976, 915, 1018, 1015, 910, 915, 1458, 1444, 1461, 1473, 1457, 1454, 1458, 1458, 1458, 1458, 1458,
            1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458,
            1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458,
            1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1426, 1426, 1473,
            1433, 1500, 1473, 3021, 2964, 3024, 3021, 1533, 1526, 1535, 1486, 1521, 1517, 1443, 1470, 2240, 2253, 2244,
            2257, 2196, 2276, 2267, 2247, 2185, 2196, 735, 708, 707, 731, 684, 717, 712, 684, 764, 761, 750, 736, 741,
            751, 684, 709, 712, 689, 684, 926, 898, 911, 919, 907, 924, 935, 938, 979, 974, 2754, 2705, 2697, 2699,
            2702, 2702, 2731, 2726, 2783, 2754, 2968, 2970, 2961, 2967, 3005, 2970, 2969, 2961, 3004, 2993, 3016, 3029,
            681, 762, 738, 736, 741, 741, 704, 717, 692, 681, 874, 873, 873, 815, 838, 843, 818, 815, 643, 643, 643,
            643, 643, 643, 643, 643, 643, 643, 643, 643, 643, 643, 643, 719, 717, 730, 711, 705, 704, 744, 706, 719,
            713, 671, 660, 654, 654, 2648, 2626, 2648, 2786, 2737, 2731, 2397, 2397, 2334, 2331, 2321, 2332, 2330, 2375,
            2397, 1358, 1358, 1358, 1319, 1322, 1287, 1283, 1295, 1289, 1291, 1320, 1282, 1295, 1289, 1364, 1358, 1271,
            1269, 1269, 1991, 2006, 1988, 1988, 3116, 3120, 3119, 3120, 3114, 1627, 1629, 1611, 1628, 1647, 1601, 3038,
            3010, 3037, 3010, 3032, 3274, 3270, 3295, 3207, 3287, 3270, 3264, 3266, 3226, 3207, 1628, 1567, 1545, 1550,
            1550, 1628, 1548, 1565, 1563, 1561, 1601, 1628};

    int       flagOne;
    int       byteOffset;
    int       flagThree;
    int       fileTitle;
    int       chunkSize;
    int       countOne;
    int       columnCount;
    int       cursorY;
    int       loadingText;
    int       debugEnabled;
    float     scale;
    long      startTime;
    long      timeout;
    boolean   enabled;
    int[]     sourceBuffer;
    int[]     targetBuffer;

    /**
     * Leaves every field at its Java default, so both buffers stay null and timeout and scale are
     * zero.
     */
    public ChunkDecoder() {}

    public ChunkDecoder(final int fileTitle, final int columnCount, final int flagThree, final int cursorY,
        final int debugEnabled) {
        this.loadingText = 0;
        this.debugEnabled = 0xFF0000;
        this.startTime = 0L;
        this.timeout = 150L;
        this.enabled = true;
        this.sourceBuffer = new int[2];
        this.targetBuffer = new int[2];
        this.columnCount = columnCount;
        this.fileTitle = fileTitle;
        this.scale = 1.0f;
        this.flagThree = flagThree;
        this.cursorY = cursorY;
        this.flagOne = GuardedCalls.nextFlag();
        this.byteOffset = GameStateAccessor.nextByte();
        // Overwrites the zero assigned earlier, so startTime always comes from GameStateAccessor.
        this.startTime = GameStateAccessor.nextTime();
        // Each branch dereferences null unless its check is negative, so construction completes
        // only when Board.getCursor() and GuardedCalls.checkGuard() both return below zero;
        // otherwise it throws NullPointerException.
        for (int i = 0; i < 2; ++i) {
            ((ChunkDecoder) ((Board.getCursor() < 0) ? null : this)).sourceBuffer[i] = fileTitle;
            ((ChunkDecoder) ((GuardedCalls.checkGuard() < 0) ? this : null)).targetBuffer[i] = columnCount;
        }
        // Replaces the 0xFF0000 default assigned above, so that default never survives
        // construction.
        this.debugEnabled = debugEnabled;
    }

    private static void renderRows(final MovingSprite sprite, final Token[] data,
            final Object arr, final byte b) {
        // Draws only when computeHash() is zero or negative; otherwise nothing happens. arr must
        // be an int[] or the cast throws ClassCastException.
        if (StringDecoder.computeHash() <= 0) {
            sprite.renderTokens(data, (int[]) arr, b);
        }
    }

    private static short[] selectCodeWords() {
        // Hands out the shared static array itself, so writes by a caller affect every later
        // caller; null when pending() is zero or more.
        return (Input.pending() < 0) ? ChunkDecoder.codeWords : null;
    }

}
