/*
 * Sets the prompt's mode key and applies typed text to it. The tests check that each setting takes
 * only values inside its range and that a setting is asked for only once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import main.ByteReader;
import main.Config;
import org.junit.BeforeClass;
import org.junit.Test;

public class StringTableTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    // Types the text while the setting of the given mode key is asked for.
    private static void type(String mode, String text) {
        SettingPrompt.instance.modeKey = mode;
        StringTable.applyValue(text);
    }

    @Test
    public void eachSettingTakesOnlyItsRange() {
        type(ByteReader.levelKey(), "100");
        type(ByteReader.levelKey(), "101");
        assertEquals(100, Config.level);
        // A typed 30 has to leave inverse at 70, and -1 must not change it.
        type(Assets.axisKey(), "30");
        type(Assets.axisKey(), "-1");
        assertEquals(70L, Config.inverse);
        type(CanvasMetrics.counterKey(), "-1");
        // -1 is accepted for the counter, while 16777216, which is 2 to the 24th, is refused.
        type(CanvasMetrics.counterKey(), "16777216");
        assertEquals(-1, Config.counter);
        // A mode key that names no setting is typed between the others, and the test only needs it
        // not to throw.
        type("none", "5");
        type(ByteReader.listSizeKey(), "99");
        type(ByteReader.listSizeKey(), "0");
        assertEquals(99, ListConfig.size);
    }

    @Test
    public void aSettingIsAskedForOnce() {
        SettingPrompt.instance.modeKey = ByteReader.listSizeKey();
        StringTable.applyValue("42");
        // The second value is refused: applyValue returns false and the size stays 42.
        assertFalse(StringTable.applyValue("43"));
        assertEquals(42, ListConfig.size);
    }
}
