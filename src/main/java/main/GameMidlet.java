/*
 * Acts as the MIDlet entry point: the static initializer sets serverHost and serverPort, startApp
 * launches a GameCanvas thread before setting connection flags and the screen, and terminate
 * clears the running flag and asks the platform to destroy the MIDlet.
 */
package main;

import javax.microedition.midlet.MIDlet;

import unnamed.ArrayOps;
import unnamed.ArrayStore;
import unnamed.Assets;
import unnamed.Assets2;
import unnamed.CanvasMetrics;
import unnamed.GameCanvas2;
import unnamed.GameScreen2;
import unnamed.GameState;

public class GameMidlet extends MIDlet {

    /**
     * The constructor assigns it, so it holds the last MIDlet constructed.
     */
    public static GameMidlet instance;
    private static boolean started;
    public static boolean debugMode;
    public static int retryCount;
    public static String bootLabel;
    // Set by the server's key message.
    public static int frame;
    public static boolean flagOne;
    public static boolean busy;
    // The level that GameHelper's load flow loads.
    public static String loadedEntry;

    // the default server host, encoded
    private static final short[] hostTable = {2014, 2014, 2013, 1985, 2013, 2014, 2012, 1985, 2006, 2011, 1985, 2013, 2012};
    public static String serverHost;
    public static int serverPort;

    static {
        // Decodes all 13 entries, XORing each with 2031.
        serverHost = DataDecoder.unpackChars(getHostTable(), 0, 13, 2031);
        serverPort = 14445;
    }

    public GameMidlet() {
        instance = this;
    }

    public static short[] getHostTable() {
        // Returns null when GameState.stateCode() is negative.
        return GameState.stateCode() >= 0 ? hostTable : null;
    }

    public static boolean isStarted() {
        return Assets.readFlag() >= 0 && started;
    }

    public static void destroyMidlet(Object midlet) {
        // notifyDestroyed runs only when ArrayOps.readStatus() is non-negative.
        if (ArrayOps.readStatus() >= 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    // закрывает игру
    public final void terminate() {
        GameCanvas2.running = false;
        ArrayOps.flush();
        destroyMidlet(this);
    }

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
    }

    public void startApp() {
        // While isStarted holds, later calls, for example after a pause, return here and launch no
        // second thread.
        if (isStarted()) {
            return;
        }
        ArrayStore.launch(new Thread(new GameCanvas()));
        Assets2.getInstance().connected = Assets2.loadMenuState();
        CanvasMetrics.sharedConnection().connected = Assets2.loadMenuState();
        CanvasMetrics.sharedConnection().encrypted = false;
        ArrayStore.prepare();
        GameCanvas.gameScreen = new GameScreen2();
        CanvasMetrics.setBackground(Assets2.loadBackground());
        // Set last, so a throw in any earlier step leaves it false.
        started = true;
    }
}
