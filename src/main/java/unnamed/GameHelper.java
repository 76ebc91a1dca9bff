/*
 * Provides static helpers for the game's screens. They load images by several routes, draw the
 * five layer slots and a tiled strip, shorten large numbers for display, and move the load flow
 * between stages. Every text constant is decoded from one shared short table by offset and length.
 * The static initializer decodes a path from that table and loads the image that drawTiles
 * repeats. handleLoadState and setPaused both stop the music and effect players before they act,
 * and both clear LoadControl.loadAll and can reset GameState.counter on their normal paths.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class GameHelper {

    /**
     * Set once in the static initializer; it stays null if that load fails or the canvas flag
     * check does not pass, and then drawTiles draws nothing.
     */
    private static Image splashImage;
    /**
     * Holds every text constant in this class as runs of shorts; each call passes an offset, a
     * length and a number to a decoder, covering entries 0 through 71, e.g. 0–19 for the image
     * path and 70–71 for the loadImageFromPath prefix.
     */
    private static final short[] encodedValues = new short[] {
            2527, 2461, 2449, 2457, 2462, 2489, 2461, 2449, 2455, 2453,
            2527, 2450, 2460, 2449, 2451, 2459, 2526, 2432, 2462, 2455,
            3100, 2937, 1170, 409, 2142, 2194, 647, 775, 848, 1133,
            2161, 3013, 1641, 1644, 1641, 1663, 1654, 1663, 1657, 1646,
            1508, 1505, 1508, 1522, 1531, 1522, 1524, 1507, 3106, 3078,
            3082, 3084, 3086, 3128, 3076, 3102, 3097, 3080, 3086, 2717,
            2745, 2741, 2739, 2737, 2695, 2747, 2721, 2726, 2743, 2737,
            2601, 2686
    };

    /**
     * Set to 1 by the static initializer only when the canvas flag check passes; it stays 0
     * otherwise.
     */
    public static int initState;
    public static byte byteOffset;
    public static byte stateFlag;
    public static String fileTitle;

    static {
        // Runs before the canvas and input flags are read below, so Platform is initialized first.
        main.Platform.init(94);

        if (main.GameCanvas.getCanvasFlag() < 0) {
            // Decodes the 20 entries at offsets 0–19 into the path of the image tiled by
            // drawTiles.
            String iconPath = main.Input.decodeChars(getEncodedValuesSafe(), 0, 20, 2544);

            splashImage = (main.Input.getInputFlag() < 0) ? tryLoadImage(iconPath) : null;

            initState = 1;
        }
    }

    /**
     * Returns the scaled width of the image, or 0 when the context flag check fails; drawTiles
     * guards against that 0 before dividing.
     */
    private static int measureImage(Image image) {
        int size = 0;
        if (AppContext.getContextFlag() < 0) {
            size = ScaledGraphics.getScaledWidth(image);
        }
        return size;
    }

    private static Image loadImage(String path) {
        // Delegates to GuardedCalls.loadImageSafe, or yields null when the platform flag is
        // negative.
        return (main.Platform.getPlatformFlag() >= 0) ? GuardedCalls.loadImageSafe(path) : null;
    }

    /**
     * Shortens a value to its scaled whole part plus up to two remainder digits and a suffix.
     */
    public static String formatCount(long value) {
        boolean negative = true;
        String raw = GameStateAccessor.longToString(value);

        try {
            if (value < 0L) {
                // After this, raw holds the digits of the absolute value, so the textPart offsets
                // below count from the first digit rather than a sign.
                value = -value;
                raw = GameStateAccessor.longToString(value);
                negative = true;
            } else {
                negative = false;
            }

            String suffix;
            int wholeDigits;
            // Picks the largest unit the value reaches; wholeDigits is the digit count of the
            // quotient, e.g. 1,230,000 gives a quotient of 1 and one whole digit.
            if (value >= 1000000000L) {
                suffix = main.Platform.decode(getEncodedValuesSafe(), 20, 1, 3198);
                wholeDigits = main.Scheduler.countDigits(GameStateAccessor.longToString(value / 1000000000L));
            } else if (value >= 1000000L) {
                suffix = main.Input.decodeChars(getEncodedValuesSafe(), 22, 1, 1279);
                wholeDigits = main.Scheduler.countDigits(GameStateAccessor.longToString(value / 1000000L));
            } else if (value >= 1000L) {
                suffix = main.GameCanvas.decode(getEncodedValuesSafe(), 23, 1, 498);
                wholeDigits = main.Scheduler.countDigits(GameStateAccessor.longToString(value / 1000L));
            } else {
                // Values under 1000 need no shortening and are returned at once, so the sign
                // prefix below is not added a second time.
                if (negative) {
                    return main.Registry.concat(main.Platform.decode(getEncodedValuesSafe(), 24, 1, 2163),
                            main.Platform.stringOf(raw));
                }
                return raw;
            }

            // Parses the two characters right after the whole part as a number, e.g. 1,230,000
            // gives "23" and 1,200,000 gives "20"; an exception here or in the building below
            // leaves raw as it stood.
            int digits = main.Registry.parseNumber(main.Input.textPart(raw, wholeDigits, 2));
            // A remainder of 0 drops the fraction, e.g. 1,000,000 becomes "1" plus the suffix.
            if (digits == 0) {
                raw = main.Platform.joinText(GameStateAccessor.append(
                        new StringBuffer(main.Platform.stringOf(main.Input.textPart(raw, 0, wholeDigits))),
                        suffix));
            } else if (digits % 10 == 0) {
                raw = main.Platform.joinText(GameStateAccessor.append(
                        GameStateAccessor.append(
                                GameStateAccessor.append(
                                        new StringBuffer(main.Platform.stringOf(
                                                main.Input.textPart(raw, 0, wholeDigits))),
                                        GameStateAccessor.decodeText(getEncodedValuesSafe(), 25, 1, 2238)),
                                main.Input.textPart(raw, wholeDigits, 1)),
                        suffix));
            } else {
                raw = main.Platform.joinText(GameStateAccessor.append(
                        GameStateAccessor.append(
                                GameStateAccessor.append(
                                        new StringBuffer(main.Platform.stringOf(
                                                main.Input.textPart(raw, 0, wholeDigits))),
                                        main.Assets.decode(getEncodedValuesSafe(), 26, 1, 683)),
                                main.Input.textPart(raw, wholeDigits, 2)),
                        suffix));
            }
        } catch (Exception e) {
            // falls back to the text built so far
        }

        // The sign prefix is added even when the try block failed partway, since negative is set
        // before anything that can throw.
        if (negative) {
            raw = main.Registry.concat(main.Registry.decode(getEncodedValuesSafe(), 21, 1, 2900),
                    main.Platform.stringOf(raw));
        }
        return raw;
    }

    /**
     * Tries the bare filename first and falls back to reading raw bytes from a path rebuilt from
     * the label and the last piece of the name.
     */
    public static Image loadCachedImage(String filename) {

        // Joins the prefix decoded at offsets 27–28, the label from GameStateAccessor and the
        // filename; it is used only for the fallback split.
        String fullPath = main.Platform.joinText(
                GameStateAccessor.append(
                        AppContext.append(
                                new StringBuffer(
                                        GameStateAccessor.decodeText(getEncodedValuesSafe(), 27, 2, 808)),
                                GameStateAccessor.getLabel()),
                        filename));

        Image result = loadImage(filename);

        if (result == null) {
            // Keeps the text before the first match of the offset-29 separator, then takes the
            // last piece after splitting that on the offset-30 separator, e.g. the bare name
            // without leading segments.
            String[] pathParts = main.Platform.splitText(
                    main.Platform.splitText(fullPath,
                            GameStateAccessor.decodeText(getEncodedValuesSafe(), 29, 1, 1091), 0)[0],
                    GameStateAccessor.decodeText(getEncodedValuesSafe(), 30, 1, 2142), 0);

            String finalPath = main.Platform.joinText(
                    GameStateAccessor.append(
                            AppContext.append(
                                    new StringBuffer(
                                            main.Assets.decode(getEncodedValuesSafe(), 31, 1, 3005)),
                                    GameStateAccessor.getLabel()),
                            pathParts[pathParts.length - 1]));

            // A null result from readBytes skips decoding, so the method returns null.
            byte[] data = main.Platform.readBytes(finalPath);
            if (data != null) {
                result = (main.Assets.getAssetFlag() < 0)
                        ? Image.createImage(data, 0, data.length)
                        : null;
            }
        }

        return result;
    }

    /**
     * Asks the MIDlet to open the URL from AppContext; a ConnectionNotFoundException is printed
     * and not passed on.
     */
    public static void openPlatformLink() {
        try {
            GameMidlet midlet = AppContext.getMidlet();

            String url = AppContext.getLinkUrl();

            if (AppContext.getContextFlag() < 0) {
                midlet.platformRequest(url);
            }
        } catch (ConnectionNotFoundException e) {
            GameStateAccessor.printErrorTrace(e);
        }
    }

    /**
     * Draws each of the five layer slots that is in use and on screen, picking the source by the slot's type.
     */
    public static void drawLayers(ScaledGraphics g) {
        // A slot is skipped when its layer id is -1 or it is off screen for its y position and
        // size; type codes outside 0–10 draw nothing.
        for (int slot = 0; slot < 5; slot++) {
            if (main.Input.getLayerIds()[slot] != -1
                    && main.Input.isOnScreen(main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot])) {
                if (GameStateAccessor.getLayerTypes()[slot] == 0) {
                    main.Input.drawLayer(GameStateAccessor.getMapLayer(), g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot]);
                } else if (GameStateAccessor.getLayerTypes()[slot] == 1) {
                    main.Input.drawLayer(main.Scheduler.getEffectLayer(), g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot]);
                } else if (GameStateAccessor.getLayerTypes()[slot] == 2) {
                    main.Input.drawLayer(main.GameCanvas.getSpriteLayer(), g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot]);
                } else if (GameStateAccessor.getLayerTypes()[slot] == 3) {
                    // Types 3, 4, 6, 7, 8, 9 and 10 go through GameStateAccessor.drawLayer, which
                    // takes an extra fifth source such as the animation frame or a second layer.
                    GameStateAccessor.drawLayer(main.Scheduler.getEffectLayer(), g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot],
                            main.GameCanvas.getSpriteLayer());
                } else if (GameStateAccessor.getLayerTypes()[slot] == 8) {
                    GameStateAccessor.drawLayer(main.Registry.getItemLayer(), g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot],
                            main.Platform.getAnimationFrame());
                } else if (GameStateAccessor.getLayerTypes()[slot] == 4) {
                    GameStateAccessor.drawLayer(main.GameCanvas.getOverlayLayer(), g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot],
                            main.GameCanvas.getOverlayData());
                } else if (GameStateAccessor.getLayerTypes()[slot] == 5) {
                    SpriteSet set;
                    // Type 5 draws the shared sprite set, or passes null when the scheduler flag
                    // is not positive.
                    if (main.Scheduler.getSchedulerFlag() > 0) {
                        set = SpriteSet.shared;
                    } else {
                        set = null;
                    }
                    main.Input.drawLayer(set, g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot]);
                } else if (GameStateAccessor.getLayerTypes()[slot] == 6) {
                    GameStateAccessor.drawLayer(main.Scheduler.getEffectLayer(), g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot],
                            GameStateAccessor.getMapLayer());
                } else if (GameStateAccessor.getLayerTypes()[slot] == 7) {
                    GameStateAccessor.drawLayer(main.Input.getCursorLayer(), g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot],
                            main.Platform.getAnimationFrame());
                } else if (GameStateAccessor.getLayerTypes()[slot] == 9) {
                    GameStateAccessor.drawLayer(main.Input.getHintLayer(), g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot],
                            main.Platform.getAnimationFrame());
                } else if (GameStateAccessor.getLayerTypes()[slot] == 10) {
                    GameStateAccessor.drawLayer(main.Registry.getPopupLayer(), g,
                            main.Scheduler.getLayerX()[slot],
                            main.Scheduler.getLayerY()[slot],
                            GameStateAccessor.getLayerSize()[slot],
                            main.Platform.getAnimationFrame());
                }
            }
        }
    }

    public static void drawTiles(ScaledGraphics g, int startX, int y, int width) {

        // measureImage must be nonzero or this division throws. It returns 0 when the context flag
        // check fails; without the image nothing is drawn.
        if (getSplashImageSafe() == null || measureImage(getSplashImageSafe()) == 0) return;
        // The loop runs count + 1 times so a partial tile covers the right edge; e.g. width 100
        // and tile width 30 give count 3 and tiles at startX+0, 30, 60 and 90.
        int count = width / measureImage(getSplashImageSafe());

        for (int i = 0; i < count + 1; i++) {

            Image img = getSplashImageSafe();

            int x = measureImage(getSplashImageSafe()) * i + startX;

            if (main.Platform.getPlatformFlag() >= 0) {
                g.drawImageScaled(img, x, y, 0);
            }
        }
    }

    /**
     * When loading is ready, progress flag 0 and then flag 2 each trigger one stage start, and
     * later calls only show a notice; otherwise the level is started or resumed.
     */
    public static void handleLoadState(boolean resetCounter) {

        if (main.GameCanvas.isLoadReady(main.Platform.getLoadMode(),
                GameStateAccessor.getLoadCount())) {

            // Without progress flags, the notice depends on whether the resource named at offsets
            // 59–69 can be read: a load error with code 8885 if not, the load notice with 9000 if
            // so.
            if (main.GameCanvas.getProgressFlags() == null) {
                if (main.Platform.readBytes(
                        main.Assets.decode(getEncodedValuesSafe(), 59, 11, 2772)) == null) {
                    main.Platform.showNotice(main.Platform.getLoadError(), 8885);
                    return;
                }

                main.Platform.showNotice(main.Platform.getLoadNotice(), 9000);
                return;
            }

            if (main.GameCanvas.getProgressFlags()[0]) {

                // The second stage runs once: flag 2 is set before anything else, so a later call
                // skips to the resource check below.
                if (!main.GameCanvas.getProgressFlags()[2]) {

                    main.GameCanvas.getProgressFlags()[2] = true;
                    GameState.loadStage = 2;

                    // The option at the selected index is stored before the dialog opens and the
                    // state is reset; the dialog text comes from offsets 40–47.
                    GameMidlet.loadedEntry = main.Input.getOptions()[main.GameCanvas.getSelectedIndex()];
                    main.Registry.showDialog(
                            main.Scheduler.decode(getEncodedValuesSafe(), 40, 8, 1431),
                            main.GameCanvas.getSelectedIndex());

                    GameStateAccessor.resetState();

                    return;
                }

                // After both stages, the notice depends on whether the resource at offsets 48–58
                // can be read.
                if (main.Platform.readBytes(
                        main.Input.decodeChars(getEncodedValuesSafe(), 48, 11, 3179)) == null) {
                    main.Platform.showNotice(main.Platform.getLoadError(), 8885);
                    return;
                }

                main.Platform.showNotice(main.Platform.getLoadNotice(), 9000);
                return;
            }

            // The first ready call marks stage 0 and opens the dialog whose text comes from
            // offsets 32–39.
            main.GameCanvas.getProgressFlags()[0] = true;
            GameState.loadStage = 0;

            GameMidlet.loadedEntry = main.Input.getOptions()[main.GameCanvas.getSelectedIndex()];
            main.Registry.showDialog(
                    main.Input.decodeChars(getEncodedValuesSafe(), 32, 8, 1562),
                    main.GameCanvas.getSelectedIndex());

            GameStateAccessor.resetState();

            return;

        }

        // Both players are stopped before the blocked check, so audio stops even when the load is
        // refused.
        main.Registry.stopPlayer(main.GameCanvas.getMusicPlayer());
        main.Registry.stopPlayer(main.Registry.getEffectPlayer());

        GameState.loadPaused = false;

        // A blocked load returns before loadAll and the counter are touched.
        if (main.GameCanvas.isLoadBlocked()) {
            main.Platform.showNotice(main.Platform.getLoadError(), 8885);
            return;
        }

        LevelState.active = false;

        // Shows the game screen when a saved state exists; otherwise a new LevelState is created.
        if (AppContext.getSavedState() != null) {
            main.Platform.showScreen(main.GameCanvas.getGameScreen());
        } else {
            main.Session.levelState = new LevelState();
        }

        // The level data is chosen by the same selected index used for the options.
        LevelState.currentData = AppContext.getLevelData()[main.GameCanvas.getSelectedIndex()];

        // A load mode other than the default shows the status prefix joined with the title, code
        // 888395, instead of resuming.
        if (main.Platform.getLoadMode() != main.Scheduler.getDefaultLoadMode()) {
            main.Platform.showNotice(
                    main.Platform.joinText(
                            GameStateAccessor.append(
                                    new StringBuffer(main.Platform.stringOf(main.Registry.getStatusPrefix())),
                                    main.Platform.getTitle())),
                    888395);
        } else {
            main.GameCanvas.resumeGame();
        }

        LoadControl.loadAll = false;

        // The counter is reset only when the caller asks and the load was not blocked.
        if (resetCounter) {
            GameState.counter = 0;
        }
    }

    public static Image tryLoadImage(String path) {
        Image img;
        try {
            // Any exception, not only a failed load, yields null.
            img = loadImage(path);
        } catch (Exception e) {
            img = null;
        }
        return img;
    }

    public static void waitWhileRunning() {
        // Polls once a second until Registry reports it is no longer running; an interrupt is
        // printed and the wait continues.
        while (main.Registry.isRunning()) {
            try {
                main.Scheduler.sleep(1000L);
            } catch (InterruptedException e) {
                GameStateAccessor.printErrorTrace(e);
            }
        }
    }

    public static void setPaused(boolean resetCounter) {

        main.Registry.stopPlayer(main.GameCanvas.getMusicPlayer());
        main.Registry.stopPlayer(main.Registry.getEffectPlayer());

        // When blocked, the game screen is shown before the error notice, and loadAll and the
        // counter stay unchanged.
        if (main.GameCanvas.isLoadBlocked()) {
            main.Platform.showScreen(main.GameCanvas.getGameScreen());
            main.Platform.showNotice(main.Platform.getLoadError(), 8885);
            return;
        }

        if (main.Platform.getLoadMode() != main.Scheduler.getDefaultLoadMode()) {
            // The screen text is Config.platformUrlValue, or null when the scheduler flag is
            // negative.
            Object screenText = (main.Scheduler.getSchedulerFlag() >= 0)
                    ? Config.platformUrlValue
                    : null;

            main.Input.setScreenText(screenText);

        } else {
            main.GameCanvas.resumeGame();
        }
        LoadControl.loadAll = false;
        if (resetCounter) {
            GameState.counter = 0;
        }

        // The game screen is shown last, after the counter and loadAll have been updated.
        main.Platform.showScreen(main.GameCanvas.getGameScreen());
    }

    public static long getCurrentTimeMillis() {
        return GameStateAccessor.currentTimeMillis();
    }

    public static Image loadImageFromPath(String path) {

        // Joins the prefix from offsets 70–71, the label and the given path; any failure in
        // createImage yields null.
        String fullPath = main.Platform.joinText(
                GameStateAccessor.append(
                        AppContext.append(
                                new StringBuffer(
                                        main.GameCanvas.decode(getEncodedValuesSafe(), 70, 2, 2566)),
                                GameStateAccessor.getLabel()),
                        path));

        Image img = null;

        try {

            img = (main.Input.getInputFlag() < 0)
                    ? Image.createImage(fullPath)
                    : null;

        } catch (Exception ignored) {
        }

        return img;
    }

    public static Entry lookupEntry(String filename) {

        SizeWarningTable table = ImageCache.imageTable;

        // The lookup in the shared image table is skipped, and entry left null, when the scheduler
        // flag is negative.
        ImageEntry entry = (main.Scheduler.getSchedulerFlag() >= 0)
                ? ImageCache.getCachedImage(filename, table)
                : null;

        Entry result = null;

        if (main.GameCanvas.getEntryImage(entry) != null) {

            Image image = main.GameCanvas.getEntryImage(entry);

            // The height is 0 when the asset flag is positive, which gives 0 frames here and so 1
            // frame after the check below; e.g. a 96-pixel image with 32-pixel frames gives 3.
            int height = (main.Assets.getAssetFlag() <= 0)
                    ? image.getHeight()
                    : 0;

            // A stored frame height of 0 counts as one frame. A result of 0 or less is raised to
            // 1, so an image shorter than one frame still counts as a single frame.
            int frames = main.Scheduler.getFrameHeight(entry) == 0 ? 1 : height / main.Scheduler.getFrameHeight(entry);
            if (frames <= 0)
                frames = 1;

            // The Entry takes the image, its width from getImageWidth and the frame count.
            result = new Entry(main.GameCanvas.getEntryImage(entry),
                    getImageWidth(main.GameCanvas.getEntryImage(entry)),
                    frames);
        }

        return result;
    }

    private static Image getSplashImageSafe() {
        // Gives the splash image only while the canvas flag is negative; otherwise null, so
        // drawTiles does nothing.
        return (main.GameCanvas.getCanvasFlag() < 0) ? splashImage : null;
    }

    private static short[] getEncodedValuesSafe() {
        // Every decode call goes through here and receives null when the platform flag is
        // negative.
        return (main.Platform.getPlatformFlag() >= 0) ? encodedValues : null;
    }

    private static int getImageWidth(Image image) {
        int width = 0;
        // The width is 0 when the asset flag is positive.
        if (main.Assets.getAssetFlag() <= 0) {
            width = image.getWidth();
        }
        return width;
    }
}
