package unnamed;

import main.GameCanvas;

/** Starts the MIDlet in MicroEmulator's headless mode once, for tests that need its display. */
final class Emulator {
    static void start() throws Exception {
        if (GameCanvas.instance == null) {
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "main.GameMidlet"});
        }
        long end = System.currentTimeMillis() + 20000;
        while (GameCanvas.instance == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
    }

    // Also waits for the splash to hand on to the title screen.
    static void startTitle() throws Exception {
        start();
        long end = System.currentTimeMillis() + 20000;
        while (!(GameCanvas.gameScreen instanceof DataTableLoader) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
    }
}
