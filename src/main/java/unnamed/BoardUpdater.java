package unnamed;

/**
 * What ChunkDecoder's list-of-shorts message updates on the board (mode 0: values, a flag, a
 * number and an extra value; mode 1: frame data). Its code is not in the first commit.
 */
public final class BoardUpdater {
    public static final BoardUpdater board = new BoardUpdater();

    public void initParticles(short[] values, byte flag, int number, short extra) {
    }

    public void setFrameData(short[] frames) {
    }
}
