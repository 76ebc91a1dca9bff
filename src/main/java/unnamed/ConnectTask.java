package unnamed;

/**
 * Opens a connection: the socket through SocketConnector, then its streams, then the reader and
 * sender threads; reports the result to the connection's listener.
 */
public final class ConnectTask implements Runnable {
    private final Connection2 connection;
    private final String host;
    private final int port;

    public ConnectTask(Connection2 connection, String host, int port) {
        this.connection = connection;
        this.host = host;
        this.port = port;
    }

    public void run() {
        Connection2 c = connection;
        c.connecting = true;
        boolean up = false;
        try {
            // A socket that did not open gives null streams.
            SocketConnector socket = new SocketConnector(host, port);
            Connection2.setOutput(c, socket.openOutputStream());
            c.input = socket.openInputStream();
            Connection2.setSocket(c, socket);
            up = c.input != null;
        } finally {
            c.connecting = false;
        }
        if (up) {
            c.connected = true;
            c.connectedAt = System.currentTimeMillis();
            c.readerThread = new Thread(new ConnectionReader(c));
            c.readerThread.start();
            new Thread(Connection2.getDispatcherOf(c)).start();
        } else {
            c.close();
        }
        if (c.listener != null) {
            c.listener.onConnect(up);
        }
    }
}
