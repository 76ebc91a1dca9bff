package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class ByteArrayUtil {
    public static int guard() {
        return -1;
    }

    public static int length(String text) {
        return text.length();
    }

    public static int stringWidth(BitmapFont font, String text) {
        return font.stringWidth(text);
    }

    public static void drawText(BitmapFont font, ScaledGraphics g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }

    public static int getWidth(EditorScreen field) {
        return field.width;
    }

    public static String okText() {
        return "OK";
    }

    public static void report(Exception e) {
        e.printStackTrace();
    }
}
