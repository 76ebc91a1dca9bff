/*
 * A HUD sprite that draws a frame, a label, one marker per reached column and a cycling hint, and
 * runs a per-second countdown toward a target. Each update counts seconds down and pauses when
 * time runs out; after 20 paused updates it writes a save record, and it refreshes the text bubble
 * above the sprite. The static marker image and the loaded flag are set once and shared by every
 * instance. The bubble's action carries the id 1, which matches the only id onEvent acts on.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.Settings;

public final class AnimatedSprite2 extends HudPanel implements Drawable {
    /**
     * Drawn once per reached column in render; it stays null unless the static block loads it.
     */
    private static Image markerImage;
    public static boolean loaded = false;
    /**
     * secondsLeft drops by one per elapsed second in update and is held at 0; startTime records
     * when the last drop happened.
     */
    public int progress, lastColumn, frameIndex, target, secondsLeft;
    public String label;
    public int[] xOffsets, yOffsets;
    public boolean active, ready, finished;
    public long startTime, timestamp;
    /**
     * Each instance has its own bubble, created at 0,0 with the default font; the constructor
     * attaches its action.
     */
    private Candidate bubble = new Candidate(GameStateAccessor.defaultFont(), 0, 0);
    /**
     * Set when the countdown reaches zero; it is cleared again when the save record is written.
     */
    private boolean paused;
    private int pausedUpdates = 0;

    /**
     * Platform.decode reads this table in slices: 32 entries from index 0 form the image path, and
     * entries 32 and 33 are each used alone as the separator between progress and target in the
     * bubble text.
     */
    private static final short[] lookupTable = {3142, 3076, 3080, 3072, 3079, 3104, 3076, 3080, 3086, 3084, 3142, 3076, 3088, 3133, 3084, 3089, 3101, 3100, 3099, 3084, 3163, 3085, 3073, 3080, 3101, 3085, 3080, 3100, 3143, 3097, 3079, 3086, 542, 3180};

    static {
        Platform.init(93);
        // The shared image is loaded once for all instances.
        if (Registry.mode() < 0) {
            // The path is decoded after Platform.init has run in this same block.
            String path = Platform.decode(getLookupTable(), 0, 32, 3177);
            markerImage = Board.mode() <= 0 ? ImageLoader.load(path) : null;
            loaded = true;
        }
    }

    /**
     * The bubble gets an action that points back to this sprite before it is registered.
     */
    public AnimatedSprite2(int rowId, int startFrame, int startX, int startY, int type, int nameId) {
        super(rowId, startFrame, startX, startY, type, nameId);
        // The action is built with this sprite and the value 1, the id that onEvent handles.
        getBubble(this).action = new MenuItem(null, this, 1, null);
        Platform.register(getBubble(this));
    }

    /**
     * The counter is read through here, so it reads as 0 whenever Board.mode() is positive.
     */
    private static int pausedUpdatesOf(AnimatedSprite2 sprite) {
        return Board.mode() <= 0 ? sprite.pausedUpdates : 0;
    }

    /**
     * This returns the instance's bubble only while Board.mode() is negative; otherwise it returns
     * null.
     */
    private static Candidate getBubble(AnimatedSprite2 sprite) {
        return Board.mode() < 0 ? sprite.bubble : null;
    }

    private static short[] getLookupTable() {
        return Settings.mode() < 0 ? lookupTable : null;
    }

    @Override
    public final void onEvent(int id, Object source) {
        // Any other id is ignored; id 1 sends the byte code 1 through the board's record writer.
        if (id == 1) {
            GameStateAccessor.sendCode(Board.recordWriter(), (byte) 1);
        }
    }

    @Override
    public final void render(ScaledGraphics g) {
        // A frame of 0 means nothing is drawn at all, including markers and hints.
        if (GameStateAccessor.frameOf(this) != 0) {
            GameStateAccessor.drawFrame(g, GameStateAccessor.frameOf(this), Platform.xOf(this), GameStateAccessor.yOf(this), 0, GuardedCalls.overlayStyle());
            // When the current player has this sprite selected, the cursor sits 1 pixel above the
            // frame top and the label 20 above it; otherwise the label sits 17 above. For example,
            // with y 100 and a frame height of 30, the cursor goes at 69 and the label at 50, or
            // at 53 when not selected.
            if (GameStateAccessor.selectionOf(Input.player()) != null && Registry.isSelected(GameStateAccessor.selectionOf(Input.player()), this)) {
                Image image = GuardedCalls.cursorImage();
                int x = Platform.xOf(this);
                int y = GameStateAccessor.yOf(this) - Platform.frameSizes()[GameStateAccessor.frameOf(this)][4] - 1;
                if (GuardedCalls.mode() < 0) {
                    g.drawRegionWithSource(image, 0, 0, 9, 6, 0, x, y, 33);
                }
                if (Platform.labelOf(this) != null) {
                    Platform.drawText(GuardedCalls.font(), g, Platform.labelOf(this), Platform.xOf(this), GameStateAccessor.yOf(this) - Platform.frameSizes()[GameStateAccessor.frameOf(this)][4] - 20, 2, Registry.textColor());
                }
            } else if (Platform.labelOf(this) != null) {
                Platform.drawText(GuardedCalls.font(), g, Platform.labelOf(this), Platform.xOf(this), GameStateAccessor.yOf(this) - Platform.frameSizes()[GameStateAccessor.frameOf(this)][4] - 17, 2, Registry.textColor());
            }
            // Draw one marker per reached column; any failure ends the loop.
            for (int column = 0; ; column++) {
                try {
                    if (column >= Scheduler.progressOf(this)) {
                        break;
                    }
                    Image image;
                    if (Input.mode() > 0) {
                        image = markerImage;
                    } else {
                        image = null;
                    }
                    int x = Platform.xOf(this) + Scheduler.xOffsets(this)[column] - Platform.frameSizes()[GameStateAccessor.frameOf(this)][3] / 2;
                    int y = GameStateAccessor.yOf(this) + Board.yOffsets(this)[column] - Platform.frameSizes()[GameStateAccessor.frameOf(this)][4];
                    if (Registry.mode() <= 0) {
                        g.drawImageScaled(image, x, y, 0);
                    }
                } catch (Exception e) {
                    break;
                }
            }
            // A hint is drawn only for a non-negative index, an existing hint list and state 0. It
            // is placed at x + entry offset + half width + 5, and at the entry's y + sprite y −
            // 15.
            if (GameStateAccessor.hintIndexOf(this) >= 0 && Registry.hintsOf(this) != null && Platform.stateOf(this) == 0) {
                int frame = Scheduler.entryFrame(Platform.entriesOf(Registry.hintsOf(this))[GameStateAccessor.hintIndexOf(this)]);
                int x = Platform.xOf(this);
                int offsetX = GameStateAccessor.entryX(Platform.entriesOf(Registry.hintsOf(this))[GameStateAccessor.hintIndexOf(this)]);
                int halfWidth = Platform.frameSizes()[GameStateAccessor.frameOf(this)][3] / 2;
                int y = GameStateAccessor.yOf(this);
                GameStateAccessor.drawFrame(g, frame, x + offsetX + halfWidth + 5, Input.entryY(Platform.entriesOf(Registry.hintsOf(this))[GameStateAccessor.hintIndexOf(this)]) + (y - 15), 0, 3);
                // Advance to the next hint every other frame, wrapping at the end.
                if (Registry.frameCount() % 2 == 0) {
                    this.targetIndex = GameStateAccessor.hintIndexOf(this) + 1;
                    if (GameStateAccessor.hintIndexOf(this) >= Platform.entriesOf(Registry.hintsOf(this)).length) {
                        this.targetIndex = 0;
                    }
                }
            }
        }
    }

    @Override
    public final void update() {
        // The steps run in a fixed order: bubble visibility, timestamp, countdown, pause
        // detection, the save record, the bubble text, the seconds line, the completion check, and
        // finally super.update.
        Candidate textBubble = getBubble(this);
        boolean visible;
        if (Input.mode() > 0) {
            visible = loaded;
        } else {
            visible = false;
        }
        textBubble.visible = visible;
        this.timestamp = GameStateAccessor.now();
        // Count the timer down once per second.
        if ((GuardedCalls.timeOf(this) - (Input.mode() >= 0 ? this.startTime : 0)) >= 1000) {
            this.secondsLeft = Platform.secondsLeft(this) - 1;
            this.startTime = GuardedCalls.timeOf(this);
            // If secondsLeft reports below zero after the decrement, secondsLeft is held at 0, so
            // the checks against 0 below still fire.
            if (Platform.secondsLeft(this) < 0) {
                this.secondsLeft = 0;
            }
        }
        // While inactive, a sprite pauses only if it is short of its target when time hits zero;
        // while active, reaching zero ends activity and pauses whatever the progress.
        if (!Scheduler.isActive(this)) {
            if (Scheduler.progressOf(this) < Scheduler.targetOf(this) && Platform.secondsLeft(this) == 0) {
                this.paused = true;
            }
        } else if (Platform.secondsLeft(this) == 0) {
            this.active = false;
            this.paused = true;
        }
        // pausedUpdates counts consecutive paused updates; it is reset to 0 when the record is written.
        if (Board.mode() <= 0 ? paused : false) {
            this.pausedUpdates = pausedUpdatesOf(this) + 1;
            // After 20 paused updates a save record is written.
            if (pausedUpdatesOf(this) == 20) {
                this.pausedUpdates = 0;
                this.paused = false;
                RecordWriter writer = Board.recordWriter();
                ByteStreamPair buffer = null;
                try {
                    // The record is the header byte −34 followed by the int 2. Any exception is
                    // reported, and the buffer is released in finally either way.
                    buffer = new ByteStreamPair((byte) -34);
                    GameStateAccessor.writeInt(GameStateAccessor.streamOf(buffer), 2);
                    Scheduler.sendMessage(Platform.mode() > 0 ? writer.records : null, buffer);
                } catch (Exception e) {
                    GameStateAccessor.report(e);
                } finally {
                    Platform.release(buffer);
                }
            }
        }
        if (Scheduler.mode() <= 0 ? this.ready : false) {
            // ready is cleared before the text is built, so each set of ready rebuilds the bubble
            // at most once.
            this.ready = false;
            // && binds before ||, so text is shown when time remains and the sprite is either
            // short of target or active, or when it is complete. The first line is "progress,
            // separator, target" while inactive and the exhausted title while active; the second
            // line is the seconds.
            if (Platform.secondsLeft(this) >= 0 && Scheduler.progressOf(this) < Scheduler.targetOf(this) || Platform.secondsLeft(this) >= 0 && Scheduler.isActive(this) || Registry.isComplete(this)) {
                Candidate shown = getBubble(this);
                String first;
                if (!Scheduler.isActive(this)) {
                    first = Platform.toText(GuardedCalls.append(GameStateAccessor.append(new StringBuffer(GuardedCalls.format(Scheduler.progressOf(this))), Platform.decode(getLookupTable(), 32, 1, 561)), Scheduler.targetOf(this)));
                } else {
                    first = Input.mode() >= 0 ? Messages.exhaustedTitle : null;
                }
                String second = GuardedCalls.formatSeconds(Platform.secondsLeft(this));
                int x = Platform.xOf(this);
                int y = GameStateAccessor.yOf(this);
                int height = Platform.frameSizes()[GameStateAccessor.frameOf(this)][4];
                GameStateAccessor.showText(shown, new String[]{first, second}, x, y - 20 - height);
            } else if (Scheduler.progressOf(this) == Scheduler.targetOf(this) && !Scheduler.isActive(this)) {
                Candidate shown = getBubble(this);
                String first = Input.mode() >= 0 ? Messages.reachedTitle : null;
                String second = Platform.toText(GuardedCalls.append(GameStateAccessor.append(new StringBuffer(GuardedCalls.format(Scheduler.progressOf(this))), GameStateAccessor.decode(getLookupTable(), 33, 1, 3139)), Scheduler.targetOf(this)));
                int x = Platform.xOf(this);
                int y = GameStateAccessor.yOf(this);
                int height = Platform.frameSizes()[GameStateAccessor.frameOf(this)][4];
                GameStateAccessor.showText(shown, new String[]{first, second}, x, y - 20 - height);
            }
        }
        // The same time condition as above, but without the completion case, decides when the
        // seconds line is refreshed on every update.
        if (Platform.secondsLeft(this) >= 0 && Scheduler.progressOf(this) < Scheduler.targetOf(this) || Platform.secondsLeft(this) >= 0 && Scheduler.isActive(this)) {
            // Overwrites the last line of the shown text with the remaining seconds; the bubble
            // must already hold at least one line.
            Platform.linesOf(getBubble(this))[Platform.linesOf(getBubble(this)).length - 1] = GuardedCalls.formatSeconds(Platform.secondsLeft(this));
        }
        if (Registry.isComplete(this)) {
            getBubble(this).visible = false;
            // The effect 98 spawns at the marker position of the last reached column, progress −
            // 1, which render computes the same way. For example, a progress of 3 uses column 2.
            Scheduler.spawnEffect(98, Platform.xOf(this) + Scheduler.xOffsets(this)[Scheduler.progressOf(this) - 1] - Platform.frameSizes()[GameStateAccessor.frameOf(this)][3] / 2, GameStateAccessor.yOf(this) + Board.yOffsets(this)[Scheduler.progressOf(this) - 1] - Platform.frameSizes()[GameStateAccessor.frameOf(this)][4], 1);
            this.lastColumn = Scheduler.progressOf(this) - 1;
            if (Registry.frameCount() % 2 == 0) {
                GuardedCalls.tick();
            }
            int progress = Scheduler.progressOf(this);
            // frameIndex is compared only when Settings.mode() is not positive; otherwise 0 is
            // used. A match reshows the bubble and sets ready, so the next update rebuilds its
            // text.
            if (progress == (Settings.mode() <= 0 ? this.frameIndex : 0)) {
                getBubble(this).visible = true;
                this.ready = true;
                this.finished = false;
            }
        }
        // The parent update runs only after all of this sprite's own steps.
        super.update();
    }
}
