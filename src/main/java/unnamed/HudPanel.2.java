package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Per-frame overlay for the child that Board.findChildAt(this) returns. What it draws depends on
 * that child's capacity, and the branch taken also decides how far the inventory icon is lifted.
 */
public class HudPanel extends SessionState
{

    /**
     * Static, so it is shared by every panel. It arms the capacity-50 sequence and is cleared
     * again at timer 110.
     */
    public static boolean dirty4;
    private static int baseY;
    /**
     * Lift applied to the inventory icon. It is 60 after the capacity-3 branch and 65 after the
     * composite branch. It stays 0 until one of those runs, then keeps its last value across
     * frames.
     */
    private int finished;


    /**
     * The guards run in this order and each ends the frame. Only the readFlags case hands drawing
     * to the superclass.
     */
    @Override
    public void render2(ScaledGraphics g)
    {
        if(main.Registry.isReady() || GameStateAccessor.isBusy(this))
        {
            return;
        }
        if(!main.Scheduler.paintItems(this))
        {
            return;
        }
        if(main.Platform.currentCount(this) == 0xf)
        {
            return;
        }
        if(main.Platform.readFlags(this) != 0)
        {
            super.render2(g);
            return;
        }
        // Every later step calls findChildAt again and dereferences the result, so it must keep
        // returning this same non-null child for the rest of the frame.
        if(main.Board.findChildAt(this) == null)
        {
            return;
        }
        // Capacities 4, 50 and 51 never get the base sprite. The others get it only while
        // getStartX() is negative.
        if(main.Board.getCapacity(main.Board.findChildAt(this)) != 4 && main.Board.getCapacity(main.Board.findChildAt(this)) != 51 && main.Board.getCapacity(main.Board.findChildAt(this)) != 50)
        {
            Image image = GameStateAccessor.getCurrentSprite();
            int x = main.Platform.getCount(this);
            int y = GameStateAccessor.getCellsCount(this);
            if(main.Input.getStartX() < 0)
            {
                g.drawTile(image, x, y, 3);
            }
        }
        // Capacity 3 draws frame 265, and its marker sits 4 pixels below the scroll-adjusted y.
        if(main.Board.getCapacity(main.Board.findChildAt(this)) == 3)
        {
            GameStateAccessor.forwardSixArgs(g, 265, main.Platform.getCount(this), GameStateAccessor.getCellsCount(this), 0, 0x21);
            if(GameStateAccessor.findOwner(main.Board.getTileShort()) != null && main.Registry.isLinked(GameStateAccessor.findOwner(main.Board.getTileShort()), this) && main.Registry.getHandleIfIdle() == null)
            {
                drawTile(g, Resources.getMarker(), 0, 0, 9, 6, 0, main.Platform.getCount(this), GameStateAccessor.getCellsCount(this) - main.Scheduler.getScrollY(this) + 4, 0x21);
            }
            finished = 60;
        } else
        if(main.Board.getCapacity(main.Board.findChildAt(this)) != 4)
        {
            if(main.Board.getCapacity(main.Board.findChildAt(this)) != 50 && main.Board.getCapacity(main.Board.findChildAt(this)) != 51)
            {
                // Capacity 6 draws frame 545 5 pixels lower and puts the marker 9 pixels above.
                // The message text ends at +19 minus one line height.
                if(main.Board.getCapacity(main.Board.findChildAt(this)) == 6)
                {
                    GameStateAccessor.forwardSixArgs(g, 545, main.Platform.getCount(this), GameStateAccessor.getCellsCount(this) + 5, 0, 0x21);
                    if(GameStateAccessor.findOwner(main.Board.getTileShort()) != null && main.Registry.isLinked(GameStateAccessor.findOwner(main.Board.getTileShort()), this) && main.Registry.getHandleIfIdle() == null)
                    {
                        drawTile(g, Resources.getMarker(), 0, 0, 9, 6, 0, main.Platform.getCount(this), GameStateAccessor.getCellsCount(this) - main.Scheduler.getScrollY(this) - 9, 0x21);
                    }
                    main.Registry.drawText(main.Input.getFont(), g, main.Platform.toLabel(new StringBuffer(Resources.getText(main.Board.getMessageId()))), main.Platform.getCount(this), GameStateAccessor.getCellsCount(this) - main.Scheduler.getScrollY(this) + 19 - main.Board.getLineHeight(main.Scheduler.getFont()), 2);
                } else
                {
                    // Each body part falls back to animation 0 when its gate fails. The head and
                    // legs gates need a negative value, while the body gate needs a non-negative
                    // one.
                    Entity headOwner = main.Board.findChildAt(this);
                    int head;
                    if(main.Registry.getLayer() < 0)
                    {
                        head = headOwner.headAnim;
                    } else
                    {
                        head = 0;
                    }
                    Entity bodyOwner = main.Board.findChildAt(this);
                    int body;
                    if(main.Platform.getLevel() >= 0)
                    {
                        body = bodyOwner.bodyAnim;
                    } else
                    {
                        body = 0;
                    }
                    Entity legsOwner = main.Board.findChildAt(this);
                    int legs;
                    if(main.Scheduler.getPhase() < 0)
                    {
                        legs = legsOwner.legsAnim;
                    } else
                    {
                        legs = 0;
                    }
                    // Because of that fallback the animations array needs at least one entry, and
                    // every stored part index must be in range.
                    Animation headAnimation = main.Scheduler.getAnimations()[head];
                    Animation bodyAnimation = main.Scheduler.getAnimations()[body];
                    Animation legsAnimation = main.Scheduler.getAnimations()[legs];
                    // the three parts are placed from the pose layout; facing 1 draws them unmirrored
                    if(Resources.getFacing(this) == 1)
                    {
                        // getPartLayout()[pose][part] holds a frame index, an x shift and a y
                        // shift, with part 0 the head, 1 the body and 2 the legs. The y shift is
                        // subtracted, so a positive value raises the part.
                        GameStateAccessor.forwardSixArgs(g,
                            main.Registry.getFrame(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            main.Platform.getCount(this) + GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][1] + GameStateAccessor.getPivotX(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            GameStateAccessor.getCellsCount(this) - GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][2] + GameStateAccessor.getPivotY(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            0, 0);
                        short bodyFrame = main.Registry.getFrame(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]);
                        int bodyX = main.Platform.getCount(this);
                        int bodyShiftX = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][1];
                        byte bodyPivotX = GameStateAccessor.getPivotX(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]);
                        int bodyY = GameStateAccessor.getCellsCount(this);
                        int bodyShiftY = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][2];
                        GameStateAccessor.forwardSixArgs(g, bodyFrame, bodyPivotX + (bodyX + bodyShiftX),
                            GameStateAccessor.getPivotY(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]) + (bodyY - bodyShiftY),
                            0, 0);
                        short legsFrame = main.Registry.getFrame(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]);
                        int legsX = main.Platform.getCount(this);
                        int legsShiftX = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][1];
                        byte legsPivotX = GameStateAccessor.getPivotX(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]);
                        int legsY = GameStateAccessor.getCellsCount(this);
                        int legsShiftY = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][2];
                        GameStateAccessor.forwardSixArgs(g, legsFrame, legsPivotX + (legsX + legsShiftX),
                            GameStateAccessor.getPivotY(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]) + (legsY - legsShiftY),
                            0, 0);
                    } else
                    {
                        // In the mirrored case the x shift and the pivot x are subtracted instead
                        // of added. Y is placed exactly as in the unmirrored case, and the last
                        // two arguments become 2 and 24 instead of 0 and 0.
                        GameStateAccessor.forwardSixArgs(g,
                            main.Registry.getFrame(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            main.Platform.getCount(this) - GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][1] - GameStateAccessor.getPivotX(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            GameStateAccessor.getCellsCount(this) - GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][2] + GameStateAccessor.getPivotY(Resources.getFrames(headAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][0][0]]),
                            2, 24);
                        short bodyFrame = main.Registry.getFrame(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]);
                        int bodyX = main.Platform.getCount(this);
                        int bodyShiftX = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][1];
                        byte bodyPivotX = GameStateAccessor.getPivotX(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]);
                        int bodyY = GameStateAccessor.getCellsCount(this);
                        int bodyShiftY = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][2];
                        GameStateAccessor.forwardSixArgs(g, bodyFrame, bodyX - bodyShiftX - bodyPivotX,
                            GameStateAccessor.getPivotY(Resources.getFrames(bodyAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][1][0]]) + (bodyY - bodyShiftY),
                            2, 24);
                        short legsFrame = main.Registry.getFrame(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]);
                        int legsX = main.Platform.getCount(this);
                        int legsShiftX = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][1];
                        byte legsPivotX = GameStateAccessor.getPivotX(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]);
                        int legsY = GameStateAccessor.getCellsCount(this);
                        int legsShiftY = GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][2];
                        GameStateAccessor.forwardSixArgs(g, legsFrame, legsX - legsShiftX - legsPivotX,
                            GameStateAccessor.getPivotY(Resources.getFrames(legsAnimation)[GameStateAccessor.getPartLayout()[main.Board.getPose(this)][2][0]]) + (legsY - legsShiftY),
                            2, 24);
                    }
                    if(main.Input.getMode() != 51)
                    {
                        // The marker rises markerGap - 8 pixels, which is 7 by default and 39 for
                        // capacity 47.
                        int markerGap = 15;
                        if(main.Board.getCapacity(main.Board.findChildAt(this)) == 47)
                        {
                            markerGap = 47;
                        }
                        if(GameStateAccessor.findOwner(main.Board.getTileShort()) != null && main.Registry.isLinked(GameStateAccessor.findOwner(main.Board.getTileShort()), this) && main.Registry.getHandleIfIdle() == null)
                        {
                            drawTile(g, Resources.getMarker(), 0, 0, 9, 6, 0, main.Platform.getCount(this), GameStateAccessor.getCellsCount(this) - main.Scheduler.getScrollY(this) - (markerGap - 8), 0x21);
                        }
                    }
                    // The composite branch lifts the icon 5 pixels more than capacity 3.
                    finished = 65;
                }
            } else
            if(main.Input.getFrames(this) != null)
            {
                if(main.Board.getCapacity(main.Board.findChildAt(this)) == 50)
                {
                    boolean active;
                    // The sequence runs only while dirty4 is set and getStage() is non-negative.
                    if(main.Board.getStage() >= 0)
                    {
                        active = dirty4;
                    } else
                    {
                        active = false;
                    }
                    if(active)
                    {
                        baseY = getTimer() + 1;
                        // Frame 19 particles spawn every 3rd tick, spread 50 pixels either side.
                        // Frame 18 particles spawn every 15th tick, up to 90 pixels above.
                        if(main.Registry.getTick() % 3 == 0)
                        {
                            main.Input.addParticle(new Particle(19, main.Platform.getCount(this) + Resources.random(-50, 50), GameStateAccessor.getCellsCount(this), 2, 1, -1));
                        }
                        if(main.Registry.getTick() % 15 == 0)
                        {
                            main.Input.addParticle(new Particle(18, main.Platform.getCount(this) + Resources.random(-5, 5), GameStateAccessor.getCellsCount(this) + Resources.random(-90, 0), 2, 1, -1));
                        }
                        // The effect spawns once at timer 100. At 110 the shared flag is cleared
                        // for every panel and the child's state is set to 4, which ends the
                        // sequence.
                        if(getTimer() == 100)
                        {
                            main.Platform.spawnAt(main.Registry.getEffect(), main.Platform.getCount(this), GameStateAccessor.getCellsCount(this));
                        }
                        if(getTimer() == 110)
                        {
                            dirty4 = false;
                            main.Board.findChildAt(this).state = 4;
                        }
                    }
                }
                // The caption height is 0 when the entry or its caption is missing. Otherwise the
                // marker and name are raised by that height.
                int captionHeight;
                if(Resources.getEntries()[main.Input.getFrames(this)[getFrameIndex(this)]] != null && main.Board.getCaption(Resources.getEntries()[main.Input.getFrames(this)[getFrameIndex(this)]]) != null)
                {
                    captionHeight = measureHeight(main.Board.getCaption(Resources.getEntries()[main.Input.getFrames(this)[getFrameIndex(this)]]));
                } else
                {
                    captionHeight = 0;
                }
                int frame = main.Input.getFrames(this)[getFrameIndex(this)];
                int x = main.Platform.getCount(this);
                // slight horizontal jitter
                GameStateAccessor.forwardSixArgs(g, frame, Resources.random(-1, 1) + x, GameStateAccessor.getCellsCount(this), 0, 0x21);
                // When linked, the marker sits at +7 minus the caption height and the name at -20
                // minus line height minus caption height. When not linked, the name sits 8 pixels
                // lower, at -12 minus line height minus caption height.
                if(GameStateAccessor.findOwner(main.Board.getTileShort()) != null && main.Registry.isLinked(GameStateAccessor.findOwner(main.Board.getTileShort()), this))
                {
                    if(main.Registry.getHandleIfIdle() == null)
                    {
                        drawTile(g, Resources.getMarker(), 0, 0, 9, 6, 0, main.Platform.getCount(this), GameStateAccessor.getCellsCount(this) - main.Scheduler.getScrollY(this) - 9 + 16 - captionHeight, 0x21);
                    }
                    main.Platform.drawRegion(main.Input.getFont(), g, Resources.getString(getNameId(this)), main.Platform.getCount(this), GameStateAccessor.getCellsCount(this) - main.Scheduler.getScrollY(this) - 16 - main.Board.getLineHeight(main.Scheduler.getFont()) - 20 - captionHeight + 16, 2, main.Platform.getTextColor());
                } else
                {
                    main.Platform.drawRegion(main.Input.getFont(), g, Resources.getString(getNameId(this)), main.Platform.getCount(this), GameStateAccessor.getCellsCount(this) - main.Scheduler.getScrollY(this) - 8 - main.Board.getLineHeight(main.Scheduler.getFont()) - 20 - captionHeight + 16, 2, main.Platform.getTextColor());
                }
            }
        }
        // readFlags is always 0 at this point, because a non-zero value returned earlier. So the
        // icon is drawn only when a cursor and an inventory exist.
        if(GameStateAccessor.getCursor(this) >= 0 && main.Registry.getInventory(this) != null && main.Platform.readFlags(this) == 0)
        {
            int iconFrame = main.Scheduler.getFrameOf(main.Platform.getIcons(main.Registry.getInventory(this))[GameStateAccessor.getCursor(this)]);
            int x = main.Platform.getCount(this);
            int iconX = GameStateAccessor.getIconOffsetX(main.Platform.getIcons(main.Registry.getInventory(this))[GameStateAccessor.getCursor(this)]) + x;
            int iconY = GameStateAccessor.getCellsCount(this) + main.Board.getIconOffsetY(main.Platform.getIcons(main.Registry.getInventory(this))[GameStateAccessor.getCursor(this)]);
            int lift;
            // The lift set by the branch above applies only while the ticker count is negative.
            // Otherwise the icon sits at its own offset.
            if(main.Ticker.getTicks() < 0)
            {
                lift = finished;
            } else
            {
                lift = 0;
            }
            GameStateAccessor.forwardSixArgs(g, iconFrame, iconX, iconY - lift, 0, 3);
            // step to the next icon every other tick, wrapping at the end
            if(main.Registry.getTick() % 2 == 0)
            {
                cursorIndex = GameStateAccessor.getCursor(this) + 1;
                // Once the cursor reaches the icon count, the index goes back to 0 and the frame
                // ends.
                if(GameStateAccessor.getCursor(this) >= main.Platform.getIcons(main.Registry.getInventory(this)).length)
                {
                    cursorIndex = 0;
                    return;
                }
            }
        }
    }

}
