/*
 * Wraps one packet code with either an in-memory output buffer of initial capacity 1024 or an
 * input stream over a given byte array, chosen by the constructor. The getters and closeStreams
 * reach the streams through the static accessors, which return the field only when their static
 * check passes and null otherwise. The no-argument constructor leaves every stream null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import main.ByteReader;

public final class PacketStreams {

    public byte code;

    private ByteArrayOutputStream outBuffer = null;
    private DataOutputStream output = null;
    private ByteArrayInputStream inBuffer = null;
    private DataInputStream input = null;

    public PacketStreams() {
    }

    public PacketStreams(byte code) {
        this.code = code;
        outBuffer = new ByteArrayOutputStream(1024);
        output = new DataOutputStream(outBufferOf(this));
    }
    
	public PacketStreams(byte code, byte[] raw) {
        this.code = code;
        inBuffer = new ByteArrayInputStream(raw);
        input = new DataInputStream(inBufferOf(this));
    }

    public final int getAvailable() {
        return ByteReader.available(inputOf(this));
    }

    public final DataInputStream getInput() {
        return inputOf(this);
    }

    public final DataOutputStream getOutput() {
        return outputOf(this);
    }

    /**
     * Each stream is closed only if its accessor returns non-null, and an IOException from closing
     * is dropped, so a failure while closing input skips closing output.
     */
    public final void closeStreams() {
        try {
            if (inputOf(this) != null)
            ArrayStore.close(inputOf(this));
            if (outputOf(this) != null)
            GameState.close(outputOf(this));
        } catch (IOException e) {
        }

    }

	public static DataOutputStream outputOf(Object obj) {
		return ByteReader.state() >= 0 ? ((PacketStreams) obj).output : null;
	}

	public static ByteArrayInputStream inBufferOf(Object obj) {
		return ByteReader.state() >= 0 ? ((PacketStreams) obj).inBuffer : null;
	}

	public static ByteArrayOutputStream outBufferOf(Object obj) {
		return Assets.level() > 0 ? ((PacketStreams) obj).outBuffer : null;
	}

	public static DataInputStream inputOf(Object obj) {
		return CanvasMetrics.offset() < 0 ? ((PacketStreams) obj).input : null;
	}
}
