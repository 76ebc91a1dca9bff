/*
 * Drives the title screen's server list and option list through DataTableLoader events. It checks
 * that a chosen server reaches GameMidlet and survives a GameState restart, and that a chosen
 * option outlives the loader object that set it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import main.GameCanvas;
import main.GameMidlet;
import org.junit.BeforeClass;
import org.junit.Test;

public class TitleScreenTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.startTitle();
    }

    private static void waitUntilClosed() throws InterruptedException {
        // Polls at most 50 times at 100 ms, so a list that never closes ends the wait after about
        // 5 s.
        for (int i = 0; i < 50 && OptionList.shown != null; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void chosenServerIsCopiedIntoTheMidletAndKeptForTheNextStart() throws Exception {
        ((DataTableLoader) GameCanvas.gameScreen).onEvent(5, null);
        assertEquals(2, OptionList.shown.items.size());
        OptionList.shown.selectedIndex = 1;
        GameCanvas.keys[5] = true;
        waitUntilClosed();
        assertEquals(DataTableLoader.hosts[1], GameMidlet.serverHost);
        assertEquals(DataTableLoader.ports[1], GameMidlet.serverPort);
        assertEquals("Server 2", LevelConfig.selected);

        // Clearing the index first shows that init itself sets it back to 1 from the kept choice.
        SessionInfo.serverIndex = 0;
        GameState.init();
        assertEquals(1, SessionInfo.serverIndex);
        assertEquals("Server 2", LevelConfig.selected);
    }

    @Test
    public void optionIsKeptAcrossANewTitleScreen() {
        // A new loader for each event shows that the option lives in shared state rather than in
        // one loader.
        new DataTableLoader().onEvent(9, null);
        new DataTableLoader().onEvent(8, null);
        assertEquals(0, OptionList.shown.selectedIndex);
        new DataTableLoader().onEvent(10, null);
        new DataTableLoader().onEvent(8, null);
        assertEquals(1, OptionList.shown.selectedIndex);
        OptionList.shown = null;
    }
}
