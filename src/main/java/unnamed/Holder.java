package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.AppState;
import main.GameCanvas;
import main.Main;

/**
 * The game's network controller: the one listener of the main connection. It hands each
 * message to the code that reads its command, and reports connect and drop.
 */
public final class Holder implements PacketHandler {
    static Holder active;
    public final Connection2 connection;

    private Holder(Connection2 connection) {
        this.connection = connection;
    }

    // Made once, when playing starts.
    public static Holder of(Connection2 connection) {
        if (active == null) {
            active = new Holder(connection);
        }
        return active;
    }

    public void onMessage(ByteStreamPair pair) {
        System.out.println("net: message " + pair.code + ", " + pair.available() + " bytes");
        try {
            // The image that ImageCache asked for: name, its frame height, then the image file.
            if (pair.code == 66) {
                DataInputStream in = pair.getInput();
                String name = in.readUTF();
                byte frameHeight = in.readByte();
                byte[] bytes = new byte[in.available()];
                in.readFully(bytes);
                ImageCache.saveImage(name, Image.createImage(bytes, 0, bytes.length), frameHeight);
                ImageCache.saveRecord(name, frameHeight, bytes);
            }
        } catch (IOException e) {
            NetUtil.handleError(e);
        }
    }

    // Dropped after being up.
    public void onDropped(boolean isMain) {
        dropped(isMain);
    }

    // Dropped right after connecting.
    public void onDroppedEarly(boolean isMain) {
        dropped(isMain);
    }

    public void onConnect(boolean up) {
        System.out.println("net: connect " + (up ? "ok" : "failed"));
        if (!up) {
            dropped(true);
        }
    }

    // Playing needs the main connection: without it the game screen goes back to the title screen.
    private static void dropped(boolean isMain) {
        System.out.println("net: connection closed");
        if (isMain && Main.screen != null && GameCanvas.gameScreen == Main.screen) {
            AppState.screen.setupScreen();
        }
    }
}
