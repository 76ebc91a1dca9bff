package unnamed;

/** Facade: the title screen's shared texts. */
public final class TextConstants {
    public static String sentinel() {
        return MenuItems.emptyLabel();
    }

    public static String prefix() {
        return "Server";
    }

    public static String defaultTag() {
        return "Resume";
    }
}
