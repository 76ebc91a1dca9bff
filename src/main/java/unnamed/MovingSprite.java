package unnamed;

/** A receiver of ChunkDecoder's units and their values. Its code is not in the first commit. */
public final class MovingSprite {
    public void renderTokens(Token[] units, int[] values, byte code) {
    }
}
