/*
 * Builds the screen's stack of Layer entries for a scrolling indicator and records one flag in
 * cursor. initLayout sizes a new array from GameState.getLength() and getOffset(this) and stores
 * it in the inherited running field. It then fills each slot of getPages(this) with a Layer whose
 * text and code (3, 10100, 7, 17 or 8) depend on the slot and the offset. Finally it gives each
 * Layer a vertical position, registers it with CanvasMetrics and sets its horizontal counter.
 */
package unnamed;
import main.ByteReader;

public final class DataTableLoader extends AbstractScrollIndicator implements Drawable
{
    public static boolean initialized2 = false;
    private static int maxCount = 0;
    /**
     * Reset to 0 on every initLayout call and raised to 1 only when the text checks there pass, so
     * a second call does not keep a stale 1.
     */
    private int cursor = 0;

    // Builds the page layers and stacks them vertically, 30 pixels apart.
    private void initLayout()
    {
        cursor = 0;
        String text = CanvasMetrics.decodeText(
                Assets2.decodeString(DataTableLoader.getShortValues(),
                        25,
                        3,
                        2902));
        // When text is non-null, the flag is set if text differs from Assets2.defaultText() or the
        // first decoded lookup is non-null. When text is null, only the second lookup decides.
        if (text != null ?
                (!Assets2.matches(text,
                        Assets2.defaultText())
                        || TextSupport.contains(
                        StoreMath.isNull(CanvasMetrics.trim(
                                new StringBuffer(ArrayOps.appendText(
                                        DataTableLoader.getShortValues(),
                                        34, 6,
                                        1676)),
                                ArrayOps.createBuffer()))) != null)
                : TextSupport.contains(
                StoreMath.isNull(CanvasMetrics.trim(
                        new StringBuffer(ArrayOps.appendText(
                                DataTableLoader.getShortValues(),
                                28, 6,
                                1378)),
                        ArrayOps.createBuffer()))) != null) {
            cursor = 1;
        }
        Layer [] res;
        // Slot count is 3 or 4 plus getOffset(this). When getLength() > 1 and the offset is 0, the
        // array has three slots, so case 3's sprite Layer (code 8) is never built.
        if (GameState.getLength() > 1) {
            res = new Layer[3 + DataTableLoader.getOffset(this)];
        } else {
            res = new Layer[4 + DataTableLoader.getOffset(this)];
        }
        running = res;
        // The first Layer starts 15 pixels above the base for each entry, plus 28, and each later
        // one sits 30 lower. For example, height 240 with four entries gives 240 - 60 + 28 = 208,
        // then 238, 268 and 298.
        int pos = ArrayOps.getHeight() - 15 * DataTableLoader.getPages(this).length + 28;
        for (int i = 0; i < DataTableLoader.getPages(this).length; ++i) {
            // An offset of 1 puts an extra Layer with code 10100 in slot 1 and moves the later
            // entries down one slot. Case 4 is reached only when the array has five slots. The
            // switch must fill slot i before the shared code after it reads that slot.
            switch (i) {
                case 0: {
                    DataTableLoader.getPages(this)[0] = new Layer(Assets2.
                            defaultText(), this, 3,null);
                    // With no decoded text, slot 0 gets the tag value, which is replaced by
                    // StoreMath.createEmpty() when the decoded lookup finds a match.
                    if (text == null) {
                        DataTableLoader.getPages(this)[0].
                                cursorVisible =
                                CanvasMetrics.createTag();
                        if (TextSupport.contains(
                                StoreMath.isNull(CanvasMetrics.
                                        trim(new StringBuffer(ByteReader.
                                                        readText(DataTableLoader.
                                                                        getShortValues(),
                                                        40, 6,
                                                        2690)),
                                        ArrayOps.createBuffer())))
                                != null) {
                            DataTableLoader.getPages(this)[0].
                                    cursorVisible =
                                    StoreMath.createEmpty();
                        }
                    } else {
                        if (!Assets2.matches(text, Assets2.defaultText())) {
                            StringBuffer s =
                                    new StringBuffer(ArrayOps.formatText
                                            (ArrayOps.getName()));
                            // The label is built from ArrayOps.getName() with a decoded part and
                            // then text appended, so the custom text comes last.
                            DataTableLoader.getPages(this)[0].cursorVisible = StoreMath.isNull(TextSupport.trimValue(TextSupport.trimValue(s, GameState.getLabel(DataTableLoader.getShortValues(), 52, 2, 1725)), text));
                            // Labels longer than 23 are cut to positions 0 to 23, and a decoded
                            // suffix is then appended to the cut value. The result can therefore
                            // be longer than 23.
                            if (CanvasMetrics.compare(Assets2.
                                    getLength(DataTableLoader.
                                            getPages(this)[0])) > 23) {
                                DataTableLoader.getPages(this)[0].
                                        cursorVisible =
                                        GameState.substring(
                                                Assets2.getLength(DataTableLoader.getPages(this)[0]), 0,
                                                23);
                                DataTableLoader.getPages(this)[0].
                                        cursorVisible =
                                        StoreMath.isNull(TextSupport.
                                                trimValue(
                                                        new StringBuffer(ArrayOps.formatText(Assets2.
                                                                getLength(DataTableLoader.getPages(this)[0]))),
                                                        TextSupport.createNote(DataTableLoader.getShortValues(),
                                                                54, 3, 1806)));
                            }
                        } else {
                            // Text that equals the default follows the same tag-then-empty rule as
                            // the null case.
                            DataTableLoader.getPages(this)[0].
                                    cursorVisible =
                                    CanvasMetrics.createTag();
                            if (TextSupport.contains(
                                    StoreMath.isNull(CanvasMetrics.
                                            trim(new StringBuffer(Assets2.
                                                            decodeString(DataTableLoader.getShortValues(), 46,
                                                                    6, 897)),
                                                    ArrayOps.createBuffer())))
                                    != null) {
                                DataTableLoader.getPages(this)[0].
                                        cursorVisible =
                                        StoreMath.createEmpty();
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    if (DataTableLoader.getOffset(this) == 1) {
                        DataTableLoader.getPages(this)[1] = new Layer(Assets2.
                                defaultText(), this, 10100,null);
                        DataTableLoader.getPages(this)[1].
                                cursorVisible =
                                CanvasMetrics.createTag();
                    } else {
                        DataTableLoader.getPages(this)[1] = new Layer(Assets2.
                                createOtherType(), this, 7,null);
                    }
                    break;
                }
                case 2: {
                    if (DataTableLoader.getOffset(this) == 1) {
                        DataTableLoader.getPages(this)[2] = new Layer(Assets2.
                                createOtherType(), this, 7,null);
                    } else {
                        DataTableLoader.getPages(this)[2] = new Layer(Assets2.
                                defaultText(), this, 17,null);
                    }
                    break;
                }
                case 3: {
                    if (DataTableLoader.getOffset(this) == 1) {
                        DataTableLoader.getPages(this)[3] = new Layer(Assets2.
                                defaultText(), this, 17,null);
                    } else {
                        DataTableLoader.getPages(this)[3] = new Layer(ArrayOps.
                                createSpriteType(), this, 8,null);
                    }
                    break;
                }
                case 4: {
                    DataTableLoader.getPages(this)[4] = new Layer(ArrayOps.
                            createSpriteType(), this, 8,null);
                    break;
                }
            }
            // closed holds the vertical position worked out above. It is set before registerLayer,
            // so the Layer is registered with its position already in place.
            DataTableLoader.getPages(this)[i].closed = pos;
            CanvasMetrics.registerLayer(DataTableLoader.getPages(this)[i]);
            // Half of the width left over after getOffsetOf. For example, 240 - 100 gives 70, and
            // integer division drops an odd remainder.
            DataTableLoader.getPages(this)[i].counter = (TextSupport.
                    getWidth() - GameState.getOffsetOf(DataTableLoader.getPages(this)[i])) / 2;
            pos += 30;
        }
    }
}
