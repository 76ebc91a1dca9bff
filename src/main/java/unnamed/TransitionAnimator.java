/*
 * Plays a scripted move for a Token in numbered phases, then hands control back to Token once the
 * phase returns to -1. setTarget stores an aim point, a start phase and parallel arrays of tokens
 * and amounts. drawFrame steps advanceFrame through the current phase's frame row and draws from
 * one of two static sprite layers built in the constructor, and updateAnimation moves the actor
 * and spawns particles. Phase 0 grows a particle trail toward aimX and, on reaching it, calls
 * Actions.hit on every token; phase 3 homes on the tokens one at a time, calling Actions.hit on
 * each as it comes within 20 pixels. updateState separately launches a particle that follows an
 * entity and, once its age reaches 30, pulls that entity back toward this actor.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Board;
import main.Clock;
import main.Renderer;
import main.Session;
import main.Texts;
import main.World;

/**
 * Plays a scripted move in phases. -1 is idle and defers drawing and updates to
 * Token. 0 to 3 each pick a frame row of phaseFrames, and the phase code below also walks the
 * entities given to setTarget.
 */
public final class TransitionAnimator extends Token {
    /**
     * Index into the current frame row; it is not reset when the phase changes, so the next row
     * starts by wrapping it back to 0.
     */
    private int frameStep = 0;
    private byte phase;
    private int aimX;
    private int aimY;
    /**
     * Facing captured by setTarget and restored when the phase 0 dash ends.
     */
    private int savedDirection;
    private Token[] targets;
    private int[] amounts;
    /**
     * Set at frameStep 11 of phase 0; while true, updateAnimation extends the trail every even
     * tick.
     */
    private boolean dashing;
    /**
     * Created by updateState; each call replaces it, and the older particle is no longer steered
     * here.
     */
    private Particle homingEffect;
    private Token homingTarget;
    private int spriteFrame;
    /**
     * Horizontal distance of the newest trail particle from the actor, changed by 30 per step.
     */
    private int dashOffset;
    /**
     * Position in targets during phase 3, reset to 0 once every token has been reached.
     */
    private int nextIndex;

    /**
     * Static, so each new animator replaces the layers that all instances draw.
     */
    private static SpriteLayer firstLayer;
    private static SpriteLayer secondLayer;

    private int[] phase0Frames;
    private int[] phase1Frames;
    private int[] phase2Frames;
    private int[] phase3Frames;
    private int[][] phaseFrames;
    /**
     * Read only through getPackedTable; the constructor passes slices of it that sit end to end,
     * from index 0 to 89, to decode helpers together with a length and a further number.
     */
    private static final short[] packedTable = {2903,2816,2686,2612,2615,2615,2612,2610,2597,2613,2608,2597,2608,2686,2656,2657,2659,1045,1118,1115,1102,1115,3304,3234,3233,3233,3234,3236,3251,3235,3238,3251,3238,3304,3318,3319,3317,3304,3246,3242,3232,3305,3255,3241,3232,398,473,2891,2817,2818,2818,2817,2823,2832,2816,2821,2832,2821,2891,2901,2900,2903,1882,1809,1812,1793,1812,1075,1145,1146,1146,1145,1151,1128,1144,1149,1128,1149,1075,1069,1068,1071,1075,1141,1137,1147,1074,1132,1138,1147};

    static {
        // Runs once, when the class is first initialised, before any constructor.
        World.prepare(40);
        if (Session.guard() >= 0) {}
    }

