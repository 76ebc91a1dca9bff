/*
 * Wraps one socket connection, opened in the constructor from a connection string made of two
 * decoded text pieces around the given address, followed by the port. Instance methods fetch the
 * socket through getConnection and pass it to static helpers that open data streams or close it.
 * Each helper runs only when a check on another class's value passes, and otherwise returns null
 * or does nothing. I/O failures are logged through CanvasMetrics.logError rather than thrown, so
 * callers receive null streams instead of exceptions.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import main.DataDecoder;

public final class ConnectionWrapper {
    
    /**
     * Encoded values read by getShortTable: entries 0 to 8 give the text before the address, entry
     * 9 the text after it.
     */
    private static final short[] SHORT_TABLE;

    private SocketConnection socket;


    static {
        SHORT_TABLE = new short[]{691, 687, 675, 683, 677, 692, 762, 751, 751, 931};
    }

    
    public ConnectionWrapper(final String address, final int port) {
        super();
        try {
            // the address is placed between two pieces of encoded text, followed by the port
            this.socket = (SocketConnection)openConnection(ArrayStore.toText(CanvasMetrics.appendNumber(Assets.appendText(Assets.appendText(new StringBuffer(GameState.readText(getShortTable(), 0, 9, 704)), address), ArrayOps.readText(getShortTable(), 9, 1, 921)), port)));
        }
        catch (IOException e) {
            // The failure is only logged, so socket stays null and later stream or close calls
            // work on a null connection.
            CanvasMetrics.logError(e);
        }
    }
    
    public static Connection openConnection(final Object target) throws IOException {
        // Casts target to String; yields null when Assets.level() is not positive, so the
        // constructor's socket is then null.
        return Assets.level() > 0 ? Connector.open((String)target) : null;
    }

    public static DataInputStream openInputStream(final Object connection) throws IOException {
        // Opens a stream only when ArrayStore.getMode() is zero or negative; a positive mode gives
        // null.
        return ArrayStore.getMode() > 0 ? null : ((InputConnection)connection).openDataInputStream();
    }

    
    public final DataInputStream getInputStream() {
        DataInputStream stream;
        try {
            // Any IOException is logged and turned into a null return.
            stream = openInputStream(getConnection(this));
        }
        catch (IOException e) {
            CanvasMetrics.logError(e);
            stream = null;
        }

        return stream;
    }

    
    public static DataOutputStream openOutputStream(final Object connection) throws IOException {
        // Opens only for a negative mode, so mode zero yields an input stream but no output
        // stream.
        return ArrayStore.getMode() < 0 ? ((OutputConnection)connection).openDataOutputStream() : null;
    }

    
    public final DataOutputStream getOutputStream() {
        DataOutputStream stream;
        try {
            stream = openOutputStream(getConnection(this));
        }
        catch (IOException e) {
            CanvasMetrics.logError(e);
            stream = null;
        }

        return stream;
    }

    
    public static void closeConnection(final Object connection) throws IOException {
        // Closes only when CanvasMetrics.getState() is negative; otherwise the connection stays
        // open.
        if (CanvasMetrics.getState() < 0) {
            ((Connection)connection).close();
        }
    }

    
    public final void close() {
        try {
            closeConnection(getConnection(this));
        }
        catch (IOException e) {
            CanvasMetrics.logError(e);
        }
    }

    
    public static SocketConnection getConnection(final Object owner) {
        // Returns the socket only when DataDecoder.computeKey() is positive, otherwise null.
        return DataDecoder.computeKey() > 0 ? ((ConnectionWrapper)owner).socket : null;
    }

    
    public static short[] getShortTable() {
        return Assets.level() > 0 ? ConnectionWrapper.SHORT_TABLE : null;
    }
}
