package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * A popup over the current screen: a titled list of MenuItems with one selected (keys 2 and 8 move
 * it, 5 fires it), or a prompt whose two MenuItems are the left and right soft keys. The one on
 * screen is shown; the canvas updates and paints it before and after the screen.
 */
public final class OptionList {
    public static OptionList shown;
    public String title;
    public final Vector items = new Vector();
    public int selectedIndex;
    public MenuItem left;
    public MenuItem right;

    public OptionList(String title) {
        this.title = title;
    }

    public OptionList(MenuItem left, MenuItem right) {
        this.left = left;
        this.right = right;
    }

    public void update() {
        boolean[] keys = GameCanvas.keys;
        int n = items.size();
        if (n > 0 && keys[8]) {
            keys[8] = false;
            selectedIndex = (selectedIndex + 1) % n;
        }
        if (n > 0 && keys[2]) {
            keys[2] = false;
            selectedIndex = (selectedIndex + n - 1) % n;
        }
        if (n > 0 && (keys[5] || GameCanvas.pointerPressed && GameCanvas.pointerY >= top()
                && GameCanvas.pointerY < top() + n * 20)) {
            keys[5] = false;
            if (GameCanvas.pointerPressed) {
                selectedIndex = Math.min(n - 1, (GameCanvas.pointerY - top()) / 20);
            }
            ((MenuItem) items.elementAt(selectedIndex)).update();
            if (shown == this) {
                shown = null;
            }
        }
    }

    private int top() {
        return GameCanvas.instance.getScaledHeight() / 2 - items.size() * 10;
    }

    public void paint(ScaledGraphics g) {
        int w = GameCanvas.instance.getScaledWidth();
        int top = top();
        Display.drawPanel(g, 10, top - 24, w - 20, items.size() * 20 + 28, 0, false);
        if (title != null) {
            BitmapFont.altFont.drawText(g, title, w / 2, top - 20, 2);
        }
        for (int i = 0; i < items.size(); i++) {
            BitmapFont font = i == selectedIndex ? BitmapFont.altFont : BitmapFont.defaultFont;
            font.drawText(g, ((MenuItem) items.elementAt(i)).label, w / 2, top + i * 20, 2);
        }
        GameStateAccessor.drawSoftKeys(g, left, null, right);
    }
}