    public TransitionAnimator() {
        // Frame rows indexed by phase. Most frames repeat twice, so each is held two ticks. In row
        // 0, index 11 (frame 5) starts the dash.
        phase0Frames = new int[]{0,0,1,1,2,2,3,3,4,4,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5};
        phase1Frames = new int[]{0,0,6,6,7,7,8,8,9,9,9,9,9,10,10};
        phase2Frames = new int[]{0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9,10,10,11,11,12,12};
        phase3Frames = new int[]{13,13,14,14,15,15,16,16};
        // Row order must match the phase values: 0 and 1 draw firstLayer, 2 and 3 draw
        // secondLayer.
        phaseFrames = new int[][]{
                Board.guard() < 0 ? phase0Frames : null,
                Session.guard() > 0 ? phase1Frames : null,
                Session.guard() >= 0 ? phase2Frames : null,
                Session.guard() >= 0 ? phase3Frames : null};
        // A new animator behaves as a plain Token until setTarget gives it a phase.
        phase = -1;

        firstLayer = null;
        firstLayer = new SpriteLayer();
        // The sheet path joins the first decoded slice, Util.pathPart() and two more decoded
        // slices, in that order.
        String firstSheet = World.asString(Util.append(Util.append(
                Gfx.appendTo(new StringBuffer(Util.decode(getPackedTable(), 0, 2, 2936)), Util.pathPart()),
                Clock.decode(getPackedTable(), 2, 15, 2641)),
                Texts.decode(getPackedTable(), 17, 5, 1082)));
        try {
            Board.load(getFirstLayer(), firstSheet);
            getFirstLayer().image = loadImage(Renderer.decode(getPackedTable(), 22, 23, 3271));
        } catch (Exception ignored) {}
        secondLayer = null;
        secondLayer = new SpriteLayer();
        // Built the same way as the first sheet path, from the second half of the table.
        String secondSheet = World.asString(Util.append(Util.append(
                Gfx.appendTo(new StringBuffer(Renderer.decode(getPackedTable(), 45, 2, 417)), Util.pathPart()),
                Board.decode(getPackedTable(), 47, 15, 2916)),
                Util.decode(getPackedTable(), 62, 5, 1909)));
        try {
            Board.load(getSecondLayer(), secondSheet);
            getSecondLayer().image = loadImage(Clock.decode(getPackedTable(), 67, 23, 1052));
        } catch (Exception ignored) {}
    }

    // The readers below are guarded: when the guard fails they return 0 or null.
    private static int getAimX(TransitionAnimator animator) {
        return Texts.guard() < 0 ? animator.aimX : 0;
    }

    private static int getOffsetY(TransitionAnimator animator) {
        return Board.guard() < 0 ? animator.offsetY : 0;
    }

    private static short[] getPackedTable() {
        return Renderer.guard() < 0 ? packedTable : null;
    }

    private static int getDashOffset(TransitionAnimator animator) {
        return Texts.guard() < 0 ? animator.dashOffset : 0;
    }

    private static Token getHomingTarget(TransitionAnimator animator) {
        return Clock.guard() < 0 ? animator.homingTarget : null;
    }

    private static int getNextIndex(TransitionAnimator animator) {
        return Texts.guard() < 0 ? animator.nextIndex : 0;
    }

    private static byte getPhase(TransitionAnimator animator) {
        return Session.guard() >= 0 ? animator.phase : 0;
    }

    private static SpriteLayer getSecondLayer() {
        return Renderer.guard() < 0 ? secondLayer : null;
    }

    private static int[] getAmounts(TransitionAnimator animator) {
        return Session.guard() >= 0 ? animator.amounts : null;
    }

    private static int getFrameStep(TransitionAnimator animator) {
        return Clock.guard() <= 0 ? animator.frameStep : 0;
    }

    private static SpriteLayer getFirstLayer() {
        return Texts.guard() < 0 ? firstLayer : null;
    }

    private static int getSpriteFrame(TransitionAnimator animator) {
        return Board.guard() < 0 ? animator.spriteFrame : 0;
    }

    private static int getAimY(TransitionAnimator animator) {
        return Clock.guard() <= 0 ? animator.aimY : 0;
    }

    private static Particle getHomingEffect(TransitionAnimator animator) {
        return Renderer.guard() <= 0 ? animator.homingEffect : null;
    }

    private static Image loadImage(String path) {
        return Renderer.guard() < 0 ? ImageLoader.load(path) : null;
    }

    private static Token[] getTargets(TransitionAnimator animator) {
        return Session.guard() > 0 ? animator.targets : null;
    }

    /**
     * startPhase becomes phase and must be -1 or 0 to 3, because drawFrame uses it as a row
     * index. tokens and values are read in parallel, so values needs at least tokens.length entries.
     */
    public final void setTarget(byte startPhase, short x, short y, Token[] tokens, int[] values) {
        phase = startPhase;
        aimX = x;
        aimY = y;
        // Read before direction is overwritten on the next line, so the dash can restore it later.
        savedDirection = Gfx.facingOf(this);
        // Only a strictly larger aimX faces right; equal x gives -1, for example aimX 80 at x 80.
        direction = getAimX(this) > World.xOf(this) ? 1 : -1;
        // Both arrays are kept by reference, so later changes made by the caller show up here.
        targets = tokens;
        amounts = values;
    }

