package unnamed;

import javax.microedition.lcdui.Image;

import main.Board;
import main.Clock;
import main.Renderer;
import main.Session;
import main.Texts;
import main.World;

/**
 * Plays a scripted move in phases kept in mode4. -1 is idle and defers drawing and updates to
 * Token. 0 to 3 each pick a frame row of cooldown, and the phase code below also walks the
 * entities given to setTarget.
 */
public final class TransitionAnimator extends Token {
    private int paused = 0;
    private byte mode4;
    private int frameIndexTable;
    private int finished;
    private int slots;
    private Token[] columnIndexes;
    private int[] timestamp2;
    private boolean cachedImage;
    private Particle baseY;
    private Token table;
    private int pending;
    private int deadline;
    private int nextIndex;

    private static SpriteLayer sharedCursor;
    private static SpriteLayer currentItem;

    private int[] levelCurve;
    private int[] maxX;
    private int[] levelCurveD;
    private int[] frameSpan;
    private int[][] cooldown;
    private static final short[] packedTable = {2903,2816,2686,2612,2615,2615,2612,2610,2597,2613,2608,2597,2608,2686,2656,2657,2659,1045,1118,1115,1102,1115,3304,3234,3233,3233,3234,3236,3251,3235,3238,3251,3238,3304,3318,3319,3317,3304,3246,3242,3232,3305,3255,3241,3232,398,473,2891,2817,2818,2818,2817,2823,2832,2816,2821,2832,2821,2891,2901,2900,2903,1882,1809,1812,1793,1812,1075,1145,1146,1146,1145,1151,1128,1144,1149,1128,1149,1075,1069,1068,1071,1075,1141,1137,1147,1074,1132,1138,1147};

    static {
        World.prepare(40);
        if (Session.guard() >= 0) {}
    }

    public TransitionAnimator() {
        // Frame rows indexed by mode4. Most frames repeat twice, so each is held two ticks. In row
        // 0, index 11 (frame 5) starts the dash.
        levelCurve = new int[]{0,0,1,1,2,2,3,3,4,4,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5};
        maxX = new int[]{0,0,6,6,7,7,8,8,9,9,9,9,9,10,10};
        levelCurveD = new int[]{0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9,10,10,11,11,12,12};
        frameSpan = new int[]{13,13,14,14,15,15,16,16};
        // Row order must match the mode4 values: 0 and 1 draw sharedCursor, 2 and 3 draw
        // currentItem.
        cooldown = new int[][]{
                Board.guard() < 0 ? levelCurve : null,
                Session.guard() > 0 ? maxX : null,
                Session.guard() >= 0 ? levelCurveD : null,
                Session.guard() >= 0 ? frameSpan : null};
        mode4 = -1;

        // Both layers are static, so every new instance reloads and replaces them for all
        // instances.
        sharedCursor = null;
        sharedCursor = new SpriteLayer();
        String s = World.asString(Util.append(Util.append(
                Gfx.appendTo(new StringBuffer(Util.decode(getPackedTable(), 0, 2, 2936)), Util.pathPart()),
                Clock.decode(getPackedTable(), 2, 15, 2641)),
                Texts.decode(getPackedTable(), 17, 5, 1082)));
        // Load failures are ignored, so the new layer is kept even when its sheet or image is
        // missing.
        try {
            Board.load(getSharedCursor(), s);
            getSharedCursor().image = loadImage(Renderer.decode(getPackedTable(), 22, 23, 3271));
        } catch (Exception ignored) {}
        currentItem = null;
        currentItem = new SpriteLayer();
        String s1 = World.asString(Util.append(Util.append(
                Gfx.appendTo(new StringBuffer(Renderer.decode(getPackedTable(), 45, 2, 417)), Util.pathPart()),
                Board.decode(getPackedTable(), 47, 15, 2916)),
                Util.decode(getPackedTable(), 62, 5, 1909)));
        try {
            Board.load(getCurrentItem(), s1);
            getCurrentItem().image = loadImage(Clock.decode(getPackedTable(), 67, 23, 1052));
        } catch (Exception ignored) {}
    }

    // 以下读取方法均受守卫条件控制，条件不成立时返回 0 或 null
    private static int getFrameIndexTable(TransitionAnimator v) {
        return Texts.guard() < 0 ? v.frameIndexTable : 0;
    }

    private static int getOffsetY(TransitionAnimator v) {
        return Board.guard() < 0 ? v.offsetY : 0;
    }

    private static short[] getPackedTable() {
        return Renderer.guard() < 0 ? packedTable : null;
    }

    private static int getDeadline(TransitionAnimator v) {
        return Texts.guard() < 0 ? v.deadline : 0;
    }

    private static Token getTableOrNull(TransitionAnimator v) {
        return Clock.guard() < 0 ? v.table : null;
    }

    private static int getNextIndex(TransitionAnimator v) {
        return Texts.guard() < 0 ? v.nextIndex : 0;
    }

    private static byte getMode4(TransitionAnimator v) {
        return Session.guard() >= 0 ? v.mode4 : 0;
    }

