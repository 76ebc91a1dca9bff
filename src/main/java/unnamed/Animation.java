package unnamed;

import main.AppState;

/**
 * The screen that the title's server item (code 17) opens: the title screen's server list (code 5)
 * shows over it, and once the list is closed by a choice the title screen starts again.
 */
public final class Animation extends GameScreen {

    public void setupScreen() {
        super.setupScreen();
        AppState.screen.onEvent(5, null);
    }

    public void update() {
        super.update();
        if (OptionList.shown == null) {
            AppState.screen.setupScreen();
        }
    }
}
