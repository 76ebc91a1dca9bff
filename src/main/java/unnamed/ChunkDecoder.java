/*
 * Reads small binary messages from a ByteStreamPair and applies them to game objects, and also
 * carries per-instance state set up in its constructor. readShorts reads a mode byte and then a
 * byte count of shorts, and hands them to the BoardUpdater from Registry. decodeStream reads a
 * sprite id byte, looks the sprite up in SpriteTable and, by message type, sets its position
 * fields, state or frame lists. Most actions are gated on whether a result from another class is
 * negative, zero or positive, so the same input may be read but not applied. The remaining static
 * helpers cast untyped values to int[] or SessionState[] and forward them to a sprite, animator,
 * channel or gauge.
 */
package unnamed;

import java.io.IOException;

import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.StringDecoder;

public final class ChunkDecoder {
    // Encoded constant data
    private static final short[] codeWords = {518, 540,
            517, 533, 592, 537, 589, 592, 1722, 1723, 1725, 1780, 1719, 1724, 1697, 1709, 1713, 1722, 1780, 1769, 1780,
            989, 963, 976, 915, 1018, 1015, 910, 915, 1458, 1444, 1461, 1473, 1457, 1454, 1458, 1458, 1458, 1458, 1458,
            1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458,
            1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458,
            1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1458, 1426, 1426, 1473,
            1433, 1500, 1473, 3021, 2964, 3024, 3021, 1533, 1526, 1535, 1486, 1521, 1517, 1443, 1470, 2240, 2253, 2244,
            2257, 2196, 2276, 2267, 2247, 2185, 2196, 735, 708, 707, 731, 684, 717, 712, 684, 764, 761, 750, 736, 741,
            751, 684, 709, 712, 689, 684, 926, 898, 911, 919, 907, 924, 935, 938, 979, 974, 2754, 2705, 2697, 2699,
            2702, 2702, 2731, 2726, 2783, 2754, 2968, 2970, 2961, 2967, 3005, 2970, 2969, 2961, 3004, 2993, 3016, 3029,
            681, 762, 738, 736, 741, 741, 704, 717, 692, 681, 874, 873, 873, 815, 838, 843, 818, 815, 643, 643, 643,
            643, 643, 643, 643, 643, 643, 643, 643, 643, 643, 643, 643, 719, 717, 730, 711, 705, 704, 744, 706, 719,
            713, 671, 660, 654, 654, 2648, 2626, 2648, 2786, 2737, 2731, 2397, 2397, 2334, 2331, 2321, 2332, 2330, 2375,
            2397, 1358, 1358, 1358, 1319, 1322, 1287, 1283, 1295, 1289, 1291, 1320, 1282, 1295, 1289, 1364, 1358, 1271,
            1269, 1269, 1991, 2006, 1988, 1988, 3116, 3120, 3119, 3120, 3114, 1627, 1629, 1611, 1628, 1647, 1601, 3038,
            3010, 3037, 3010, 3032, 3274, 3270, 3295, 3207, 3287, 3270, 3264, 3266, 3226, 3207, 1628, 1567, 1545, 1550,
            1550, 1628, 1548, 1565, 1563, 1561, 1601, 1628};

    int       flagOne;
    int       byteOffset;
    int       flagThree;
    int       source;
    int       chunkSize;
    int       countOne;
    int       target;
    int       cursorY;
    int       loadingText;
    int       color;
    float     scale;
    long      startTime;
    long      timeout;
    boolean   enabled;
    int[]     sourceBuffer;
    int[]     targetBuffer;

    /**
     * Leaves every field at its Java default (zeros, false and null buffers), unlike the
     * five-argument constructor.
     */
    public ChunkDecoder() {}

    public ChunkDecoder(final int source, final int target, final int flagThree, final int cursorY,
        final int color) {
        this.loadingText = 0;
        this.color = 0xFF0000;
        this.startTime = 0L;
        this.timeout = 150L;
        this.enabled = true;
        // Both buffers have two slots, which the loop below fills with source and target
        // respectively.
        this.sourceBuffer = new int[2];
        this.targetBuffer = new int[2];
        this.target = target;
        this.source = source;
        this.scale = 1.0f;
        this.flagThree = flagThree;
        this.cursorY = cursorY;
        this.flagOne = GuardedCalls.nextFlag();
        this.byteOffset = GameStateAccessor.nextByte();
        // Replaces the 0 assigned to startTime above with the current time from GameStateAccessor.
        this.startTime = GameStateAccessor.now();
        // Construction completes only when Board.isRunning() is zero or more and
        // GuardedCalls.checkGuard() is below zero; otherwise it throws NullPointerException.
        for (int i = 0; i < 2; ++i) {
            ((Board.isRunning() < 0) ? null : this).sourceBuffer[i] = source;
            ((GuardedCalls.checkGuard() < 0) ? this : null).targetBuffer[i] = target;
        }
        // The color argument replaces the 0xFF0000 assigned above, and is only stored once the
        // buffer loop has finished.
        this.color = color;
    }

