/*
 * Builds two public five-element label arrays once, during class initialization, by decoding
 * slices of one packed short array through several helper decoders. Each call passes the array, a
 * start offset, a length and its own key, and the slices tile the array end to end with no gaps.
 * Reading primaryLabels or secondaryLabels from another class runs the static block first.
 */
package unnamed;

import main.ByteReader;

public final class TextTables {

    public static String[] primaryLabels;
    public static String[] secondaryLabels;

    /**
     * Holds 166 values: 50 for the five calls whose results are dropped, 60 for primaryLabels and
     * 56 for secondaryLabels.
     */
    private static final short[] encodedData = {
        1801, 1813, 1848, 1801, 1798, 1815, 1848,
        1877, 1874,
        865, 893, 848, 865, 878, 895, 848, 830, 826, 831,
        3267, 3295, 3314, 3267, 3276, 3293, 3314, 3230, 3224, 3229,
        685, 689, 668, 685, 674, 691, 668,
        763, 755, 755,
        1023, 995, 974, 1023, 1008, 993, 974,
        931, 932, 929, 929,

        1815, 6648, 1833, 1913, 1899, 1900, 1913, 1847, 1854, 6548, 1850, 769, 7662, 831, 879, 894, 890, 895, 879, 801, 808, 7554, 812,
        1812, 6651, 1834, 1914, 1897, 1903, 1898, 1914, 1844, 1853, 6551, 1849, 999, 7432, 985, 905, 913, 921, 921, 905, 967, 974, 7524, 970,
        668, 7283, 674, 754, 736, 743, 738, 738, 754, 700, 693, 7199, 689,
        1449, 1449, 1461, 1451, 1451, 1451, 1467, 1485, 1493, 1503,
        786, 787, 794, 781, 787, 787, 787, 771, 885, 877, 871,
        2606, 2605, 2597, 2610, 2604, 2604, 2604, 2620, 2634, 2642, 2648,
        3312, 3312, 3325, 3306, 3316, 3316, 3316, 3300, 3218, 3210, 3200,

        3150, 3153, 3151, 3142, 3142, 3153, 3151, 3151, 3151, 3167,
        3113, 3121, 3131
    };

    public static short[] getEncodedData() {
        // Returns null unless GameState.checkValue() is positive, so every decode call receives
        // the table only in that case.
        return (GameState.checkValue() > 0) ? encodedData : null;
    }

    static {
        // These five results are discarded; their slices end at offset 50, where the label slices
        // begin.
        ArrayStore.decode(getEncodedData(), 0,   9, 1895);
        ArrayOps.decode(getEncodedData(), 9,  10, 783);
        ArrayStore.decode(getEncodedData(),19,  10, 3245);
        ByteReader.decode(getEncodedData(),29,  10, 707);
        ArrayStore.decode(getEncodedData(),39,  11, 913);

        // Each start is the previous start plus its length, so 50+11 gives 61, then 73, 85, 97,
        // ending at 110.
        String t0 = GameState.decode(getEncodedData(),50, 11, 1881);
        String t1 = ArrayStore.decode(getEncodedData(),61, 12, 847);
        String t2 = Assets2.decode(getEncodedData(),73, 12, 1882);
        String t3 = Assets.decode(getEncodedData(),85, 12, 937);
        String t4 = ArrayOps.decode(getEncodedData(),97, 13, 722);
        primaryLabels = new String[]{t0, t1, t2, t3, t4};

        String s0 = ArrayOps.decode(getEncodedData(), 110,10, 1435);
        String s1 = Assets.decode(getEncodedData(), 120,11, 803);
        String s2 = ArrayOps.decode(getEncodedData(), 131,11, 2588);
        String s3 = Assets2.decode(getEncodedData(), 142,11, 3268);
        String s4 = Assets.decode(getEncodedData(), 153,13, 3199);
        // Element order follows the offsets, so index 0 holds the slice decoded from offset 110
        // and index 4 the one ending at 166.
        secondaryLabels = new String[]{s0, s1, s2, s3, s4};
    }
}
