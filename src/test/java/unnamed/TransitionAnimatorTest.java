/*
 * Runs a TransitionAnimator for 30 ticks against a small offscreen image. It then checks the
 * particles the animator leaves and its facing before and after the dash.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import main.World;
import org.junit.BeforeClass;
import org.junit.Test;

public class TransitionAnimatorTest {

    @BeforeClass
    public static void startEmulator() throws Exception {
        Emulator.start();
    }

    @Test
    public void theDashStepsThirtyOnEvenTicksThenRestoresTheFacing() {
        TransitionAnimator skill = new TransitionAnimator();
        skill.x = 100;
        skill.y = 50;
        skill.direction = -1;
        // The target at x 190 lies right of x 100, so setTarget turns the facing to 1.
        skill.setTarget((byte) 0, (short) 190, (short) 50, new Token[] {new Token()}, new int[] {7});
        assertEquals(1, skill.direction);

        ScaledGraphics g = new ScaledGraphics();
        g.graphics = Image.createImage(10, 10).getGraphics();
        Particle.active.removeAllElements();
        World.tick = 0;
        // World.tick rises after each frame, so the animator sees ticks 0 to 29 in order.
        for (int i = 0; i < 30; i++) {
            skill.drawFrame(g);
            skill.updateAnimation();
            World.tick++;
        }
        // Frame 11 starts the dash; each even tick after it moves 30 and leaves a trail effect.
        assertEquals(4, Particle.active.size());
        assertEquals(19, ((Particle) Particle.active.elementAt(0)).frame);
        for (int i = 1; i < 4; i++) {
            Particle trail = (Particle) Particle.active.elementAt(i);
            assertEquals(103, trail.frame);
            // The three trails sit at x 130, 160 and 190, the last one on the target's x.
            assertEquals(100 + 30 * i, trail.x);
            assertEquals(70, trail.y);
        }
        assertEquals(-1, skill.direction);
    }
}
