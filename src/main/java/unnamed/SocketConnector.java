package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

/**
 * Wraps one socket opened in the constructor. If opening throws, the error is printed and the
 * socket field stays null: close then does nothing and the streams come back null.
 */
public final class SocketConnector {
	private SocketConnection socket;
	private static final short []decodeTable = {
		719, 723, 735, 727, 729, 712, 646, 659, 659, 1684
	};
	
	public SocketConnector(String host, int port) {
		try {
			// builds the connection URL from the encoded prefix, the host, a separator and the port
			String url = main.Platform.toText(GuardedCalls.appendNumber(GameStateAccessor.appendText(GameStateAccessor.appendText(new StringBuffer(main.Scheduler.decodeText(getDecodeTable(), 0, 9, 700)), host), main.Input.decodeChars(getDecodeTable(), 9, 1, 1710)), port));
			// Connector.open runs only when isRunning() is non-negative. Otherwise the socket
			// stays null.
			socket = (SocketConnection)((main.Board.isRunning() >= 0) ? Connector.open(url) : null);
		} catch (IOException ioException) {
			GameStateAccessor.printErrorTrace(ioException);
		}
	}

	private static SocketConnection socketOf(SocketConnector sc) {
		// Gives the stored socket only while readState() is negative, and null otherwise.
		return (GuardedCalls.readState() < 0) ? sc.socket : null;
	}

	private static short[] getDecodeTable() {
		return (GuardedCalls.readState() < 0) ? decodeTable : null;
	}

	public void close() {
		try {
			SocketConnection sc = socketOf(this);
			if (sc != null && main.Platform.getPending() >= 0) {
				sc.close();
			}
		} catch (IOException ioException) {
			GameStateAccessor.printErrorTrace(ioException);
		}
	}
	
	/**
	 * Returns null when the guard fails, the socket did not open or opening the stream throws, so
	 * callers must check the result.
	 */
	public DataOutputStream openOutputStream() {
		try {
			SocketConnection sc = socketOf(this);
			return (sc != null && main.Scheduler.isEnabled() <= 0) ? sc.openDataOutputStream() : null;
		} catch (IOException ioException) {
			GameStateAccessor.printErrorTrace(ioException);
			return null;
		}
	}

	/**
	 * Like openOutputStream, this returns null on guard failure or IOException.
	 */
	public DataInputStream openInputStream() {
		try {
			SocketConnection sc = socketOf(this);
			return (sc != null && main.Board.isRunning() >= 0)  ?  sc.openDataInputStream() : null; 
		} catch (IOException ioException) {
			GameStateAccessor.printErrorTrace(ioException);
			return null;
		}
	}
}
