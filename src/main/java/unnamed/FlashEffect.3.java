package unnamed;
import javax.microedition.lcdui.Image;

/**
 * Only static state lives here, so nothing is set until initTables has run.
 */
public final class FlashEffect implements Renderable {
    private static int baseY;

    private static Image backIcon;

    private static Image iconImage;

    private static int mode;

    private static int[] lookupTable;

    private static int tableIndex;

    private static String[] label;

    private static String[] extraEntries;

    /** Resets the static state, decodes the text tables and loads both images. */
    public static void initTables() {
        mode = 2;
        // Seven values in descending order; tableIndex 0 selects the first, 18.
        lookupTable = new int[] { 18, 14, 11, 9, 6, 4, 2 };
        tableIndex = 0;
        // Twelve entries. Each offset equals the previous offset plus its length, e.g. 6 + 2 = 8,
        // so the ranges run back to back from 6 up to 153.
        label = new String[] { main.TextSource.decode(packedStrings(), 6, 2, 1504), StringCodec.decode(packedStrings(), 8, 36, 1679), main.TextSource.decode(packedStrings(), 44, 22, 938), main.TextSource.decode(packedStrings(), 66, 17, 1703), StringCodec.decode(packedStrings(), 83, 10, 1327), main.ResourceText.decode(packedStrings(), 93, 4, 2165), main.StringPool.decode(packedStrings(), 97, 22, 1238), StringCodec.decode(packedStrings(), 119, 5, 870), main.TextCodec.decode(packedStrings(), 124, 16, 3025), main.ResourceText.decode(packedStrings(), 140, 11, 2858), main.TextDecoder.decode(packedStrings(), 151, 1, 2671), main.TextCodec.decode(packedStrings(), 152, 1, 1390) };
        // Also twelve entries, starting at 153 where label ends and stopping at 191.
        extraEntries = new String[] { StringCodec.decode(packedStrings(), 153, 1, 2166), main.TextCodec.decode(packedStrings(), 154, 1, 2012), StringCodec.decode(packedStrings(), 155, 4, 1747), main.StringPool.decode(packedStrings(), 159, 4, 536), main.TextSource.decode(packedStrings(), 163, 4, 2059), main.StringSource.decode(packedStrings(), 167, 4, 2816), main.TextCodec.decode(packedStrings(), 171, 4, 2507), main.StringSource.decode(packedStrings(), 175, 5, 2058), main.ResourceText.decode(packedStrings(), 180, 4, 2801), main.TextCodec.decode(packedStrings(), 184, 5, 3156), main.TextDecoder.decode(packedStrings(), 189, 1, 569), main.StringPool.decode(packedStrings(), 190, 1, 1163) };
        // These results are not kept.
        main.ResourceText.decode(packedStrings(), 191, 3, 2324);
        main.ResourceText.decode(packedStrings(), 194, 3, 2666);
        main.TextDecoder.decode(packedStrings(), 197, 3, 1767);
        main.TextCodec.decode(packedStrings(), 200, 3, 2889);
        baseY = 11;
        // Both image paths use length 28, at 203 and 231, directly after the unkept ranges.
        backIcon = loadImage(main.ResourceText.decode(packedStrings(), 203, 28, 2571));
        iconImage = loadImage(main.TextCodec.decode(packedStrings(), 231, 28, 490));
    }
}
