/*
 * Provides integer-degree trigonometry on lookup tables scaled by 1024, along with vector angles,
 * distances, number formatting, string find-and-replace and splitting, a label rewriter, random
 * helpers, a timer check and a debug text overlay. initTables must run before cosDegrees or
 * angleOf, because it builds the cosine and tangent tables from sinTable; until then those fields
 * are null. All table reads go through getters that return the array or null depending on flags
 * held in ArrayStore, CanvasMetrics and Assets. The text pieces used by the formatters, buildLabel
 * and drawOverlay are decoded from slices of lookupTable, each named by an offset, a length and a
 * key.
 */
package unnamed;

import java.util.Random;

import main.ByteReader;
import main.DataDecoder;

public final class GeoUtil {

    public static boolean initialized = false;

    public static boolean ready = false;

    /**
     * Encoded text data read only through the decode helpers, which take this table, a start
     * offset, a length and a key. The offsets used in buildLabel run 2, 7, 12, 17 and so on, each
     * one the previous offset plus the previous length, so the slices sit end to end without
     * overlap. Adding or resizing a slice means shifting every later offset.
     */
    private static final short[] lookupTable = {1104, 1686, 1032, 1056, 1063, 1070, 1057, 2395, 2419, 2420, 2429, 2418, 2919, 2894, 2881, 2888, 2880, 2060, 2239, 2083, 2090, 2085, 2986, 2841, 2949, 2956, 2947, 1184, 1161, 1158, 1167, 1159, 1119, 1128, 1139, 1136, 1148, 1534, 1481, 1490, 1489, 1501, 2004, 2040, 2043, 2028, 2039, 1532, 1483, 1488, 1491, 1503, 1488, 1228, 1275, 1248, 1251, 1263, 1248, 2376, 2404, 2407, 2416, 2411, 2842, 2861, 2870, 2936, 2869, 2873, 583, 624, 619, 549, 616, 612, 2173, 2129, 2130, 2117, 2142, 2283, 5974, 2446, 2523, 2447, 2451, 5980, 2453, 1131, 7126, 1294, 1371, 1295, 1299, 7132, 1301, 1368, 1529, 1378, 1339, 1391, 1395, 7100, 1397, 1028, 1064, 1067, 1084, 981, 1017, 1018, 1005, 2202, 2221, 2229, 2233, 879, 835, 770, 832, 658, 672, 652, 717, 655, 861, 966, 1009, 1001, 997, 271, 310, 302, 307, 310, 2088, 2065, 2057, 2068, 2065, 623, 586, 600, 586, 594, 948, 909, 917, 972, 904, 909, 1325, 1300, 1292, 1365, 1297, 1300, 2955, 2990, 3004, 2990, 2998, 766, 721, 733, 7183, 723, 889, 854, 858, 7560, 852, 1374, 1398, 1392, 1399, 1394, 975, 992, 929, 1004, 7486, 994, 1376, 1359, 1294, 1347, 7057, 1357, 1735, 1775, 1769, 1774, 1771, 600, 631, 635, 627, 637, 500, 475, 471, 479, 465, 1792, 1832, 1838, 1833, 1836, 639, 7422, 579, 586, 525, 601, 581, 7306, 579, 1918, 6655, 1858, 1867, 1804, 1880, 1860, 6539, 1858, 2767, 5198, 2803, 2810, 2749, 2956, 5176, 2793, 2089, 2051, 2063, 2055, 295, 269, 257, 265, 2916, 2892, 2882, 2888, 1910, 1861, 1863, 1861, 1876, 1857, 997, 982, 980, 982, 967, 978, 1009, 964, 962, 960, 979, 960, 2617, 2579, 2585, 2579, 2590, 2589, 2566, 1910, 1884, 1878, 1884, 1873, 1874, 1865, 2941, 2910, 2885, 2906, 2896, 2906, 2896, 1421, 1469, 1440, 1443, 1462, 969, 1017, 996, 999, 1010, 1042, 1063, 1084, 1068, 1073, 816, 793, 7603, 797, 862, 780, 7597, 784, 793, 2928, 2905, 5619, 2909, 2846, 2892, 5613, 2896, 2905, 708, 749, 7239, 745, 682, 766, 738, 7213, 740, 1432, 1425, 6971, 1429, 1494, 1412, 6949, 1432, 1425, 1229, 1220, 6766, 1216, 1155, 1233, 6768, 1229, 1220, 2418, 2395, 6129, 2399, 2332, 2376, 2388, 6043, 2386, 1557, 1574, 1571, 1582, 1572, 2892, 2943, 2938, 2935, 2941, 2468, 2441, 2435, 2450, 2433, 2357, 2310, 2375, 2307, 2318, 2308, 2917, 2902, 2839, 2899, 2910, 2900, 1267, 1246, 1236, 1221, 1238, 928, 915, 978, 739, 799, 913, 1479, 1524, 1461, 1156, 1400, 1526, 2772, 2809, 2803, 2786, 2801, 2245, 2279, 2274, 2287, 2277, 1204, 1174, 1171, 1182, 1172, 682, 647, 653, 653, 655, 645, 679, 742, 674, 687, 677, 2999, 2965, 3028, 2960, 2973, 2967, 1148, 1105, 1115, 1115, 1113, 3081, 3115, 3178, 3419, 3239, 3113, 1282, 1312, 1377, 1104, 1452, 1314, 680, 645, 655, 655, 653, 2275, 2247, 2251, 2194, 2270, 2129, 2269, 867, 839, 843, 786, 862, 977, 861, 696, 535, 667, 969, 973, 961, 920, 980, 859, 983, 2627, 2631, 2635, 2578, 2654, 2769, 2653, 786, 925, 785, 2091, 2063, 2051, 2102, 2201, 2069, 672, 644, 648, 721, 701, 530, 670, 433, 286, 402, 1770, 1752, 1751, 1741, 1752, 2514, 2528, 2543, 2549, 2528, 2169, 2124, 2142, 2124, 2115, 1284, 7149, 1336, 1388, 1281, 1441, 1336, 313, 8144, 261, 337, 316, 412, 261, 1258, 6659, 1238, 1154, 1254, 6681, 3285, 4668, 3305, 3261, 3312, 3184, 3305, 2004, 6461, 2024, 1980, 2033, 1905, 2024, 3157, 4796, 3177, 3133, 3193, 4774, 1896, 2012, 1865, 1820, 1886, 6559, 1861, 1820, 1886, 6559, 1861, 468, 352, 501, 416, 482, 7971, 505, 416, 482, 7971, 505, 549, 657, 516, 593, 517, 657, 516, 2807, 2768, 2765, 2764, 1766, 1729, 1756, 1757, 935, 902, 922, 925, 2323, 2406, 2356, 2345, 2344, 473, 428, 510, 483, 482, 2102, 2071, 2059, 2060, 816, 791, 913, 779, 1287, 1312, 1446, 1340, 274, 307, 303, 296, 3052, 3013, 5487, 3009, 2946, 3056, 5489, 3020, 3013, 696, 657, 7227, 661, 726, 676, 7205, 664, 657, 3153, 3192, 4818, 3196, 3135, 3179, 3191, 4792, 3185, 2577, 2616, 5266, 2620, 2687, 2605, 5260, 2609, 2616, 1157, 1196, 6662, 1192, 1259, 1209, 6680, 1189, 1196, 3010, 3051, 5441, 3055, 2988, 3064, 3044, 5419, 3042, 1479, 1512, 1509, 1508, 1677, 1698, 1711, 1710, 1041, 1072, 1075, 1084, 2058, 2105, 2107, 2105, 2088, 2109, 2408, 2395, 2393, 2395, 2378, 2399, 2347, 2334, 2328, 2330, 2313, 2330, 2558, 2524, 2524, 2497, 2522, 2211, 2177, 2177, 2204, 2183, 1043, 1064, 1068, 1070, 1070, 2165, 2118, 2113, 2752, 2803, 2804, 2069, 2098, 2081, 727, 765, 753, 761, 758, 755, 759, 755, 1677, 1703, 1707, 1699, 1708, 1705, 1709, 1705, 3040, 3012, 3009, 3012, 3014, 3022, 3008, 3018, 1524, 1534, 1522, 1530, 1525, 1520, 1524, 1520, 2029, 2023, 2027, 2019, 2028, 2025, 2029, 2025, 2039, 2035, 2038, 2035, 2033, 2041, 2039, 2045, 2162, 2136, 2132, 2140, 2118, 2156, 2144, 2152, 2639, 2663, 2665, 2659, 2101, 2111, 2099, 2107, 2202, 2192, 2204, 2196, 1733, 1741, 1731, 1737, 3044, 3016, 3034, 3020, 3015, 3010, 3014, 2438, 2474, 2488, 2478, 2469, 2464, 2468, 1000, 972, 976, 966, 973, 974, 962, 1039, 1075, 1210, 1074, 1147, 1055, 1515, 1530, 1077, 1084, 1147, 1043, 6906, 1147, 1032, 1082, 1077, 866, 862, 983, 863, 790, 882, 646, 663, 856, 849, 790, 894, 7575, 790, 869, 855, 856, 2134, 5823, 2110, 2138, 2478, 2495, 2160, 2169, 1043, 1071, 1068, 1057, 1074, 1120, 1062, 1068, 1057, 1074, 1061, 2510, 2546, 2545, 2556, 2543, 2493, 2555, 2545, 2556, 2543, 2552, 2802, 2766, 2765, 2752, 2771, 1751, 1779, 6181, 1702, 1765, 6177, 1779, 1702, 1773, 1644, 1768, 1774, 1702, 1773, 1774, 1775, 1276, 1240, 6670, 1165, 1230, 6666, 1240, 1165, 1222, 1095, 1219, 1221, 1165, 1222, 1221, 1220, 2824, 2860, 5626, 2937, 2874, 5630, 2860, 2146, 2112, 2123, 2126, 2124, 2056, 2145, 2116, 2120, 2116, 1312, 1282, 1289, 1292, 1294, 1354, 1315, 1286, 1290, 1286, 1249, 1220, 1224, 1220, 707, 737, 746, 751, 749, 681, 704, 741, 745, 741, 2318, 2348, 2343, 2338, 2336, 2404, 2317, 2344, 2340, 2344, 2139, 2174, 2162, 2174, 1443, 1423, 1413, 1423, 1408, 1413, 1409, 1437, 1423, 1438, 1438, 1409, 1950, 1970, 1976, 1970, 1981, 1976, 1980, 1952, 1970, 1955, 1955, 1980, 1851, 1796, 1796, 1813, 1799, 1819, 1823, 1818, 1813, 1823, 1813, 1817, 2201, 2194, 2207, 2201, 2193, 2266, 2233, 2197, 2196, 2190, 2184, 2197, 2198, 2198, 2207, 2184, 2247, 2266, 2981, 2990, 2979, 2981, 2989, 3046, 2955, 2983, 2998, 3067, 3046, 2027, 1593, 1573, 768, 573, 545, 434, 2543, 608, 636};

