package main;

import javax.microedition.lcdui.Graphics;

import unnamed.EditorScreen;
import unnamed.GameScreen;
import unnamed.OptionList;
import unnamed.GameCanvas2;
import unnamed.ScaledGraphics;

/**
 * The program's one canvas: runs the frame loop of GameCanvas2 on the current screen, and keeps
 * the key slots and the pointer state that the screens read.
 */
public final class GameCanvas extends GameCanvas2 {

    public static GameCanvas instance;
    public static GameScreen gameScreen;
    // Key slots: 0-9 the digits, 2/4/6/8 also the directions, 5 fire, 10 '*', 11 '#', 12 and 13 the
    // left and right soft keys. A screen clears a slot when it takes the key.
    public static final boolean[] keys = new boolean[14];
    public static boolean visible;
    public static int pointerX;
    public static int pointerY;
    public static boolean pointerPressed;
    public static boolean pointerHeld;
    public static boolean pointerReleased;
    // The text field that has focus: it takes the keys first.
    public static EditorScreen focus;
    private final ScaledGraphics graphics = new ScaledGraphics();

    public GameCanvas() {
        instance = this;
    }

    protected void paint(Graphics g) {
        graphics.graphics = g;
        if (gameScreen != null) {
            gameScreen.paint(graphics);
        }
        if (OptionList.shown != null) {
            OptionList.shown.paint(graphics);
        }
    }

    protected void update() {
        if (OptionList.shown != null) {
            OptionList.shown.update();
        }
        if (gameScreen != null) {
            gameScreen.update();
        }
        pointerPressed = false;
        pointerReleased = false;
    }

    protected void keyPressed(int keyCode) {
        // A key the focused field uses does not fill a slot.
        if (focus != null && !focus.handleKey(fieldCodeOf(keyCode))) {
            return;
        }
        int slot = slotOf(keyCode);
        if (slot >= 0) {
            keys[slot] = true;
        }
    }

    // The codes of EditorScreen.handleKey: digits, '*', '#' and a keyboard's characters as they
    // are (a letter turns on qwerty typing); left/right move the caret (14/15), up is the case
    // key (11); the clear key (-8) and backspace (8, also a keyboard's delete) delete.
    private int fieldCodeOf(int keyCode) {
        if (keyCode == 127) {
            return 8;
        }
        if (keyCode >= 0) {
            return keyCode;
        }
        switch (getGameAction(keyCode)) {
        case LEFT:
            return 14;
        case RIGHT:
            return 15;
        case UP:
            return 11;
        default:
            return keyCode;
        }
    }

    private int slotOf(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return keyCode - KEY_NUM0;
        }
        if (keyCode == KEY_STAR) {
            return 10;
        }
        if (keyCode == KEY_POUND) {
            return 11;
        }
        if (keyCode == -6) {
            return 12;
        }
        if (keyCode == -7) {
            return 13;
        }
        switch (getGameAction(keyCode)) {
        case UP:
            return 2;
        case LEFT:
            return 4;
        case FIRE:
            return 5;
        case RIGHT:
            return 6;
        case DOWN:
            return 8;
        default:
            return -1;
        }
    }

    protected void onPointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerPressed = true;
        pointerHeld = true;
    }

    protected void onPointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
    }

    protected void onPointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerHeld = false;
        pointerReleased = true;
    }

    // GameHelper's load flow: the music player, the load progress, the chosen level and whether
    // loading is blocked; nothing in the first commit sets them.
    public static javax.microedition.media.Player musicPlayer;
    public static boolean[] progressFlags;
    public static int selectedIndex;
    public static boolean loadBlocked;
    // GameHelper's layer types 2 to 4: not in the first commit.
    public static Object spriteLayer;
    public static Object overlayLayer;
    public static Object overlayData;

    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int getCanvasFlag() {
        return -1;
    }

    public static javax.microedition.lcdui.Image getEntryImage(unnamed.ImageEntry entry) {
        return entry.image;
    }

    // The game screen that the title menu opens.
    public static GameScreen getGameScreen() {
        return Main.screen;
    }

    public static javax.microedition.media.Player getMusicPlayer() {
        return musicPlayer;
    }

    public static boolean[] getProgressFlags() {
        return progressFlags;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static boolean isLoadBlocked() {
        return loadBlocked;
    }

    // Resuming the game: that code is not in the first commit.
    public static void resumeGame() {
    }

    public static Object getSpriteLayer() {
        return spriteLayer;
    }

    public static Object getOverlayLayer() {
        return overlayLayer;
    }

    public static Object getOverlayData() {
        return overlayData;
    }

    // Whether the load of that mode and count is ready: the rule is not in the first commit, so
    // it never is.
    public static boolean isLoadReady(int mode, int count) {
        return false;
    }
}
