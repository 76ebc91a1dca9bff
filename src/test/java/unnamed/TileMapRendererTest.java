package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class TileMapRendererTest {

    // The renderer loads its images when it is first used, so the device must be up.
    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.start();
    }

    @Test
    public void mapFileGivesTheSizeAndTilesAndTheTileGroupsGiveFlags() {
        // mymap/1: width 3, height 2, six tiles 0..5
        TileMapRenderer.loadCodes(1);
        assertEquals(3, TileMapRenderer.mapWidth);
        assertEquals(2, TileMapRenderer.mapHeight);
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5}, TileMapRenderer.tileLayer);
        assertEquals(5, TileMapRenderer.getTile(2, 1));

        TileMapRenderer.applyTileFlags(1);
        assertEquals(0, TileMapRenderer.getMapValue(24, 24));

        // tile group 0 of layer 1: tiles 1 and 4 carry flag 0x40
        TileMapRenderer.tileGroupFlags = new int[][] {{0x40}};
        TileMapRenderer.flagTileSets = new int[][][] {{{1, 4}}};
        TileMapRenderer.applyTileFlags(1);
        assertTrue(TileMapRenderer.isTileFlagSet(24, 0, 0x40));
        assertTrue(TileMapRenderer.isTileFlagSet(24, 24, 0x40));
        assertEquals(0, TileMapRenderer.getMapValue(48, 24));
        assertEquals(72, TileMapRenderer.mapPixelWidth);
    }
}