    public final void updateState(int entityId) {
        // The particle starts 20 pixels below the actor's y and is added to the board at once.
        homingEffect = new Particle(105, World.xOf(this), Util.yOf(this) + 20, 2, 1, -1);
        Board.addEffect(getHomingEffect(this));
        // The player is matched by id first, so it is never looked up through World.findEntity.
        if (entityId == Session.idOf(Session.player())) {
            homingTarget = Session.player();
            return;
        }
        // If no entity is found, updateAnimation skips the homing block while the target stays
        // null.
        homingTarget = World.findEntity(entityId);
    }

    @Override
    public final void advanceFrame(int[] frames) {
        // Phase 0 flags the dash at frame index 11. At the last index it moves to phase 2, whose row
        // then loops.
        if (getPhase(this) == 0) {
            // The check runs before the increment, so dashing starts on the call that moves
            // frameStep from 11 to 12.
            if (getFrameStep(this) == 11) {
                dashing = true;
                Board.addEffect(new Particle(19, World.xOf(this), Util.yOf(this) + 20, 2, 1, -1));
            }
            // With the 30-entry phase 0 row, this fires at frameStep 29 and leaves frameStep
            // unchanged.
            if (getFrameStep(this) >= frames.length - 1) {
                phase = 2;
                return;
            }
        }
        // Phase 1 ends on its last frame and moves to phase 3, lifting the target 15 pixels.
        if (getPhase(this) == 1 && getFrameStep(this) == frames.length - 1) {
            phase = 3;
            targetY = Util.yOf(this) - 15;
            return;
        }
        // Entering phase 2 from 29: 30 is past the 26-entry row, so frameStep wraps to 0 and frame
        // 0 is shown.
        frameStep = getFrameStep(this) + 1;
        if (getFrameStep(this) > frames.length - 1) {
            frameStep = 0;
        }
        // The frame is chosen after the step, so drawFrame draws the frame picked on this call.
        spriteFrame = frames[getFrameStep(this)];
    }

    @Override
    public final void drawFrame(ScaledGraphics graphics) {
        int flip = 1;
        if (getPhase(this) != -1) {
            // The scroll translation here is undone at the end of the branch, and the two must
            // stay paired so later drawing is not shifted.
            Session.beginDraw(this, graphics);
            Renderer.translate(graphics, 0, World.scrollY());
            int[][] rows = Session.guard() >= 0 ? phaseFrames : null;
            int[] frames = rows[getPhase(this)];
            if (Session.guard() > 0) {
                // The frame advances once per drawFrame call, so animation speed follows the draw
                // rate, not updateAnimation.
                advanceFrame(frames);
            }
            // Phases 2 and 3 use the second layer, and phases 0 and 1 the first.
            if (getPhase(this) != 0 && getPhase(this) != 1) {
                SpriteLayer layer = getSecondLayer();
                int frame = getSpriteFrame(this);
                int posX = World.xOf(this);
                int posY = Util.yOf(this);
                int shiftY = getOffsetY(this);
                int mirror = 1;
                // Mirror flag is 0 when facing right (1) and 1 otherwise.
                if (Gfx.facingOf(this) == 1) {
                    mirror = 0;
                }
                Gfx.drawSprite(layer, graphics, frame, posX, shiftY + posY, mirror, 2);
            } else {
                SpriteLayer layer = getFirstLayer();
                int frame = getSpriteFrame(this);
                int posX = World.xOf(this);
                int posY = Util.yOf(this);
                int shiftY = getOffsetY(this);
                if (Gfx.facingOf(this) == 1) {
                    flip = 0;
                }
                Gfx.drawSprite(layer, graphics, frame, posX, shiftY + posY, flip, 2);
            }
            Renderer.translate(graphics, 0, -World.scrollY());
            return;
        }
        // Idle: Token draws normally.
        super.drawFrame(graphics);
    }

