/*
 * Runs a receive loop for one connection. Each packet is a command byte, a length header whose
 * form depends on the command and on whether decoding is on, and a body filled to that length,
 * decoded and wrapped with the command in a ByteStreamPair. A packet whose command reads as -27
 * carries key bytes that switch on the connection's encrypted flag, which isReady checks before
 * each later decode; other packets go to the connection's listener. When the loop ends and the
 * connection still reads as readable, the listener hears of the drop and the connection may be
 * released.
 */
package unnamed;

import main.GameMidlet;

public final class ConnectionReader implements Runnable {
    private static final short[] codeTable = {1922, 1944, 1995, 1928, 1924, 1925, 1925, 1934, 1928, 1951, 1951, 1995, 2009, 2006, 1995, 1610, 1578, 1539, 914, 1055, 1078};
    /**
     * Read only through getConnection, which yields null instead whenever
     * Scheduler.getActiveCount() is above zero.
     */
    private Connection2 connection;

    ConnectionReader(Connection2 conn) {
        connection = conn;
    }

    /**
     * Returns 0 when Platform.available() is zero or less; otherwise decodes through Connection2
     * when isReady holds and returns the byte unchanged when it does not.
     */
    private static byte decodeByte(Connection2 conn, byte b) {
        byte result = 0;
        if (main.Platform.available() > 0) {
            result = isReady(conn) ? Connection2.decodeByte(conn, b) : b;
        }
        return result;
    }

    private static Connection2 getConnection(ConnectionReader reader) {
        if (main.Scheduler.getActiveCount() <= 0) {
            return reader.connection;
        }
        return null;
    }

    /**
     * The encrypted flag is set only by the key packet in run, so decoding starts with the first
     * byte read after that packet.
     */
    private static boolean isReady(Connection2 conn) {
        return main.Input.getInputState() <= 0 && conn.encrypted;
    }

    /**
     * Yields null when Board.getRemaining() is negative; the decode calls read slices of this
     * table by offset and count.
     */
    private static short[] getCodeTable() {
        if (main.Board.getRemaining() >= 0) {
            return codeTable;
        }
        return null;
    }

