/*
 * Opens the bar on two menu items and checks that it is centred. It then steps updates to see the
 * items start moving one per update until all have settled, failing if that takes twenty updates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import main.GameCanvas;
import org.junit.BeforeClass;
import org.junit.Test;

public class ChaserSpriteTest {

    @BeforeClass
    public static void startEmulator() throws Exception {
        Emulator.start();
    }

    @Test
    public void theBarOpensCentredAndItsItemsRiseOneAfterAnother() {
        BoundedVector items = new BoundedVector("bar");
        items.addElement(new MenuItem("A", 1));
        items.addElement(new MenuItem("B", 2));
        ChaserSprite bar = new ChaserSprite();
        bar.chase(items);
        assertTrue(bar.open);
        // two 60-wide cells, centred
        assertEquals((GameCanvas.instance.getScaledWidth() - 120) / 2, bar.listX);

        // One more item starts to rise on each update, until the last one is in place.
        bar.update();
        assertEquals(1, bar.movingCount);
        bar.update();
        assertEquals(2, bar.movingCount);
        // Counts the two updates already made, so the cap below covers every update.
        int updates = 2;
        while (bar.movingCount != 0) {
            bar.update();
            updates++;
            // A bar that never settles fails here instead of looping forever.
            assertTrue(updates < 20);
        }
    }
}
