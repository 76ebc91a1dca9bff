package unnamed;

import main.ByteReader;
import main.Config;
import main.DataDecoder;

public final class StringTable {
    // Must be declared before the strings below, which are decoded from it during class initialization.
    private static final short[] shortData = {415, 7962, 424, 491, 218, 7954, 491, 424, 419, 8042, 434, 2882, 5575,
            2933, 2870, 2567, 5583, 2870, 2929, 2935, 2939, 2931, 1720, 1557, 1664, 1749, 1691, 6196, 1691, 1749, 1687,
            1684, 1686, 1694, 1682, 1671, 1690, 1664, 1691, 1681, 901, 946, 929, 929, 999, 726, 7530, 946, 999, 940,
            943, 942, 999, 911, 919, 1003, 999, 908, 910, 999, 931, 631, 7452, 942, 2608, 5301, 2567, 2628, 2933, 5309,
            2628, 2567, 2572, 5317, 2589, 2654, 2628, 2167, 2132, 2113, 2113, 2112, 2151, 2124, 2117, 2134, 1779, 6262,
            1732, 1671, 1974, 6270, 1671, 1732, 1743, 6150, 1758, 1671, 1747, 6220, 1671, 1687, 1671, 1974, 6168, 1737,
            1671, 1686, 1687, 1687, 1196, 6697, 1179, 1240, 1513, 6689, 1240, 1183, 1177, 1173, 1181, 1218, 1240,
            2507, 2536, 2557, 2557, 2556, 2527, 2553, 2549, 2557, 1046, 6803, 1057, 1122, 1363, 6811, 1122, 1061, 1059,
            1071, 1063, 1122, 1078, 6825, 1122, 1138, 1122, 1363, 6909, 1068, 1122, 1139, 1138, 1138, 2279, 2251, 2248,
            2251, 2262, 2278, 2275, 747, 582, 723, 646, 712, 7271, 712, 646, 722, 7245, 646, 651, 663, 646, 951, 7193,
            712, 646, 663, 656, 657, 657, 657, 660, 663, 659, 3106, 3093, 3078, 3078, 3136, 3441, 4813, 3093, 3136,
            3083, 3080, 3081, 3136, 3112, 3120, 3148, 3136, 3115, 3113, 3136, 3076, 3536, 4795, 3081, 3162, 3136, 3122,
            1385, 1372, 1355, 1370, 1372, 1367, 1357, 1388, 1354, 1372, 1385, 1372, 1368, 1367, 1546, 1639, 1663, 1539,
            1551, 1546, 1636, 1638, 1551, 1627, 6340, 1551, 1566, 1551, 1854, 6288, 1601, 1551, 1558, 1558, 1635, 1608,
            1601, 1620, 1536, 1550, 1573, 1580, 1593};

    /**
     * Each token reads its own slice: 0-10, 11-21, 22-39 and 40-63.
     */
    public static String tokenOne = Assets.decodeText(getShortData(), 0, 11, 459);
    public static String tokenTwo = ByteReader.readChars(getShortData(), 11, 11, 2838);
    public static String tokenThree = Assets.decodeText(getShortData(), 22, 18, 1781);
    public static String tokenFour = Assets.decodeText(getShortData(), 40, 24, 967);

    public static void runChecks() {
		// These are the same four filter cases that applyValue handles, so pending work is flushed
		// only for a recognised mode.
		if (Assets2.matches(ByteReader.readFilter(ArrayStore.getSettingPrompt()), ByteReader.levelKey()) ||
            Assets2.matches(ByteReader.readFilter(ArrayStore.getSettingPrompt()), Assets.axisKey()) ||
            Assets2.matches(ByteReader.readFilter(ArrayStore.getSettingPrompt()), CanvasMetrics.counterKey()) ||
            Assets2.matches(ByteReader.readFilter(ArrayStore.getSettingPrompt()), ByteReader.listSizeKey())) {
			flushPending();
		}
	}

    public static void storeValues(String modeKey, String prompt) {
        ByteReader.getCell(ArrayStore.getSettingPrompt()).cursorVisible = ByteReader.readBool();
        ArrayStore.getSettingPrompt().modeKey = modeKey;
        ByteReader.cellOf(ArrayStore.getSettingPrompt()).prompt = prompt;
        ArrayStore.getSettingPrompt().currentSequence = Assets2.getBuffer();
        // Only when there is no active state is the cell marked with 1. resetState later sets it
        // back to 0.
        if (GameState.getActive() == null) {
            ArrayStore.getSettingPrompt().mainStage = true;
            ArrayOps.setValue(ByteReader.cellOf(ArrayStore.getSettingPrompt()), 1);
            if (ArrayStore.isReady()) {
                Assets.show(ByteReader.cellOf(ArrayStore.getSettingPrompt()));
            }
        }
    }