    /**
     * Uses the same computeHash() gate that readShorts applies before updating the BoardUpdater.
     */
    private static void renderRows(final MovingSprite sprite, final Token[] tokens,
            final Object values, final byte code) {
        // Draws only when computeHash() is zero or negative; otherwise nothing happens. values must
        // be an int[] or the cast throws ClassCastException.
        if (StringDecoder.computeHash() <= 0) {
            sprite.renderTokens(tokens, (int[]) values, code);
        }
    }

    /**
     * Returns the table only when Input.pending() is negative; otherwise callers get null and must
     * check before indexing.
     */
    private static short[] selectCodeWords() {
        return (Input.pending() < 0) ? ChunkDecoder.codeWords : null;
    }

    // Reads a mode byte, then a length-prefixed list of shorts, and hands the result to the board updater
    private static void readShorts(ByteStreamPair source) {
        // When getRemaining() is zero or more, nothing is read and the stream position stays where
        // it was.
        if (Input.getRemaining() < 0) {
            ByteStreamPair stream = source;

            try {
                // A mode other than 0 or 1 consumes only this byte and produces no update.
                byte mode = GuardedCalls.readByteValue(GuardedCalls.inputOf(stream));


                int number;
                if (mode == 0) {
                    byte count = GuardedCalls.readByteValue(GuardedCalls.inputOf(stream));
                    // count is a signed byte, so at most 127 values; a byte that reads as negative
                    // makes the array allocation throw NegativeArraySizeException, which the
                    // IOException handler does not catch.
                    short[] values = new short[count];

                    for(int index = 0; index < count; ++index) {
                        values[index] = GuardedCalls.readShortValue(GuardedCalls.inputOf(stream));
                    }

                    // After the values come a flag byte, a byte read through Scheduler and a
                    // short, in that fixed sequence, so the reads must stay in this order to line
                    // up with the stream.
                    byte flag = GuardedCalls.readByteValue(GuardedCalls.inputOf(stream));
                    number = Scheduler.readByte(GuardedCalls.inputOf(stream));
                    short extra = GuardedCalls.readShortValue(GuardedCalls.inputOf(stream));
                    BoardUpdater updater = Registry.boardUpdater();
                    // The whole message has already been consumed at this point, so a failed gate
                    // drops the update without leaving bytes unread.
                    if (StringDecoder.computeHash() <= 0) {
                        updater.initParticles(values, flag, number, extra);
                    }

                } else if (mode == 1) {
                    byte count = GuardedCalls.readByteValue(GuardedCalls.inputOf(stream));
                    short[] frame = new short[count];

                    // number is reused here as the loop counter, because it is declared outside
                    // both branches.
                    for(number = 0; number < count; ++number) {
                        frame[number] = GuardedCalls.readShortValue(GuardedCalls.inputOf(stream));
                    }

                    BoardUpdater updater = Registry.boardUpdater();
                    if (StringDecoder.computeHash() <= 0) {
                        updater.setFrameData(frame);
                    }

                }
            } catch (IOException exception) {
                // An IOException stops the read partway through; the values read so far are
                // discarded and no update is made.
                AssetTable.printErrorTrace(exception);
            }

        }
    }

    public static void render(ScaledGraphics g, int offsetX, int offsetY, int row) {

        // Sets the colour for row on g, then fills at offsetX, offsetY with 1 and 2 as the size
        // arguments.
        Registry.setColor(g, row);

        Board.fillRect(g, offsetX, offsetY, 1, 2);
    }

