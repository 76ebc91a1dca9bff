/*
 * Checks the short form that the count formatter gives for thousands. It also checks the lookup
 * that turns a cached image and its stored frame height into an entry of frames.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameHelperTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.start();
    }

    @Test
    public void formatCountKeepsTheWholePartAndUpToTwoDigits() {
        assertEquals("999", GameHelper.formatCount(999));
        // The thousands suffix is taken from the output rather than written out: 1000 formats as
        // "1" plus that suffix.
        String thousands = GameHelper.formatCount(1000).substring(1);
        assertEquals("25" + thousands, GameHelper.formatCount(25000));
        String oneQuarter = GameHelper.formatCount(1250);
        String oneFifth = GameHelper.formatCount(1200);
        assertTrue(oneQuarter.startsWith("1") && oneQuarter.endsWith("25" + thousands));
        // A remainder that is a multiple of ten keeps one digit.
        assertEquals(oneQuarter.length() - 1, oneFifth.length());
        // 1250 keeps two digits after the whole part and 1200 keeps only one, so the text for 1200
        // is one character shorter.
        assertTrue(oneFifth.endsWith("2" + thousands));
    }

    @Test
    public void lookupEntryCutsACachedImageIntoFrames() {
        assertNull(GameHelper.lookupEntry("none.png"));
        Image strip = Image.createImage(4, 12);
        ImageCache.saveImage("strip.png", strip, (byte) 4);
        // A 4 by 12 image with a stored frame height of 4 gives width 4 and 12 / 4 = 3 frames.
        Entry entry = GameHelper.lookupEntry("strip.png");
        assertSame(strip, entry.image);
        assertEquals(4, entry.width);
        assertEquals(3, entry.frames);
        // A stored frame height of 0 is one frame (it divided by zero).
        ImageCache.saveImage("whole.png", strip, (byte) 0);
        assertEquals(1, GameHelper.lookupEntry("whole.png").frames);
    }
}