    private static SpriteLayer getCurrentItem() {
        return Renderer.guard() < 0 ? currentItem : null;
    }

    private static int[] getTimestamps(TransitionAnimator v) {
        return Session.guard() >= 0 ? v.timestamp2 : null;
    }

    private static int getPausedOrZero(TransitionAnimator v) {
        return Clock.guard() <= 0 ? v.paused : 0;
    }

    private static SpriteLayer getSharedCursor() {
        return Texts.guard() < 0 ? sharedCursor : null;
    }

    private static int getPendingOrZero(TransitionAnimator v) {
        return Board.guard() < 0 ? v.pending : 0;
    }

    private static int getFinished(TransitionAnimator v) {
        return Clock.guard() <= 0 ? v.finished : 0;
    }

    private static Particle getBaseYOrNull(TransitionAnimator v) {
        return Renderer.guard() <= 0 ? v.baseY : null;
    }

    private static Image loadImage(String path) {
        return Renderer.guard() < 0 ? ImageLoader.load(path) : null;
    }

    private static Token[] getColumnIndexes(TransitionAnimator v) {
        return Session.guard() > 0 ? v.columnIndexes : null;
    }

    /**
     * scrollSpeed becomes mode4 and must be -1 or 0 to 3, because drawFrame uses it as a row
     * index. tokens and ys are read in parallel, so ys needs at least tokens.length entries.
     */
    public final void setTarget(byte scrollSpeed, short xOffset, short yOffset, Token[] tokens, int[] ys) {
        mode4 = scrollSpeed;
        frameIndexTable = xOffset;
        finished = yOffset;
        // Saves the current facing so it can be restored when the dash ends.
        slots = Gfx.facingOf(this);
        direction = getFrameIndexTable(this) > World.xOf(this) ? 1 : -1;
        columnIndexes = tokens;
        timestamp2 = ys;
    }

    public final void updateState(int currentTime) {
        baseY = new Particle(105, World.xOf(this), Util.yOf(this) + 20, 2, 1, -1);
        Board.addEffect(getBaseYOrNull(this));
        // Holds the matching entity, or whatever findEntity returns for other ids. With null,
        // updateAnimation skips the homing effect.
        if (currentTime == Session.idOf(Session.player())) {
            table = Session.player();
            return;
        }
        table = World.findEntity(currentTime);
    }

    @Override
    public final void advanceFrame(int[] frames) {
        // Mode 0 flags the dash at frame index 11. At the last index it moves to mode 2, whose row
        // then loops.
        if (getMode4(this) == 0) {
            if (getPausedOrZero(this) == 11) {
                cachedImage = true;
                Board.addEffect(new Particle(19, World.xOf(this), Util.yOf(this) + 20, 2, 1, -1));
            }
            if (getPausedOrZero(this) >= frames.length - 1) {
                mode4 = 2;
                return;
            }
        }
        // Mode 1 ends on its last frame and moves to mode 3, lifting the target 15 pixels.
        if (getMode4(this) == 1 && getPausedOrZero(this) == frames.length - 1) {
            mode4 = 3;
            targetY = Util.yOf(this) - 15;
            return;
        }
        // Advances one index and wraps past the end, so 14 frames run 0..13 then 0 again.
        paused = getPausedOrZero(this) + 1;
        if (getPausedOrZero(this) > frames.length - 1) {
            paused = 0;
        }
        pending = frames[getPausedOrZero(this)];
    }

    @Override
    public final void drawFrame(ScaledGraphics graphics) {
        int flip = 1;
        if (getMode4(this) != -1) {
            Session.beginDraw(this, graphics);
            // Undone at the end of this branch, and both shifts must stay paired or later draws
            // shift.
            Renderer.translate(graphics, 0, World.scrollY());
            int[][] curves = Session.guard() >= 0 ? cooldown : null;
            int[] v = curves[getMode4(this)];
            if (Session.guard() > 0) {
                advanceFrame(v);
            }
            if (getMode4(this) != 0 && getMode4(this) != 1) {
                SpriteLayer canvas = getCurrentItem();
                int ph = getPendingOrZero(this);
                int px = World.xOf(this);
                int txt = Util.yOf(this);
                int add = getOffsetY(this);
                int mirror = 1;
                // Facing 1 draws unflipped (0), any other facing draws flipped (1).
                if (Gfx.facingOf(this) == 1) {
                    mirror = 0;
                }
                Gfx.drawSprite(canvas, graphics, ph, px, add + txt, mirror, 2);
            } else {
                SpriteLayer canvas = getSharedCursor();
                int ph = getPendingOrZero(this);
                int px = World.xOf(this);
                int txt = Util.yOf(this);
                int add = getOffsetY(this);
                if (Gfx.facingOf(this) == 1) {
                    flip = 0;
                }
                Gfx.drawSprite(canvas, graphics, ph, px, add + txt, flip, 2);
            }
            Renderer.translate(graphics, 0, -World.scrollY());
            return;
        }
        super.drawFrame(graphics);
    }

