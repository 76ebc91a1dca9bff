package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps an LCDUI Graphics. Instance methods take logical units and multiply them by
 * ScreenScale.getScale() before drawing. The static helpers reach Graphics or Image only when
 * their own guard holds; otherwise they do nothing or return 0.
 */
public final class ScaledGraphics {

    public static int startupFlag;
    public static int scale = 1;
    public Graphics graphics;
    static {
        // Runs once, when the class loads. startupFlag becomes 1 only if Registry.getCount() is at
        // most 0; otherwise it keeps its default of 0.
        main.Platform.setFlags(0x59);
        if (main.Registry.getCount() <= 0) {
            startupFlag = 1;
        }
    }

    /* drawRegion on the raw graphics, guarded */
    private static void drawRegionRaw(Graphics g, Image src,
                             int x_src, int y_src, int w_src, int h_src,
                             int transform, int x_dst, int y_dst, int anchor) {
        if(main.Input.getMode() < 0) {
            g.drawRegion(src, x_src, y_src, w_src, h_src, transform, x_dst, y_dst, anchor);
        }
    }

    /* fillRect on the raw graphics, guarded */
    public static void fillRectSafe(Graphics g, int x, int y, int w, int h) {
        if(main.Scheduler.getState() <= 0) {
            g.fillRect(x, y, w, h);
        }
    }

    /* getTranslateY, or 0 when the guard fails */
    public static int getSafeTranslateY(Graphics g) {
        return main.Input.getMode() < 0 ? g.getTranslateY() : 0;
    }

    /* image width, or 0 when the guard fails */
    private static int getSafeWidth(Image img) {
        return main.Registry.getCount() < 0 ? img.getWidth() : 0;
    }

    /* getTranslateX, or 0 when the guard fails */
    public static int getSafeTranslateX(Graphics g) {
        return main.Board.getLevel() > 0 ? g.getTranslateX() : 0;
    }

    /* drawRegion on the target, anchored top-left; the third argument is ignored */
    private static void drawRegionOnTarget(
                             ScaledGraphics target, Image src, int ignoredArg,
                             int x_src, int y_src, int w_src, int h_src,
                             int transform, int x_dst, int y_dst) {
        if(main.Board.getLevel() >= 0) {
            target.drawRegionWithSource(src, x_src, y_src, w_src, h_src, transform, x_dst, y_dst, 0);
        }
    }

    /* setColor on the raw graphics, guarded */
    public static void setColorSafe(Graphics g, int color) {
        if(main.Board.getLevel() > 0) {
            g.setColor(color);
        }
    }

    /* darken — 60% brightness reduction */
    public static int darken(int color) {
        // Each channel is masked to 0..255 and scaled by 0.4, then truncated by the int cast. For
        // 0x00FF8040 the channels give 102, 51.2 and 25.6, which become 0xFF663319. Alpha is
        // always forced to 0xFF, whatever the input held.
        float r = color >> 16 & 0xff;
        float g = color >> 8 & 0xff;
        float b = color & 0xff;

        r *= 0.4f;
        g *= 0.4f;
        b *= 0.4f;

        if(r > 255F) r = 255F;
        if(r < 0.0F) r = 0.0F;

        if(g > 255F) g = 255F;
        if(g < 0.0F) g = 0.0F;

        if(b < 0.0F) b = 0.0F;
        if(b > 255F) b = 255F;

        return 0xff000000 | (int)r << 16 | (int)g << 8 | (int)b & 0xff;
    }

    /* getScaledWidth = width / scale */
    public static int getScaledWidth(Image img) {
        // Integer division truncates, so width 101 at scale 2 gives 50. A guard failure gives 0,
        // and a scale of 0 throws ArithmeticException.
        return getSafeWidth(img) / unnamed.ScreenScale.getScale();
    }

    /* getScaledHeight = height / scale */
    public static int getScaledHeight(Image img) {
        return getSafeHeight(img) / unnamed.ScreenScale.getScale();
    }

    /* unscaled image width */
    public static int getRawWidth(Image img) {
        return getSafeWidth(img);
    }

    /* unscaled image height */
    public static int getRawHeight(Image img) {
        return getSafeHeight(img);
    }

    /* image height, or 0 when the guard fails */
    private static int getSafeHeight(Image img) {
        // The guard here differs from getSafeWidth's. Width and height can therefore fall back to
        // 0 independently.
        return unnamed.GuardedCalls.getGuard() <= 0 ? img.getHeight() : 0;
    }

    /* drawImage on the raw graphics, guarded */
    private static void drawImageSafe(Graphics g, Image img, int x, int y, int anchor) {
        if(unnamed.GuardedCalls.getGuard() <= 0) {
            g.drawImage(img, x, y, anchor);
        }
    }

    /* instance translate scaled by the screen scale */
    public final void translate(int dx, int dy) {
        // Graphics.translate adds to the current origin. Repeated calls therefore accumulate in
        // device pixels, so dx 3 at scale 2 moves the origin 6 more.
        int sx = unnamed.ScreenScale.getScale();
        int sy = unnamed.ScreenScale.getScale();
        Graphics gr = unnamed.GuardedCalls.getGraphics(this);
        int dy2 = dy * sy;
        int dx2 = dx * sx;
        if(main.Registry.getCount() <= 0) {
            gr.translate(dx2, dy2);
        }
    }