    private static void decodeStream(ByteStreamPair pair, int type) {
        // A positive readFlag() returns before any byte is read, which leaves the stream
        // untouched.
        if (Input.readFlag() > 0) {
            return;
        }

        SessionState[] targets              = null;
        int[]         values                 = null;
        MovingSprite2  sprite = null;

        try {

        byte value = GuardedCalls.readByte(GuardedCalls.streamOf(pair));

        // The id byte is consumed before the lookup, so a null sprite (including when readFlag()
        // is zero or more) still advances the stream by one byte.
        sprite = (Input.readFlag() < 0) ? SpriteTable.get(value) : null;

        if (sprite == null) {
            return;
        }

            // Type 10 carries two shorts, and a column of -1 means that only the index is stored,
            // with state 5.
            if (type == 10) {
                short index = GuardedCalls.readShort(GuardedCalls.streamOf(pair));
                short column  = GuardedCalls.readShort(GuardedCalls.streamOf(pair));
                if (column == -1) {
                    sprite.index = index;
                    sprite.state  = 5;
                } else {
                    int kind = Registry.xOf(sprite);
                    int width      = Board.yOf(sprite);
                    int height     = SpriteUtil.getIndex(sprite);
                    int outer = SpriteUtil.getColumn(sprite);

                    // capacity stays 0 unless checkState() is negative, so that case takes the
                    // index/column branch.
                    int capacity = (GuardedCalls.checkState() < 0) ? Metrics.distance(kind, width, height, outer) : 0;

                    // The boundary is strict: for example a distance of 150 stores alpha and
                    // index2 with state 2, while a distance of exactly 100 stores index and column
                    // with state 5.
                    if (capacity > 100) {
                        sprite.alpha = index;
                        sprite.index2    = column;
                        sprite.state  = 2;
                    } else {
                        sprite.index = index;
                        sprite.column  = column;
                        sprite.state  = 5;
                    }
                }
            }

            // Types 11 to 20 carry a count byte, then that many pairs of int id and int value,
            // then a trailing byte; the code passed on is type minus 10, so 11 gives 1 and 20
            // gives 10.
            if (type >= 11 && type <= 20) {

                value = GuardedCalls.readByte(GuardedCalls.streamOf(pair));

                // value is reused as the signed count, so at most 127 entries.
                targets = new SessionState[value];
                values = new int[value];

                for (int i = 0; i < value; ++i) {

                    int id = StringDecoder.getIntValue(GuardedCalls.streamOf(pair));

                    targets[i] = null;
                    // the default slot's own id stands for the default slot itself
                    if (id != Platform.slotId(Platform.getPlayer())) {
                        targets[i] = Board.getSession(id);
                    } else {
                        targets[i] = Platform.getPlayer();
                    }

                    // The value for each entry follows its id directly, so the two reads must stay
                    // paired inside the loop.
                    values[i] = StringDecoder.getIntValue(GuardedCalls.streamOf(pair));
                }

                value = GuardedCalls.readByte(GuardedCalls.streamOf(pair));

                if (Input.readFlag() < 0) sprite.setFrames(targets, values, (byte) (type - 10), value);
            }

            // Type 21 reads two shorts into index and column and sets state 4; type 23 reads
            // nothing more and resets state to 0, and other types read only the id byte.
            if (type == 21) {
                sprite.index    = GuardedCalls.readShort(GuardedCalls.streamOf(pair));
                sprite.column = GuardedCalls.readShort(GuardedCalls.streamOf(pair));
                sprite.state  = 4;
            }

            if (type == 23) {
                sprite.state = 0;
            }

        } catch (Exception exception) {
            // Any exception here, including casting or array-size errors, is printed and
            // swallowed; fields already assigned on the sprite keep their new values.
            SpriteUtil.printErrorTrace(exception);
        }

}

    // Passes the span to the animator when the platform check is not negative.
    private static void forwardApplySpan(TransitionAnimator animator,
            byte code, short first, short second, Token[] states,
            Object values) {
        if (Platform.recalculateLayout()
                >= 0) {
            // values is cast to int[], so any other type throws ClassCastException before
            // setTarget runs.
            animator
                    .setTarget(code, first, second,
                    states, (int[]) values);
            return;
        }
    }

    // Passes the rows to the channel when the platform check is not negative.
    private static void forwardDrawRows(Channel channel,
            Object states, Object values, byte code) {
        if (Platform.recalculateLayout()
                >= 0) {
            // Both arguments are cast, so states must be a SessionState[] and values an int[], or
            // drawRows is never reached.
            channel
                    .drawRows((SessionState[]) states,
                    (int[]) values, code);
            return;
        }
    }

    // Passes the rows to the gauge only when the registry count is negative.
    private static void forwardDrawRows(GaugeItem gauge,
            SessionState[] states, Object values, byte code) {
        // Here the gate is the reverse of the platform check above: rows are drawn only when the
        // count is negative, and only values needs a cast.
        if (Registry.getCount()
                < 0) {
            gauge
                    .drawRows(states,
                    (int[]) values, code);
            return;
        }
    }
}
