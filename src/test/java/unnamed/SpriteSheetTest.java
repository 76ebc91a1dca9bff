/*
 * Draws into small mutable images and reads one pixel back with getRGB, to check which source
 * pixels a sheet frame or a scaled region were taken from.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteSheetTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.start();
    }

    @Test
    public void anIndexPastTheEndDrawsTheLastFrame() {
        // three 2x2 frames stacked: red, green, blue
        int[] rgb = new int[12];
        for (int i = 0; i < 12; i++) {
            rgb[i] = i < 4 ? 0xFFFF0000 : i < 8 ? 0xFF00FF00 : 0xFF0000FF;
        }
        // A 2 by 6 image cut into 2 by 2 frames gives 6 / 2 = 3 frames.
        SpriteSheet sheet = new SpriteSheet(Image.createRGBImage(rgb, 2, 6, false), 2, 2);
        assertEquals(3, sheet.frameCount);

        Image target = Image.createImage(2, 2);
        ScaledGraphics g = new ScaledGraphics();
        g.graphics = target.getGraphics();
        // Index 5 is past the last frame, index 2, so the blue frame has to be drawn.
        sheet.drawFrame(5, 0, 0, 0, 0, g);
        int[] pixel = new int[1];
        target.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        // The mask drops the alpha byte, so only the colour is compared.
        assertEquals(0x0000FF, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void aScaledRegionIsTakenFromItsSourcePlace() {
        // a 4x2 image: red on the left half, green on the right
        int[] rgb = new int[8];
        for (int i = 0; i < 8; i++) {
            rgb[i] = i % 4 < 2 ? 0xFFFF0000 : 0xFF00FF00;
        }
        Image target = Image.createImage(2, 2);
        ScaledGraphics g = new ScaledGraphics();
        g.graphics = target.getGraphics();
        // Source x 2 with width 2 is the green right half. Drawn at 0, 0, it has to make the pixel
        // at 1, 1 green.
        g.drawRegionScaled(Image.createRGBImage(rgb, 4, 2, false), 2, 0, 2, 2, 0, 0, 0);
        int[] pixel = new int[1];
        target.getRGB(pixel, 0, 1, 1, 1, 1, 1);
        assertEquals(0x00FF00, pixel[0] & 0xFFFFFF);
    }
}
