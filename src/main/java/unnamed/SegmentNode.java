/*
 * Assembles the text of a popup window from this segment's name and its labels grouped by level,
 * and runs a short effect animation of randomly placed points when painted. buildLayout joins
 * decoded pieces of the shared popupTexts table with the segment name and each label not yet set,
 * then configures the window returned by Input.windowOf. paint refills the points list once it is
 * empty, advances each point's wait counter, derives its frame from the engine tick, and draws or
 * removes it. Both the points list and the text table are reached only through accessors whose
 * result depends on Input.pendingCount().
 */
package unnamed;

import main.Board;
import main.Engine;
import main.Input;
import main.Platform;
import main.Scheduler;
import unnamed.Strings;

/** Builds the popup text for its labels and animates effect points around itself. */
public final class SegmentNode {
    // encoded string table, read through popupTextsOrNull()
    private static final short[] popupTexts = {1419, 1533,
            1463, 1533, 1735, 1760, 1760, 1038, 1144, 1074, 1144, 1078, 1144, 1065, 1065, 1943, 1943, 934, 976, 922,
            976, 926, 976, 897, 897, 870, 778, 816, 872, 907, 907, 3083, 2080, 2686, 2568, 2009, 1940, 2009, 2998, 1508};
    public byte padLeft;
    public byte originX;
    public byte originY;
    public byte padRight;
    public int weight;
    public int lineSpacing;
    public int maxSize;
    public String label;
    public String fontName;
    public byte flag;
    public byte width;
    public Entity owner;
    public Palette palette;
    public CacheRecord[] children;
    int[] offsets = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
    int count = 0;
    long timestamp;
    public MainWindow window;
    /**
     * Holds the TouchPoint entries that paint creates, advances and removes; paint reads it only
     * through pointsOf.
     */
    private BoundedVector points = new BoundedVector(GameStateAccessor.getDefaultEntry());

    /**
     * Gives the points list only while Input.pendingCount() is zero or negative, otherwise null;
     * paint calls this again on every access, so each access can see a different result.
     */
    private static BoundedVector pointsOf(SegmentNode node) {
        BoundedVector list;
        if (Input.pendingCount() <= 0) {
            list = node.points;
        } else {
            list = null;
        }

        return list;
    }

    /**
     * Linear search that casts each element to SegmentNode and returns the first whose
     * Input.weightOf equals kind. child is reset to null after each miss, so a null, empty or
     * unmatched list returns null rather than the last element checked.
     */
    public static SegmentNode findChild(BoundedVector list, int kind) {
        SegmentNode child = null;
        if (list != null) {
            for (int i = 0; i < Scheduler.vectorSize(list);
                 i++) {
                child = (SegmentNode) Scheduler.elementAt(list, i);
                if (child != null && Input.weightOf(child) == kind) {
                    break;
                }

                child = null;
            }
        }

        return child;
    }

    /**
     * Returns the shared table only when Input.pendingCount() is negative, otherwise null; every
     * decode call in buildLayout reads its table through this.
     */
    private static short[] popupTextsOrNull() {
        short[] table;
        if (Input.pendingCount() < 0) {
            table = popupTexts;
        } else {
            table = null;
        }

        return table;
    }

