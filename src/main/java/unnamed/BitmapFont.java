package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text font: draws and measures text through ScaledGraphics with a device font, in one colour.
 * Anchor 2 centres the text on x, anchor 1 ends it at x, any other starts it at x. y is the top of
 * the line.
 */
public final class BitmapFont {
    public static final BitmapFont defaultFont = new BitmapFont(Font.STYLE_PLAIN, 0xFFFFFF);
    public static final BitmapFont altFont = new BitmapFont(Font.STYLE_BOLD, 0xFFE080);
    public static final BitmapFont hintFont = new BitmapFont(Font.STYLE_ITALIC, 0x808080);
    private final Font font;
    private final int color;

    public BitmapFont(int style, int color) {
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, style, Font.SIZE_SMALL);
        this.color = color;
    }

    public int stringWidth(String text) {
        return font.stringWidth(text) / ScreenScale.getScale();
    }

    public int height() {
        return font.getHeight() / ScreenScale.getScale();
    }

    public void drawText(ScaledGraphics g, String text, int x, int y, int anchor) {
        Graphics gr = g.graphics;
        gr.setFont(font);
        gr.setColor(color);
        gr.drawString(text, x * ScreenScale.getScale(), y * ScreenScale.getScale(),
                (anchor == 2 ? Graphics.HCENTER : anchor == 1 ? Graphics.RIGHT : Graphics.LEFT) | Graphics.TOP);
    }

    // Breaks text into lines no wider than width, at spaces and at newlines; a word wider than
    // width gets a line of its own.
    public String[] wrap(String text, int width) {
        java.util.Vector lines = new java.util.Vector();
        String line = "";
        int start = 0;
        while (start <= text.length()) {
            int space = text.indexOf(' ', start);
            int newline = text.indexOf('\n', start);
            int end = space < 0 ? text.length() : space;
            if (newline >= 0 && newline < end) {
                end = newline;
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && stringWidth(joined) > width) {
                lines.addElement(line);
                joined = word;
            }
            line = joined;
            if (end == newline || end == text.length()) {
                lines.addElement(line);
                line = "";
            }
            start = end + 1;
        }
        String[] out = new String[lines.size()];
        lines.copyInto(out);
        return out;
    }
}
