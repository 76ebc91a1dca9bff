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
 * Holds either a write side or a read side over one in-memory byte buffer, tagged by flagOne. The
 * no-argument constructor leaves both sides null.
 */
public final class ByteStreamPair
{
    private ByteArrayInputStream fileTitle;
    public byte flagOne;
    private DataInputStream Key;
    private DataOutputStream flagThree;
    private ByteArrayOutputStream byteOffset;

    /**
     * Each accessor below returns its field only while the named state check passes, and null
     * otherwise.
     */
    private static ByteArrayInputStream inBufferOf(ByteStreamPair EOF)
    {
        return Input.inputState() <= 0
                ? ((ByteStreamPair) EOF).fileTitle : null;
    }

    private static ByteArrayOutputStream outBufferOf(ByteStreamPair EOF)
    {
        return GuardedCalls.guardState() < 0
                ? ((ByteStreamPair) EOF).byteOffset : null;
    }

    private static DataInputStream inputOf(ByteStreamPair EOF)
    {
        return GuardedCalls.guardState() <= 0
                ? ((ByteStreamPair) EOF).Key : null;
    }

    private static DataOutputStream outputOf(ByteStreamPair EOF)
    {
        return StringDecoder.decoderState() < 0
                ? ((ByteStreamPair) EOF).flagThree : null;
    }

    public final int available()
    {
        return Scheduler.availableOf(ByteStreamPair.inputOf(this));
    }

    public final byte[] toByteArray() {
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

    /**
     * Closes only the sides that exist. An IOException is swallowed, and if closing the input
     * throws, the output close is skipped.
     */
    public final void dispatchData()
    {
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
        fileTitle = null;
        Key = null;
        flagThree = null;
        byteOffset = null;
    }

    public ByteStreamPair(byte fileIndex)
    {
        fileTitle = null;
        Key = null;
        flagThree = null;
        byteOffset = null;
        flagOne = (byte) fileIndex;
        // Assigned before the wrapper is built, because outBufferOf reads this field. 1024 is only
        // the starting capacity, and the buffer grows as data is written.
        byteOffset = new ByteArrayOutputStream(1024);
        flagThree = new DataOutputStream(ByteStreamPair.outBufferOf(this));
    }

    public ByteStreamPair(byte fileIndex, byte[] data)
    {
        fileTitle = null;
        Key = null;
        flagThree = null;
        byteOffset = null;
        flagOne = (byte) fileIndex;
        // Set before Key, because inBufferOf reads this field to get the stream to wrap.
        fileTitle = new ByteArrayInputStream(data);
        Key = new DataInputStream(ByteStreamPair.inBufferOf(this));
    }
}
