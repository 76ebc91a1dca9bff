/*
 * Deletes every record store, then checks that deleting by a name pattern, with no stores left,
 * finishes without throwing.
 */
package unnamed;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordStoreHelperTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.startTitle();
    }

    @Test
    public void deletingMatchingStoresWhenThereIsNoStoreAtAllDeletesNothing() {
        RecordStoreHelper.deleteAllStores();
        RecordStoreHelper.deleteMatchingStores("x");
    }
}