    /**
     * Returns false, and changes nothing, when no mode matches. Out-of-range input still returns
     * true, because the mode was recognised.
     */
    public static boolean applyValue(String value) {
        boolean result = true;
        if (Assets2.matches(ByteReader.readFilter(ArrayStore.getSettingPrompt()), ByteReader.levelKey())) {
            int level = CanvasMetrics.toInt(value);
            // Accepts 0 through 100 inclusive. Anything else only shows a message, and
            // Config.level keeps its old value.
            if (level < 0 || level > 100) {
                Assets.log(CanvasMetrics.backgroundImage(), Assets.decodeText(getShortData(), 86, 24, 1703), 0);
            } else {
                Config.level = level;
                Assets.log(CanvasMetrics.backgroundImage(), Assets.joinText(ArrayOps.unpackArray(getShortData(), 64, 13, 2660), Assets2.wrap(level)), 0);
            }
            // The label and flush run whether or not the input was valid.
            CanvasMetrics.writeText(ByteReader.readChars(getShortData(), 77, 9, 2084), Assets2.wrap(ByteReader.readSymbol()));
            flushPending();
        } else if (Assets2.matches(ByteReader.readFilter(ArrayStore.getSettingPrompt()), Assets.axisKey())) {
            long axis = ArrayOps.parseLong(value);
            if (axis < 0L || axis > 100L) {
                Assets.log(CanvasMetrics.backgroundImage(), Assets.decodeText(getShortData(), 132, 24, 1090), 0);
            } else {
                // Stored inverted. For example, an axis of 30 stores 70, and an axis of 100 stores
                // 0.
                Config.inverse = 100L - axis;
                Assets.log(CanvasMetrics.backgroundImage(), Assets.joinText(Assets.decodeText(getShortData(), 110, 13, 1272), ArrayOps.boxLong(axis)), 0);
            }
            CanvasMetrics.writeText(ArrayOps.unpackArray(getShortData(), 123, 9, 2456), ArrayOps.boxLong(ArrayOps.inverse()));
            flushPending();
        } else if (Assets2.matches(ByteReader.readFilter(ArrayStore.getSettingPrompt()), CanvasMetrics.counterKey())) {
            int counterValue = CanvasMetrics.toInt(value);
            // Accepts -1 through 16777215 inclusive. Unlike the other modes, a valid value shows
            // no confirmation.
            if (counterValue < -1 || counterValue > 16777215) {
                Assets.log(CanvasMetrics.backgroundImage(), DataDecoder.decodeBytes(getShortData(), 163, 26, 678), 0);
            } else {
                Config.counter = counterValue;
            }
            CanvasMetrics.writeText(ArrayOps.unpackArray(getShortData(), 156, 7, 2212), Assets2.wrap(Assets.defaultValue()));
            flushPending();
        } else if (Assets2.matches(ByteReader.readFilter(ArrayStore.getSettingPrompt()), ByteReader.listSizeKey())) {
            int listSize = CanvasMetrics.toInt(value);
            // Zero is rejected, so the accepted range is 1 through 99.
            if (listSize <= 0 || listSize > 99) {
                Assets.log(CanvasMetrics.backgroundImage(), Assets2.decodeRange(getShortData(), 230, 20, 1583), 0);
            } else {
                ListConfig.size = listSize;
                Assets.log(CanvasMetrics.backgroundImage(), CanvasMetrics.buildString(CanvasMetrics.appendText(Assets.appendNumber(new StringBuilder(ArrayStore.decode(getShortData(), 189, 26, 3168)), listSize), ByteReader.readChars(getShortData(), 215, 1, 3095))), 0);
            }
            CanvasMetrics.writeText(ArrayOps.unpackArray(getShortData(), 216, 14, 1337), Assets2.wrap(ArrayOps.listSize()));
            flushPending();
        } else {
            result = false;
        }
        return result;
    }

    private static void resetState() {
        ArrayStore.getSettingPrompt().modeKey = ArrayOps.unpackArray(getShortData(), 250, 5, 1568);
        ByteReader.cellOf(ArrayStore.getSettingPrompt()).prompt = ArrayOps.unpackArray(getShortData(), 255, 4, 1613);
        ArrayOps.setValue(ByteReader.cellOf(ArrayStore.getSettingPrompt()), 0);
    }

    // Returns the encoded string table, or null when the key check fails.
    public static short[] getShortData() {
        short[] result;
        if (DataDecoder.computeKey() > 0) {
            result = StringTable.shortData;
        } else {
            result = null;
        }
        return result;
    }

    public static void flushPending() {
        // A count of zero or below leaves the state untouched.
        if (GameState.pendingCount() > 0) {
            resetState();
        }
    }
}
