package unnamed;

/** Facade: the title screen's shared texts. */
public final class TextConstants {
    public static String sentinel() {
        return MenuItems.emptyLabel();
    }

    public static String serverLabel() {
        return "Server";
    }

    public static String resumeLabel() {
        return "Resume";
    }

    // Headings of a SegmentNode's page (state 0, then the later states): set from text that is
    // not in the first commit, empty until then.
    public static String blockCame = "";
    public static String priorityCame = "";
}