    @Override
    public final void updateAnimation() {
        // Runs in every phase, including -1, whenever a homing target exists.
        if (getHomingTarget(this) != null) {
            if (Renderer.ageOf(getHomingEffect(this)) >= 30) {
                Particle base = getHomingEffect(this);
                // Eases a quarter of the gap toward this actor: with spawnX 200 and actor x 100, x
                // becomes 200 + (-100)/4 = 175.
                base.x = World.spawnX(base)
                        + (World.xOf(this) - World.spawnX(getHomingEffect(this))) / 4;
                base = getHomingEffect(this);
                base.y = Board.spawnY(base)
                        + (Util.yOf(this) - Board.spawnY(getHomingEffect(this))) / 4;
                getHomingTarget(this).targetX = World.spawnX(getHomingEffect(this));
                getHomingTarget(this).targetY = Board.spawnY(getHomingEffect(this));
                // Repeats on every update while the age stays at 30 or more, dragging the target
                // to the particle's spawn values.
                getHomingTarget(this).hit = true;
            } else {
                Particle base = getHomingEffect(this);
                // Mirrored is 1 when the particle lies right of its target; it then closes a third
                // of the gap, for example from spawnX 60 toward x 120 to 80.
                base.mirrored = World.spawnX(getHomingEffect(this)) > World.xOf(getHomingTarget(this)) ? 1 : 0;
                base = getHomingEffect(this);
                base.x = World.spawnX(base)
                        + (World.xOf(getHomingTarget(this)) - World.spawnX(getHomingEffect(this))) / 3;
                base = getHomingEffect(this);
                base.y = Board.spawnY(base)
                        + (Util.yOf(getHomingTarget(this)) - Board.spawnY(getHomingEffect(this))) / 3;
            }
        }

        // An active phase returns before super.updateAnimation, so Token's own update is skipped.
        if (getPhase(this) != -1) {
            if (getPhase(this) == 0) {
                boolean flag = Session.guard() > 0 ? dashing : false;
                // Each even tick adds one 30-pixel step: for x 100 and aimX 250, offsets run 30,
                // 60 … 150, and the fifth step reaches 250 and ends the dash. The actor itself
                // does not move here.
                if (flag && Clock.ticks() % 2 == 0) {
                    int base = getDashOffset(this);
                    int step = getAimX(this) > World.xOf(this) ? 30 : -30;
                    dashOffset = step + base;
                    Particle trail = new Particle(103,
                            World.xOf(this) + getDashOffset(this),
                            Util.yOf(this) + 20,
                            2,
                            1,
                            -1
                    );
                    trail.mirrored = getAimX(this) > World.xOf(this) ? 0 : 1;
                    Board.addEffect(trail);
                    // The end test uses the facing set in setTarget, while the step's sign
                    // compares aimX with the current x.
                    if (Gfx.facingOf(this) == 1
                            && World.xOf(this) + getDashOffset(this) >= getAimX(this)
                            || Gfx.facingOf(this) == -1
                            && World.xOf(this) + getDashOffset(this) <= getAimX(this)) {
                        // Clearing these lets a later setTarget start a dash from scratch.
                        dashing = false;
                        phase = -1;
                        dashOffset = 0;
                        frameStep = 0;
                        // Restores the facing saved in setTarget, then starts every token's
                        // animation with its amounts entry.
                        direction = Texts.guard() <= 0 ? savedDirection : 0;
                        for (int i = 0; i < getTargets(this).length; i++) {
                            Actions.hit(getTargets(this)[i], getAmounts(this)[i], 0, false, false);
                        }
                    }
                }
            }
            if (getPhase(this) == 3) {
                // Phase 3 overwrites the target with the next token's position, so setTarget's
                // offsets only steer phase 0.
                aimX = World.xOf(getTargets(this)[getNextIndex(this)]);
                aimY = Util.yOf(getTargets(this)[getNextIndex(this)]);
                // Closes a third of the gap to the target position.
                targetX = World.xOf(this) + (getAimX(this) - World.xOf(this)) / 3;
                // For y 200 and aimY 110, targetY becomes 200 + (-90)/3 = 170. Division truncates,
                // so a gap under 3 stops shrinking, and the 20-pixel snap below ends the approach
                // first.
                targetY = Util.yOf(this) + (getAimY(this) - Util.yOf(this)) / 3;
                // A particle is left at the actor's position every fifth tick.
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
                // Both axes must be within 20 pixels before the position snaps and this token is
                // hit.
                if (Actions.abs(World.xOf(this) - getAimX(this)) <= 20
                        && Actions.abs(Util.yOf(this) - getAimY(this)) <= 20) {
                    targetX = getAimX(this);
                    targetY = getAimY(this);
                    Actions.hit(
                            getTargets(this)[getNextIndex(this)],
                            getAmounts(this)[getNextIndex(this)],
                            0,
                            false,
                            false
                    );
                    nextIndex = getNextIndex(this) + 1;
                    // After the last token, for example the third of three, nextIndex equals the
                    // length and the animator goes idle.
                    if (getNextIndex(this) == getTargets(this).length) {
                        phase = -1;
                        nextIndex = 0;
                    }
                }
            }
            return;
        }
        // Idle: Token updates normally.
        super.updateAnimation();
    }
}