    @Override
    public final void updateAnimation() {
        if (getTableOrNull(this) != null) {
            // Until age 30 the effect closes a third of its gap to the held entity each update.
            // After that it closes a quarter toward this animator and pulls the entity along. From
            // x 100 toward 160 it moves to 120. Integer division leaves gaps under 3 (or 4)
            // unclosed.
            if (Renderer.ageOf(getBaseYOrNull(this)) >= 30) {
                Particle base = getBaseYOrNull(this);
                base.x = World.spawnX(base)
                        + (World.xOf(this) - World.spawnX(getBaseYOrNull(this))) / 4;
                base = getBaseYOrNull(this);
                base.y = Board.spawnY(base)
                        + (Util.yOf(this) - Board.spawnY(getBaseYOrNull(this))) / 4;
                getTableOrNull(this).targetX = World.spawnX(getBaseYOrNull(this));
                getTableOrNull(this).targetY = Board.spawnY(getBaseYOrNull(this));
                getTableOrNull(this).hit = true;
            } else {
                Particle base = getBaseYOrNull(this);
                // 1 when the effect is right of the entity.
                base.mirrored = World.spawnX(getBaseYOrNull(this)) > World.xOf(getTableOrNull(this)) ? 1 : 0;
                base = getBaseYOrNull(this);
                base.x = World.spawnX(base)
                        + (World.xOf(getTableOrNull(this)) - World.spawnX(getBaseYOrNull(this))) / 3;
                base = getBaseYOrNull(this);
                base.y = Board.spawnY(base)
                        + (Util.yOf(getTableOrNull(this)) - Board.spawnY(getBaseYOrNull(this))) / 3;
            }
        }

        if (getMode4(this) != -1) {
            if (getMode4(this) == 0) {
                boolean flag = Session.guard() > 0 ? cachedImage : false;
                // On even ticks the dash offset grows 30 pixels toward the target x. From x 100
                // toward 190 it reaches 30, 60, 90, and ends at 190.
                if (flag && Clock.ticks() % 2 == 0) {
                    int base = getDeadline(this);
                    int step = getFrameIndexTable(this) > World.xOf(this) ? 30 : -30;
                    deadline = step + base;
                    Particle sp = new Particle(103,
                            World.xOf(this) + getDeadline(this),
                            Util.yOf(this) + 20,
                            2,
                            1,
                            -1
                    );
                    sp.mirrored = getFrameIndexTable(this) > World.xOf(this) ? 0 : 1;
                    Board.addEffect(sp);
                    // The end test uses the current facing, not the step sign. It passes once the
                    // offset reaches or passes the target.
                    if (Gfx.facingOf(this) == 1
                            && World.xOf(this) + getDeadline(this) >= getFrameIndexTable(this)
                            || Gfx.facingOf(this) == -1
                            && World.xOf(this) + getDeadline(this) <= getFrameIndexTable(this)) {
                        cachedImage = false;
                        mode4 = -1;
                        deadline = 0;
                        paused = 0;
                        // Restores the facing saved in setTarget, then starts every token's
                        // animation with its ys entry.
                        direction = Texts.guard() <= 0 ? slots : 0;
                        for (int i = 0; i < getColumnIndexes(this).length; i++) {
                            Actions.hit(getColumnIndexes(this)[i], getTimestamps(this)[i], 0, false, false);
                        }
                    }
                }
            }
            if (getMode4(this) == 3) {
                // Mode 3 overwrites the target with the next token's position, so setTarget's
                // offsets only steer mode 0.
                frameIndexTable = World.xOf(getColumnIndexes(this)[getNextIndex(this)]);
                finished = Util.yOf(getColumnIndexes(this)[getNextIndex(this)]);
                // 向目标位置逐步靠近
                targetX = World.xOf(this) + (getFrameIndexTable(this) - World.xOf(this)) / 3;
                targetY = Util.yOf(this) + (getFinished(this) - Util.yOf(this)) / 3;
                if (Clock.ticks() % 5 == 0) {
                    Board.addEffect(
                            new Particle(19,
                                    World.xOf(this),
                                    Util.yOf(this),
                                    2,
                                    1,
                                    -1
                            )
                    );
                }
                // Within 20 pixels on both axes it snaps to the token, starts its animation and
                // moves on. After the last token it goes idle and resets the index.
                if (Actions.abs(World.xOf(this) - getFrameIndexTable(this)) <= 20
                        && Actions.abs(Util.yOf(this) - getFinished(this)) <= 20) {
                    targetX = getFrameIndexTable(this);
                    targetY = getFinished(this);
                    Actions.hit(
                            getColumnIndexes(this)[getNextIndex(this)],
                            getTimestamps(this)[getNextIndex(this)],
                            0,
                            false,
                            false
                    );
                    nextIndex = getNextIndex(this) + 1;
                    if (getNextIndex(this) == getColumnIndexes(this).length) {
                        mode4 = -1;
                        nextIndex = 0;
                    }
                }
            }
            return;
        }
        super.updateAnimation();
    }
}
