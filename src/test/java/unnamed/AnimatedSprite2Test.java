/*
 * Builds a sprite from minimal HUD, session and frame-size data, then counts its updates against
 * the default connection's dispatcher queue to check when a countdown message is queued and what
 * it carries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnimatedSprite2Test {

    @BeforeClass
    public static void startEmulator() throws Exception {
        Emulator.start();
    }

    @Test
    public void aPausedCountdownSendsMessage34AfterTwentyUpdates() throws Exception {
        HudPanel.rows = new TableRow[] {new TableRow()};
        SessionState.player = new SessionState();
        Resources.frameSizes = new int[][] {{0, 0, 0, 10, 20}};
        AnimatedSprite2 sprite = new AnimatedSprite2(0, 0, 10, 20, 0, 0);
        sprite.target = 3;
        sprite.ready = true;
        Vector queue = TaskDispatcher.getItems(Connection2.getDispatcherOf(Connection2.getDefaultInstance()));
        // The queue may already hold items from other tests, so the check compares against its
        // size at this point.
        int before = queue.size();
        for (int i = 0; i < 19; i++) {
            sprite.update();
        }
        assertEquals(before, queue.size());
        sprite.update();
        assertEquals(before + 1, queue.size());
        // The last queued pair is the one just sent: code -34 with a single int payload of 2.
        ByteStreamPair sent = (ByteStreamPair) queue.lastElement();
        assertEquals(-34, sent.code);
        assertEquals(2, new DataInputStream(new ByteArrayInputStream(sent.toByteArray())).readInt());
    }
}