    /**
     * Rebuilds the popup text from scratch on each call and stores a new MainWindow in window
     * before filling the window returned by Input.windowOf.
     */
    public final void buildLayout() {
        this.window = new MainWindow();
        // Starting text: the default entry's text, a piece decoded from table offsets 0 to 3, this
        // segment's name, then a piece from offsets 4 to 6.
        String text = Platform.toText(GameStateAccessor.appendText(new StringBuffer(Platform.textOf(Platform.toText(
                GameStateAccessor.appendText(GameStateAccessor.appendText(new StringBuffer(Platform.textOf(GameStateAccessor.getDefaultEntry())),
                        Board.decode(popupTextsOrNull(), 0, 4, 1409)),
                        GameStateAccessor.nameOf(this))))),
                Board.decode(popupTextsOrNull(), 4, 3, 1741)));
        if (Board.labelsFor(this) != null) {
            String previous = text;
            int level = 0;
            // Each pass handles one level, starting at 0, and stops at the first level that has no
            // unset label. With labels at levels 0 and 2 but none at 1, only the level 0 section
            // is written and the level 2 label is never shown.
            while (true) {
                // look for a label that is not set yet and belongs to the current level
                int index = 0;
                int found;
                while (true) {
                    if (index >= Board.labelsFor(this).length) {
                        found = 0;
                        break;
                    }
                    if (!Input.isSet(Scheduler.labelOf(Board.labelsFor(this)[index]),
                            GameStateAccessor.getDefaultEntry())
                            && level == GuardedCalls.stateIndex(Board.labelsFor(this)[index])) {
                        found = 1;
                        break;
                    }
                    index++;
                }
                // text takes the accumulated result before the check, so when a scan finds
                // nothing, text holds every section built by earlier passes.
                text = previous;
                if (found == 0) {
                    break;
                }

                String line;
                // Level 0 gets a heading chosen by Board.activeCount(); later levels use a heading
                // chosen by Scheduler.idleCount(), followed by the level number.
                if (level == 0) {
                    StringBuffer buffer = GameStateAccessor.appendText(new StringBuffer(Platform.textOf(previous)),
                            Scheduler.decode(popupTextsOrNull(), 7, 8, 1028));
                    String heading;
                    if (Board.activeCount() > 0) {
                        heading = TextConstants.blockCame;
                    } else {
                        heading = null;
                    }
                    line = Platform.toText(GameStateAccessor.appendText(GameStateAccessor.appendText(buffer, heading),
                            Strings.decode(popupTextsOrNull(), 15, 2, 1978)));
                } else {
                    StringBuffer buffer = GameStateAccessor.appendText(new StringBuffer(Platform.textOf(previous)),
                            Scheduler.decode(popupTextsOrNull(), 17, 8, 940));
                    String heading;
                    if (Scheduler.idleCount() <= 0) {
                        heading = TextConstants.priorityCame;
                    } else {
                        heading = null;
                    }
                    line = Platform.toText(GameStateAccessor.appendText(GuardedCalls.appendNumber(
                            GameStateAccessor.appendText(GameStateAccessor.appendText(buffer, heading),
                                    Platform.decode(popupTextsOrNull(), 25, 4, 838)), level),
                            Input.decode(popupTextsOrNull(), 29, 2, 934)));
                }

                // Appends each unset label of the current level; after the last one, the built
                // line becomes previous and the level advances.
                int labelIndex = 0;
                while (true) {
                    if (labelIndex >= Board.labelsFor(this).length) {
                        previous = line;
                        if (found != 0) {
                            level++;
                            previous = line;
                        }
                        break;
                    }
                    String labelText;
                    if (!Input.isSet(labelText = Scheduler.labelOf(Board.labelsFor(this)[labelIndex]),
                            GameStateAccessor.getDefaultEntry())
                            && level == GuardedCalls.stateIndex(Board.labelsFor(this)[labelIndex])) {
                        // When Input.lineSpacingOf(this) is 0, one fixed mark is used. Otherwise
                        // level 0 labels get the default; for higher levels a zero
                        // Platform.countOf(this) picks one mark, and a line spacing below the
                        // label's level picks another. Example: spacing 2 with a nonzero count
                        // gives a level 3 label the offset 39 mark and a level 2 label the
                        // default.
                        String defaultMark = Input.decode(popupTextsOrNull(), 31, 1, 3130);
                        String mark;
                        if (Input.lineSpacingOf(this) == 0) {
                            mark = Platform.decode(popupTextsOrNull(), 32, 1, 2066);
                        } else {
                            mark = defaultMark;
                            if (GuardedCalls.stateIndex(Board.labelsFor(this)[labelIndex]) != 0) {
                                if (Platform.countOf(this) == 0) {
                                    mark = GameStateAccessor.decode(popupTextsOrNull(), 38, 1, 2948);
                                } else {
                                    mark = defaultMark;
                                    if (Input.lineSpacingOf(this) < GuardedCalls.stateIndex(Board.labelsFor(this)[labelIndex])) {
                                        mark = GameStateAccessor.decode(popupTextsOrNull(), 39, 1, 1494);
                                    }
                                }
                            }
                        }
                        line = Platform.toText(GameStateAccessor.appendText(GameStateAccessor.appendText(
                                GameStateAccessor.appendText(GameStateAccessor.appendText(new StringBuffer(Platform.textOf(line)),
                                        Scheduler.decode(popupTextsOrNull(), 33, 2, 2676)), mark),
                                Scheduler.decode(popupTextsOrNull(), 35, 3, 1957)), labelText));
                    }
                    labelIndex++;
                }
            }
        }

        MainWindow popup = Input.windowOf(this);
        popup.color = Platform.textColor();
        popup.anchor = Input.stateCode();
        // Text is wrapped to the window width less 8, leaving room for the padding set below.
        popup.text = Board.wrapText(Scheduler.font(),
                text, GuardedCalls.widthOf(popup) - 8);
        popup.duration = 10000000;
        popup.icons = null;
        // Height is 12 per wrapped line, so three lines give 36.
        popup.height = Engine.linesOf(popup).length * 12;
        popup.style = Input.styleCode();
        popup.padding = 10;
        // Delay is the window's start time minus the current tick; when Board.delayOf reports a
        // negative value, it is clamped to zero.
        popup.delay = Input.startTimeOf(popup) - Input.tick();
        if (Board.delayOf(popup) < 0) {
            popup.delay = 0;
        }
    }