    public static Random random = new Random();

    // sine of 0..90 degrees, scaled by 1024
    private static short[] sinTable = {0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};

    /**
     * Filled by initTables with 91 entries, where entry i is sinTable[90 - i]. It is null until
     * that call.
     */
    private static short[] cosTable;

    /**
     * Filled by initTables with 91 entries holding sin(i)/cos(i) scaled by 1024, and
     * Integer.MAX_VALUE at 90 degrees. angleOf scans it in ascending order.
     */
    private static int[] tanTable;

    public GeoUtil() {
    }

    /**
     * Reduces the value from CanvasMetrics.getRandomValue() by 2 through Assets2.remainder, giving
     * the parity of the draw.
     */
    public static int randomBit() {
        return Assets2.remainder(CanvasMetrics.getRandomValue(), 2);
    }

    /**
     * The four ranges fold any angle onto the first quadrant of sinTable, using sin(180 - a) for
     * the second quadrant, a negated entry at a - 180 for the third, and a negated entry at 360 -
     * a for the rest. For example, 210 after wrapping takes the third branch and gives
     * -sinTable[30] = -512. At exactly 90 the second branch reads index 90, which is 1024.
     */
    public static final int sinDegrees(int angle) {
        angle = ArrayOps.wrapAngle(angle);
        if (angle >= 0 && angle < 90) {
            return GeoUtil.getSinTable()[angle];
        }
        if (angle >= 90 && angle < 180) {
            return GeoUtil.getSinTable()[180 - angle];
        }
        if (angle >= 180 && angle < 270) {
            return -GeoUtil.getSinTable()[angle - 180];
        }
        // This line is reached for every wrapped angle not caught above, so 360 - angle must fall
        // within 0..90. That holds when wrapAngle returns 270..360.
        return -GeoUtil.getSinTable()[360 - angle];
    }

