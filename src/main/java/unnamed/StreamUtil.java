/*
 * Thin wrappers for reading bytes from a DataInputStream and for turning ints into text.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** Facade: one-line static members of the network code. */
public final class StreamUtil {
    public static byte readByte(DataInputStream in) throws IOException {
        // Throws EOFException when no byte is left in the stream.
        return in.readByte();
    }

    public static int read(DataInputStream in, byte[] data, int offset, int length) throws IOException {
        // Returns how many bytes arrived, which can be fewer than length, or -1 at end of stream.
        return in.read(data, offset, length);
    }

    public static DataInputStream getStream(ByteStreamPair pair) {
        return pair.getInput();
    }

    public static String intToString(int n) {
        return String.valueOf(n);
    }

    public static StringBuffer appendInt(StringBuffer text, int n) {
        return text.append(n);
    }
}