    /** Sets the flag value and passes this segment to {@link Input#enqueue}. */
    public final void setFlag(byte value) {
        this.flag = value;
        // The assignment comes first, so Input.buildLayout sees the new flag value.
        Input.buildLayout(this);
    }

    public final void setOrigin(byte x, byte y) {
        this.originX = x;
        this.originY = y;
    }

    /** Spawns new points when none are active and draws the animation frames of the points at the given offset. */
    public final void paint(ScaledGraphics g, int offsetX, int offsetY) {
        // New points are spawned only when the origin values read through Input.originXOf and
        // Board.originYOf are equal and no points remain, so a batch is replaced only after every
        // earlier point has been removed.
        if (Input.originXOf(this) ==
                Board.originYOf(this) && Scheduler.vectorSize(pointsOf(this)) == 0) {
            int pointCount = GuardedCalls.randomInt(1, 5);

            for (int m = 0; m < pointCount; m++) {
                TouchPoint point = new TouchPoint();
                point.x = GuardedCalls.randomInt(5, 25);
                point.y = GuardedCalls.randomInt(5, 25);
                // Delays are staggered by index: the first point (m = 0) always has delay 0, while
                // the third gets a random factor times 2.
                point.delay = GuardedCalls.randomInt(0, 8) * m;
                point.waited = 0;
                point.frame = -1;
                GameStateAccessor.addPoint(pointsOf(this), point);
            }
        }

        for (int k = 0; k < Scheduler.vectorSize(pointsOf(this)); k++) {
            TouchPoint point = (TouchPoint) Scheduler.elementAt(pointsOf(this), k);
            if (point != null) {
                // waited grows by one per paint until it reaches the point's limit, and the
                // point is drawn only from then on.
                if (Scheduler.waitedOf(point) < GuardedCalls.delayOf(point)) {
                    point.waited = Scheduler.waitedOf(point) + 1;
                }

                if (Scheduler.waitedOf(point) >= GuardedCalls.delayOf(point)) {
                    // The frame advances once every three ticks and wraps over frameCount + 1
                    // values. With 4 frames, tick 12 gives 4 % 5 = 4, which equals the count, so
                    // the point is removed instead of drawn.
                    point.frame = Engine.tick() / 3 %
                            (GuardedCalls.frameCount(Platform.effectImage()) + 1);
                    if (Scheduler.frameOf(point) >= GuardedCalls.frameCount(Platform.effectImage())) {
                        Platform.removeAt(pointsOf(this), k);
                        // k steps back after the removal, so the next loop step checks index k
                        // again.
                        k--;
                    } else {
                        Platform.drawFrame(Platform.effectImage(),
                                Scheduler.frameOf(point),
                                GameStateAccessor.xOf(point) + offsetX,
                                Input.yOf(point) + offsetY, 0, 3, g);
                    }
                }
            }
        }
    }

    /** Sets the width value and passes this segment to {@link Input#enqueue}. */
    public final void setWidth(byte value) {
        this.width = value;
        // The assignment comes first, so Input.buildLayout sees the new width.
        Input.buildLayout(this);
    }
}
