/*
 * Starts the worker threads and senders directly and watches the shared static fields they change.
 * The poller must stop when its flag clears, and ClockThread keeps its notices. The sender ends a
 * timed slot, a worker cycles text parts into a tip, and an entry lookup queues a request. Each
 * thread test sets a static running or enabled flag before start and clears it before join, so the
 * thread ends before the next test runs.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import main.Config;
import org.junit.BeforeClass;
import org.junit.Test;

/** The threads and senders that the first commit gives no caller, through their own code. */
public class WorkersTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.startTitle();
    }

    @Test(timeout = 10000)
    public void pollerThreadStopsWhileItCountsDown() throws Exception {
        // on the title screen, in a status that holds the count
        Config.mode = 1;
        PollerThread.running = true;
        PollerThread poller = new PollerThread();
        poller.start();
        // Letting it run 1.5 s puts it inside its countdown before the flag is cleared; join then
        // gives it 3 s to notice.
        Thread.sleep(1500);
        PollerThread.running = false;
        poller.join(3000);
        assertFalse(poller.isAlive());
    }

    @Test
    public void clockThreadKeepsFiveNoticesAndDropsOneWithoutMarkers() {
        String prefix = Assets.decode(ClockThread.getShortTable(), 36, 4, 3111);
        ClockThread.getNotices().removeAllElements();
        // A text with the prefix but without the markers used to throw from substring.
        ClockThread.showMessage(prefix + " 1");
        assertEquals(0, ClockThread.getNotices().size());
        // With the markers: the part between them and the part after them, stamped now.
        String text = prefix + Assets.decode(ClockThread.getShortTable(), 93, 5, 1606) + "ann"
                + Assets.decode(ClockThread.getShortTable(), 98, 19, 1904) + "hi";
        // Six messages go in but only five stay, so the list drops an entry once it is full.
        for (int i = 0; i < 6; i++) {
            ClockThread.showMessage(text);
        }
        assertEquals(5, ClockThread.getNotices().size());
        NoticeLine line = (NoticeLine) ClockThread.getNotices().elementAt(4);
        assertEquals("ann", line.label);
        assertEquals("hi", line.name);
    }

    @Test
    public void packetSenderEndsTheCurrentSlotAtItsTime() throws Exception {
        Frame2 slot = new Frame2();
        slot.duration = 2000;
        // Started 2500 ms ago with a 2000 ms duration, the slot is already past its end when the
        // sender first looks.
        slot.startTime = System.currentTimeMillis() - 2500;
        GameState.slots = new Frame2[] {slot};
        GameState.slotIndex = 0;
        GameState.monitor = new GameState();
        PacketSender.running = true;
        PacketSender sender = new PacketSender();
        sender.start();
        // Waits at most 100 times 10 ms for frameCount to reach 10.
        for (int i = 0; i < 100 && GameState.monitor.frameCount != 10; i++) {
            Thread.sleep(10);
        }
        PacketSender.running = false;
        sender.join(2000);
        // A slot of more than 1.5 s leaves the player's state with frameCount 10.
        assertEquals(10, GameState.monitor.frameCount);
    }

    @Test
    public void stringWorkerShowsThePartsInTurn() throws Exception {
        String separator = ArrayStore.decode(StringWorker.getEncodedData(), 0, 1, 1778);
        GameState.workerText = "one" + separator + "two";
        GameState.workerDelay = 30;
        ArrayOps.tipTarget = new MenuItem("", 0);
        StringWorker.enabled = true;
        StringWorker worker = new StringWorker();
        worker.start();
        Vector seen = new Vector();
        // Up to 200 polls of 5 ms each. A label is recorded only if it is non-empty and differs
        // from the last one seen, so a part shown across several polls counts once.
        for (int i = 0; i < 200 && seen.size() < 3; i++) {
            String shown = ArrayOps.tipTarget.label;
            if (!shown.equals("") && (seen.isEmpty() || !seen.lastElement().equals(shown))) {
                seen.addElement(shown);
            }
            Thread.sleep(5);
        }
        StringWorker.enabled = false;
        worker.join(1000);
        assertEquals("one", seen.elementAt(0));
        assertEquals("two", seen.elementAt(1));
        // The third entry is one again, so after the last part the worker starts over from the
        // first.
        assertEquals("one", seen.elementAt(2));
    }

    @Test
    public void entryLookupSendsTheEntryCodeAndKeepsTheEntry() {
        EntryLookup entry = new EntryLookup();
        entry.code = 7;
        assertNull(EntryLookup.findByCode((byte) 7));
        EntryLookup.runForEntry(entry);
        Vector queue = TaskDispatcher.getItems(Connection2.getDispatcherOf(Connection2.getDefaultInstance()));
        ByteStreamPair sent = (ByteStreamPair) queue.lastElement();
        // The queued request carries command 0xC2 and a single payload byte, the entry's code 7.
        assertEquals((byte) 0xC2, sent.code);
        assertArrayEquals(new byte[] {7}, sent.toByteArray());
        // After the call the entry can be found by its code, where before the call it could not.
        assertSame(entry, EntryLookup.findByCode((byte) 7));
        assertTrue(EntryLookup.containsIndex(7));
    }
}
