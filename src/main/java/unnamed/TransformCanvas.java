package unnamed;

import javax.microedition.lcdui.Image;

/** Draws a bar: its frame, then its fill cut to the given percent, then its cap. */
public final class TransformCanvas {
    public static void render(Image frame, Image fill, Image cap, float x, float y, float percent, ScaledGraphics g) {
        g.drawImageScaled(frame, (int) x, (int) y, 0);
        int w = (int) (ScaledGraphics.getScaledWidth(fill) * percent / 100);
        if (w > 0) {
            g.drawRegionWithSource(fill, 0, 0, w, ScaledGraphics.getScaledHeight(fill), 0, (int) x, (int) y, 0);
        }
        g.drawImageScaled(cap, (int) x + w, (int) y, 0);
    }
}