    /* drawLine with all coords scaled by the screen scale */
    public final void drawLine(int x1, int y1, int x2, int y2) {
        int sx1 = unnamed.ScreenScale.getScale();
        int sy1 = unnamed.ScreenScale.getScale();
        int sx2 = unnamed.ScreenScale.getScale();
        int sy2 = unnamed.ScreenScale.getScale();
        Graphics gr = unnamed.GuardedCalls.getGraphics(this);
        y2 = y2 * sy2;
        x2 = x2 * sx2;
        y1 = y1 * sy1;
        x1 = x1 * sx1;
        if(main.Registry.getCount() < 0) {
            gr.drawLine(x1, y1, x2, y2);
        }
    }

    /* drawImage at fractional position scaled by the screen scale */
    public final void drawImageFractional(Image img, float bx, float by, int anchor) {
        // Scaling happens before the int cast, so fractional positions still count. bx 1.5 at
        // scale 3 lands on 4, not 3. The cast truncates toward zero, so -0.5 becomes 0.
        float sx = unnamed.ScreenScale.getScale();
        float sy = unnamed.ScreenScale.getScale();
        drawImageSafe(unnamed.GuardedCalls.getGraphics(this),
                     img, (int)(sx * bx), (int)(sy * by), anchor);
    }

    /* drawImage with integer coords scaled by the screen scale */
    public final void drawImageScaled(Image img, int x, int y, int anchor) {
        int sx = unnamed.ScreenScale.getScale();
        int sy = unnamed.ScreenScale.getScale();
        drawImageSafe(unnamed.GuardedCalls.getGraphics(this),
                     img, sx * x, sy * y, anchor);
    }

    /* delegate to the private drawRegion with an ignored 0 argument */
    public final void drawRegionScaled(Image src, int x_src, int y_src,
                                      int w_src, int h_src,
                                      int transform, int x_dst, int y_dst) {
        drawRegionOnTarget(this, src, 0, x_src, y_src, w_src, h_src, transform, x_dst, y_dst);
    }

    /* drawRegion with all coords scaled by the screen scale */
    public final void drawRegionWithSource(Image src,
                                           int x_src, int y_src,
                                           int w_src, int h_src,
                                           int transform,
                                           int x_dst, int y_dst, int anchor) {
        // Source coordinates and sizes are scaled as well, so they are logical units into an image
        // stored at scaled size. At scale 2, region (4,0,8,8) reads device pixels (8,0,16,16).
        // Transform and anchor pass through unchanged.
        int sx_dst   = unnamed.ScreenScale.getScale();
        int sy_dst   = unnamed.ScreenScale.getScale();
        int sx_src   = unnamed.ScreenScale.getScale();
        int sy_src   = unnamed.ScreenScale.getScale();
        int sw       = unnamed.ScreenScale.getScale();
        int sh       = unnamed.ScreenScale.getScale();
        Graphics gr = unnamed.GuardedCalls.getGraphics(this);
        y_src = y_src * sy_src;
        x_src = x_src * sx_src;
        h_src = h_src * sh;
        w_src = w_src * sw;
        y_dst = y_dst * sy_dst;
        x_dst = x_dst * sx_dst;
        drawRegionRaw(gr, src, x_src, y_src, w_src, h_src, transform, x_dst, y_dst, anchor);
    }

    /* instance setColor delegate */
    public final void setColor(int color) {
        setColorSafe(unnamed.GuardedCalls.getGraphics(this), color);
    }

    /* clipping handled by the platform */
    public final void clipRect(int x, int y, int w, int h) {
        // Values go to Platform.applyClip unscaled, unlike setClip, which scales them itself.
        main.Platform.applyClip(this, x, y, w, h);
    }

    /* fillRect with all coords scaled by the screen scale */
    public final void fillRectScaled(int x, int y, int w, int h) {
        int sx = unnamed.ScreenScale.getScale();
        int sy = unnamed.ScreenScale.getScale();
        int sw = unnamed.ScreenScale.getScale();
        int sh = unnamed.ScreenScale.getScale();
        Graphics gr = unnamed.GuardedCalls.getGraphics(this);
        // Width and height scale along with the origin. At scale 2, (1,1,3,3) fills device
        // (2,2,6,6).
        fillRectSafe(gr, sx * x, sy * y, sw * w, sh * h);
    }

    /* setClip with all coords scaled by the screen scale */
    public final void setClip(int x, int y, int w, int h) {
        int sx = unnamed.ScreenScale.getScale();
        int sy = unnamed.ScreenScale.getScale();
        int sw = unnamed.ScreenScale.getScale();
        int sh = unnamed.ScreenScale.getScale();
        Graphics gr = unnamed.GuardedCalls.getGraphics(this);
        h = h * sh;
        w = w * sw;
        y = y * sy;
        x = x * sx;
        if(main.Registry.getCount() < 0) {
            gr.setClip(x, y, w, h);
        }
    }
}
