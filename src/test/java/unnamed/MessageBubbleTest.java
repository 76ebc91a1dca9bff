/*
 * Queues messages on a bubble and steps its behaviour. It checks that an immediate repeat is
 * dropped, that each message lasts 70 updates, and that the queue stops growing at 11 entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessageBubbleTest {

    @BeforeClass
    public static void startEmulator() throws Exception {
        Emulator.start();
    }

    @Test
    public void repeatsAreSkippedAndEachMessageShowsForItsDuration() {
        MessageBubble bubble = new MessageBubble();
        bubble.addMessage("hello", 0, null, false);
        bubble.addMessage("hello", 0, null, false);
        bubble.addMessage("world", 0, null, false);
        assertEquals(2, bubble.queue.size());
        assertEquals(70, bubble.current.duration);
        // After 69 updates the first message is still shown; the 70th update moves on to the next
        // one.
        for (int i = 0; i < 69; i++) {
            bubble.updateBehaviour();
        }
        assertEquals("hello", bubble.current.text);
        bubble.updateBehaviour();
        assertEquals("world", bubble.current.text);
        for (int i = 0; i < 20; i++) {
            bubble.addMessage("m" + i, 0, null, false);
        }
        assertEquals(11, bubble.queue.size());
    }
}
