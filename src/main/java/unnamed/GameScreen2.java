package unnamed;

import javax.microedition.lcdui.Image;

import main.ByteReader;
import main.Config;
import main.DataDecoder;
import main.GameMidlet;

public final class GameScreen2 extends AbstractScrollIndicator {

    // Tick counter, reset by resetTickCount()
    private static int tickCount;
    // Most recently created screen
    public static GameScreen2 instance;
    public static Image backgroundImage;
    private static int progress = -1;
    private static int progressTotal = -1;
    private static final short[] textTable = new short[]{572, 628, 626, 638, 630, 639, 636, 628, 636, 573, 611, 637, 628, 1984, 1989,
            1984, 2006, 2015, 2006, 2000, 1991, 960, 965, 960, 982, 991, 982, 976, 967, 965, 960, 965, 979, 986, 979,
            981, 962, 613, 608, 613, 627, 634, 627, 629, 610, 822, 815, 812, 826, 819, 826, 828, 811, 895, 866, 895,
            1290, 1286, 1290, 2498, 848, 842, 873, 853, 856, 832, 874, 854, 844, 855, 861, 444, 422, 389, 441, 436, 428,
            390, 442, 416, 443, 433};
    private boolean introShown;

    static {
        backgroundImage = loadImage(Assets2.decode(getTextTable(), 0, 13, 531));
    }

    public GameScreen2() {
        introShown = false;
        instance = this;
    }

    public static void resetTickCount() {
        tickCount = 0;
    }

    // Uses the stored value when there is one, otherwise derives it and stores the result
    public static void computeLayout() {
        if (ArrayStore.getInt(ArrayOps.decode(getTextTable(), 13, 8, 1971)) == -1) {
            int x = 0;
            for (int i = 0; i < Assets2.getCurrentIndex(); i++) {
                x += ArrayStore.getValues()[i];
            }
            if (ArrayOps.getDefaultIndex() == -1) {
                SessionInfo.serverIndex = ByteReader.max(0,
                        ArrayStore.getValues()[Assets2.getCurrentIndex()])
                        + x;
            } else {
                SessionInfo.serverIndex = ArrayOps.getDefaultIndex();
            }
            ArrayStore.putInt(ArrayOps.decode(getTextTable(), 21, 8, 947), ArrayOps.getSelection());
            GameMidlet.serverHost = Assets2.getHosts()[ArrayOps.getSelection()];
            GameMidlet.serverPort = ArrayStore.getLaunchCodes()[ArrayOps.getSelection()];
            ByteReader.setGroup(Assets2.getSetupValues()[ArrayOps.getSelection()]);
            LevelConfig.selected = Assets.getOptions()[ArrayOps.getSelection()];
            ArrayOps.apply();
        } else {
            SessionInfo.serverIndex = ArrayStore.getInt(GameState.decode(getTextTable(), 29, 8, 950));
            if (SessionInfo.serverIndex > Assets.getOptions().length - 1) {
                SessionInfo.serverIndex = ArrayOps.getDefaultIndex();
                ArrayStore.putInt(ByteReader.decode(getTextTable(), 37, 8, 534), ArrayOps.getSelection());
            }
            GameMidlet.serverHost = Assets2.getHosts()[ArrayOps.getSelection()];
            GameMidlet.serverPort = ArrayStore.getLaunchCodes()[ArrayOps.getSelection()];
            ByteReader.setGroup(Assets2.getSetupValues()[ArrayOps.getSelection()]);
            LevelConfig.selected = Assets.getOptions()[ArrayOps.getSelection()];
            ArrayOps.putString(ArrayStore.getOut(),
                    ArrayStore.asString(Assets.append(Assets.append(CanvasMetrics.append(new StringBuffer(ArrayStore.decode(getTextTable(), 45, 11, 863)),
                            ArrayOps.getSelection()),
                            ArrayStore.decode(getTextTable(), 56, 3, 1322)),
                            ArrayStore.getLabel())));
            ArrayOps.apply();
        }
    }

