/*
 * Configures the banner with a delay of 2 and checks that it is still shown after the first tick
 * and gone after the second.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParticleFieldTest {

    @Test
    public void bannerStaysForItsDelayThenGoesBack() {
        ParticleField.configure("Gold", null, 2);
        ParticleField.tick();
        assertTrue(ParticleField.bannerShown);
        ParticleField.tick();
        assertFalse(ParticleField.bannerShown);
    }
}
