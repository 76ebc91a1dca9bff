/*
 * Draws and updates one heads-up overlay that is tied to the child entity returned by
 * Board.childOf. render draws one of several things, chosen by the child's state: a plain sprite,
 * a three-part figure built from head, body and legs animations, or a slot frame with a
 * caption-aware name label. The inventory icon is then drawn on top. renderHud draws only the name
 * label for the same states. Both render methods write iconLift, which render later subtracts from
 * the icon's y. update runs a one-second countdown for type-51 rows, picks a cursor code from
 * Board.getTable according to level and step state, then defers to super.update and sets facing.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Board;
import main.Checks;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.Util;

public class HudPanel extends SessionState {

    /**
     * Looked up from Input.rows() by the constructor's type argument; it stays null when rowId is
     * -1.
     */
    public TableRow      row;
    public boolean       paused;
    public int       slots[];
    public int       cachedImage;
    /**
     * Index into the array from Input.slotsOf / Input.getSlots; set from startFrame for type 51
     * and by reset, and read through slotIndexOf.
     */
    private int         slotIndex;
    /**
     * Pixels the inventory icon is raised in render; render and renderHud set it to 60 or 65
     * depending on the child state, and reset sets it to any value.
     */
    private int         iconLift;
    public static boolean      showHints;
    /**
     * Static, so a single armed flag is shared by every panel; the state-50 sequence clears it
     * when sequenceTimer reaches 110.
     */
    public static boolean sequenceArmed;

    /**
     * Decremented by update once for each elapsed second while the row type is 51.
     */
    private int         countdown;
    /**
     * Latest clock reading taken by update; compared with lastCheckTime to detect a full second.
     */
    private long      currentTime;
    /**
     * Clock reading at the last countdown step; reset gives it the same value as currentTime, so
     * the first second is counted from the reset.
     */
    private long      lastCheckTime;
    /**
     * Static frame counter shared by all panels; it advances once per rendered frame while the
     * state-50 sequence is active, and the values 100 and 110 trigger its two events.
     */
    private static int sequenceTimer;
    public static TableRow[] rows;
    // Encoded text, decoded at runtime in slices
    private static final short encodedText[] = {974, 976,
            963, 896, 961, 982, 961, 980, 961, 978, 925, 896, 1735, 1728, 1678, 1756, 1743, 1678, 1757, 1739, 1741,
            1729, 1728, 1738, 1683, 1678};

    /**
     * Runs once when the class is initialised, before any panel exists, and calls
     * Platform.prepare(78).
     */
    static
    {
        Platform.prepare(78);
        if(Board.status() >= 0)
        {
        }
    }

    /**
     * Position and origin both start at the given point, so origin keeps the spawn point while
     * posX and posY move.
     */
    public HudPanel(int rowId, int startFrame, int startX, int startY, int type, int nameId)
    {
        enabled = true;
        this.nameId = nameId;
        // Logs the first twelve elements of encodedText, decoded with 928, together with this
        // panel's bridge.
        GuardedCalls.log(new StringBuffer(Platform.decode(getEncodedText(), 0, 12, 928)), Input.bridgeOf(this));
        posX = startX;
        posY = startY;
        originX = startX;
        originY = startY;
        frame = startFrame;
        // Only the rowId value -1 matters here; the row itself is chosen by type.
        if(rowId != -1)
        {
            row = Input.rows()[type];
        }
        // Types 23 and 42 start with a timer of 45.
        if(type == 23 || type == 42)
        {
            timer = 45;
        }
        // Type 51 starts disabled, and startFrame also serves as its slot index.
        if(type == 51)
        {
            enabled = false;
            slotIndex = startFrame;
        }
        // When the parent has no bridge, one is created first, so that Bridge.wrap is then given
        // the parent's bridge from Input.bridgeOf in both cases.
        if(Board.parentOf(this) != null)
        {
            if(Input.bridgeOf(Board.parentOf(this)) == null)
            {
                Board.parentOf(this).bridge = Bridge.create();
            }
            Board.parentOf(this).bridge = Bridge.wrap(Input.bridgeOf(Board.parentOf(this)));
        }
    }

    /**
     * Returns the slot index, or 0 when Platform.status() is negative, which picks the first slot.
     */
    private static int slotIndexOf(HudPanel hudpanel)
    {
        return Platform.status() >= 0 ? hudpanel.slotIndex : 0;
    }

    /**
     * Hands out the shared encoded array while Input.status() is at most 0, and otherwise null.
     */
    private static short[] getEncodedText()
    {
        return Input.status() <= 0 ? encodedText : null;
    }

    /**
     * Scaled height of a caption image; render and renderHud use it to lift markers and labels
     * above the caption. It gives 0 when Platform.status() is negative.
     */
    private static int measureImage(Image image)
    {
        return Platform.status() >= 0 ? ScaledGraphics.getScaledHeight(image) : 0;
    }

    /**
     * Goes through every element of Bridge.panels(), cast to HudPanel, and clears its target and
     * targetIndex; an element of another class would throw ClassCastException.
     */
    public static void clearTargets()
    {
        for(int i = 0; i < Util.size(Bridge.panels()); i++)
        {
            HudPanel hudpanel = (HudPanel)Util.elementAt(Bridge.panels(), i);
            hudpanel.target = null;
            hudpanel.targetIndex = -1;
        }

    }

    /**
     * When Platform.status() is non-negative, draws a 9 by 6 region from the image's top-left
     * corner at (x, y) with transform 0 and anchor 33. These are the same values that every call
     * in this class passes.
     */
    private static void drawTile(ScaledGraphics graphics, Image image, int srcX, int srcY, int width, int height, int transform,
            int x, int y, int anchor)
    {
        if(Platform.status() >= 0)
        {
            graphics.drawRegionWithSource(image, 0, 0, 9, 6, 0, x, y, 33);
            return;
        } else
        {
            return;
        }
    }

    // The type-51 countdown, in seconds.
    private static int countdownOf(HudPanel hudpanel)
    {
        return hudpanel.countdown;
    }

    // The name's index in Resources.names, given to the constructor.
    private static int getNameId(HudPanel hudpanel)
    {
        return hudpanel.nameId;
    }

    /**
     * Returns the stored clock reading, or 0 when Checks.status() is positive.
     */
    private static long currentTimeOf(HudPanel hudpanel)
    {
        return Checks.status() <= 0 ? hudpanel.currentTime : 0L;
    }

    /**
     * Returns the shared sequence counter, or 0 when GuardedCalls.status() is positive; the
     * state-50 increment builds on this value.
     */
    private static int getSequenceTimer()
    {
        return GuardedCalls.status() <= 0 ? sequenceTimer : 0;
    }

    /**
     * Returns iconLift, or 0 when Input.status() is positive.
     */
    private static int iconLiftOf(HudPanel hudpanel)
    {
        return Input.status() <= 0 ? hudpanel.iconLift : 0;
    }

    /**
     * Puts the panel back on a slot, sets a new icon lift and restarts the countdown clock from
     * now.
     */
    public final void reset(byte index, int lift)
    {
        slotIndex = index;
        // currentTime and lastCheckTime start from the same clock reading.
        lastCheckTime = (currentTime = Bridge.currentTime());
        iconLift = lift;
        // Logs the remaining fourteen elements of encodedText, decoded with 1710, together with
        // the icon lift just stored.
        GuardedCalls.logNumber(new StringBuffer(Util.decode(getEncodedText(), 12, 14, 1710)), iconLiftOf(this));
    }

    /**
     * Per-frame overlay for the child that Board.childOf(this) returns. What it draws depends on
     * that child's capacity, and the branch taken also decides how far the inventory icon is lifted.
     * The guards run in this order and each ends the frame. Only the readFlags case hands drawing
     * to the superclass.
     */
    @Override
    public void render(ScaledGraphics g)
    {
        if(main.Registry.isReady() || GameStateAccessor.isBusy(this))
        {
            return;
        }
        if(!main.Scheduler.isEnabled(this))
        {
            return;
        }
        if(main.Platform.speedOf(this) == 0xf)
        {
            return;
        }
        // A non-zero flag hands drawing to the superclass and returns, so the overlay and the
        // inventory icon are skipped on that frame.
        if(main.Platform.readFlags(this) != 0)
        {
            super.render(g);
            return;
        }
        if(main.Board.childOf(this) == null)
        {
            return;
        }
        // For every child state except 4, 50 and 51, the current sprite is drawn centred on the
        // panel, but only while Input.getStartX() is negative.
        if(main.Board.stateOf(main.Board.childOf(this)) != 4 && main.Board.stateOf(main.Board.childOf(this)) != 51 && main.Board.stateOf(main.Board.childOf(this)) != 50)
        {
            Image image = GameStateAccessor.getCurrentSprite();
            int x = main.Platform.posXOf(this);
            int y = GameStateAccessor.posYOf(this);
            if(main.Input.getStartX() < 0)
            {
                g.drawImageScaled(image, x, y, 3);
            }
        }
        // State 3 draws sprite 265 and fixes the icon lift at 60.
        if(main.Board.stateOf(main.Board.childOf(this)) == 3)
        {
            GameStateAccessor.drawSpriteFrame(g, 265, main.Platform.posXOf(this), GameStateAccessor.posYOf(this), 0, 0x21);
            if(GameStateAccessor.targetOf(main.Board.current()) != null && main.Registry.isLinked(GameStateAccessor.targetOf(main.Board.current()), this) && main.Registry.getHandleIfIdle() == null)
            {
                // The marker sits 4 pixels below the panel's top: with posY 200 and height 50 it
                // is drawn at y 154.
                drawTile(g, Resources.getMarker(), 0, 0, 9, 6, 0, main.Platform.posXOf(this), GameStateAccessor.posYOf(this) - main.Scheduler.heightOf(this) + 4, 0x21);
            }
            iconLift = 60;
        } else
        if(main.Board.stateOf(main.Board.childOf(this)) != 4)
        {
            if(main.Board.stateOf(main.Board.childOf(this)) != 50 && main.Board.stateOf(main.Board.childOf(this)) != 51)
            {
                // State 6 draws sprite 545 five pixels lower, places the marker 9 pixels above the
                // top and shows the current message text; it does not change iconLift.
                if(main.Board.stateOf(main.Board.childOf(this)) == 6)
                {
                    GameStateAccessor.drawSpriteFrame(g, 545, main.Platform.posXOf(this), GameStateAccessor.posYOf(this) + 5, 0, 0x21);
                    if(GameStateAccessor.targetOf(main.Board.current()) != null && main.Registry.isLinked(GameStateAccessor.targetOf(main.Board.current()), this) && main.Registry.getHandleIfIdle() == null)
                    {
                        drawTile(g, Resources.getMarker(), 0, 0, 9, 6, 0, main.Platform.posXOf(this), GameStateAccessor.posYOf(this) - main.Scheduler.heightOf(this) - 9, 0x21);
                    }
                    main.Registry.drawText(main.Input.getFont(), g, main.Platform.toLabel(new StringBuffer(Resources.getText(main.Board.getMessageId()))), main.Platform.posXOf(this), GameStateAccessor.posYOf(this) - main.Scheduler.heightOf(this) + 19 - main.Board.getLineHeight(main.Scheduler.getFont()), 2);
                } else
                {
                    // The fallback state builds the figure from three animations. Each index is
                    // read from the child only when its condition holds, and animation 0 is used
                    // otherwise.
                    Entity headOwner = main.Board.childOf(this);
                    int head;
                    if(main.Registry.getLayer() < 0)
                    {
                        head = headOwner.headAnim;
                    } else
                    {
                        head = 0;
                    }
                    Entity bodyOwner = main.Board.childOf(this);
                    int body;
                    if(main.Platform.getLevel() >= 0)
                    {
                        body = bodyOwner.bodyAnim;
                    } else
                    {
                        body = 0;
                    }
                    Entity legsOwner = main.Board.childOf(this);
                    int legs;
                    if(main.Scheduler.getPhase() < 0)
                    {
                        legs = legsOwner.legsAnim;
                    } else
                    {
                        legs = 0;
                    }
                    FrameSet headAnimation = main.Scheduler.getAnimations()[head];
                    FrameSet bodyAnimation = main.Scheduler.getAnimations()[body];
                    FrameSet legsAnimation = main.Scheduler.getAnimations()[legs];
                    // the three parts are placed from the pose layout; facing 1 draws them unmirrored
                    if(Resources.getFacing(this) == 1)
                    {
                        GameStateAccessor.drawSpriteFrame(g,
                            main.Registry.getFrame(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            main.Platform.posXOf(this) + GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][1] + GameStateAccessor.getPivotX(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            GameStateAccessor.posYOf(this) - GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][2] + GameStateAccessor.getPivotY(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            0, 0);
                        // Layout row 1 of the current pose gives the body frame index and its x
                        // and y shifts; row 0 does the same for the head and row 2 for the legs.
                        short bodyFrame = main.Registry.getFrame(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]);
                        int bodyX = main.Platform.posXOf(this);
                        int bodyShiftX = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][1];
                        byte bodyPivotX = GameStateAccessor.getPivotX(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]);
                        int bodyY = GameStateAccessor.posYOf(this);
                        int bodyShiftY = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][2];
                        GameStateAccessor.drawSpriteFrame(g, bodyFrame, bodyPivotX + (bodyX + bodyShiftX),
                            GameStateAccessor.getPivotY(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]) + (bodyY - bodyShiftY),
                            0, 0);
                        short legsFrame = main.Registry.getFrame(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]);
                        int legsX = main.Platform.posXOf(this);
                        int legsShiftX = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][1];
                        byte legsPivotX = GameStateAccessor.getPivotX(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]);
                        int legsY = GameStateAccessor.posYOf(this);
                        int legsShiftY = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][2];
                        GameStateAccessor.drawSpriteFrame(g, legsFrame, legsPivotX + (legsX + legsShiftX),
                            GameStateAccessor.getPivotY(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]) + (legsY - legsShiftY),
                            0, 0);
                    } else
                    {
                        GameStateAccessor.drawSpriteFrame(g,
                            main.Registry.getFrame(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            main.Platform.posXOf(this) - GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][1] - GameStateAccessor.getPivotX(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            GameStateAccessor.posYOf(this) - GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][2] + GameStateAccessor.getPivotY(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            2, 24);
                        short bodyFrame = main.Registry.getFrame(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]);
                        int bodyX = main.Platform.posXOf(this);
                        int bodyShiftX = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][1];
                        byte bodyPivotX = GameStateAccessor.getPivotX(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]);
                        int bodyY = GameStateAccessor.posYOf(this);
                        int bodyShiftY = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][2];
                        GameStateAccessor.drawSpriteFrame(g, bodyFrame, bodyX - bodyShiftX - bodyPivotX,
                            GameStateAccessor.getPivotY(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]) + (bodyY - bodyShiftY),
                            2, 24);
                        short legsFrame = main.Registry.getFrame(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]);
                        int legsX = main.Platform.posXOf(this);
                        int legsShiftX = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][1];
                        byte legsPivotX = GameStateAccessor.getPivotX(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]);
                        int legsY = GameStateAccessor.posYOf(this);
                        int legsShiftY = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][2];
                        GameStateAccessor.drawSpriteFrame(g, legsFrame, legsX - legsShiftX - legsPivotX,
                            GameStateAccessor.getPivotY(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]) + (legsY - legsShiftY),
                            2, 24);
                    }
                    // In mode 51 the marker is skipped, but iconLift is still set to 65 below.
                    if(main.Input.getMode() != 51)
                    {
                        // The marker is drawn at markerGap minus 8 above the top: 7 pixels
                        // normally and 39 pixels for child state 47.
                        int markerGap = 15;
                        if(main.Board.stateOf(main.Board.childOf(this)) == 47)
                        {
                            markerGap = 47;
                        }
                        if(GameStateAccessor.targetOf(main.Board.current()) != null && main.Registry.isLinked(GameStateAccessor.targetOf(main.Board.current()), this) && main.Registry.getHandleIfIdle() == null)
                        {
                            drawTile(g, Resources.getMarker(), 0, 0, 9, 6, 0, main.Platform.posXOf(this), GameStateAccessor.posYOf(this) - main.Scheduler.heightOf(this) - (markerGap - 8), 0x21);
                        }
                    }
                    iconLift = 65;
                }
            } else
            if(main.Input.slotsOf(this) != null)
            {
                if(main.Board.stateOf(main.Board.childOf(this)) == 50)
                {
                    boolean active;
                    // The sequence runs only while sequenceArmed is set and getStage() is non-negative.
                    if(main.Board.getStage() >= 0)
                    {
                        active = sequenceArmed;
                    } else
                    {
                        active = false;
                    }
                    // Each active frame adds one to the shared counter, so the effect fires on the
                    // 100th active frame and the sequence ends on the 110th.
                    if(active)
                    {
                        sequenceTimer = getSequenceTimer() + 1;
                        // Every third tick a type-19 particle appears up to 50 pixels to either
                        // side; every fifteenth tick a type-18 particle appears up to 90 pixels
                        // above the panel.
                        if(main.Registry.getTick() % 3 == 0)
                        {
                            main.Input.addParticle(new Particle(19, main.Platform.posXOf(this) + Resources.random(-50, 50), GameStateAccessor.posYOf(this), 2, 1, -1));
                        }
                        if(main.Registry.getTick() % 15 == 0)
                        {
                            main.Input.addParticle(new Particle(18, main.Platform.posXOf(this) + Resources.random(-5, 5), GameStateAccessor.posYOf(this) + Resources.random(-90, 0), 2, 1, -1));
                        }
                        if(getSequenceTimer() == 100)
                        {
                            main.Platform.spawnAt(main.Registry.getEffect(), main.Platform.posXOf(this), GameStateAccessor.posYOf(this));
                        }
                        // Disarming the sequence and switching the child to state 4 means later
                        // frames take the draw-nothing path.
                        if(getSequenceTimer() == 110)
                        {
                            sequenceArmed = false;
                            main.Board.childOf(this).state = 4;
                        }
                    }
                }
                // Caption height of the entry at the current slot, or 0 when either the entry or
                // its caption is missing; it lifts the marker and the name together.
                int captionHeight;
                if(Resources.getEntries()[main.Input.slotsOf(this)[slotIndexOf(this)]] != null && main.Board.getCaption(Resources.getEntries()[main.Input.slotsOf(this)[slotIndexOf(this)]]) != null)
                {
                    captionHeight = measureImage(main.Board.getCaption(Resources.getEntries()[main.Input.slotsOf(this)[slotIndexOf(this)]]));
                } else
                {
                    captionHeight = 0;
                }
                int frame = main.Input.slotsOf(this)[slotIndexOf(this)];
                int x = main.Platform.posXOf(this);
                // slight horizontal jitter
                GameStateAccessor.drawSpriteFrame(g, frame, Resources.random(-1, 1) + x, GameStateAccessor.posYOf(this), 0, 0x21);
                // For a panel linked to the current target, the name sits 20 plus the line height
                // plus the caption height above the top; otherwise the offset is 12 plus those.
                // With a line height of 10 and no caption that gives 30 and 22 pixels, and the
                // marker sits 7 pixels below the top less the caption height.
                if(GameStateAccessor.targetOf(main.Board.current()) != null && main.Registry.isLinked(GameStateAccessor.targetOf(main.Board.current()), this))
                {
                    if(main.Registry.getHandleIfIdle() == null)
                    {
                        drawTile(g, Resources.getMarker(), 0, 0, 9, 6, 0, main.Platform.posXOf(this), GameStateAccessor.posYOf(this) - main.Scheduler.heightOf(this) - 9 + 16 - captionHeight, 0x21);
                    }
                    main.Platform.drawRegion(main.Input.getFont(), g, Resources.getName(getNameId(this)), main.Platform.posXOf(this), GameStateAccessor.posYOf(this) - main.Scheduler.heightOf(this) - 16 - main.Board.getLineHeight(main.Scheduler.getFont()) - 20 - captionHeight + 16, 2, main.Platform.getTextColor());
                } else
                {
                    main.Platform.drawRegion(main.Input.getFont(), g, Resources.getName(getNameId(this)), main.Platform.posXOf(this), GameStateAccessor.posYOf(this) - main.Scheduler.heightOf(this) - 8 - main.Board.getLineHeight(main.Scheduler.getFont()) - 20 - captionHeight + 16, 2, main.Platform.getTextColor());
                }
            }
        }
        // Drawn after whichever branch ran, using the icon at the cursor position in this panel's
        // inventory; a negative cursor or a null inventory skips it.
        if(GameStateAccessor.getCursor(this) >= 0 && main.Registry.getInventory(this) != null && main.Platform.readFlags(this) == 0)
        {
            int iconFrame = main.Scheduler.getFrameOf(main.Platform.getIcons(main.Registry.getInventory(this))[GameStateAccessor.getCursor(this)]);
            int x = main.Platform.posXOf(this);
            int iconX = GameStateAccessor.getIconOffsetX(main.Platform.getIcons(main.Registry.getInventory(this))[GameStateAccessor.getCursor(this)]) + x;
            int iconY = GameStateAccessor.posYOf(this) + main.Board.getIconOffsetY(main.Platform.getIcons(main.Registry.getInventory(this))[GameStateAccessor.getCursor(this)]);
            int lift;
            // The lift chosen above applies only while Ticker.getTicks() is negative; otherwise
            // the icon is drawn at its unlifted offset.
            if(main.Ticker.getTicks() < 0)
            {
                lift = iconLift;
            } else
            {
                lift = 0;
            }
            GameStateAccessor.drawSpriteFrame(g, iconFrame, iconX, iconY - lift, 0, 3);
            // step to the next icon every other tick, wrapping at the end
            if(main.Registry.getTick() % 2 == 0)
            {
                // On even ticks targetIndex gets the cursor plus one; once the cursor reaches the
                // icon count, it is set to 0 and render returns.
                targetIndex = GameStateAccessor.getCursor(this) + 1;
                if(GameStateAccessor.getCursor(this) >= main.Platform.getIcons(main.Registry.getInventory(this)).length)
                {
                    targetIndex = 0;
                    return;
                }
            }
        }
    }

    /**
     * Draws the child's name label for the same child states that render handles, and sets
     * iconLift the same way render does for states 3, 4, 50, 51 and the fallback.
     */
    public final void renderHud(ScaledGraphics g) {
        int padding = 15;
        // The null cell check comes last, so each later Board.childOf(this) result is non-null.
        if (Registry.isReady() || GameStateAccessor.isBlocked(this) || !Scheduler.isShown(this) || Platform.getStep(this) == 15 || Board.childOf(this) == null) {
            return;
        }
        // Linked to the current target, the label sits the line height plus 5 above the figure's
        // top; otherwise it sits the line height plus 3 above.
        if (Board.stateOf(Board.childOf(this)) == 3) {
            if (GameStateAccessor.resolve(Board.current()) != null && Registry.matches(GameStateAccessor.resolve(Board.current()), this)) {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.nameOf(Board.childOf(this)), Platform.getAnchor(this), GameStateAccessor.getSelfOffset(this) - Scheduler.figureHeightOf(this) - Board.getLineHeight(Scheduler.hudFont()) - 5, 2, Registry.textColor());
            } else {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.nameOf(Board.childOf(this)), Platform.getAnchor(this), GameStateAccessor.getSelfOffset(this) - Scheduler.figureHeightOf(this) - 3 - Board.getLineHeight(Scheduler.hudFont()), 2, Registry.textColor());
            }
            // Only values 3 and the fallback set the icon lift; values 4, 6, 50 and 51 leave it
            // unchanged.
            this.iconLift = 60;
        } else if (Board.stateOf(Board.childOf(this)) == 4) {
            // this kind draws nothing
        } else if (Board.stateOf(Board.childOf(this)) == 50 || Board.stateOf(Board.childOf(this)) == 51) {
            // Slot states with no slots return before any label is drawn.
            if (Input.getSlots(this) == null) {
                return;
            }
            // Caption height from GuardedCalls.rows() at the current slot, 0 when either is
            // missing. The unlinked label works out to 8 pixels lower than the linked one, since
            // it adds 16 and subtracts 8.
            int gap = 0;
            if (GuardedCalls.rows()[Input.getSlots(this)[slotIndexOf(this)]] != null && Board.getCaption(GuardedCalls.rows()[Input.getSlots(this)[slotIndexOf(this)]]) != null) {
                gap = measureImage(Board.getCaption(GuardedCalls.rows()[Input.getSlots(this)[slotIndexOf(this)]]));
            }
            if (GameStateAccessor.resolve(Board.current()) != null && Registry.matches(GameStateAccessor.resolve(Board.current()), this)) {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.nameOf(Board.childOf(this)), Platform.getAnchor(this), GameStateAccessor.getSelfOffset(this) - Scheduler.figureHeightOf(this) - Board.getLineHeight(Scheduler.hudFont()) - gap, 2, Registry.textColor());
            } else {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.nameOf(Board.childOf(this)), Platform.getAnchor(this), GameStateAccessor.getSelfOffset(this) - Scheduler.figureHeightOf(this) - 8 - Board.getLineHeight(Scheduler.hudFont()) - gap + 16, 2, Registry.textColor());
            }
        } else if (Board.stateOf(Board.childOf(this)) == 6) {
            // State 6 puts the label 16 pixels further up when linked and 8 pixels when not;
            // iconLift is not touched.
            if (GameStateAccessor.resolve(Board.current()) != null && Registry.matches(GameStateAccessor.resolve(Board.current()), this)) {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.nameOf(Board.childOf(this)), Platform.getAnchor(this), GameStateAccessor.getSelfOffset(this) - Scheduler.figureHeightOf(this) - Board.getLineHeight(Scheduler.hudFont()) - 16, 2, Registry.textColor());
            } else {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.nameOf(Board.childOf(this)), Platform.getAnchor(this), GameStateAccessor.getSelfOffset(this) - Scheduler.figureHeightOf(this) - 8 - Board.getLineHeight(Scheduler.hudFont()), 2, Registry.textColor());
            }
        } else if (Input.playerMode() == 51) {
            this.iconLift = 65;
        } else {
            // Extra height for a linked label: 15 normally, 47 for child state 47. The unlinked
            // gap below is 8 or 40 in the same way.
            if (Board.stateOf(Board.childOf(this)) == 47) {
                padding = 47;
            }
            if (GameStateAccessor.resolve(Board.current()) != null && Registry.matches(GameStateAccessor.resolve(Board.current()), this)) {
                // Key 113 skips the draw, but the icon lift below is still set to 65.
                if (Input.playerMode() != 113) {
                    Platform.drawTile(GuardedCalls.getDefault(), g, Input.nameOf(Board.childOf(this)), Platform.getAnchor(this), GameStateAccessor.getSelfOffset(this) - Scheduler.figureHeightOf(this) - Board.getLineHeight(Scheduler.hudFont()) - padding, 2, Registry.textColor());
                }
            } else {
                int gap2 = 8;
                if (Board.stateOf(Board.childOf(this)) == 47) {
                    gap2 = 40;
                }
                if (Input.playerMode() != 113) {
                    Platform.drawTile(GuardedCalls.getDefault(), g, Input.nameOf(Board.childOf(this)), Platform.getAnchor(this), GameStateAccessor.getSelfOffset(this) - Scheduler.figureHeightOf(this) - gap2 - Board.getLineHeight(Scheduler.hudFont()), 2, Registry.textColor());
                }
            }
            this.iconLift = 65;
        }
    }

	@Override
	public void update() 
	{
		// Type-51 rows tick the countdown once at least 1000 ms have passed. lastCheckTime moves
		// to the new reading, not by exactly one second, so a reading of 6200 after 5000
		// decrements once and drops the extra 200 ms.
		if(Board.typeOf(Board.rowOf(this)) == 51)
		{
			this.currentTime = GameStateAccessor.currentTime();
			if(currentTimeOf(this) - (Scheduler.count() <= 0 ? this.lastCheckTime : 0L) >= 1000L)
			{
				this.countdown = countdownOf(this) - 1;
				this.lastCheckTime = currentTimeOf(this);
				// A negative countdown resets it to 0. A countdown of 0 still leaves it at
				// -1.
				if(countdownOf(this) < 0)
				{
					this.countdown = 0;
				}
			}
			
		}
		// A pending mark on this panel is cleared every update.
		if(Registry.isPending(this))
		{
			Registry.clearPending(this);
		}
		// The cursor code is recomputed only when Registry.findEntry finds nothing for this panel.
		if(Registry.findEntry(this) == null)
		{
			// On levels 9 and 10 with a positive child state, the table maps child states 1 to 6
			// onto row types 9, 9, 10, 10, 11 and 11; a state above 6 would index past the array.
			if(Board.getLevel(Board.current()) >= 9 && Board.getLevel(Board.current()) <= 10 && Registry.stateOf(GameStateAccessor.childOf(Board.current())) > 0)
			{
				byte[] types = new byte[] { -1, 9, 9, 10, 10, 11, 11 };
				if(types[Registry.stateOf(GameStateAccessor.childOf(Board.current()))] == Board.typeOf(Board.rowOf(this)))
				{
					// The state 4 entry, for example, yields type 10, so only a panel with a
					// type-10 row takes this branch. With no steps it gets table entry 57; with
					// steps exactly one short of the slot count (3 of 4) it gets entry 62.
					if(Registry.stepsOf(Board.current()) == null)
					{
						this.cursorCode = Board.getTable()[57];
						this.cursorState = 0;
					}
					else if(Registry.stepsOf(Board.current()) != null && Bridge.getSize(Registry.stepsOf(Board.current())) + 1 == Registry.getSlots(Registry.stepsOf(Board.current())).length)
					{
						this.cursorCode = Board.getTable()[62];
						this.cursorState = 0;
					}
				}
				else
				{
					// When the type does not match, the registry is reset and its step type is
					// compared with this row's type. With no steps only cursorState is cleared;
					// with steps present, entry 98 is used.
					Registry.reset();
					byte b = Registry.stepType();
					if(Registry.stepsOf(Board.current()) == null && b == Board.typeOf(Board.rowOf(this)))
					{
						this.cursorState = 0;
					}
					else if(Registry.stepsOf(Board.current()) != null && b == Board.typeOf(Board.rowOf(this)))
					{
						Board.current();
						Board.current();
						this.cursorCode = Board.getTable()[98];
						this.cursorState = 0;
					}
				} 
			}
			else
			{
				// Levels outside 9 and 10, or a child state of 0 or less, use the same step-type
				// rule as the mismatch case above.
				Registry.reset();
				byte b = Registry.stepType();
				if(Registry.stepsOf(Board.current()) == null && b == Board.typeOf(Board.rowOf(this)))
				{
					this.cursorState = 0;
				}
				else if(Registry.stepsOf(Board.current()) != null && b == Board.typeOf(Board.rowOf(this)))
				{
					Board.current();
					Board.current();
					this.cursorCode = Board.getTable()[98];
					this.cursorState = 0;
				}
			}
		}
		// Runs after the cursor code is settled, so the superclass update sees the new values.
		super.update();
		if(Input.getState() == 51)
		{
			// In state 51 the panel faces -1 when its compare value exceeds that of the current
			// board entity, and 1 otherwise.
			this.facing = (Platform.compare(this) > Platform.compare(Board.current()) ? -1 : 1);
			// Even row types set parityFlag to 1 unless the phase is 1, in which case it is 0; odd
			// row types leave it as it was.
			if(Board.typeOf(Board.rowOf(this)) % 2 == 0)
			{
				if(Board.getPhase(this) != 1)
				{
					this.parityFlag = 1;
					return;
				}
				this.parityFlag = 0;
			}
		}
	}

	@Override
	public final void reset4() 
	{
		// Sets speed to 15 and clears SessionState.clearVector, which is static, so every
		// SessionState sees it cleared.
		this.speed = 15;
		SessionState.clearVector = null;
	}
}
