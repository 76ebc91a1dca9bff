/*
 * Checks that each of three toggles flips its stored setting back and forth. One is read through
 * the title screen's option popup, and the other two are read straight from their static fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class BootstrapTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    // The preselection of the title screen's option item (code 8): 0 when the option is on, 1 off.
    private static int optionShownOnTheTitleScreen() {
        // Event 8 makes the title screen put up its option popup as OptionList.shown; clearing it
        // afterwards leaves no popup open for the next call.
        new DataTableLoader().onEvent(8, null);
        int selected = OptionList.shown.selectedIndex;
        OptionList.shown = null;
        return selected;
    }

    @Test
    public void theTogglesFlipTheStoredOptions() {
        new DataTableLoader().onEvent(9, null);
        Bootstrap.toggleOption();
        assertEquals(1, optionShownOnTheTitleScreen());
        Bootstrap.toggleOption();
        assertEquals(0, optionShownOnTheTitleScreen());

        // Each field is set first, so that both flips are checked from a known start.
        SessionState.boldStyle = false;
        Bootstrap.toggleBoldStyle();
        assertEquals(true, SessionState.boldStyle);
        Bootstrap.toggleBoldStyle();
        assertEquals(false, SessionState.boldStyle);

        Preferences.limit = 0;
        Bootstrap.toggleLimit();
        assertEquals(1, Preferences.limit);
        Bootstrap.toggleLimit();
        assertEquals(0, Preferences.limit);
    }
}
