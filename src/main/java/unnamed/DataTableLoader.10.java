/*
 * Runs a layered scroll indicator. advance() either flushes loaded tiles and layers, or reads
 * input flags that move a stored layer index forward or back with wrap-around, and then hands off
 * to the superclass. setupCreatureRow() resets the session load counters, sets status flags from a
 * parsed tag, fills layer cursor values at fixed offsets and installs a presenter before start().
 */
package unnamed;
import main.ByteReader;

public final class DataTableLoader extends AbstractScrollIndicator implements Drawable
{

    public static String pendingTag;

    public static int pendingCount;

    public static boolean initialized;

    public static int focusIndex;

    public static boolean initialized2;

    // Layer index last stepped to; wraps around the layer array.
    private static int activeCount;


    @Override
    public final void advance()
    {
        // Whichever branch is taken, super.advance() is reached exactly once: through an early
        // return when there is no pending work, or at the end of the method.
        if (ArrayStore.hasNext())
        {
            if (getCachedTile(this) != null && Assets2.isLoaded(getCachedTile(this)))
                Assets2.flush(getCachedTile(this));

            if (Assets.hasPendingWork())
            {
                // Release every loaded layer
                for (int i = 0; i < getLayers(this).length; i++)
                {
                    if (getLayers(this)[i] != null && Assets2.isLoaded(getLayers(this)[i]))
                        Assets2.flush(getLayers(this)[i]);
                }
            }
            else
            {
                if (getPendingLayer() != null && Assets2.isLoaded(getPendingLayer()))
                    Assets2.flush(getPendingLayer());

                super.advance();

                return;
            }
        }
        else
        {
            if (ByteReader.readFlag() == 1 && CanvasMetrics.getDirtyFlags()[13])
            {
                // Clearing flag 13 before the flush means one raised flag causes only one flush.
                CanvasMetrics.getDirtyFlags()[13] = false;

                Assets2.flush(getCachedTile(this));
            }

            if (Assets.hasPendingWork())
            {
                // Step forward, wrapping to the first layer
                if (CanvasMetrics.getDirtyFlags()[8])
                {
                    int n = getLayers(this).length;

                    CanvasMetrics.getDirtyFlags()[8] = false;
                    // Example: with 3 layers and currentIndex() of 2, the value becomes 3, which
                    // is greater than 2, so it wraps to 0.
                    DataTableLoader.activeCount = currentIndex() + 1;

                    if (DataTableLoader.activeCount > n - 1)
                        DataTableLoader.activeCount = 0;

                    reset(this);
                }

                // Step back, wrapping to the last layer
                if (CanvasMetrics.getDirtyFlags()[2])
                {
                    int n = getLayers(this).length;

                    CanvasMetrics.getDirtyFlags()[2] = false;

                    // Example: with currentIndex() of 0, the value becomes -1 and wraps to n - 1,
                    // the last layer.
                    DataTableLoader.activeCount = currentIndex() - 1;

                    if (DataTableLoader.activeCount < 0)
                        DataTableLoader.activeCount = n - 1;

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

        main.Cell.cursorVisible = null;

        String tag = CanvasMetrics.lookupText(
                TextSource.bufferOf(getShortValues(), 178, 10, 2356));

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
        getLayers(this)[getOffset(this) + 2].cursorVisible = ArrayStore.storeText(
                Assets.appendText(
                        Assets.appendText(
                                new StringBuffer(ArrayOps.toText(Assets2.defaultText())),
                                Assets2.sliceText(getShortValues(), 188, 2, 1162)),
                        Assets.getBuffers()[ArrayOps.getSlot()]));

        // The presenter is built from the layer at currentIndex(), after the cursor text at offset
        // + 2 has been assigned.
        super.presenter = new LayerPresenter(Assets2.nullMarker(), this, ArrayStore.lookupLayer(getLayers(this)[currentIndex()]), null);

        getLayers(this)[getOffset(this) + 1].cursorVisible = Assets2.createLayer();

        // Only set when the layer array holds the optional fourth entry
        if (getLayers(this).length == getOffset(this) + 4)
            getLayers(this)[getOffset(this) + 3].cursorVisible = ArrayOps.emptyLayer();

        // start() runs last, once every layer cursor value and the presenter are in place.
        super.start();
    }

}
