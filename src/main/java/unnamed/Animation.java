package unnamed;

/** The screen that title menu code 17 opens: a screen with the three soft keys. */
public final class Animation extends GameScreen {
}
