/*
 * Saves one list of named flags, replaces the list and stores again. It then checks the shown
 * list: new entries first, then entries that are gone, then entries whose flag changed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import main.Input;
import main.Registry;

import org.junit.BeforeClass;
import org.junit.Test;

public class TaggedByteTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.start();
    }

    @Test
    public void storeListsNewGoneAndChangedEntries() {
        Registry.entryList.removeAllElements();
        Registry.entryList.addElement(new TaggedByte("ann", (byte) 1));
        Registry.entryList.addElement(new TaggedByte("bob", (byte) 2));
        // Records ann with 1 and bob with 2 as the saved state that the later store compares
        // against.
        TaggedByte.save();

        Registry.entryList.removeAllElements();
        TaggedByte bob = new TaggedByte("bob", (byte) 3);
        TaggedByte cid = new TaggedByte("cid", (byte) 1);
        Registry.entryList.addElement(bob);
        Registry.entryList.addElement(cid);
        // cid is new, ann is gone and bob changed from 2 to 3, so three entries are shown.
        TaggedByte.store();

        Vector shown = Input.shownEntries;
        assertEquals(3, shown.size());
        assertSame(cid, shown.elementAt(0));
        // ann is gone: the stored copy; bob's flag changed: the current copy (it listed the stored one).
        assertEquals("ann", ((TaggedByte) shown.elementAt(1)).name);
        assertSame(bob, shown.elementAt(2));
    }
}
