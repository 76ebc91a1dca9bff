/*
 * Runs a real connection against a loopback server socket and records every listener callback in a
 * blocking queue, so each step can wait for the next event. The peer first sends the key message
 * unmasked. After that, frames in both directions are XORed byte by byte with a three-byte mask,
 * and the position in the mask carries on from byte to byte. The tests cover one request and
 * reply, a peer closing mid-frame, and a connect to a port with no listener.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The real Connection2, ConnectionReader and TaskDispatcher against a socket peer. */
public class ConnectionTest {
    final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
    final PacketHandler listener = new PacketHandler() {
        // Both drop callbacks add the same marker, so the tests need not care which one fired.
        public void onDropped(boolean main) { events.add("drop"); }
        public void onDroppedEarly(boolean main) { events.add("drop"); }
        public void onConnect(boolean up) { events.add("connect " + up); }
        public void onMessage(ByteStreamPair pair) { events.add(pair); }
    };
    /**
     * KEY holds the running XOR of RAW's bytes, 5, 5^9 and 5^9^3, which is the mask the tests
     * expect at positions 0, 1 and 2 of every three bytes.
     */
    static final byte[] RAW = {5, 9, 3}, KEY = {5, 5 ^ 9, 5 ^ 9 ^ 3};

    /**
     * Returns null if nothing arrives within five seconds, so the assertion that follows fails
     * instead of the test hanging.
     */
    Object next() throws InterruptedException {
        return events.poll(5, TimeUnit.SECONDS);
    }

    Connection2 connect(ServerSocket server) {
        Connection2 c = new Connection2();
        c.listener = listener;
        c.connect(InetAddress.getLoopbackAddress().getHostAddress(), server.getLocalPort());
        return c;
    }

    // The key message, not XOR-coded: [n][key][frame:int][flag:boolean][flag:1].
    static void sendKey(DataOutputStream out) throws Exception {
        // -27 is the code, then 0, 10 is the two-byte length. The ten payload bytes are a key
        // length of 3, the key bytes 5, 9 and 3, the int 7 as 0, 0, 0, 7, and two zero flags.
        out.write(new byte[] {-27, 0, 10, 3, 5, 9, 3, 0, 0, 0, 7, 0, 0});
        out.flush();
    }

    @Test
    public void keyExchangeThenOneFrameEachWayWithXor() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 1 is enough for the single
        // client.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Connection2 c = connect(server);
        Socket peer = server.accept();
        assertEquals("connect true", next());
        DataOutputStream out = new DataOutputStream(peer.getOutputStream());
        sendKey(out);

        ByteStreamPair request = new ByteStreamPair((byte) 66);
        request.getOutput().writeUTF("a.png");
        c.handle(request);
        // Client to peer: [code][len:2][payload], each byte XORed, the key position running on.
        DataInputStream in = new DataInputStream(peer.getInputStream());
        // Ten bytes make up the frame: code 66, the length 0, 7, and the writeUTF payload, which
        // is a two-byte length of 5 followed by the five characters.
        byte[] frame = new byte[10];
        in.readFully(frame);
        for (int i = 0; i < frame.length; i++) {
            // The first frame after the key message starts at mask position 0, and byte i uses
            // KEY[i % 3].
            frame[i] ^= KEY[i % 3];
        }
        assertArrayEquals(new byte[] {66, 0, 7, 0, 5, 'a', '.', 'p', 'n', 'g'}, frame);

        // Peer to client: 0x42 has a 3-byte length, low byte first, each byte XORed with 0x80.
        byte[] reply = {66, (byte) (2 ^ 0x80), (byte) 0x80, (byte) 0x80, 7, -8};
        // Once unmasked, the length bytes read 2, 0, 0, low byte first, so the payload is the two
        // bytes 7 and -8. The peer's stream also starts at mask position 0.
        for (int i = 0; i < reply.length; i++) {
            reply[i] ^= KEY[i % 3];
        }
        out.write(reply);
        out.flush();
        ByteStreamPair got = (ByteStreamPair) next();
        assertEquals(66, got.code);
        assertEquals(7, got.getInput().readByte());
        assertEquals(-8, got.getInput().readByte());
        // The flag is expected to be set once the key message has been taken in.
        assertTrue(c.encrypted);
        peer.close();
        server.close();
    }

    @Test
    public void peerClosingMidFrameDropsAndReleasesTheConnection() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Connection2 c = connect(server);
        Socket peer = server.accept();
        assertEquals("connect true", next());
        DataOutputStream out = new DataOutputStream(peer.getOutputStream());
        sendKey(out);
        // A frame announcing 9 bytes with only 1 sent, then the peer closes.
        out.write(new byte[] {(byte) (1 ^ KEY[0]), KEY[1], (byte) (9 ^ KEY[2]), 0});
        out.flush();
        // Closing after one of the nine announced payload bytes leaves the frame eight bytes
        // short.
        peer.close();
        // The cut frame is not passed on; the listener hears the drop.
        assertEquals("drop", next());
        // The fields can be cleared a little after the drop event, so the test polls up to 50
        // times at 10 ms for input to become null before checking them.
        for (int i = 0; i < 50 && c.input != null; i++) {
            Thread.sleep(10);
        }
        assertFalse(c.connected);
        assertNull(c.input);
        assertNull(c.key);
        server.close();
    }

    @Test
    public void noServerReportsAFailedConnect() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Closing the server frees its port, so the connect that follows finds no listener and has
        // to report false.
        server.close();
        Connection2 c = connect(server);
        assertEquals("connect false", next());
        assertFalse(c.connected);
    }
}
