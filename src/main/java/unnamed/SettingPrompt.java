package unnamed;

/**
 * The state of StringTable's typed settings: which setting is asked for (its mode key), the prompt
 * shown with the typing popup (TooltipPopup) and the popup's input mode (1, numeric, while a
 * setting is asked for). The typed text comes back through the popup's callback.
 */
public final class SettingPrompt implements Handler {
    public static final SettingPrompt instance = new SettingPrompt();
    public String modeKey;
    public String prompt;
    public String currentSequence;
    public boolean mainStage;
    public boolean cursorVisible;
    public int mode;

    public void handle(String text, String message) {
        StringTable.applyValue(text);
    }

    // The popup was closed: the setting is no longer asked for.
    public void reset() {
        StringTable.runChecks();
    }

    void show() {
        TooltipPopup popup = TooltipPopup.getInstance();
        popup.layOut();
        popup.showAt(mode, this, prompt);
    }
}
