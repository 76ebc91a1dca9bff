/*
 * Puts a one-minute timer and a one-second timer in the world's timer list and ticks them after
 * real pauses of just over a second. It checks that 60 seconds rolls to 0:59, and that a timer
 * that has run out leaves the list while the other can still be found by its id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import main.World;
import org.junit.Test;

public class CountdownTimerTest {

    @Test
    public void countsDownThroughTheMinuteAndLeavesItsListWhenRunOut() throws Exception {
        CountdownTimer minute = new CountdownTimer((short) 7, 60);
        CountdownTimer second = new CountdownTimer((short) 8, 1);
        World.timers.addElement(minute);
        World.timers.addElement(second);

        Thread.sleep(1010);
        minute.tick();
        second.tick();
        assertEquals(0, minute.minutes);
        assertEquals(59, minute.seconds);
        assertEquals(0, second.seconds);
        assertTrue(CountdownTimer.containsEntry(8));

        Thread.sleep(1010);
        second.tick();
        second.tick();
        assertFalse(CountdownTimer.containsEntry(8));
        assertEquals(minute, CountdownTimer.findEntry(7));
        World.timers.removeAllElements();
    }
}
