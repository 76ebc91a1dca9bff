package main;

import unnamed.GameScreen;

/** The slots of the screens that the title menu opens. */
public final class Main {
    public static GameScreen screen;
    public static GameScreen animation;
    public static Object cache;
}
