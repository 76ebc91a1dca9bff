package unnamed;

/** A receiver of ChunkDecoder's rows (targets and their values). Its code is not in the first commit. */
public final class Channel {
    public void drawRows(SessionState[] targets, int[] values, byte code) {
    }
}
