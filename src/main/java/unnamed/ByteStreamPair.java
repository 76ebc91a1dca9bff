/*
 * Every read of a stream field goes through a static accessor that returns the field or null,
 * depending on an external state value. The getters, available, toByteArray and close therefore
 * see null whenever that check fails, and not only on the side the constructor left empty. The
 * single-byte constructor builds the write side over a growable buffer. The two-argument
 * constructor builds the read side over the given array.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import main.Input;
import main.Platform;
import main.Scheduler;
import main.StringDecoder;

/**
 * Holds either a write side or a read side over one in-memory byte buffer, tagged by its message code. The
 * no-argument constructor leaves both sides null.
 */
public final class ByteStreamPair
{
    private ByteArrayInputStream inBuffer;
    public byte code;
    private DataInputStream input;
    private DataOutputStream output;
    private ByteArrayOutputStream outBuffer;

    /**
     * Returns inBuffer only while Input.inputState() is at most zero, otherwise null. The other
     * three accessors follow the same pattern, each with its own state check; outBufferOf and
     * outputOf require a strictly negative value.
     */
    private static ByteArrayInputStream inBufferOf(ByteStreamPair pair)
    {
        return Input.inputState() <= 0
                ? pair.inBuffer : null;
    }

    private static ByteArrayOutputStream outBufferOf(ByteStreamPair pair)
    {
        return GuardedCalls.guardState() < 0
                ? pair.outBuffer : null;
    }

    private static DataInputStream inputOf(ByteStreamPair pair)
    {
        return GuardedCalls.guardState() <= 0
                ? pair.input : null;
    }

    private static DataOutputStream outputOf(ByteStreamPair pair)
    {
        return StringDecoder.decoderState() < 0
                ? pair.output : null;
    }

    public final int available()
    {
        // Passes the read side to Scheduler.availableOf, so on a write-side pair it receives null.
        return Scheduler.availableOf(ByteStreamPair.inputOf(this));
    }

    public final byte[] toByteArray() {
        // Copies out whatever was written through output; on a read-side pair outBuffer is null.
        return ArrayOps.toByteArray(outBufferOf(this));
    }

    public final DataInputStream getInput()
    {
        return ByteStreamPair.inputOf(this);
    }

    public final DataOutputStream getOutput()
    {
        return ByteStreamPair.outputOf(this);
    }

    public final void close()
    {
        // If closing the input throws, the output close is skipped, and the IOException is
        // swallowed, so close never reports failure.
        try
            {
                if (ByteStreamPair.inputOf(this) != null)
                {
                    Platform.closeInput(ByteStreamPair.inputOf(this));
                }

                if (ByteStreamPair.outputOf(this) != null)
                {
                    GameStateAccessor.closeOutput(ByteStreamPair.outputOf(this));
                }

                return;
            }
        catch (IOException e)
            {
            }
    }

    public ByteStreamPair()
    {
        inBuffer = null;
        input = null;
        output = null;
        outBuffer = null;
    }

    public ByteStreamPair(byte code)
    {
        inBuffer = null;
        input = null;
        output = null;
        outBuffer = null;
        this.code = code;
        // Starts at 1024 bytes; ByteArrayOutputStream grows past that as data is written.
        outBuffer = new ByteArrayOutputStream(1024);
        // outBuffer must already be assigned here, because outBufferOf reads the field to get the
        // stream to wrap.
        output = new DataOutputStream(ByteStreamPair.outBufferOf(this));
    }

    public ByteStreamPair(byte code, byte[] data)
    {
        inBuffer = null;
        input = null;
        output = null;
        outBuffer = null;
        this.code = code;
        // Set before input, because inBufferOf reads this field to get the stream to wrap.
        inBuffer = new ByteArrayInputStream(data);
        input = new DataInputStream(ByteStreamPair.inBufferOf(this));
    }
}