    @Override
    public final void run() {
        try {
            while (main.Input.canRead(getConnection(this))) {
                byte b = StreamUtil.readByte(main.Board.getInputStream(getConnection(this)));
                if (isReady(getConnection(this))) {
                    b = decodeByte(getConnection(this), b);
                }
                ByteStreamPair pair = null;
                // These seven commands use a three-byte length; each length byte passes through
                // decodeByte, which itself applies isReady.
                if (b == -32 || b == -66 || b == 11 || b == -67 || b == -74 || b == -87 || b == 66) {
                    // three length bytes, lowest first, each stored offset by 128
                    byte first = decodeByte(getConnection(this), StreamUtil.readByte(main.Board.getInputStream(getConnection(this))));
                    // The middle byte is shifted into place before the first is added: bytes -127,
                    // -128, -126 give 1, 0 and 2, so ((0 + (2 << 8)) << 8) + 1 = 131073.
                    int packetLength = ((decodeByte(getConnection(this), StreamUtil.readByte(main.Board.getInputStream(getConnection(this)))) + 128 + ((decodeByte(getConnection(this), StreamUtil.readByte(main.Board.getInputStream(getConnection(this)))) + 128) << 8)) << 8) + (first + 128);
                    byte[] packetData = new byte[packetLength];
                    int bytesRead = 0;
                    int result = 0;
                    // Stops on -1 or a full buffer; a short read leaves bytesRead below the length
                    // and is rejected just after.
                    while (result != -1 && bytesRead < packetLength) {
                        result = StreamUtil.read(main.Board.getInputStream(getConnection(this)), packetData, bytesRead, packetLength - bytesRead);
                        if (result > 0) {
                            bytesRead += result;
                            Connection2 conn = getConnection(this);
                            // The extra 4 on the final chunk matches the command byte plus three
                            // length bytes.
                            conn.bytesReceived = main.Board.getReceived(conn) + result + (bytesRead == packetLength ? 4 : 0);
                            // For 2560 bytes in total this builds "2", a table-decoded separator,
                            // 512 / 102 = 5, and a table-decoded suffix.
                            int total = main.Board.getReceived(Connection2.getDefaultInstance()) + main.Platform.getSent(Connection2.getDefaultInstance());
                            // transfer progress in kilobytes with one decimal
                            NetUtil.appendText(StreamUtil.appendInt(NetUtil.appendText(new StringBuffer(StreamUtil.intToString(total / 1024)), main.Platform.decode(getCodeTable(), 15, 1, 1636)), total % 1024 / 102), main.Input.decode(getCodeTable(), 16, 2, 1633));
                        }
                    }
                    // This exception escapes to the outer catch and ends the loop.
                    if (bytesRead < packetLength) {
                        throw new java.io.EOFException();
                    }
                    // The body is decoded in place only after it is complete, byte by byte in
                    // order.
                    if (isReady(getConnection(this))) {
                        for (int i = 0; i < packetData.length; i++) {
                            packetData[i] = decodeByte(getConnection(this), packetData[i]);
                        }
                    }
                    pair = new ByteStreamPair(b, packetData);
                } else {
                    int packetLength;
                    if (isReady(getConnection(this))) {
                        byte hi = StreamUtil.readByte(main.Board.getInputStream(getConnection(this)));
                        byte lo = StreamUtil.readByte(main.Board.getInputStream(getConnection(this)));
                        // Big-endian: hi 0x01 and lo 0x2C give (1 << 8) | 44 = 300; masking with
                        // 255 keeps negative bytes from sign-extending.
                        packetLength = ((decodeByte(getConnection(this), hi) & 255) << 8) | (decodeByte(getConnection(this), lo) & 255);
                    } else {
                        // With decoding off, the stream's own length format is parsed by
                        // Platform.readLength.
                        packetLength = main.Platform.readLength(main.Board.getInputStream(getConnection(this)));
                    }
                    byte[] packetData2 = new byte[packetLength];
                    int bytesRead2 = 0;
                    int result2 = 0;
                    while (result2 != -1 && bytesRead2 < packetLength) {
                        result2 = StreamUtil.read(main.Board.getInputStream(getConnection(this)), packetData2, bytesRead2, packetLength - bytesRead2);
                        if (result2 > 0) {
                            bytesRead2 += result2;
                            Connection2 conn = getConnection(this);
                            // The extra 3 on the final chunk matches a command byte and two length
                            // bytes.
                            conn.bytesReceived = main.Board.getReceived(conn) + result2 + (bytesRead2 == packetLength ? 3 : 0);
                            int total2 = main.Board.getReceived(Connection2.getDefaultInstance()) + main.Platform.getSent(Connection2.getDefaultInstance());
                            // transfer progress in kilobytes with one decimal
                            NetUtil.appendText(StreamUtil.appendInt(NetUtil.appendText(new StringBuffer(StreamUtil.intToString(total2 / 1024)), main.Scheduler.decode(getCodeTable(), 18, 1, 956)), total2 % 1024 / 102), main.Registry.decode(getCodeTable(), 19, 2, 1108));
                        }
                    }
                    if (bytesRead2 < packetLength) {
                        throw new java.io.EOFException();
                    }
                    if (isReady(getConnection(this))) {
                        for (int i2 = 0; i2 < packetData2.length; i2++) {
                            packetData2[i2] = decodeByte(getConnection(this), packetData2[i2]);
                        }
                    }
                    pair = new ByteStreamPair(b, packetData2);
                }
                // Errors while handling one packet go to NetUtil.handleError; the loop goes on
                // unless that call throws, which the outer catch then ends.
                try {
                    if (main.Platform.getCommand(pair) == -27) {
                        // key exchange: read the key, chain it with XOR and switch decoding on
                        ByteStreamPair packet = pair;
                        // When Board.getRemaining() is negative the key packet is consumed and
                        // ignored.
                        if (main.Board.getRemaining() >= 0) {
                            boolean flag = false;
                            // The key length is a signed byte, so it can be at most 127.
                            byte keyLength = StreamUtil.readByte(StreamUtil.getStream(packet));
                            getConnection(this).key = new byte[keyLength];
                            for (int i3 = 0; i3 < keyLength; i3++) {
                                NetUtil.getKey(getConnection(this))[i3] = StreamUtil.readByte(StreamUtil.getStream(packet));
                            }
                            // Chains each byte with the already chained one before it: key {3, 5,
                            // 6} becomes {3, 6, 0}, since 5 ^ 3 = 6 and 6 ^ 6 = 0.
                            for (int i4 = 0; i4 < NetUtil.getKey(getConnection(this)).length - 1; i4++) {
                                NetUtil.getKey(getConnection(this))[i4 + 1] ^= NetUtil.getKey(getConnection(this))[i4];
                            }
                            // Set only after the key is complete, so every byte read from here on
                            // is decoded.
                            getConnection(this).encrypted = true;
                            // The int, the boolean and the flag byte follow the key in this fixed
                            // order and must be read in it.
                            GameMidlet.frame = main.Input.readInt(StreamUtil.getStream(packet));
                            GameMidlet.flagOne = main.Scheduler.readBoolean(StreamUtil.getStream(packet));
                            if (StreamUtil.readByte(StreamUtil.getStream(packet)) != 0) {
                                flag = true;
                            }
                            GameMidlet.busy = flag;
                            main.Registry.println(NetUtil.getOutput(), main.Platform.asString(NetUtil.appendFlag(new StringBuffer(main.Input.decode(getCodeTable(), 0, 15, 2027)), NetUtil.isEnabled())));
                            // The fallback is reset only for the main connection, when
                            // NetUtil.isEnabled() is true and the level is zero or less.
                            if (NetUtil.isMainConnection(getConnection(this)) && NetUtil.isEnabled() && main.Status.getLevel() <= 0) {
                                main.Fallback.resetFallback();
                            }
                        }
                    } else {
                        PacketHandler listener = main.Scheduler.listenerOf(getConnection(this));
                        // With Platform.available() negative the packet is dropped without
                        // reaching the listener.
                        if (main.Platform.available() >= 0) {
                            listener.onMessage(pair);
                        }
                    }
                } catch (Exception exception) {
                    NetUtil.handleError(exception);
                }
            }
        } catch (Exception exception2) {
            // a failed read or error handler ends the read loop
        }
        // Runs once after the loop, and only if the connection still reads as readable.
        if (main.Input.canRead(getConnection(this))) {
            if (main.Scheduler.listenerOf(getConnection(this)) != null) {
                long now = NetUtil.currentTime();
                Connection2 conn = getConnection(this);
                long since;
                // When the state is zero or above, since is 0, so the elapsed test compares
                // against the raw current time.
                if (main.Registry.getState() < 0) {
                    since = conn.connectedAt;
                } else {
                    since = 0L;
                }
                // More than 500 ms since connectedAt calls onDropped, gated on the state being
                // zero or less; otherwise NetUtil.notifyListener is used.
                if (now - since > 500L) {
                    PacketHandler listener = main.Scheduler.listenerOf(getConnection(this));
                    boolean active = NetUtil.isMainConnection(getConnection(this));
                    if (main.Registry.getState() <= 0) {
                        listener.onDropped(active);
                    }
                } else {
                    NetUtil.notifyListener(main.Scheduler.listenerOf(getConnection(this)), NetUtil.isMainConnection(getConnection(this)));
                }
            }
            Connection2 conn = getConnection(this);
            SocketConnector socket;
            // Release needs three things: a state of zero or less, a non-null socket, and an input
            // state of zero or less.
            if (main.Registry.getState() <= 0) {
                socket = Connection2.socketOf(conn);
            } else {
                socket = null;
            }
            if (socket != null) {
                Connection2 target = getConnection(this);
                if (main.Input.getInputState() <= 0) {
                    Connection2.release(target);
                }
            }
        }
    }
}
