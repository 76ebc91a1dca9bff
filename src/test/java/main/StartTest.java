/*
 * Starts the MIDlet headless if no canvas exists yet, polls every 100 ms for up to 20 seconds
 * until the title screen is current, then checks that it was reached after at least 30 ticks.
 */
package main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.DataTableLoader;
import unnamed.GameScreen2;

public class StartTest {

    @Test
    public void splashRunsItsFramesAndHandsOnToTheTitleScreen() throws Exception {
        if (GameCanvas.instance == null) {
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "main.GameMidlet"});
        }
        long end = System.currentTimeMillis() + 20000;
        while (!(GameCanvas.gameScreen instanceof DataTableLoader) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(GameCanvas.gameScreen instanceof DataTableLoader);
        assertTrue(GameScreen2.getTickCount() >= 30);
    }
}
