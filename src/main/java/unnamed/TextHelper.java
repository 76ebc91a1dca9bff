package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads. */
public final class TextHelper {
    public static String emptyLabel() {
        return MenuItems.emptyLabel();
    }

    public static boolean matches(String a, String b) {
        return a.equals(b);
    }

    public static int fontHeight() {
        return BitmapFont.defaultFont.height();
    }

    public static String[] serverNames() {
        return DataTableLoader.serverNames;
    }

    public static StringBuffer append(StringBuffer text, int n) {
        return text.append(n);
    }

    public static int probe() {
        return -1;
    }
}
