/*
 * Resets shared tracking state when started, reads a label whose parsed length decides whether
 * state 0 is applied, then fills the tag fields of the slots that follow slotBase and builds a
 * Layer before handing off to the parent start.
 */
package unnamed;
import main.ByteReader;

public final class DataTableLoader extends AbstractScrollIndicator implements Drawable {
  public static String pendingTag;

  public static int sharedCount;

  public static boolean initialized;

  public static boolean initialized2;

  @Override
  public final void onStart() {
    ArrayOps.reset();
    Tracker.pendingSlot = 0;
    Tracker.pendingOffset = 0;
    refreshLayer(this);
    main.GlobalState.pendingValue = null;

    String label = CanvasMetrics.decodeText(ArrayOps.toText(getShortValues(), 79, 10, 2061));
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

    implementations(this)[slotBase(this) + 2].pendingTag = ArrayStore.combine(BufferOps.append(
        BufferOps.append(new StringBuffer(ArrayOps.quote(TextConstants.prefix())),
            ByteReader.readField(getShortValues(), 89, 2, 2490)),
        BufferOps.fragments()[ArrayOps.getIndex()]));

    super.pendingCount = new Layer(TextConstants.sentinel(), this,
        ArrayStore.pick(implementations(this)[layerIndex()]), null);
    implementations(this)[slotBase(this) + 1].pendingTag = TextConstants.defaultTag();

    // an optional fourth slot follows the base slots
    if (implementations(this).length == slotBase(this) + 4) {
      implementations(this)[slotBase(this) + 3].pendingTag = ArrayOps.createEntry();
    }

    // Runs last, after every slot tag and pendingCount are assigned.
    super.onStart();
  }
}
