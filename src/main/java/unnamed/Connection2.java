/*
 * Manages one framed, optionally XOR-encoded byte stream: connect starts a thread running a
 * ConnectTask, and package-level setters such as setSocket and setOutput install the connector and
 * output stream it works with. Outgoing ByteStreamPair messages go through dispatch into
 * writeMessage, which frames each one and advances outKeyIndex once per encoded byte. Incoming
 * pairs are handed to handle, which queues them on the TaskDispatcher, while decodeByte advances
 * inKeyIndex for received bytes. A key must be assigned before encrypted is set or decodeByte
 * runs, because the constructor leaves it null and indexing a null array throws. Release through
 * close or release nulls the key, zeroes both key positions and closes the socket and streams.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.StringDecoder;

public final class Connection2 implements Connectable {
    public PacketHandler listener;

    /**
     * Running total of bytes sent; writeMessage rebuilds it from Platform.sentLengthOf plus the
     * frame just written.
     */
    public int bytesSent;

    public int bytesReceived;

    // position in the key used for incoming bytes
    private byte inKeyIndex;

    // position in the key used for outgoing bytes
    private byte outKeyIndex;

    /**
     * Shared by both directions; null from construction and after release, so encoding needs it
     * assigned first.
     */
    public byte[] key;

    /**
     * Both connecting and connected are cleared together by releaseQuietly.
     */
    public boolean connecting;

    public boolean connected;

    long connectedAt;

    /**
     * Set through setSocket and read back through getSocket; releaseQuietly closes it and nulls
     * it.
     */
    private SocketConnector socket;

    /**
     * Created once per connection with this connection as owner; handle enqueues onto its queue
     * and flush clears its item vector.
     */
    private final TaskDispatcher dispatcher;

    public Thread readerThread;

    private Thread connectThread;

    public DataInputStream input;

    /**
     * Set through setOutput; every frame byte in writeMessage is written to it, and release closes
     * it.
     */
    private DataOutputStream output;

    // when set, outgoing bytes are XOR-encoded with the key
    public boolean encrypted;

    public static boolean flagOne;

    public boolean flagTwo;

    /**
     * Static, so the count is shared by every Connection2 and handle advances it on each call.
     */
    private static int nextSequence;

    private static final short[] shortTable;

    /**
     * Both instances are built only when Scheduler.pendingCount() is zero or below; otherwise they
     * stay null and their getters return null.
     */
    private static Connection2 defaultInstance;

    private static Connection2 sharedInstance;

    static {
        shortTable = new short[]{3219, 3205, 3214, 3204, 3296, 3213, 3219, 3207, 3322, 3296, 2912, 2892, 2893, 2893, 2886, 2880, 2903, 2819, 2903, 2892, 2819, 2841, 2819, 2890, 2899, 2819, 2846, 2819, 848, 848, 861, 781, 786, 783, 777, 861, 832, 861};
        Platform.initTimer(54);
        if (Scheduler.pendingCount() <= 0) {
            Connection2.defaultInstance = new Connection2();
            Connection2.sharedInstance = new Connection2();
        }
    }

    /**
     * The dispatcher is built here, so each connection owns exactly one for its lifetime.
     */
    public Connection2() {
        super();
        this.dispatcher = new TaskDispatcher(this);
        this.key = null;
        this.flagTwo = true;
        return;
    }

    /**
     * Supplies the table passed to the decode calls in handle and connect, or null when
     * StringDecoder.computeHash() is zero or above.
     */
    private static short[] pickTable() {
        short[] table;
        if (StringDecoder.computeHash() < 0) {
            table = Connection2.shortTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * XORs one outgoing byte with the key at outKeyIndex, then advances and wraps outKeyIndex. With a
     * key of length 4 and outKeyIndex 3, key[3] is used and outKeyIndex wraps from 4 to 0.
     */
    private static byte encodeOutByte(Connection2 conn, byte value) {
        byte result;
        // When Scheduler.pendingCount() is zero or above, 0 is returned and outKeyIndex does not
        // move, so the key position stays where it was.
        if (Scheduler.pendingCount() < 0) {
            byte[] key = GameStateAccessor.getKey(conn);
            byte index = readOutKeyIndex(conn);
            conn.outKeyIndex = ((byte) (index + 1));
            result = ((byte) (key[index] ^ value));
            // wrap the key position around
            if (readOutKeyIndex(conn) >= GameStateAccessor.getKey(conn).length) {
                conn.outKeyIndex = ((byte) (readOutKeyIndex(conn) % GameStateAccessor.getKey(conn).length));
            }
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Yields null whenever Registry.countActive() is positive, which getDispatcherOf, handle and
     * flush all inherit.
     */
    private static TaskDispatcher getDispatcher(Connection2 conn) {
        TaskDispatcher result;
        if (Registry.countActive() <= 0) {
            result = conn.dispatcher;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same step for incoming bytes using inKeyIndex; since XOR undoes itself, the same step both
     * encodes and decodes.
     */
    static byte decodeByte(Connection2 conn, byte value) {
        // Key length 3 with inKeyIndex 2 uses key[2], then the index goes to 3 and wraps to 0; a
        // key index past a shorter new key would throw, which is why release zeroes it.
        byte[] key = GameStateAccessor.getKey(conn);
        byte index = readInKeyIndex(conn);
        conn.inKeyIndex = ((byte) (index + 1));
        byte result = ((byte) (key[index] ^ value));
        // wrap the key position around
        if (readInKeyIndex(conn) >= GameStateAccessor.getKey(conn).length) {
            conn.inKeyIndex = ((byte) (readInKeyIndex(conn) % GameStateAccessor.getKey(conn).length));
        }
        return result;
    }

    /**
     * socketOf, getDispatcherOf, release and dispatch are package-level entry points to this
     * connection's private state and methods.
     */
    static SocketConnector socketOf(Connection2 conn) {
        return getSocket(conn);
    }

    public static Connection2 getDefaultInstance() {
        Connection2 instance;
        if (TextHelper.probe() < 0) {
            instance = Connection2.defaultInstance;
        } else {
            instance = null;
        }
        return instance;
    }

    static void setSocket(Connection2 conn, SocketConnector connector) {
        conn.socket = connector;
        return;
    }

    /**
     * Sends the frame only when Scheduler.pendingCount() is negative; otherwise the pair is
     * dropped without error.
     */
    static void dispatch(Connection2 conn, ByteStreamPair pair) {
        if (Scheduler.pendingCount() < 0) {
            conn.writeMessage(pair);
        }
        return;
    }

    static void setOutput(Connection2 conn, DataOutputStream stream) {
        conn.output = stream;
        return;
    }

    public static Connection2 getSharedInstance() {
        Connection2 instance;
        if (Registry.countActive() <= 0) {
            instance = Connection2.sharedInstance;
        } else {
            instance = null;
        }
        return instance;
    }

    static TaskDispatcher getDispatcherOf(Connection2 conn) {
        return getDispatcher(conn);
    }

    /**
     * Frame layout is a code byte, a two-byte length with the high byte first, then the payload.
     * The lock keeps frames from different threads from interleaving and keeps outKeyIndex advancing
     * in write order.
     */
    private void writeMessage(ByteStreamPair pair) {
        synchronized (this) {
            byte[] payload;
            // A null payload takes the branch below that writes a zero length.
            if (Scheduler.pendingCount() <= 0) {
                payload = pair.toByteArray();
            } else {
                payload = null;
            }

            // When encrypted, each written byte takes the next key position, so the code byte, the
            // high and low length bytes and then the payload must go out in exactly this order.
            try {
                if (isEncrypted(this)) {
                    GameStateAccessor.writeByte(getOutputStream(this), encodeOutByte(this, Platform.codeOf(pair)));
                } else {
                    GameStateAccessor.writeByte(getOutputStream(this), Platform.codeOf(pair));
                }

                if (payload != null) {
                    int length = payload.length;
                    if (isEncrypted(this)) {
                        // Length 300 gives a high byte of 1 (300 >> 8) and a low byte of 44
                        // ((byte) 300), each encoded in turn.
                        GameStateAccessor.writeByte(getOutputStream(this), encodeOutByte(this, ((byte) (length >> 8))));
                        GameStateAccessor.writeByte(getOutputStream(this), encodeOutByte(this, ((byte) length)));
                    } else {
                        Scheduler.writeShort(getOutputStream(this), length);
                    }

                    int position = 0;
                    if (isEncrypted(this)) {
                        // Encodes the array returned by toByteArray in place before it is written.
                        while (position < payload.length) {
                            payload[position] = encodeOutByte(this, payload[position]);
                            position += 1;
                        }
                    }

                    Input.writeBytes(getOutputStream(this), payload);
                    // A 10-byte payload adds 15 to the value from Platform.sentLengthOf.
                    this.bytesSent = (Platform.sentLengthOf(this) + (payload.length + 5));
                } else {
                    // Here the zero length goes out through writeShort without key encoding, so
                    // only the code byte used a key position.
                    Scheduler.writeShort(getOutputStream(this), 0);
                    this.bytesSent = (Platform.sentLengthOf(this) + 5);
                }

                Input.flush(getOutputStream(this));
            } catch (IOException e) {
                GameStateAccessor.printErrorTrace(e);
            }
        }

        return;
    }

    static void release(Connection2 conn) {
        releaseInstance(conn);
    }

    @Override
    public final void handle(ByteStreamPair pair) {
        // The sequence read falls back to 0 when Scheduler.pendingCount() is positive, so the
        // counter then restarts at 1.
        int sequence;
        if (Scheduler.pendingCount() <= 0) {
            sequence = Connection2.nextSequence;
        } else {
            sequence = 0;
        }
        Connection2.nextSequence = (sequence + 1);
        TextHelper.append(new StringBuffer(Input.decode(pickTable(), 0, 10, 3264)), Platform.codeOf(pair));
        TaskDispatcher target = getDispatcher(this);
        // The pair is queued only when Board.pendingCount() is positive; otherwise it is not kept.
        if (Board.pendingCount() > 0) {
            Board.enqueue(TaskDispatcher.queueOf(target), pair);
        }
    }

    /**
     * Logs the target to standard output, then hands hostname and port to a new ConnectTask
     * thread.
     */
    public final void connect(String hostname, int port) {
        Registry.println(GameStateAccessor.standardOut(),
                Platform.toText(TextHelper.append(GameStateAccessor.append(GameStateAccessor.append(
                        new StringBuffer(GameStateAccessor.decode(pickTable(), 10, 18, 2851)), hostname),
                        Input.decode(pickTable(), 28, 10, 893)), port)));
        // No new attempt starts when Input.isReady or an exit request reports true for this
        // connection.
        if ((Input.isReady(this)) || (GameStateAccessor.isExitRequested(this))) {
            return;
        }

        // The main connection marks InputBufferState.retryIndex as -1 while connecting;
        // releaseQuietly sets it back to 0.
        if (GameStateAccessor.isMainConnection(this)) {
            InputBufferState.retryIndex = -1;
        }

        // Clears encrypted so frames go out unencoded until it is set again, and drops any pending
        // connector left from an earlier attempt.
        this.encrypted = false;
        this.socket = null;
        this.connectThread = new Thread(new ConnectTask(this, hostname, port));
        Thread started = null;
        if (Board.pendingCount() > 0) {
            started = this.connectThread;
        }

        // The thread passed here is null unless Board.pendingCount() is positive.
        GameStateAccessor.startThread(started);
        return;
    }

    /**
     * Clears the dispatcher's pending items; when Scheduler.pendingCount() is zero or above, null
     * is passed to clearVector instead.
     */
    public final void flush() {
        TaskDispatcher target = getDispatcher(this);
        Vector items = null;
        if (Scheduler.pendingCount() < 0) {
            items = TaskDispatcher.getItems(target);
        }

        GameStateAccessor.clearVector(items);
        return;
    }

    /**
     * Goes through releaseInstance, so nothing is released unless Scheduler.pendingCount() is
     * negative.
     */
    public final void close() {
        releaseInstance(this);
        return;
    }

    /**
     * Falls back to index 0 when Platform.isBelowLimit() is negative, which makes decodeByte use
     * key[0].
     */
    private static byte readInKeyIndex(Connection2 conn) {
        byte index = 0;
        if (Platform.isBelowLimit() >= 0) {
            index = conn.inKeyIndex;
        }

        return index;
    }

    private static void releaseInstance(Connection2 conn) {
        if (Scheduler.pendingCount() < 0) {
            conn.releaseQuietly();
        }

        return;
    }

    private static SocketConnector getSocket(Connection2 conn) {
        SocketConnector connector;
        if (Registry.countActive() <= 0) {
            connector = conn.socket;
        } else {
            connector = null;
        }

        return connector;
    }

    private static byte readOutKeyIndex(Connection2 conn) {
        byte index = 0;
        if (Scheduler.pendingCount() < 0) {
            index = conn.outKeyIndex;
        }

        return index;
    }

    private static boolean isEncrypted(Connection2 conn) {
        boolean value = false;
        if (TextHelper.probe() < 0) {
            value = conn.encrypted;
        }

        return value;
    }

    /**
     * Null when Platform.isBelowLimit() is zero or below, which writeMessage and releaseQuietly
     * then receive.
     */
    private static DataOutputStream getOutputStream(Connection2 conn) {
        DataOutputStream stream;
        if (Platform.isBelowLimit() > 0) {
            stream = conn.output;
        } else {
            stream = null;
        }

        return stream;
    }

    /**
     * Resets key state before closing anything, so a close that throws still leaves both key
     * positions at 0 for the next key.
     */
    private void releaseQuietly() {
        this.key = null;
        this.inKeyIndex = 0;
        this.outKeyIndex = 0;
        try {
            this.connecting = false;
            this.connected = false;
            // Each resource is nulled only after its close returns; an exception skips the
            // remaining closes, the retryIndex reset and Scheduler.cleanup, and is printed
            // instead.
            if (getSocket(this) != null) {
                Board.closeConnector(getSocket(this));
                this.socket = null;
            }
            if (getOutputStream(this) != null) {
                GameStateAccessor.closeOutput(getOutputStream(this));
                this.output = null;
            }
            if (Board.inputOf(this) != null) {
                Platform.closeInput(Board.inputOf(this));
                this.input = null;
            }
            this.readerThread = null;
            // Restores the retryIndex that connect set to -1 for the main connection.
            if (GameStateAccessor.isMainConnection(this)) {
                InputBufferState.retryIndex = 0;
            }
            Scheduler.cleanup();
        } catch (Exception e) {
            GameStateAccessor.printErrorTrace(e);
        }
    }
}
