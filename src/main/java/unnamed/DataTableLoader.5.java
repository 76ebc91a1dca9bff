/*
 * Each static helper checks a count or level from another class, then either reads a field of this
 * class or of a DataTableLoader passed as Object, or passes a draw call on to Canvas2 or
 * TransformCanvas. When that check fails, the readers return null or 0 and the draw helpers do
 * nothing. initLayer is the one routine with side effects. It hands slices of the short table to
 * CanvasMetrics.write, then sets pendingCount either to a new Layer or to the static pendingTask.
 * reset reaches it only when DataDecoder.count() is positive.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.ByteReader;
import main.DataDecoder;

public final class DataTableLoader
        extends AbstractScrollIndicator
        implements Drawable {

    public static boolean initialized2;
    private static int activeCount;
    private static int maxCount;
    private static int delayTicks;
    private int cursor;

    private void initLayer() {
        // Both the pad and slice calls take getShortValues(), so they receive null whenever
        // ArrayOps.size() is negative.
        CanvasMetrics.write(Assets.wrap(ArrayStore.decode(new StringBuffer(ArrayStore.pad(getShortValues(),
                57, 13, 3185)),
                Assets.isEnabled()),
                Assets2.slice(getShortValues(),
                        70, 9, 496)), getActiveCountIfIdle());
        if (Assets.isEnabled()) {
            // The running entry is picked by getActiveCountIfIdle(), which is 0 unless
            // CanvasMetrics.idle() is zero or less. This branch relies on ArrayOps.size() being
            // positive, because getRunning returns null otherwise.
            super.pendingCount = new Layer(Assets2.sizeOf(),
                    this,
                    ArrayStore.unwrap(getRunning(this)[getActiveCountIfIdle()]),
                    null);
        } else {
            // Stores null when Assets.count() is zero or negative.
            super.pendingCount = getPendingTask();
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

    public static int getIndex() {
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
            ((DataTableLoader) ctx).refresh();
        }
    }

    public static int getOffset(Object ctx) {
        int offset;
        if (GameState.level() >= 0) {
            offset = ((DataTableLoader) ctx).cursor;
        } else {
            offset = 0;
        }
        return offset;
    }

    /**
     * The casts require a Canvas2 and an Image. The call is skipped entirely when the level is
     * negative.
     */
    public static void drawSprite(Object canvas, Object img, int sx, int sy, int sw, int sh, int dx, int dy,
            int dw, int dh) {
        if (GameState.level() >= 0) {
            ((Canvas2) canvas)
                    .render((Image) img, sx, sy, sw, sh, dx, dy, dw, dh);
        }
    }

    public static Layer getCachedTile(Object ctx) {
        Layer layer;
        // Only a negative ArrayStore.size() yields hudLayer. Any size of 0 or more gives null.
        if (ArrayStore.size() < 0) {
            layer = ((DataTableLoader) ctx).hudLayer;
        } else {
            layer = null;
        }
        return layer;
    }

    public static void drawTransformed(Object img, Object src, Object dst, float angle, float scale, float alpha,
            Object canvas) {
        if (ByteReader.count() >= 0) {
            TransformCanvas.render((Image) img, (Image) src, (Image) dst, angle, scale, alpha, (Canvas2) canvas);
        }
    }

    public static void drawImage(Object canvas, Object img, int x, int y, int anchor) {
        if (DataDecoder.count() >= 0) {
            ((Canvas2) canvas)
                    .render((Image) img, x, y, anchor);
        }
    }

    public static void reset(Object ctx) {
        if (DataDecoder.count() > 0) {
            ((DataTableLoader) ctx).initLayer();
        }
    }

    public static int getSharedCount() {
        int count;
        if (ByteReader.count() >= 0) {
            count = maxCount;
        } else {
            count = 0;
        }
        return count;
    }

    public static Layer[] getRunning(Object ctx) {
        Layer[] layers;
        if (ArrayOps.size() > 0) {
            layers = ((DataTableLoader) ctx).running;
        } else {
            layers = null;
        }
        return layers;
    }

    public static Layer getPendingTask() {
        Layer layer;
        if (Assets.count() > 0) {
            layer = pendingTask;
        } else {
            layer = null;
        }
        return layer;
    }

    public static int getActiveCountIfIdle() {
        int index;
        // With idle() at 0 this returns activeCount, while idle() at 3 gives 0.
        if (CanvasMetrics.idle() <= 0) {
            index = activeCount;
        } else {
            index = 0;
        }
        return index;
    }
}
