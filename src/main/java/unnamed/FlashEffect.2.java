package unnamed;
import javax.microedition.lcdui.Image;
import main.Board;
import main.Platform;
import main.Input;
import main.Registry;
import main.Scheduler;
import main.StringDecoder;

// Part 2 of 8 of the FlashEffect class. Members used here but declared in
// other parts:
//   private static final short[] glyphCodes
//   private String displayText
//   public final void resetFallback()
//   public final void setInterval(int i)
//   public final void restart()
//   public final String describe()
//   helpers taking a FlashEffect: getMode, sourceText, revealTicks, caretPosition
public final class FlashEffect
        implements Renderable {

    // Rebuilds the display text in mode 2: one decoded mask piece per source
    // character, then the character before the caret shown in clear.
    private static void tickFlash(FlashEffect ii) {
        // Nothing is rebuilt unless Board.getFlashCount() is positive, so the getters below that
        // test the same count always return their field when called from here.
        if (Board.getFlashCount()
                <= 0) {
            return;
        }
        if (FlashEffect.getMode(ii) == 2) {
            // Starts from a fresh value each tick, so the mask does not grow across calls.
            ii.displayText = GameStateAccessor.getInstance();
            // Appends one decoded mask piece per source character; an empty source leaves only the
            // starting value.
            for (int i = 0; i < Board.getCount(FlashEffect.sourceText(ii)); i++) {
                ii.displayText = Platform.toText(GameStateAccessor.append(
                        new StringBuffer(Platform.valueOf(FlashEffect.getDisplayText(ii))),
                        Platform.decode(FlashEffect.getFlashGlyphs(), 259, 1, 1032)));
            }
            if (FlashEffect.revealTicks(ii) > 0) {
                // The caret must be at least 1 because index caret-1 is read from both strings.
                if (FlashEffect.caretPosition(ii) > 0) {
                    // Splices at index caret-1. For example, caret 3 keeps display indices 0 and
                    // 1, inserts the value taken from source index 2, then keeps the display text
                    // from index 3 to its end.
                    ii.displayText = Platform.toText(
                            GameStateAccessor.append(
                            Platform.append(
                            new StringBuffer(Platform.valueOf(Input.substring(FlashEffect.getDisplayText(ii), 0, FlashEffect.caretPosition(ii) - 1))),
                            Scheduler.getCapacity(FlashEffect.sourceText(ii), FlashEffect.caretPosition(ii) - 1)),
                            Input.substring(FlashEffect.getDisplayText(ii), FlashEffect.caretPosition(ii), Board.getCount(FlashEffect.getDisplayText(ii)))));
                }
            }
        }
    }

    public int level;
    public String label;
    private int flashLevel;
    private int phase;
    private static int barType;
    private static Image backIcon;
    private static Image iconImage;
    private static int baseX;
    private static int[] lookupTable;
    private static int barLength;

    private static void drawFlashAt(ScaledGraphics g, Image image, int x, int y, int w, int h, int dx, int dy, int sx, int sy) {
        if (Scheduler.getFlashOffset() <= 0) {
            g.drawRegionOnTarget(image, 0, y, 29, 27, 0, dy, sx, 0);
            return;
        }
    }

    private static int countFlashes(FlashEffect ii) {
        return Input.getPadLeft() < 0 ? ((FlashEffect) ii).dirtyFlags : 0;
    }

    private static int getFlashSpan(FlashEffect ii) {
        return Ticker.getFlashSpan() < 0 ? ((FlashEffect) ii).phase : 0;
    }

    private static String getDisplayText(FlashEffect ii) {
        return Board.getFlashCount() > 0 ? ((FlashEffect) ii).displayText : null;
    }

    private static Image getFlashImage(String s) {
        return StringDecoder.getFlashCount() <= 0 ? GameHelper.loadImage(s) : null;
    }

    private static int getFlashTicks(FlashEffect ii) {
        return Input.getPadLeft() < 0 ? ((FlashEffect) ii).interval : 0;
    }

    private static int getFlashDelay() {
        return Registry.getCount() < 0 ? baseX : 0;
    }

    private static short[] getFlashGlyphs() {
        return Board.getFlashCount() > 0 ? glyphCodes : null;
    }

    private static int[] getFlashTable() {
        return Platform.getState() >= 0 ? lookupTable : null;
    }

    private static int getFlashSpanAlt() {
        return Input.getPadLeft() < 0 ? barLength : 0;
    }

    private static int getFlashLevel(FlashEffect ii) {
        return Platform.getState() > 0 ? ((FlashEffect) ii).flashLevel : 0;
    }
    /**
     * Default value, kept until setInterval changes it.
     */
    private int interval = 500;
    private int dirtyFlags = 0;

}
