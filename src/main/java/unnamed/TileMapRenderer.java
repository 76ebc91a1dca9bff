/*
 * Draws a tile map each frame and answers per-cell questions about it, keeping tile codes, cell
 * flag bits and loaded images in static fields that the rest of the game shares. loadCodes reads a
 * level's tile codes from a stream, and applyTileFlags then ORs group flag bits into each cell
 * whose tile belongs to a configured tile group. loadTiles and loadImages fetch images, loading
 * tile images only when the level number changes. drawMap walks the visible column and row range
 * and picks how to paint each cell from its flag bits and the level number; drawMarkers then
 * overlays animated markers on cells flagged 0x40. Many private accessors return a field or null
 * depending on a guard() result from another class.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.GameState;
import main.Level;
import main.LevelLayout;
import main.MapGrid;
import main.TextTable;
import main.World;

public final class TileMapRenderer {

	public static Image iconImage;
	public static int auxCounter;
	public static int auxIndex;
	public static int auxOffset;
	public static int currentState;
	public static int mode;
	public static int levelNumber;
	public static int markerY;
	/**
	 * Level number whose tile images are in tileImages; the static initializer sets it to -1, so
	 * it differs from any non-negative level number and the first loadTiles call loads images.
	 */
	private static int loadedLevel;
	/**
	 * Holds either one strip image, where tile n is the frame starting at y = n * tile size, or
	 * 100 separate images indexed by tile code minus one; drawTile and drawTileAt tell the two
	 * apart by the array length.
	 */
	private static Image tileImages[];
	private static Image backgroundImage;
	private static Image titleImage;
	private static Image levelFiveMarker;
	private static Image levelEightMarker;
	/**
	 * Scratch values written by drawMap's 0x10 branch, kept in fields rather than locals.
	 */
	private static int relativeX;
	private static int scaledX;
	/**
	 * State codes tested by isMatchingState.
	 */
	private static int matchingStates[];
	public static int mapWidth;
	public static int mapHeight;
	public static int mapPixelWidth;
	public static int mapPixelHeight;
	public static int auxFlags;
	/**
	 * Tile codes in row-major order at index width * row + col; a stored 0 means an empty cell,
	 * because drawing subtracts one and skips -1.
	 */
	public static int[] tileLayer;
	public static int[] cellFlags;
	public static Image markerImage;
	/**
	 * Set to 24 in the static initializer, the same size most region draws below pass directly.
	 */
	public static byte cellSize;
	public static boolean visible;
	public static String initialText;
	public static int auxTimer;
	public static int pendingIndex;
	public static int auxWidth;
	public static int auxHeight;
	public static int auxSpeed;
	public static int selectedColumn;
	public static byte tileMode;
	public static byte selectedRow;
	// encoded string table, read through the decode(table, offset, length, key) helpers
	private static final short[] mapTexts = new short[] {
			1655, 1606, 1614, 1618, 1645, 1616, 1601, 1609, 1638, 1603,
			698, 655, 697, 702, 702, 645, 696, 681, 673,
			1723,
			1785, 1781, 1789, 1786, 1757, 1785, 1781, 1779, 1777,
			1723,
			1785, 1773, 1728, 1777, 1772, 1760, 1761, 1766, 1777,
			1702,
			1776, 1782, 1787, 1786, 1779, 1722, 1764, 1786, 1779,
			1046, 1071, 1026, 1034, 1029, 1027, 1044, 574, 627,
			630, 574, 637, 632, 630, 633, 613, 575, 609, 639,
			630, 1084, 1127, 1092, 1138, 1127, 1142, 1121, 1084,
			1124, 1127, 1141, 1085, 1123, 1149, 1140, 3097, 3138,
			3169, 3159, 3138, 3155, 3140, 3097, 3138, 3137,
			3138, 3152, 3096, 3142, 3160, 3153, 2104, 2147,
			2112, 2166, 2147, 2162, 2149, 2104, 2144, 2147,
			2148, 2105, 2151, 2169, 2160, 808, 883, 848, 870,
			883, 866, 885, 808, 880, 883, 884, 841, 809, 887,
			873, 864, 2590, 2629, 2662, 2640, 2629, 2644,
			2627, 2590, 2630, 2629, 2626, 2687, 2563, 2591,
			2625, 2655, 2646, 1861, 1906, 1906, 1903, 1906,
			1824, 1868, 1903, 1889, 1892, 1824, 1869, 1889,
			1904, 1763, 1697, 1717, 1697, 1709, 1724, 1763, 385,
			474, 385, 1422, 1488, 1486, 1479, 2885, 2846, 2885,
			1818, 2173, 2083, 2109, 2100, 472, 387, 472, 2838,
			2819, 2844, 2882, 2908, 2901, 396, 1007, 916, 975,
			916, 774, 821, 875, 885, 892, 2321, 2378, 2321,
			1584, 1646, 1648, 1657, 1074 };
	public static Resource primaryResource;
	public static Resource secondaryResource;
	public static Resource extraResource;
	public static String[] labels;
	public static Image headerImage;
	public static int[][] tileGroupFlags;
	public static int[][][] flagTileSets;

	static {
		MapGrid.setup(58);
		if (GameState.guard() < 0) {
			loadedLevel = -1;
			cellSize = 24;
			visible = false;
			initialText = Screen.defaultText();
			pendingIndex = -1;
			selectedColumn = -1;
			selectedRow = -1;
			// Strings are read from mapTexts by offset and length, so each offset plus length
			// must stay inside the table.
			primaryResource = new Resource(MapGrid.decode(mapTextsOrNull(), 0, 3, 1537));
			secondaryResource = new Resource(MapGrid.decode(mapTextsOrNull(), 3, 7, 1572));
			extraResource = new Resource(Screen.decode(mapTextsOrNull(), 10, 9, 716));
			headerImage = loadImageOrNull(TextTable.decode(mapTextsOrNull(), 19, 30, 1684));
			new Resource(Level.decode(mapTextsOrNull(), 49, 7, 1120));
			// States 39 to 41 here are also the states isSpecialState tests.
			matchingStates = new int[] { 21, 22, 23, 39, 40, 41 };
			int[] steps;
			(steps = new int[3])[1] = 7;
			steps[2] = 14;
			iconImage = loadImageOrNull(LevelLayout.decode(mapTextsOrNull(), 56, 13, 529));
			markerY = 0;
		}
	}

	/**
	 * Returns titleImage only when MapGrid.guard() is positive, otherwise null; loadImages treats
	 * null as not yet loaded.
	 */
	private static Image titleImageOrNull() {
		Image image = null;
		if (MapGrid.guard() > 0) {
			image = titleImage;
		}
		return image;
	}

	private static Image loadImage(String s) {
		Image image = null;
		if (TextTable.guard() < 0) {
			image = ImageLoader.load(s);
		}
		return image;
	}

	private static int[] matchingStatesOrNull() {
		int states[] = null;
		if (MapGrid.guard() >= 0) {
			states = matchingStates;
		}
		return states;
	}

	private static Image[] tileImagesOrNull() {
		Image images[] = null;
		if (MapGrid.guard() >= 0) {
			images = tileImages;
		}
		return images;
	}

	private static void paintSprite(ScaledGraphics graphics, Image image, int x, int y, int anchor) {
		if (MapGrid.guard() >= 0) {
			graphics.drawImageScaled(image, x, y, 0);
		}
	}

	/**
	 * Returns the raw tile code, or 1000 when the index falls outside the layer. A column past the
	 * map width is not rejected: with width 20, col 21 row 0 gives index 21, which reads cell (1,
	 * 1).
	 */
	public static final int getTile(int col, int row) {
		int tile;
		try {
			tile = Level.tileLayer()[(MapGrid.width() * row) + col];
		}
		catch (Exception exception) {
			tile = 1000;
		}
		return tile;
	}

	/**
	 * Linear scan returning the first sprite whose id matches, or null when none does.
	 */
	public static SpriteLayout getSprite(int id) {
		for (int i = 0; i < World.size(World.sprites()); i++) {
			SpriteLayout sprite = (SpriteLayout) World.elementAt(World.sprites(), i);
			if (GameState.spriteId(sprite) == id) {
				return sprite;
			}
		}

		return null;
	}

	/**
	 * Does nothing while paused. Otherwise it paints every inner cell in the visible range, then
	 * fills the two edge columns only when the view is scrolled close to either edge.
	 */
	public static final void drawMap(ScaledGraphics gfx) {
		if (!GameState.isPaused()) {
			GameState.prepare();
			Screen.beginFrame(gfx, 1);

			for (int col = Level.firstColumn(); col < LevelLayout.lastColumn(); col++) {
				for (int row = World.firstRow(); row < LevelLayout.lastRow(); row++) {
					// the outermost columns are drawn separately below
					if (col == 0 || col == MapGrid.width() - 1) {
						continue;
					}
					// Subtracts one so that a stored 0 becomes -1, the value every branch below
					// treats as empty.
					int tile = Level.tileLayer()[MapGrid.width() * row + col] - 1;
					// Cells carrying 0x100 are never painted here.
					if ((MapGrid.flags(col, row) & 0x100) == 0x100) {
						continue;
					}
					if ((MapGrid.flags(col, row) & 0x20) == 0x20) {
						// Animated cell: frameCounter % 8 >> 1 steps through 0..3, picking a 24 px
						// tall frame. For example, counter 13 gives 5 >> 1 = 2, so the source y is
						// 48.
						paintRegion(gfx, backgroundImageOrNull(), 0, (GameState.frameCounter() % 8 >> 1) * 24, 24, 24, 0,
								col * Screen.tileSize(), row * Screen.tileSize(), 0);
					} else if ((MapGrid.flags(col, row) & 0x80) == 0x80) {
						paintRegion(gfx, titleImageOrNull(), 0, (GameState.frameCounter() % 8 >> 1) * 24, 24, 24, 0,
								col * Screen.tileSize(), row * Screen.tileSize(), 0);
					} else if (Level.levelNumber() == 13) {
						// On level 13 these cells are drawn only while the map is locked.
						if (!MapGrid.isLocked()) {
							continue;
						}
						if (tile != -1) {
							drawBlock(gfx, 0, col, row);
						}
					} else {
						// On level 2, a 0x200 cell is painted twice, the second copy one pixel
						// lower; the 0x200 branch further down can paint it again.
						if (Level.levelNumber() == 2 && (MapGrid.flags(col, row) & 0x200) == 0x200 && tile != -1) {
							paintCell(gfx, tile, Screen.tileSize() * col, Screen.tileSize() * row);
							paintCell(gfx, tile, Screen.tileSize() * col, Screen.tileSize() * row + 1);
						}
						if ((MapGrid.flags(col, row) & 0x10) == 0x10) {
							// Moves the cell's x toward the view by (tileSize - 2) / tileSize.
							// With tile size 24 and relativeX 240, scaledX is 22 * 240 / 24 = 220
							// plus viewX, so the tile lands 20 px closer to the view before
							// scrollX is added back.
							relativeX = Screen.tileSize() * col - GameState.scrollX() - GameUtil.viewX();
							int span = Screen.tileSize() - 2;
							int offset;
							if (GameState.guard() <= 0) {
								offset = relativeX;
							} else {
								offset = 0;
							}
							scaledX = span * offset / Screen.tileSize() + GameUtil.viewX();
							int drawX;
							if (GameUtil.guard() < 0) {
								drawX = scaledX;
							} else {
								drawX = 0;
							}
							paintCell(gfx, tile, drawX + GameState.scrollX(), Screen.tileSize() * row);
						} else if ((MapGrid.flags(col, row) & 0x200) == 0x200) {
							if (tile != -1) {
								paintCell(gfx, tile, Screen.tileSize() * col, Screen.tileSize() * row);
								paintCell(gfx, tile, Screen.tileSize() * col, Screen.tileSize() * row + 1);
							}
						} else if (tile != -1) {
							drawBlock(gfx, tile, col, row);
						}
					}
				}
			}

			// Within the first 24 px of scroll, column 0 is drawn using the tile code from column
			// 1.
			if (GameState.scrollX() < 24) {
				for (int row = World.firstRow(); row < LevelLayout.lastRow(); row++) {
					int tile;

					if ((tile = Level.tileLayer()[(MapGrid.width() * row) + 1] - 1) != -1) {
						drawBlock(gfx, tile, 0, row);
					}
				}
			}

			// Past maxScrollX, the last column is drawn using the tile code from column width - 2.
			if (GameState.scrollX() > GameUtil.maxScrollX()) {
				int col = MapGrid.width() - 2;

				for (int row = World.firstRow(); row < LevelLayout.lastRow(); row++) {
					int tile;

					if ((tile = Level.tileLayer()[(MapGrid.width() * row) + col] - 1) != -1) {
						drawBlock(gfx, tile, col + 1, row);
					}
				}
			}
		}
	}

	/**
	 * Takes cell coordinates. With a single strip image it cuts the frame at tile * size;
	 * otherwise it draws tileImages[tile] whole. It returns quietly when no images are set.
	 */
	private static void drawTile(ScaledGraphics gfx, int tile, int col, int row) {
		if (tileImagesOrNull() == null) {
			return;
		}
		if (tileImagesOrNull().length == 1) {
			Image image = tileImagesOrNull()[0];
			byte w = Screen.tileSize();
			byte h = Screen.tileSize();
			paintRegion(gfx, image, 0, tile * w, h, h, 0, col * Screen.tileSize(), row * Screen.tileSize(), 0);
		} else {
			paintSprite(gfx, tileImagesOrNull()[tile], Screen.tileSize() * col, Screen.tileSize() * row, 0);
		}
	}

	public static boolean isSpecialState() {
		return Level.currentState() == 39
				|| Level.currentState() == 40
				|| Level.currentState() == 41;
	}

	/**
	 * True only when every bit in flags is set in the cell under pixel (x, y), so flags 0 matches
	 * any in-range cell. For example, x 50, y 30 and tile size 24 give col 2, row 1. An index
	 * outside the cell array yields false.
	 */
	public static final boolean isTileFlagSet(int x, int y, int flags) {
		boolean flag = false;

		try {
			int cell = World.cells()[(y / Screen.tileSize() * MapGrid.width()) + (x / Screen.tileSize())];

			if ((cell & flags) == flags) {
				flag = true;
			}
		}
		catch (Exception exception) {
			return flag;
		}

		return flag;
	}

	/**
	 * Same pixel-to-cell mapping as isTileFlagSet, but returns the whole flag word, or 1000 when
	 * the index is out of range.
	 */
	public static final int getMapValue(int x, int y) {
		int value;
		try {
			value = World.cells()[(y / Screen.tileSize() * MapGrid.width()) + (x / Screen.tileSize())];
		}
		catch (Exception exception) {
			value = 1000;
		}
		return value;
	}

	/**
	 * Runs only while the map is not locked. Each 0x40 cell gets a marker image chosen by the
	 * level number: levels 5 and 8 have their own images.
	 */
	public static final void drawMarkers(ScaledGraphics g) {
		if (!MapGrid.isLocked()) {
			for (int col = Level.firstColumn(); col < LevelLayout.lastColumn(); col++) {
				for (int row = World.firstRow(); row < LevelLayout.lastRow(); row++) {
					if ((MapGrid.flags(col, row) & 0x40) != 0x40) {
						continue;
					}
					Image image;

					if (Level.levelNumber() == 5) {
						image = levelFiveMarkerOrNull();
					} else if (Level.levelNumber() == 8) {
						image = levelEightMarkerOrNull();
					} else {
						image = Level.markerImage();
					}

					// When isFlagAndStateOk is false, two still copies of the first frame are
					// drawn 1 and 3 px above the cell top before the animated copy.
					if (!isFlagAndStateOk()) {
						paintRegion(g, image, 0, 0, 24, 24, 0, col * Screen.tileSize(),
								(Screen.tileSize() * row) - 1, 0);
						paintRegion(g, image, 0, 0, 24, 24, 0, col * Screen.tileSize(),
								(Screen.tileSize() * row) - 3, 0);
					}

					// frameCounter % 8 >> 2 is 0 or 1, so the marker alternates between two 24 px
					// frames every four ticks and is drawn 12 px above the cell.
					paintRegion(g, image, 0, (GameState.frameCounter() % 8 >> 2) * 24, 24, 24, 0,
							col * Screen.tileSize(), Screen.tileSize() * row - 12, 0);
					// Records the marker's y and picks an overlay colour by palette index, white
					// unless the index is 2, 4 or 7.
					if (Screen.messageOffset() == 0 && isFlagAndStateOk()) {
						markerY = (Screen.tileSize() * row) - 12;
						int color = 0xffffff;

						if (World.paletteIndex() == 2) {
							color = 0xa5e1f7;
						} else if (World.paletteIndex() == 4) {
							color = 0x7bc56e;
						} else if (World.paletteIndex() == 7) {
							color = 0x56dec5;
						}

						int y = Screen.messageOffset() + 15;

						if (GameUtil.guard() < 0) {
							Overlay.drawMarker(color, y);
						}
					}
				}
			}

			if (GameUtil.guard() <= 0) {
				Overlay.draw(g);
			}
		}
	}

	/**
	 * Same as drawTile but takes pixel coordinates; the strip frame offset uses 24 directly
	 * instead of Screen.tileSize().
	 */
	private static void drawTileAt(ScaledGraphics g, int tile, int x, int y) {
		if (tileImagesOrNull() == null) {
			return;
		}
		if (tileImagesOrNull().length == 1) {
			paintRegion(g, tileImagesOrNull()[0], 0, tile * 24, 24, 24, 0, x, y, 0);
		} else {
			paintSprite(g, tileImagesOrNull()[tile], x, y, 0);
		}
	}

	/**
	 * True when the current state is one of the entries in matchingStates.
	 */
	public static boolean isMatchingState() {
		boolean match = false;

		for (int i = 0; i < matchingStatesOrNull().length; i++) {
			if (Level.currentState() == matchingStatesOrNull()[i]) {
				match = true;
				break;
			}
		}

		return match;
	}

	/**
	 * Always false for ids 156, 330, 345 and 334, and in states 54 to 59 and 103. Otherwise it
	 * counts active sprites with this id and returns true only from three upward; two matches give
	 * false.
	 */
	public static boolean hasManyActive(int id) {
		boolean flag = false;

		if (id == 156 || id == 330 || id == 345 || id == 334 || Level.currentState() == 54
				|| Level.currentState() == 55
				|| Level.currentState() == 56
				|| Level.currentState() == 57
				|| Level.currentState() == 58
				|| Level.currentState() == 59
				|| Level.currentState() == 103) {
			flag = false;

		} else {

			int count = 0;

			for (int i = 0; i < World.size(GameUtil.activeSprites()); i++) {
				if (GameState.spriteId((SpriteLayout) World.elementAt(GameUtil.activeSprites(), i)) == id) {
					count++;
				}
			}

			if (count > 2) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Each image is loaded only while its accessor returns null, so repeated calls do not reload
	 * images that are already held. World.refresh() runs in every case.
	 */
	public static final void loadImages() {
		if (backgroundImageOrNull() == null) {
			backgroundImage = loadImage(Level.decode(mapTextsOrNull(), 69, 15, 1043));
		}

		if (titleImageOrNull() == null) {
			titleImage = loadImage(Screen.decode(mapTextsOrNull(), 84, 16, 3126));
		}

		if (Level.markerImage() == null) {
			markerImage = loadImage(Screen.decode(mapTextsOrNull(), 100, 15, 2071));
		}

		if (levelFiveMarkerOrNull() == null) {
			levelFiveMarker = loadImage(MapGrid.decode(mapTextsOrNull(), 115, 16, 775));
		}

		if (levelEightMarkerOrNull() == null) {
			levelEightMarker = loadImage(LevelLayout.decode(mapTextsOrNull(), 131, 17, 2609));
		}

		World.refresh();
	}

	/**
	 * layerNumber is 1-based. For each cell and each tile group of that layer, if the cell's tile
	 * code is in the group, the group's bits are ORed into World.cells()[cell]. For example, group
	 * tiles {5, 7} with bits 0x40 turn a cell holding code 7 into cell | 0x40.
	 */
	public static void applyTileFlags(int layerNumber) {
		// The pixel sizes are computed before the null check, so they are updated even when no
		// flags apply.
		mapPixelHeight = LevelLayout.rowCount() * Screen.tileSize();
		mapPixelWidth = MapGrid.width() * Screen.tileSize();

		int layer = layerNumber - 1;
		int cell = 0;
		Exception error;
		// A level whose tile groups are not loaded has no flagged tiles.
		if (flagTileSets == null || LevelLayout.flagBits() == null) {
			return;
		}

		// ORs the flag bits of every matching tile group into the cell flags
		scan: while (true) {
			try {
				// Reaching the last cell is the only normal exit; the lines after the loop run
				// only when an exception broke out of the scan.
				if (cell >= MapGrid.width() * LevelLayout.rowCount()) {
					return;
				}
			}
			catch (Exception e) {
				error = e;
				break;
			}

			for (int col = 0;; col++) {
				int[] cells = null;
				int bits;
				try {
					// Once col passes the layer's group count, the cell index advances and the
					// scan restarts for the next cell.
					if (col >= LevelLayout.flagBits()[layer].length) {
						cell++;
						continue scan;
					}

					int[][][] sets;
					if (GameState.guard() <= 0) {
						sets = flagTileSets;
					} else {
						sets = null;
					}
					int[] tiles = sets[layer][col];
					bits = LevelLayout.flagBits()[layer][col];

					for (int i = 0; i < tiles.length; i++) {
						if (Level.tileLayer()[cell] == tiles[i]) {
							cells = World.cells();
							break;
						}
					}
				}
				catch (Exception e) {
					error = e;
					break scan;
				}
				if (cells != null) {
					cells[cell] |= bits;
				}
			}
		}

		// Error path: prints a message, reports the caught exception, then applies the pending
		// task.
		GameState.print(Screen.errorStream(), GameState.decode(mapTextsOrNull(), 148, 14, 1792));
		Screen.report(error);
		LevelLayout.apply(GameUtil.pendingTask());
	}

	/**
	 * Sets bit 0x200 on the cell containing pixel (x, y); unmarkCell clears it.
	 */
	public static final void markCell(int x, int y) {
		// Unlike getMapValue, there is no catch here, so a pixel outside the map throws
		// ArrayIndexOutOfBoundsException.
		World.cells()[(y / Screen.tileSize() * MapGrid.width()) + (x / Screen.tileSize())] |= 0x200;
	}

	/**
	 * Stream order is fixed: two 16-bit values, an int sizing tileLayer, then width*rowCount tile
	 * values. Level.tileLayer() returns tileLayer, so that int must be at least width*rowCount.
	 */
	public static void loadCodes(int level) {
		DataInputStream in = null;
		try {
			// The stream name joins a text prefix with the level number. Each (char) cast reads a
			// 16-bit value as unsigned, 0 to 65535.
			mapWidth = (char) GameUtil.readShort(in = new DataInputStream(GameState.openStream(
					World.concat(LevelLayout.decode(mapTextsOrNull(), 162, 7, 1740), GameUtil.toText(level)))));

			mapHeight = (char) GameUtil.readShort(in);
			tileLayer = new int[GameState.readInt(in)];

			for (int i = 0; i < MapGrid.width() * LevelLayout.rowCount(); i++) {
				Level.tileLayer()[i] = (char) GameUtil.readShort(in);
			}

			// Makes cellFlags the same length as the tile layer just read.
			cellFlags = new int[Level.tileLayer().length];
		} finally {
			// The stream is closed even when reading fails; any exception still reaches the
			// caller.
			GameUtil.close(in);
		}
	}

	public static final void unmarkCell(int x, int y) {
		// Clears only bit 0x200 and leaves the cell's other bits unchanged.
		World.cells()[(y / Screen.tileSize() * MapGrid.width()) + (x / Screen.tileSize())] &= ~0x200;
	}

	public static boolean isFlagSetForMenu() {
		return Level.currentState() == 45
				|| Level.currentState() == 46
				|| Level.currentState() == 48;
	}

	/**
	 * Integer division rounds down to a multiple of the tile size, so 50 with size 24 gives 48.
	 * Negative input truncates toward zero, so -5 gives 0.
	 */
	public static final int getCellIndex(int i) {
		return i / Screen.tileSize() * Screen.tileSize();
	}

	public static boolean isFlagSetAlt() {
		return MapGrid.isBusy()
				|| Level.currentState() == 45
				|| Level.currentState() == 46
				|| Level.currentState() == 48
				|| Level.currentState() == 51
				|| Level.currentState() == 52
				|| Level.currentState() == 103
				|| Level.currentState() == 112
				|| Level.currentState() == 113
				|| Level.currentState() == 115
				|| Level.currentState() == 117
				|| Level.currentState() == 118
				|| Level.currentState() == 119
				|| Level.currentState() == 120
				|| Level.currentState() == 121
				|| Level.currentState() == 125
				|| Level.currentState() == 129
				|| Level.currentState() == 130;
	}

	public static final int getRowIndex(int i) {
		return i / Screen.tileSize() * Screen.tileSize();
	}

	/**
	 * Works only when the recorded level differs from the current one. Outside modes 3, 5 and 8,
	 * it probes for an image: if one is found it loads 100 numbered images, otherwise a single
	 * strip. Modes 3, 5 and 8 use loadTileImage instead, loading a strip when tileMode is 1 and
	 * 100 images otherwise.
	 */
	public static void loadTiles() {
		int i = 0;
		World.refresh();

		int loaded;
		if (LevelLayout.guard() >= 0) {
			loaded = loadedLevel;
		} else {
			loaded = 0;
		}

		if (loaded != Level.levelNumber()) {
			if (GameState.mode() != 5 && GameState.mode() != 3 && GameState.mode() != 8) {

				if (loadImage(MapGrid.toText(Screen.append(
						GameUtil.append(new StringBuffer(Screen.decode(mapTextsOrNull(), 184, 3, 503)),
								Level.levelNumber()),
						MapGrid.decode(mapTextsOrNull(), 187, 6, 2866)))) != null) {
					GameState.log(MapGrid.toText(GameUtil.append(Screen.append(
							GameUtil.append(new StringBuffer(MapGrid.decode(mapTextsOrNull(), 193, 1, 500)),
									Screen.tileMode()),
							TextTable.decode(mapTextsOrNull(), 194, 1, 923)), Level.levelNumber())));
					// Slot j holds the image numbered j + 1, matching tile code minus one in
					// drawMap.
					tileImages = new Image[100];
					for (int j = 0; j < tileImagesOrNull().length; j++) {
						tileImagesOrNull()[j] = loadImage(MapGrid.toText(Screen.append(GameUtil.append(
								Screen.append(GameUtil.append(
										new StringBuffer(World.decode(mapTextsOrNull(), 195, 3, 955)),
										Level.levelNumber()), GameState.decode(mapTextsOrNull(), 198, 1, 802)),
								j + 1), Level.decode(mapTextsOrNull(), 199, 4, 795))));
					}
				} else {
					Image stripImage;
					if ((stripImage = loadImage(MapGrid.toText(Screen.append(
							GameUtil.append(new StringBuffer(TextTable.decode(mapTextsOrNull(), 203, 3, 2366)),
									Level.levelNumber()),
							MapGrid.decode(mapTextsOrNull(), 206, 4, 1566))))) != null) {
						GameState.log(LevelLayout.decode(mapTextsOrNull(), 210, 1, 1046));
						Image[] images;
						tileImages = images = new Image[1];
						images[0] = stripImage;
					}
				}
			} else if (Screen.tileMode() == 1) {
				Image[] images;
				tileImages = images = new Image[1];
				images[0] = loadTileImage(MapGrid.toText(Screen.append(
						GameUtil.append(new StringBuffer(GameState.decode(mapTextsOrNull(), 169, 3, 430)),
								Level.levelNumber()),
						LevelLayout.decode(mapTextsOrNull(), 172, 4, 1440))));
			} else {
				tileImages = new Image[100];

				for (; i < tileImagesOrNull().length; i++) {
					tileImagesOrNull()[i] = loadTileImage(MapGrid.toText(Screen.append(GameUtil.append(
							Screen.append(GameUtil.append(
									new StringBuffer(GameState.decode(mapTextsOrNull(), 176, 3, 2922)),
									Level.levelNumber()), TextTable.decode(mapTextsOrNull(), 179, 1, 1845)),
							i + 1), World.decode(mapTextsOrNull(), 180, 4, 2131))));
				}
			}

			// Set even when no strip image was found, so a later call for the same level does not
			// retry.
			loadedLevel = Level.levelNumber();
		}
	}

	/**
	 * True unless the state is 54 to 57 or 138.
	 */
	private static boolean isFlagSetForMenu2() {
		return Level.currentState() != 54
				&& Level.currentState() != 55
				&& Level.currentState() != 56
				&& Level.currentState() != 57
				&& Level.currentState() != 138;
	}

	private static Image backgroundImageOrNull() {
		Image image = null;

		if (World.guard() <= 0) {
			image = backgroundImage;
		}

		return image;
	}

	/**
	 * Gives isFlagSetForMenu2 only when LevelLayout.guard() is positive; otherwise false.
	 */
	private static boolean isFlagAndStateOk() {
		boolean flag;
		if (LevelLayout.guard() > 0) {
			flag = isFlagSetForMenu2();
		} else {
			flag = false;
		}
		return flag;
	}

	private static Image levelFiveMarkerOrNull() {
		Image image = null;

		if (Level.guard() <= 0) {
			image = levelFiveMarker;
		}

		return image;
	}

	/**
	 * Every decode call reads its text from the table returned here, which is null unless
	 * GameState.guard() is at most 0.
	 */
	private static short[] mapTextsOrNull() {
		short table[] = null;
		if (GameState.guard() <= 0) {
			table = mapTexts;
		}
		return table;
	}

	/**
	 * Pixel-coordinate counterpart of drawBlock; drawMap uses it for the offset and doubled draws.
	 */
	private static void paintCell(ScaledGraphics g, int tile, int x, int y) {
		if (GameState.guard() < 0) {
			drawTileAt(g, tile, x, y);
		}
	}

	private static Image loadImageOrNull(String s) {
		Image image = null;
		if (World.guard() <= 0) {
			image = ImageLoader.create(s);
		}
		return image;
	}

	private static Image loadTileImage(String s) {
		Image image = null;
		if (TextTable.guard() <= 0) {
			image = ImageLoader.read(s);
		}
		return image;
	}

	private static Image levelEightMarkerOrNull() {
		Image image = null;
		if (Level.guard() <= 0) {
			image = levelEightMarker;
		}
		return image;
	}

	/**
	 * Source x, transform and anchor are passed to drawRegionWithSource as 0, so only srcY, width
	 * and height pick the frame.
	 */
	private static void paintRegion(ScaledGraphics g,
			Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
		if (World.guard() < 0) {
			g.drawRegionWithSource(image, 0, srcY, width, height, 0, x, y, 0);
		}
	}

	/**
	 * Cell-coordinate draw used for ordinary tiles and edge columns.
	 */
	private static void drawBlock(ScaledGraphics g, int tile, int col, int row) {
		if (GameUtil.guard() < 0) {
			drawTile(g, tile, col, row);
		}
	}
}
