package unnamed;

import main.GameMidlet;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class AppContext {
    // The link that GameHelper.openPlatformLink opens, the saved game and the data of each level:
    // nothing in the first commit sets them.
    public static String linkUrl;
    public static Object savedState;
    public static Object[] levelData;

    public static int getContextFlag() {
        return -1;
    }

    public static GameMidlet getMidlet() {
        return GameMidlet.instance;
    }

    public static String getLinkUrl() {
        return linkUrl;
    }

    public static Object getSavedState() {
        return savedState;
    }

    public static Object[] getLevelData() {
        return levelData;
    }

    public static StringBuffer append(StringBuffer text, String s) {
        return text.append(s);
    }
}