    /**
     * Returns an integer direction in degrees measured from the positive x axis, with positive y
     * at 90. When x is 0, any y at or below 0, including the zero vector, gives 270.
     */
    public static final int angleOf(int x, int y) {
        if (x == 0) {
            return y <= 0 ? 270 : 90;
        }
        // The slope |y/x| is scaled by 1024 to match tanTable. Integer division truncates it, and
        // for |y| of about 2^21 or more the shift overflows an int.
        int ratio = GameState.absolute((y << 10) / x);
        int angle = 0;
        // The loop takes the smallest angle whose tangent reaches the slope. Since tanTable[90] is
        // Integer.MAX_VALUE, the loop always stops with a match. For example, x = 10 and y = 10
        // give a slope of 1024; tanTable[44] is 711*1024/737 = 987 and tanTable[45] is 1024, so
        // the result is 45.
        for (int i = 0; i <= 90; ++i) {
            if (GeoUtil.getTanTable()[i] >= ratio) {
                angle = i;
                break;
            }
        }
        // Maps the first-quadrant angle into the quadrant of (x, y). For example, the 45 found for
        // (-10, 10) becomes 135, and for (-10, -10) it becomes 225. A y of 0 counts as
        // non-negative, so (-5, 0) gives 180.
        if (y >= 0 && x < 0) {
            angle = 180 - angle;
        }
        if (y < 0 && x < 0) {
            angle = 180 + angle;
        }
        if (y < 0 && x >= 0) {
            angle = 360 - angle;
        }
        return angle;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        // The squared sum is computed in int. It stays in range while each coordinate difference
        // is at most 32767 in size, and larger differences can overflow before the root is taken.
        return ArrayStore.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Shortens large values to whole billions or millions plus one digit of the next tenth,
     * followed by a separator and a suffix. Values under one million, and all negative values, are
     * printed as plain digits.
     */
    public static String formatDistance(long distance) {
        if (distance >= 1000000000L) {
            String billionSuffix = ArrayStore.getBillionSuffix();
            // Keeps only the tenths digit of the billions. For example, 2,345,000,000 gives
            // 345,000,000 / 100,000,000 = 3 and a whole part of 2, so the text is "2", a
            // one-character separator from lookupTable, "3", and then the billion suffix. A zero
            // tenth, as for 2,050,000,000, drops both the separator and the digit.
            long remainder = distance % 1000000000L / 100000000L;
            String billionStr = ArrayStore.bufferToString(new StringBuffer(ArrayOps.toText(distance / 1000000000L)));
            if (remainder > 0L) {
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(billionStr)), Assets2.decodeRange(GeoUtil.getLookupTable(), 0, 1, 1148));
                sb = ArrayStore.concat(sb, remainder);
                sb = Assets.append(sb, billionSuffix);
                billionStr = ArrayStore.bufferToString(sb);
            } else {
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(billionStr)), billionSuffix);
                billionStr = ArrayStore.bufferToString(sb);
            }
            return billionStr;
        }
        if (distance >= 1000000L) {
            String millionSuffix = Assets.getMillionSuffix();
            // Works the same way in millions. For example, 7,890,000 gives a whole part of 7 and a
            // tenth of 890,000 / 100,000 = 8. The separator comes from its own lookupTable slice
            // at offset 1.
            long remainder = distance % 1000000L / 100000L;
            String millionStr = ArrayStore.bufferToString(new StringBuffer(ArrayOps.toText(distance / 1000000L)));
            if (remainder > 0L) {
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(millionStr)), ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 1, 1, 1722));
                sb = ArrayStore.concat(sb, remainder);
                sb = Assets.append(sb, millionSuffix);
                millionStr = ArrayStore.bufferToString(sb);
            } else {
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(millionStr)), millionSuffix);
                millionStr = ArrayStore.bufferToString(sb);
            }
            return millionStr;
        }
        return ArrayStore.bufferToString(new StringBuffer(ArrayOps.toText(distance)));
    }

    // Applies the encoded text substitutions for version 7, unless the canvas metrics measure at least 10.
    public static String buildLabel(String label) {
        if (ByteReader.getVersion() != 7) {
            return label;
        }
        // The measure check is reached only when the canvas and its font are both present. If
        // either is null, the substitutions below are applied.
        if (Assets2.getCanvas() != null && CanvasMetrics.fontOf(Assets2.getCanvas()) != null
                && ArrayOps.measure(CanvasMetrics.fontOf(Assets2.getCanvas())) >= 10) {
            return label;
        }
        // Each rule is a find/replace pair decoded from neighbouring slices of lookupTable. The
        // rules run in the order written, and each one searches the label as left by the earlier
        // rules, so reordering them can change the output. A rule whose pattern is absent leaves
        // the label as it is, and a matched rule replaces every occurrence through maybeFormat.
        if (ArrayOps.indexOf(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 2, 5, 1103)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 7, 5, 2332), ByteReader.readChars(GeoUtil.getLookupTable(), 12, 5, 2863));
        }
        if (ArrayOps.indexOf(label, Assets.decodeText(GeoUtil.getLookupTable(), 17, 5, 2123)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 22, 5, 3053), Assets2.decodeRange(GeoUtil.getLookupTable(), 27, 5, 1256));
        }
        if (ArrayOps.indexOf(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 32, 5, 1053)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 37, 5, 1468), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 42, 5, 1945));
        }
        if (ArrayOps.indexOf(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 47, 6, 1470)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 53, 6, 1166), Assets2.decodeRange(GeoUtil.getLookupTable(), 59, 5, 2309));
        }
        if (ArrayOps.indexOf(label, ByteReader.readChars(GeoUtil.getLookupTable(), 64, 6, 2904)) != -1) {
            label = GeoUtil.maybeFormat(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 70, 6, 517), ArrayStore.decodeStore(GeoUtil.getLookupTable(), 76, 5, 2096));
        }
        if (ArrayOps.indexOf(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 81, 8, 2555)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets.decodeText(GeoUtil.getLookupTable(), 89, 8, 1403), GameState.decodeSpan(GeoUtil.getLookupTable(), 97, 8, 1307));
        }
        if (ArrayOps.indexOf(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 105, 4, 1097)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 109, 4, 920), Assets2.decodeRange(GeoUtil.getLookupTable(), 113, 4, 2264));
        }
        if (ArrayOps.indexOf(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 117, 5, 802)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 122, 5, 749), ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 127, 4, 900));
        }
        if (ArrayOps.indexOf(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 131, 5, 343)) != -1) {
            label = GeoUtil.maybeFormat(label, ByteReader.readChars(GeoUtil.getLookupTable(), 136, 5, 2160), Assets2.decodeRange(GeoUtil.getLookupTable(), 141, 5, 555));
        }
        if (ArrayOps.indexOf(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 146, 6, 1004)) != -1) {
            label = GeoUtil.maybeFormat(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 152, 6, 1397), ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 158, 5, 3023));
        }
        if (ArrayOps.indexOf(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 163, 5, 688)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets.decodeText(GeoUtil.getLookupTable(), 168, 5, 823), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 173, 5, 1299));
        }
        if (ArrayOps.indexOf(label, Assets.decodeText(GeoUtil.getLookupTable(), 178, 6, 897)) != -1) {
            label = GeoUtil.maybeFormat(label, ByteReader.readChars(GeoUtil.getLookupTable(), 184, 6, 1326), Assets2.decodeRange(GeoUtil.getLookupTable(), 190, 5, 1674));
        }
        if (ArrayOps.indexOf(label, Assets.decodeText(GeoUtil.getLookupTable(), 195, 5, 534)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets.decodeText(GeoUtil.getLookupTable(), 200, 5, 442), ArrayStore.decodeStore(GeoUtil.getLookupTable(), 205, 5, 1869));
        }
        if (ArrayOps.indexOf(label, ByteReader.readChars(GeoUtil.getLookupTable(), 210, 9, 557)) != -1) {
            label = GeoUtil.maybeFormat(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 219, 9, 1836), ArrayStore.decodeStore(GeoUtil.getLookupTable(), 228, 8, 2717));
        }
        if (ArrayOps.indexOf(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 236, 4, 2146)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 240, 4, 364), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 244, 4, 2857));
        }
        if (ArrayOps.indexOf(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 248, 6, 1824)) != -1) {
            label = GeoUtil.maybeFormat(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 254, 6, 947), Assets.decodeText(GeoUtil.getLookupTable(), 260, 6, 933));
        }
        if (ArrayOps.indexOf(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 266, 7, 2674)) != -1) {
            label = GeoUtil.maybeFormat(label, ByteReader.readChars(GeoUtil.getLookupTable(), 273, 7, 1853), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 280, 7, 2865));
        }
        if (ArrayOps.indexOf(label, ByteReader.readChars(GeoUtil.getLookupTable(), 287, 5, 1487)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 292, 5, 907), GameState.decodeSpan(GeoUtil.getLookupTable(), 297, 5, 1118));
        }
        if (ArrayOps.indexOf(label, Assets.decodeText(GeoUtil.getLookupTable(), 302, 9, 894)) != -1) {
            label = GeoUtil.maybeFormat(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 311, 9, 2878), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 320, 9, 650));
        }
        if (ArrayOps.indexOf(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 329, 9, 1526)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets.decodeText(GeoUtil.getLookupTable(), 338, 9, 1187), Assets2.decodeRange(GeoUtil.getLookupTable(), 347, 9, 2364));
        }
        if (ArrayOps.indexOf(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 356, 5, 1607)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 361, 5, 2846), ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 366, 5, 2528));
        }
        if (ArrayOps.indexOf(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 371, 6, 2407)) != -1) {
            label = GeoUtil.maybeFormat(label, ByteReader.readChars(GeoUtil.getLookupTable(), 377, 6, 2871), ArrayStore.decodeStore(GeoUtil.getLookupTable(), 383, 5, 1207));
        }
        if (ArrayOps.indexOf(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 388, 6, 1010)) != -1) {
            label = GeoUtil.maybeFormat(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 394, 6, 1429), Assets.decodeText(GeoUtil.getLookupTable(), 400, 5, 2704));
        }
        if (ArrayOps.indexOf(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 405, 5, 2182)) != -1) {
            label = GeoUtil.maybeFormat(label, ByteReader.readChars(GeoUtil.getLookupTable(), 410, 5, 1271), GameState.decodeSpan(GeoUtil.getLookupTable(), 415, 5, 750));
        }
        if (ArrayOps.indexOf(label, ByteReader.readChars(GeoUtil.getLookupTable(), 420, 6, 710)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 426, 6, 3060), ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 432, 5, 1080));
        }
        if (ArrayOps.indexOf(label, Assets.decodeText(GeoUtil.getLookupTable(), 437, 6, 3146)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets.decodeText(GeoUtil.getLookupTable(), 443, 6, 1345), GameState.decodeSpan(GeoUtil.getLookupTable(), 449, 5, 748));
        }
        if (ArrayOps.indexOf(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 454, 7, 2226)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 461, 7, 818), Assets.decodeText(GeoUtil.getLookupTable(), 468, 3, 756));
        }
        if (ArrayOps.indexOf(label, ByteReader.readChars(GeoUtil.getLookupTable(), 471, 7, 952)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 478, 7, 2610), ArrayStore.decodeStore(GeoUtil.getLookupTable(), 485, 3, 894));
        }
        if (ArrayOps.indexOf(label, Assets.decodeText(GeoUtil.getLookupTable(), 488, 6, 2170)) != -1) {
            label = GeoUtil.maybeFormat(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 494, 7, 753), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 501, 3, 509));
        }
        if (ArrayOps.indexOf(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 504, 5, 1721)) != -1) {
            label = GeoUtil.maybeFormat(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 509, 5, 2433), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 514, 5, 2093));
        }
        if (ArrayOps.indexOf(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 519, 7, 1356)) != -1) {
            label = GeoUtil.maybeFormat(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 526, 7, 369), Assets.decodeText(GeoUtil.getLookupTable(), 533, 6, 1186));
        }
        if (ArrayOps.indexOf(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 539, 7, 3229)) != -1) {
            label = GeoUtil.maybeFormat(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 546, 7, 1948), ArrayStore.decodeStore(GeoUtil.getLookupTable(), 553, 6, 3101));
        }
        if (ArrayOps.indexOf(label, Assets.decodeText(GeoUtil.getLookupTable(), 559, 11, 1852)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 570, 11, 384), Assets.decodeText(GeoUtil.getLookupTable(), 581, 7, 625));
        }
        if (ArrayOps.indexOf(label, Assets.decodeText(GeoUtil.getLookupTable(), 588, 4, 2722)) != -1) {
            label = GeoUtil.maybeFormat(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 592, 4, 1715), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 596, 4, 1000));
        }
        if (ArrayOps.indexOf(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 600, 5, 2374)) != -1) {
            label = GeoUtil.maybeFormat(label, ByteReader.readChars(GeoUtil.getLookupTable(), 605, 5, 396), GameState.decodeSpan(GeoUtil.getLookupTable(), 610, 4, 2169));
        }
        if (ArrayOps.indexOf(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 614, 4, 869)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 618, 4, 1362), GameState.decodeSpan(GeoUtil.getLookupTable(), 622, 4, 349));
        }
        if (ArrayOps.indexOf(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 626, 9, 2978)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 635, 9, 758), ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 644, 9, 3103));
        }
        if (ArrayOps.indexOf(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 653, 9, 2655)) != -1) {
            label = GeoUtil.maybeFormat(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 662, 9, 1227), ByteReader.readChars(GeoUtil.getLookupTable(), 671, 9, 2956));
        }
        if (ArrayOps.indexOf(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 680, 4, 1409)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 684, 4, 1739), ByteReader.readChars(GeoUtil.getLookupTable(), 688, 4, 1109));
        }
        if (ArrayOps.indexOf(label, Assets.decodeText(GeoUtil.getLookupTable(), 692, 6, 2140)) != -1) {
            label = GeoUtil.maybeFormat(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 698, 6, 2366), GameState.decodeSpan(GeoUtil.getLookupTable(), 704, 6, 2431));
        }
        if (ArrayOps.indexOf(label, Assets.decodeText(GeoUtil.getLookupTable(), 710, 5, 2483)) != -1) {
            label = GeoUtil.maybeFormat(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 715, 5, 2286), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 720, 5, 1089));
        }
        if (ArrayOps.indexOf(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 725, 3, 2100)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets.decodeText(GeoUtil.getLookupTable(), 728, 3, 2689), ByteReader.readChars(GeoUtil.getLookupTable(), 731, 3, 2112));
        }
        if (ArrayOps.indexOf(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 734, 8, 668)) != -1) {
            label = GeoUtil.maybeFormat(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 742, 8, 1734), ArrayStore.decodeStore(GeoUtil.getLookupTable(), 750, 8, 2987));
        }
        if (ArrayOps.indexOf(label, ByteReader.readChars(GeoUtil.getLookupTable(), 758, 8, 1439)) != -1) {
            label = GeoUtil.maybeFormat(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 766, 8, 1926), Assets2.decodeRange(GeoUtil.getLookupTable(), 774, 8, 1948));
        }
        if (ArrayOps.indexOf(label, ByteReader.readChars(GeoUtil.getLookupTable(), 782, 4, 2105)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets.decodeText(GeoUtil.getLookupTable(), 786, 4, 2061), Assets.decodeText(GeoUtil.getLookupTable(), 790, 4, 2562));
        }
        if (ArrayOps.indexOf(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 794, 4, 2142)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 798, 4, 2289), GameState.decodeSpan(GeoUtil.getLookupTable(), 802, 4, 1704));
        }
        if (ArrayOps.indexOf(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 806, 7, 2985)) != -1) {
            label = GeoUtil.maybeFormat(label, ByteReader.readChars(GeoUtil.getLookupTable(), 813, 7, 2507), GameState.decodeSpan(GeoUtil.getLookupTable(), 820, 7, 931));
        }
        // The longer patterns, such as this 17-character one, are tried only after the shorter
        // rules above have already rewritten the label, so they match against text those rules may
        // have changed.
        if (ArrayOps.indexOf(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 827, 17, 1115)) != -1) {
            label = GeoUtil.maybeFormat(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 844, 17, 822), Assets2.decodeRange(GeoUtil.getLookupTable(), 861, 8, 2078));
        }
        if (ArrayOps.indexOf(label, ByteReader.readChars(GeoUtil.getLookupTable(), 869, 11, 1088)) != -1) {
            label = GeoUtil.maybeFormat(label, GameState.decodeSpan(GeoUtil.getLookupTable(), 880, 11, 2461), ByteReader.readChars(GeoUtil.getLookupTable(), 891, 5, 2721));
        }
        if (ArrayOps.indexOf(label, ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 896, 16, 1670)) != -1) {
            label = GeoUtil.maybeFormat(label, ByteReader.readChars(GeoUtil.getLookupTable(), 912, 16, 1197), GameState.decodeSpan(GeoUtil.getLookupTable(), 928, 7, 2905));
        }
        if (ArrayOps.indexOf(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 935, 10, 2085)) != -1) {
            label = GeoUtil.maybeFormat(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 945, 10, 1383), ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 955, 4, 1189));
        }
        if (ArrayOps.indexOf(label, ArrayStore.decodeStore(GeoUtil.getLookupTable(), 959, 10, 644)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets.decodeText(GeoUtil.getLookupTable(), 969, 10, 2377), Assets.decodeText(GeoUtil.getLookupTable(), 979, 4, 2079));
        }
        if (ArrayOps.indexOf(label, DataDecoder.unpackChars(GeoUtil.getLookupTable(), 983, 12, 1518)) != -1) {
            label = GeoUtil.maybeFormat(label, Assets2.decodeRange(GeoUtil.getLookupTable(), 995, 12, 2003), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 1007, 12, 1908));
        }
        // For any version other than 7, and for large fonts, the caller gets back the same
        // reference that was passed in.
        return label;
    }

    /**
     * Replaces every non-overlapping occurrence of find, working left to right. Each search
     * resumes at the end of the previous match in src, and replacement text goes only into the
     * buffer, so inserted text is never searched again. For example, "aaa" with find "aa" and
     * replace "b" matches once at 0, resumes at 2, and gives "ba".
     */
    private static String replaceAll(String src, String find, String replace) {
        StringBuffer buffer = new StringBuffer();
        // An empty pattern matches nothing, so src comes back unchanged.
        int p = CanvasMetrics.length(find) == 0 ? -1 : ArrayOps.indexOf(src, find);
        int lastOut = 0;
        int findLen = CanvasMetrics.length(find);
        while (p != -1) {
            Assets.append(Assets.append(buffer, GameState.substring(src, lastOut, p)), replace);
            lastOut = p + findLen;
            p = GameState.indexOfFrom(src, find, lastOut);
        }
        // Copies the tail after the last match. When nothing matched, lastOut is still 0 and the
        // whole of src is copied.
        Assets.append(buffer, GameState.substring(src, lastOut, CanvasMetrics.length(src)));
        return ArrayStore.bufferToString(buffer);
    }

    /**
     * Must run before cosDegrees, angleOf or getTanTable is used, since those read the arrays
     * created here. Calling it again rebuilds both arrays from sinTable.
     */
    public static void initTables() {
        GeoUtil.cosTable = new short[91];
        GeoUtil.tanTable = new int[91];
        for (int i = 0; i <= 90; ++i) {
            GeoUtil.getCosTable()[i] = GeoUtil.getSinTable()[90 - i];
            // cos(90) comes out as sinTable[0] = 0. That slot is set to Integer.MAX_VALUE instead
            // of being divided, which also gives angleOf a sentinel that stops its scan.
            if (GeoUtil.getCosTable()[i] == 0) {
                GeoUtil.getTanTable()[i] = Integer.MAX_VALUE;
                continue;
            }
            // For example, at 45 degrees sin and cos are both 724, so the entry is 724*1024/724 =
            // 1024, that is, 1.0 scaled by 1024. At 60 degrees it is 887*1024/512 = 1774.
            GeoUtil.getTanTable()[i] = (GeoUtil.getSinTable()[i] << 10) / GeoUtil.getCosTable()[i];
        }
    }

    /**
     * Draws two lines of text at x = 3, with baselines 55 and 75. Each line is a label decoded
     * from lookupTable, followed by the number from Assets.freeMemory() or
     * CanvasMetrics.totalMemory().
     */
    public static void drawOverlay(ScaledGraphics g) {
        CanvasMetrics.drawText(CanvasMetrics.textFont(), g, ArrayStore.bufferToString(ArrayStore.concat(new StringBuffer(GameState.decodeSpan(GeoUtil.getLookupTable(), 1019, 18, 2298)), Assets.freeMemory())), 3, 55, 0);
        CanvasMetrics.drawText(CanvasMetrics.textFont(), g, ArrayStore.bufferToString(ArrayStore.concat(new StringBuffer(Assets2.decodeRange(GeoUtil.getLookupTable(), 1037, 11, 3014)), CanvasMetrics.totalMemory())), 3, 75, 0);
    }

    public static boolean isInRect(int rx, int ry, int rw, int rh, int px, int py) {
        // Both edges are inclusive, so a rectangle of width w covers w + 1 columns. For example,
        // the point (10, 10) lies inside the rectangle at (0, 0) with size 10 by 10.
        return px >= rx && px <= rx + rw && py >= ry && py <= ry + rh;
    }

    /**
     * Splits at the first sep and hands everything after it to Assets2.splitRest, which is asked
     * for maxParts + 1 slots. Slot maxParts is then overwritten with the text before that first
     * sep.
     */
    public static String[] splitString(String src, String sep, int maxParts) {
        String[] parts;
        int rest = ArrayOps.indexOf(src, sep);
        if (rest >= 0) {
            String remainder = Assets2.substringFrom(src, CanvasMetrics.length(sep) + rest);
            parts = Assets2.splitRest(remainder, sep, maxParts + 1);
        } else {
            // When sep is absent, every slot except the last stays null, and the last slot
            // receives the whole of src.
            parts = new String[maxParts + 1];
            rest = CanvasMetrics.length(src);
        }
        parts[maxParts] = GameState.substring(src, 0, rest);
        return parts;
    }

    /**
     * Mirrors sinDegrees with cosine signs: the result is negative from 90 to 270 and positive
     * elsewhere. For example, 120 reads -cosTable[60] = -sinTable[30] = -512. At exactly 90, the
     * second branch reads cosTable[90], which is 0.
     */
    public static final int cosDegrees(int degrees) {
        degrees = ArrayOps.wrapAngle(degrees);
        if (degrees >= 0 && degrees < 90) {
            return GeoUtil.getCosTable()[degrees];
        }
        if (degrees >= 90 && degrees < 180) {
            return -GeoUtil.getCosTable()[180 - degrees];
        }
        if (degrees >= 180 && degrees < 270) {
            return -GeoUtil.getCosTable()[degrees - 180];
        }
        return GeoUtil.getCosTable()[360 - degrees];
    }

    /**
     * When the two bounds are equal, no random value is drawn and base is returned. Otherwise base
     * is offset by the random value reduced by scale - base.
     */
    public static int adjustAngle(int base, int scale) {
        if (base != scale) {
            base += Assets2.remainder(CanvasMetrics.getRandomValue(), scale - base);
        }
        return base;
    }

    /**
     * Like formatDistance but with two fractional digits, and it also shortens thousands from
     * 10,000 upward. A trailing zero in the two digits is dropped, and values from 1 to 9 use a
     * two-character separator from lookupTable in place of the one-character one.
     */
    public static String formatDistancePrecise(long distance) {
        if (distance >= 1000000000L) {
            String billionSuffix = ArrayStore.getBillionSuffix();
            // Keeps the hundredths of the billions, a value from 0 to 99. For example,
            // 1,230,000,000 gives 23. 1,500,000,000 gives 50, which shrinks to 5 and is printed
            // with the one-character separator. 1,050,000,000 gives 5, which takes the
            // two-character separator branch.
            long remainder = distance % 1000000000L / 10000000L;
            String billionStr = ArrayStore.bufferToString(new StringBuffer(ArrayOps.toText(distance / 1000000000L)));
            if (remainder >= 10L) {
                if (remainder % 10L == 0L) {
                    remainder /= 10L;
                }
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(billionStr)), Assets2.decodeRange(GeoUtil.getLookupTable(), 1048, 1, 1991));
                sb = ArrayStore.concat(sb, remainder);
                sb = Assets.append(sb, billionSuffix);
                billionStr = ArrayStore.bufferToString(sb);
            } else if (remainder > 0L) {
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(billionStr)), DataDecoder.unpackChars(GeoUtil.getLookupTable(), 1049, 2, 1557));
                sb = ArrayStore.concat(sb, remainder);
                sb = Assets.append(sb, billionSuffix);
                billionStr = ArrayStore.bufferToString(sb);
            } else {
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(billionStr)), billionSuffix);
                billionStr = ArrayStore.bufferToString(sb);
            }
            return billionStr;
        }
        if (distance >= 1000000L) {
            String millionSuffix = Assets.getMillionSuffix();
            // Works the same way in millions. For example, 3,040,000 gives 40,000 / 10,000 = 4, so
            // it takes the two-character separator branch, and 3,400,000 gives 40, which is shrunk
            // to 4.
            long remainder = distance % 1000000L / 10000L;
            String millionStr = ArrayStore.bufferToString(new StringBuffer(ArrayOps.toText(distance / 1000000L)));
            if (remainder >= 10L) {
                if (remainder % 10L == 0L) {
                    remainder /= 10L;
                }
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(millionStr)), ArrayOps.decodeSlice(GeoUtil.getLookupTable(), 1051, 1, 812));
                sb = ArrayStore.concat(sb, remainder);
                sb = Assets.append(sb, millionSuffix);
                millionStr = ArrayStore.bufferToString(sb);
            } else if (remainder > 0L) {
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(millionStr)), Assets.decodeText(GeoUtil.getLookupTable(), 1052, 2, 529));
                sb = ArrayStore.concat(sb, remainder);
                sb = Assets.append(sb, millionSuffix);
                millionStr = ArrayStore.bufferToString(sb);
            } else {
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(millionStr)), millionSuffix);
                millionStr = ArrayStore.bufferToString(sb);
            }
            return millionStr;
        }
        // Thousands are shortened only from 10,000 up. Smaller values fall through and print as
        // plain digits, and so do negative values.
        if (distance >= 10000L) {
            String ksuffix = GameState.decodeSpan(GeoUtil.getLookupTable(), 1054, 1, 473);
            // For example, 12,345 gives a whole part of 12 and 345 / 10 = 34, so the text is "12",
            // the separator, "34" and the suffix decoded from offset 1054.
            long remainder = distance % 1000L / 10L;
            String kstr = ArrayStore.bufferToString(new StringBuffer(ArrayOps.toText(distance / 1000L)));
            if (remainder >= 10L) {
                if (remainder % 10L == 0L) {
                    remainder /= 10L;
                }
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(kstr)), Assets.decodeText(GeoUtil.getLookupTable(), 1055, 1, 2499));
                sb = ArrayStore.concat(sb, remainder);
                sb = Assets.append(sb, ksuffix);
                kstr = ArrayStore.bufferToString(sb);
            } else if (remainder > 0L) {
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(kstr)), ArrayStore.decodeStore(GeoUtil.getLookupTable(), 1056, 2, 588));
                sb = ArrayStore.concat(sb, remainder);
                sb = Assets.append(sb, ksuffix);
                kstr = ArrayStore.bufferToString(sb);
            } else {
                StringBuffer sb = Assets.append(new StringBuffer(ArrayOps.copyOf(kstr)), ksuffix);
                kstr = ArrayStore.bufferToString(sb);
            }
            return kstr;
        }
        return ArrayStore.bufferToString(new StringBuffer(ArrayOps.toText(distance)));
    }

    /**
     * Each stored time is reset from ArrayOps.timestamp() only when it is more than 5000 ms ahead
     * of ArrayOps.currentMillis(). A value equal to or behind the current reading is left alone.
     */
    public static void refreshTimers() {
        long now = ArrayOps.currentMillis();
        if (GameState.uptimeMillis() - now > 5000L) {
            GameState.setLastTime(ArrayOps.timestamp());
        }
        if (ArrayStore.nowMillis() - now > 5000L) {
            Assets2.recordTime(ArrayOps.timestamp());
        }
    }

    /**
     * Adds or subtracts 360 at most once, so inputs from -360 to 719 land in 0..359. Values
     * further out stay out of range; for example, 725 gives 365.
     */
    public static final int normalizeDegrees(int degrees) {
        if (degrees >= 360) {
            degrees -= 360;
        }
        if (degrees < 0) {
            degrees += 360;
        }
        return degrees;
    }

    public static int isqrt(int n) {
        // Zero and every negative input give 0, which also keeps the division below from ever
        // seeing a zero guess. For n = 1 the start is 1 and the next value is also 1, so the
        // result is 1.
        if (n <= 0) {
            return 0;
        }
        // This is Newton's iteration, next = (guess + n / guess) / 2, from a start at or above the
        // root; the guesses fall until one no longer does, which is the root rounded down. For
        // example n = 100 runs 51, 26, 14, 10, 10.
        int guess = n / 2 + 1;
        while (true) {
            int next = (guess + n / guess) / 2;
            // Once the next value is not smaller, the current guess is the floor of the root.
            // Stopping on "not smaller" rather than on equality avoids cycling between two
            // neighbouring values.
            if (next >= guess) {
                return guess;
            }
            guess = next;
        }
    }

    /**
     * The product is computed in int, so it wraps for |n| above 1290. 1290 cubed is 2,146,689,000,
     * which fits, but 1291 cubed does not.
     */
    public static int cube(int n) {
        int result = 1;
        for (int i = 0; i < 3; ++i) {
            result *= n;
        }
        return result;
    }

    public static int absInt(int n) {
        // Integer.MIN_VALUE has no positive counterpart in int, so it comes back unchanged and
        // negative.
        return n <= 0 ? -n : n;
    }

    /**
     * Applies replaceAll only when Assets.getFlag() is zero or more. Otherwise it returns null
     * without looking at its arguments. The casts expect Strings and throw ClassCastException for
     * anything else.
     */
    public static String maybeFormat(Object src, Object find, Object replace) {
        return Assets.getFlag() >= 0 ? GeoUtil.replaceAll((String)src, (String)find, (String)replace) : null;
    }

    public static short[] getCosTable() {
        // Returns the array only while ArrayStore.getState() is zero or less. Before initTables
        // the field itself is null.
        return ArrayStore.getState() > 0 ? null : cosTable;
    }

    public static int[] getTanTable() {
        // Returns the array while CanvasMetrics.getMode() is zero or less. This is a different
        // condition from getSinTable, which needs the mode to be strictly negative.
        return CanvasMetrics.getMode() > 0 ? null : tanTable;
    }

    public static short[] getLookupTable() {
        // Shares its condition with maybeFormat: both act only while Assets.getFlag() is zero or
        // more.
        return Assets.getFlag() >= 0 ? lookupTable : null;
    }

    public static short[] getSinTable() {
        // Returns sinTable only while CanvasMetrics.getMode() is negative. initTables reads
        // through this getter, so when it returns null, the table build cannot read the sine
        // values.
        return CanvasMetrics.getMode() < 0 ? sinTable : null;
    }

    static {
        // Runs once when the class loads. The constructed BoundedVector is not stored here, so any
        // effect lies in its constructor.
        new BoundedVector(Assets2.geoUtilClassName());
    }
}
