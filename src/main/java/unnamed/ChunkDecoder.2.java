package unnamed;

import java.io.IOException;

import main.Input;
import main.Registry;
import main.Scheduler;
import main.StringDecoder;

public final class ChunkDecoder {
    // Reads a mode byte, then a length-prefixed list of shorts, and hands the result to the board updater
    private static void readShorts(ByteStreamPair source) {
        if (Input.getRemaining() < 0) {
            ByteStreamPair stream = (ByteStreamPair)source;

            try {
                byte mode = GuardedCalls.getLengthOrZero(GuardedCalls.readByte2(stream));


                int number;
                // Mode 0 wire order is a count, that many shorts, then a flag, a number and a
                // trailing short, so these reads must stay in this order.
                if (mode == 0) {
                    byte count = GuardedCalls.getLengthOrZero(GuardedCalls.readByte2(stream));
                    // The length comes from a signed byte, so the list holds at most 127 values.
                    short[] values = new short[count];

                    for(int index = 0; index < count; ++index) {
                        values[index] = GuardedCalls.readShortValue(GuardedCalls.readByte2(stream));
                    }

                    byte flag = GuardedCalls.getLengthOrZero(GuardedCalls.readByte2(stream));
                    number = Scheduler.getLengthOrZero(GuardedCalls.readByte2(stream));
                    short extra = GuardedCalls.readShortValue(GuardedCalls.readByte2(stream));
                    BoardUpdater updater = Registry.getStandardOutput();
                    // Every field is read before this check, so the stream stays consumed even
                    // when the update is skipped.
                    if (StringDecoder.computeHash() <= 0) {
                        BoardUpdater target = updater;
                        target.initParticles(values, flag, number, extra);
                    }

                } else if (mode == 1) {
                    // Mode 1 carries only a count and that many shorts; any other mode reads
                    // nothing past the mode byte.
                    byte count = GuardedCalls.getLengthOrZero(GuardedCalls.readByte2(stream));
                    short[] frame = new short[count];

                    for(number = 0; number < count; ++number) {
                        frame[number] = GuardedCalls.readShortValue(GuardedCalls.readByte2(stream));
                    }

                    BoardUpdater updater = Registry.getStandardOutput();
                    if (StringDecoder.computeHash() <= 0) {
                        BoardUpdater target = updater;
                        target.setFrameData(frame);
                    }

                }
            } catch (IOException exception) {
                IOException error = exception;
                // A read failure is only traced; bytes already consumed are not restored and no
                // update is applied.
                AssetTable.printErrorTrace(exception);
            }

        }
    }

}
