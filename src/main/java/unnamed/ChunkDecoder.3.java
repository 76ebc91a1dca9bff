package unnamed;

import main.Registry;
import main.Board;
import unnamed.GameStateAccessor;
import main.Input;
import main.Platform;
import main.StringDecoder;

public final class ChunkDecoder {

    public static void render(ScaledGraphics gl, int ofsx, int ofsy, int row) {

        Registry.setClip(gl, row);

        Board.drawTile(gl, ofsx, ofsy, 1, 2);
    }

    /**
     * Reads one update of the given type and applies it to a sprite; nothing is read while
     * currentCount() is above zero.
     */
    private static void decodeStream(ByteStreamPair bs_pair, int type) {
        if (GameStateAccessor.currentCount() > 0) {
            return;
        }

        SessionState[] arrayEntry              = null;
        int[]         arrayId                 = null;
        MovingSprite2  loader = null;

        try {

        byte byte_len_3 = GuardedCalls.readByte(GuardedCalls.streamOf(bs_pair));

        // If no sprite is found, only this first byte has been consumed.
        loader = (Input.readFlag() < 0) ? SpriteTable.get(byte_len_3) : null;

        if (loader == null) {
            return;
        }

            if (type == 10) {
                short elem = GuardedCalls.readShort(GuardedCalls.streamOf(bs_pair));
                short column  = GuardedCalls.readShort(GuardedCalls.streamOf(bs_pair));
                // A column of -1 sets only the index, with state 5.
                if (column == -1) {
                    loader.index = elem;
                    loader.lastSecond  = 5;
                } else {
                    int kind = Registry.getCount(loader);
                    int width      = Board.getLabel(loader);
                    int height     = SpriteUtil.getDepth(loader);
                    int outer = SpriteUtil.getOffset(loader);

                    // vi stays 0 unless checkState() is negative, so that case takes the
                    // index/column branch.
                    int vi = (GuardedCalls.checkState() < 0) ? Metrics.getCapacity(kind, width, height, outer) : 0;

                    if (vi > 100) {
                        loader.alpha = elem;
                        loader.index2    = column;
                        loader.lastSecond  = 2;
                    } else {
                        loader.index = elem;
                        loader.column  = column;
                        loader.lastSecond  = 5;
                    }
                }
            }

            if (type >= 11 && type <= 20) {

                byte_len_3 = GuardedCalls.readByte(GuardedCalls.streamOf(bs_pair));

                // Java bytes are signed, so a negative count makes array creation throw, which is
                // logged below.
                arrayEntry = new SessionState[byte_len_3];
                arrayId = new int[byte_len_3];

                for (int i = 0; i < byte_len_3; ++i) {

                    int len = StringDecoder.getIntValue(GuardedCalls.streamOf(bs_pair));

                    arrayEntry[i] = null;
                    // the default slot's own id stands for the default slot itself
                    if (len != Platform.slotId(Platform.getDefaultSlot())) {
                        arrayEntry[i] = Board.getSession(len);
                    } else {
                        arrayEntry[i] = Platform.getDefaultSlot();
                    }

                    arrayId[i] = StringDecoder.getIntValue(GuardedCalls.streamOf(bs_pair));
                }

                // The stream is read in full before the flag check, so its position does not
                // depend on that flag.
                byte_len_3 = GuardedCalls.readByte(GuardedCalls.streamOf(bs_pair));

                // Types 11 to 20 map to 1 to 10, e.g. 13 gives 3.
                if (Input.readFlag() < 0) loader.setFrames(arrayEntry, arrayId, (byte) (type - 10), byte_len_3);
            }

            if (type == 21) {
                loader.index    = GuardedCalls.readShort(GuardedCalls.streamOf(bs_pair));
                loader.column = GuardedCalls.readShort(GuardedCalls.streamOf(bs_pair));
                loader.lastSecond  = 4;
            }

            if (type == 23) {
                loader.lastSecond = 0;
            }

        } catch (Exception exception) {
            SpriteUtil.printErrorTrace(exception);
        }

}

}