    public static int getProgress() {
        return ArrayOps.checkState() >= 0 ? progress : 0;
    }

    public static int getTickCount() {
        return Assets.checkState() > 0 ? tickCount : 0;
    }

    public static int getProgressTotal() {
        return Assets.checkState() >= 0 ? progressTotal : 0;
    }

    public static boolean isIntroShown(Object obj) {
        return CanvasMetrics.checkState() < 0 ? ((GameScreen2) obj).introShown : false;
    }

    public static void drawImage(Object g, Object img, int x, int y, int anchor) {
        if (GameState.checkState() > 0) {
            ((ScaledGraphics) g).drawImageScaled((Image) img, x, y, anchor);
        }
    }

    public static short[] getTextTable() {
        return DataDecoder.checkState() > 0 ? textTable : null;
    }

    public static Image loadImage(Object obj) {
        return ArrayStore.checkState() <= 0 ? ImageLoader.load((String) obj) : null;
    }

    // Clears the screen, shows the splash image for the first 30 ticks and the progress display
    @Override
    public final void paint(ScaledGraphics g) {
        ByteReader.setColor(g, 0);
        ByteReader.fillRect(g, 0, 0, Assets.getScreenWidth(), ArrayOps.getScreenHeight());
        if (Assets.getSplashImage() != null && GameScreen2.getTickCount() < 30) {
            int mode = ByteReader.getMode();
            if (mode == 3 || mode == 5) {
                ByteReader.setColor(g, 0xFFFFFF);
                ByteReader.fillRect(g, 0, 0, Assets.getScreenWidth(), ArrayOps.getScreenHeight());
            }
            GameScreen2.drawImage(g, Assets.getSplashImage(), Assets.getScreenWidth() / 2, ArrayOps.getScreenHeight() / 2, 3);
        }
        if (GameScreen2.getProgress() != -1) {
            GameScreen2.drawImage(g, CanvasMetrics.splashImage(), Assets.getScreenWidth() / 2, (ArrayOps.getScreenHeight() / 2) - 24, Assets.getAnchor());

            ArrayOps.drawCentered(Assets.serverHost(), ArrayOps.getScreenHeight() / 2 + 24, g);

            CanvasMetrics.drawString(Assets2.getFont(), g, ArrayStore.asString(Assets.append(CanvasMetrics.append(new StringBuffer(ArrayOps.getString(ByteReader.currentMode())), GameScreen2.getProgress() * 100 / GameScreen2.getProgressTotal()), ArrayStore.decode(getTextTable(), 59, 1, 2535))), Assets.getScreenWidth() / 2, ArrayOps.getScreenHeight() / 2, 2);
        } else if (GameScreen2.getTickCount() >= 30) {
            ByteReader.setColor(g, 0);
            ByteReader.fillRect(g, 0, 0, Assets.getScreenWidth(), ArrayOps.getScreenHeight());
            ArrayOps.drawCentered(Assets.serverHost(), ArrayOps.getTextY(), g);
        }
    }

    // Game tick callback; after 30 ticks the intro is finished once and the game is started.
    @Override
    public final void update() {
        if (GameScreen2.getTickCount() == 30 && !isIntroShown(this)) {
            introShown = true;
            if (ArrayStore.getInt(ArrayOps.decode(getTextTable(), 60, 11, 825)) != -1) {
                int index = ArrayStore.getInt(GameState.decode(getTextTable(), 71, 11, 469));
                boolean state = true;
                if (index != 1) state = false;
                Config.optionEnabled = state;
            }
            if (GameState.isPlaying()) {
                GameState.reset();
            }
            GameState.reset();
            GameState.init();
            ByteReader.startGame();
        }
        tickCount = GameScreen2.getTickCount() + 1;
        GameState.update();
    }
}
