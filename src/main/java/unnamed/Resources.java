package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The map objects' art and texts, and facade members on them. The loaders that fill the tables
 * are not in the first commit: they stay empty, and the art without a path is a blank image.
 */
public final class Resources {
    // The 9x6 marker above the chosen object, and the figure drawn under most objects.
    public static Image marker = ImageLoader.blank(9, 6);
    public static Image baseSprite = ImageLoader.blank(1, 1);
    // The sprite sheet, and per frame: source x, source y, (not read here), width, height.
    public static Image sheet;
    public static int[][] frameSizes = new int[0][];
    // Per pose, per part (head, body, legs): frame index, x shift, y shift.
    public static int[][][] partLayout = new int[0][][];
    public static FrameSet[] animations = new FrameSet[0];
    public static String[] texts = new String[0];
    public static String[] names = new String[0];
    public static int[] codes = new int[0];
    public static int effect;
    public static int messageId;

    public static Image getMarker() {
        return marker;
    }

    public static String getText(int id) {
        return texts[id];
    }

    public static String getName(int id) {
        return names[id];
    }

    public static int getFacing(SessionState s) {
        return s.facing;
    }

    public static FrameRef[] getFrames(FrameSet set) {
        return set.frames;
    }

    public static int random(int low, int high) {
        return low + GeoUtil.random.nextInt(high - low + 1);
    }

    public static TableRow[] getEntries() {
        return HudPanel.rows;
    }

    public static void drawFrame(ScaledGraphics g, int frame, int x, int y, int transform, int anchor) {
        int[] f = frameSizes[frame];
        g.drawRegionWithSource(sheet, f[0], f[1], f[3], f[4], transform, x, y, anchor);
    }
}
