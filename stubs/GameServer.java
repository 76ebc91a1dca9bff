/*
 * Stand-in game server (not the game's server): lets the client's network code run.
 * Run: java stubs/GameServer.java <port> <imagefolder>   (e.g. java stubs/GameServer.java 14445 stubs/images)
 * It listens on the loopback address, sends each client the key message (cmd 0xE5, not XOR-coded),
 * then XOR-decodes and logs every client frame [code:1][len:2][payload]. An image request (0x42,
 * UTF name) gets 0x42 [UTF name][frame height:1][the file's bytes] from the folder; other requests
 * are only logged, since the client's code gives no reply for them.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.SecureRandom;

import javax.imageio.ImageIO;

public class GameServer {
    // The commands whose length goes as 3 bytes, low first, each XORed with 0x80.
    static final int[] LONG = {0xE0, 0xBE, 0x0B, 0xBD, 0xB6, 0xA9, 0x42};

    final DataInputStream in;
    final OutputStream out;
    final byte[] key;
    int inPos, outPos;

    GameServer(Socket s, byte[] key) throws IOException {
        in = new DataInputStream(s.getInputStream());
        out = new java.io.BufferedOutputStream(s.getOutputStream());
        this.key = key;
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args[1]);
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 5, InetAddress.getLoopbackAddress());
        System.out.println("stand-in server on " + server.getLocalSocketAddress() + ", images from " + folder);
        while (true) {
            Socket s = server.accept();
            new Thread(() -> serve(s, folder)).start();
        }
    }

    static void serve(Socket s, File folder) {
        System.out.println("client " + s.getRemoteSocketAddress() + " connected");
        try {
            byte[] raw = new byte[8];
            new SecureRandom().nextBytes(raw);
            // The key message: [n][n key bytes][frame:int][flag:boolean][flag:1].
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeByte(raw.length);
            d.write(raw);
            d.writeInt(0);
            d.writeBoolean(false);
            d.writeByte(0);
            DataOutputStream plain = new DataOutputStream(s.getOutputStream());
            plain.writeByte(0xE5);
            plain.writeShort(b.size());
            b.writeTo(plain);
            plain.flush();
            // Both sides use the chained key: K[i+1] ^= K[i].
            byte[] key = raw.clone();
            for (int i = 0; i + 1 < key.length; i++) {
                key[i + 1] ^= key[i];
            }
            new GameServer(s, key).run(folder);
        } catch (IOException e) {
            System.out.println("client " + s.getRemoteSocketAddress() + " gone: " + e);
        }
    }

    void run(File folder) throws IOException {
        while (true) {
            int code = read();
            int length = (read() << 8) | read();
            byte[] payload = new byte[length];
            for (int i = 0; i < length; i++) {
                payload[i] = (byte) read();
            }
            System.out.println("client frame: command 0x" + Integer.toHexString(code) + " (" + (byte) code + "), length " + length);
            if (code == 0x42) {
                String name = new DataInputStream(new java.io.ByteArrayInputStream(payload)).readUTF();
                File file = new File(folder, name);
                if (!file.isFile()) {
                    System.out.println("  image " + name + ": no such file in " + folder);
                    continue;
                }
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                DataOutputStream d = new DataOutputStream(b);
                d.writeUTF(name);
                d.writeByte(ImageIO.read(file).getHeight());
                d.write(Files.readAllBytes(file.toPath()));
                send(0x42, b.toByteArray());
                System.out.println("  sent image " + name + ", " + b.size() + " bytes");
            }
        }
    }

    int read() throws IOException {
        int v = (in.readUnsignedByte() ^ key[inPos]) & 0xFF;
        inPos = (inPos + 1) % key.length;
        return v;
    }

    void write(int v) throws IOException {
        out.write((v ^ key[outPos]) & 0xFF);
        outPos = (outPos + 1) % key.length;
    }

    void send(int cmd, byte[] payload) throws IOException {
        write(cmd);
        int n = payload.length;
        if (java.util.Arrays.stream(LONG).anyMatch(c -> c == cmd)) {
            write((n & 0xFF) ^ 0x80);
            write(((n >> 8) & 0xFF) ^ 0x80);
            write(((n >> 16) & 0xFF) ^ 0x80);
        } else {
            write(n >> 8);
            write(n);
        }
        for (byte v : payload) {
            write(v);
        }
        out.flush();
    }
}
