/*
 * Moves a shot whose type has speed 1024 and one step toward a target 2000 along x, then reads the
 * shot's private position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class HeadingTrackerTest {

    @Test
    public void aShotMovesByItsSpeedAndKeepsOnlyItsOwnFraction() throws Exception {
        GeoUtil.initTables();
        Frame3 type = new Frame3();
        type.speed = 1024;
        type.steps = 1;
        type.trailFrames = new short[0];
        main.World.shotTypes = new Frame3[] {type};
        Token shooter = new Token();
        shooter.target = new Token();
        shooter.target.x = 2000;
        HeadingTracker shot = new HeadingTracker(shooter, 0, null, 0, 0);
        // one sub-step at the grown speed of 2.0 a step, straight along x
        shot.move();
        // posX has no public accessor, so the test reads it by reflection.
        Field x = HeadingTracker.class.getDeclaredField("posX");
        x.setAccessible(true);
        assertEquals(2, x.getInt(shot));
    }
}
