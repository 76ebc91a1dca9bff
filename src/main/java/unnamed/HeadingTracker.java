package unnamed;

import java.util.Vector;

// Positions, velocities and sub-pixel remainders use 10-bit fixed point.
public final class HeadingTracker {
    public Clock flagOne;
    private Token flagThree;
    private Frame3 frameDelay;
    private BoundedVector trail = new BoundedVector(main.UnitAccess.decode(defaultShorts(), 0, 6, 2816));
    private int countOne;
    private int columnCount;
    private int cursorY;
    private int handle;
    private int debugEnabled;
    private int flagSix;
    private int backgroundImage;
    private int lastTick = 0;
    private int timer = 0;
    private boolean ready = true;
    private static final short screenWidth[] = new short[] {
        2934, 2884, 2881, 2898, 2900, 2899
    };

    /**
     * Aims at the lock if the token has one, else at its target, and sets the start heading and
     * velocity from the offset to it.
     */
    public HeadingTracker(
        Token token,
        int type,
        Clock clock,
        int x,
        int y
    ) {
        flagOne = clock;
        flagThree = token;
        frameDelay = GuardedCalls.getFrames()[type];
        handle = main.TargetAccess.speedOf(frameOf(this));
        debugEnabled = x;
        flagSix = y;
        Segment target;
        if(main.WorldAccess.lockOf(token) == null) {
            target = main.TargetAccess.targetOf(token);
        } else {
            target = main.WorldAccess.lockOf(token);
        }

        int angle = GuardedCalls.getFrameValue(main.TargetAccess.xOf(target) - x, main.UnitAccess.yOf(target) - y);
        countOne = angle;
        // Velocity is speed times a 10-bit table value, shifted back down; speed 2048 and table
        // 512 give 1024, which is 1.0 per step.
        columnCount = (handleOf(this) * GuardedCalls.getOffset(angle)) >> 10;
        int speed = handleOf(this);
        cursorY = (GuardedCalls.getCount(angle) * speed) >> 10;
    }

    private static BoundedVector clockOf(HeadingTracker tracker) {
        return main.ListAccess.status() < 0 ? tracker.trail : null;
    }

    private static Frame3 frameOf(HeadingTracker tracker) {
        return main.WorldAccess.status() < 0 ? tracker.frameDelay : null;
    }

    private static short[] defaultShorts() {
        return main.TargetAccess.status() < 0 ? screenWidth : null;
    }

    private static boolean isReadyFor(HeadingTracker tracker) {
        return GuardedCalls.shotGuard() <= 0 ? tracker.ready : false;
    }

    private static int countOf(HeadingTracker tracker) {
        return main.EffectAccess.status() > 0 ? tracker.flagSix : 0;
    }

    private static int getCursorOf(HeadingTracker tracker) {
        return main.ListAccess.status() < 0 ? tracker.debugEnabled : 0;
    }

    private static Token tokenOf(HeadingTracker tracker) {
        return main.TargetAccess.status() < 0 ? tracker.flagThree : null;
    }

    private static int columnOf(HeadingTracker tracker) {
        return main.TargetAccess.status() <= 0 ? tracker.lastTick : 0;
    }

    private static void attachTo(HeadingTracker tracker) {
        if(GuardedCalls.shotGuard() > 0) {
            return;
        }
        if(!main.UnitAccess.isLocal(tokenOf(tracker)) && getCursorOf(tracker) >= main.WorldAccess.viewLeft() && getCursorOf(tracker) <= main.WorldAccess.viewLeft() + GuardedCalls.getViewWidth()) {
            GuardedCalls.onImpactInView();
        }
        Actions.release(tokenOf(tracker));
        if(main.UnitAccess.isLocal(tokenOf(tracker))) {
            tokenOf(tracker).firing = false;
            if(main.UnitAccess.isIdle(tokenOf(tracker)) && Actions.isActive(tokenOf(tracker)) && main.EffectAccess.kindOf((Object) tokenOf(tracker)) != 14 && main.EffectAccess.kindOf((Object) tokenOf(tracker)) != 5) {
                tokenOf(tracker).acting = false;
            }
            main.EffectAccess.spawnEffect(main.WorldAccess.world(), getCursorOf(tracker), countOf(tracker));
        }
        tokenOf(tracker).shotTarget = null;
        tokenOf(tracker).aiming = false;
        tokenOf(tracker).shotPath = null;
        tokenOf(tracker).shotSource = null;
    }

    private static int timerOf(HeadingTracker tracker) {
        return main.TargetAccess.status() <= 0 ? tracker.timer : 0;
    }

    private static int handleOf(HeadingTracker tracker) {
        return main.WorldAccess.status() <= 0 ? tracker.handle : 0;
    }

    private static int getLastOf(HeadingTracker tracker) {
        return main.ListAccess.status() < 0 ? tracker.countOne : 0;
    }

    /**
     * Runs several movement sub-steps per call, ends the shot on arrival or when the token has
     * neither lock nor target, then ages the trail.
     */
    public final void clearExpired() {
        if(!isReadyFor(this)) {
            return;
        }
        // Neither lock nor target is left, so the shot ends without a hit.
        if(main.WorldAccess.lockOf(tokenOf(this)) == null && main.TargetAccess.targetOf(tokenOf(this)) == null) {
            attachTo(this);
            return;
        }
        Segment target;
        if(main.WorldAccess.lockOf(tokenOf(this)) == null) {
            target = main.TargetAccess.targetOf(tokenOf(this));
        } else {
            target = main.WorldAccess.lockOf(tokenOf(this));
        }
        // The number of sub-steps per call comes from the frame, so faster shots move more per
        // update.
        for(int step = 0; step < main.UnitAccess.stepsOf(frameOf(this)); step++) {
            if(main.ListAccess.trailFrames(frameOf(this)).length > 0) {
                Actions.append(clockOf(this), new TrailPoint(getCursorOf(this), countOf(this)));
            }
            // The aim point sits 10 units to the side of the target where the token stands, rather
            // than at its centre.
            int offset = main.EffectAccess.xOf((Object) tokenOf(this)) > main.TargetAccess.xOf(target) ? 10 : -10;
            int dx = offset + main.TargetAccess.xOf(target) - getCursorOf(this);
            // Aims at the vertical middle of the target, half its height above its y.
            int dy = main.UnitAccess.yOf(target) - main.UnitAccess.heightOf(target) / 2 - countOf(this);
            backgroundImage = (GuardedCalls.shotGuard() <= 0 ? backgroundImage : 0) + 1;
            // Close enough to the target: hit it and finish.
            if(Actions.abs(dx) < 20 && Actions.abs(dy) < 20) {
                // Damage goes only to an active target; arriving at a lock alone ends the shot
                // without a hit.
                if(main.TargetAccess.targetOf(tokenOf(this)) != null && Actions.isActive(main.TargetAccess.targetOf(tokenOf(this)))) {
                    Token victim = main.TargetAccess.targetOf(tokenOf(this));
                    Token first = main.TargetAccess.targetOf(tokenOf(this));
                    int amount = main.StateAccess.status() < 0 ? first.impactValue : 0;
                    Token second = main.TargetAccess.targetOf(tokenOf(this));
                    boolean flag = main.StateAccess.status() < 0 ? second.impactLarge : false;
                    Token third = main.TargetAccess.targetOf(tokenOf(this));
                    boolean flag1 = main.EffectAccess.status() >= 0 ? third.impactQuiet : false;
                    Actions.hit(victim, amount, 0, flag, flag1);
                }
                attachTo(this);
                return;
            }
            // Turn towards the target by at most 15 degrees per step.
            int heading = GuardedCalls.getFrameValue(dx, dy);
            // Steers only if the target is within 90 degrees of the current heading or more than
            // 64 units away (64² = 4096), so a near miss flies on instead of circling.
            if(main.ListAccess.abs(heading - getLastOf(this)) < 90 || dx * dx + dy * dy > 4096) {
                if(main.ListAccess.abs(heading - getLastOf(this)) < 15) {
                    countOne = heading;
                } else if(heading - getLastOf(this) >= 0 && heading - getLastOf(this) < 180 || heading - getLastOf(this) < -180) {
                    countOne = main.ListAccess.wrapAngle(getLastOf(this) + 15);
                } else {
                    countOne = main.ListAccess.wrapAngle(getLastOf(this) - 15);
                }
            }
            // Speed grows by 1.0 (1024) per step until it reaches at least 8192.
            if(handleOf(this) < 8192) {
                handle = handleOf(this) + 1024;
            }
            columnCount = (handleOf(this) * GuardedCalls.getOffset(getLastOf(this))) >> 10;
            cursorY = (handleOf(this) * GuardedCalls.getCount(getLastOf(this))) >> 10;
            // Whole units (>> 10) move the position and the low 10 bits keep the remainder. With
            // 1500 the position gains 1 and 476 stays; with -300 it loses 1 and 724 stays.
            lastTick = columnOf(this) + (main.ListAccess.status() < 0 ? columnCount : 0);
            debugEnabled = (columnOf(this) >> 10) + getCursorOf(this);
            lastTick = columnOf(this) & 0x3ff;
            timer = timerOf(this) + (main.TargetAccess.status() <= 0 ? cursorY : 0);
            flagSix = (timerOf(this) >> 10) + countOf(this);
            timer = timerOf(this) & 0x3ff;
        }
        // Age the trail and drop points that outlived their frames.
        for(int i = 0; i < main.ListAccess.size((Vector) clockOf(this)); i++) {
            TrailPoint point = (TrailPoint) main.ListAccess.elementAt((Vector) clockOf(this), i);
            point.age = main.ListAccess.ageOf(point) + 1;
            if(main.ListAccess.ageOf(point) >= main.ListAccess.trailFrames(frameOf(this)).length) {
                main.EffectAccess.removeAt(clockOf(this), i--);
            }
        }
    }

    public final void update(ScaledGraphics surface) {
        if(!isReadyFor(this)) {
            return;
        }
        // Maps the heading to an index used for both the sprite direction table and the rotation
        // offsets.
        int direction = GuardedCalls.getFrame(360 - getLastOf(this));
        byte frame = main.UnitAccess.directionTable()[direction];
        int rotation = GuardedCalls.getAngleOffsets()[direction];
        // Draws fading sprites for the second half of the trail list only.
        for(int i = main.ListAccess.size((Vector) clockOf(this)) / 2; i < main.ListAccess.size((Vector) clockOf(this)); i++) {
            TrailPoint point = (TrailPoint) main.ListAccess.elementAt((Vector) clockOf(this), i);
            Actions.render(surface, main.UnitAccess.fadeSprites(frameOf(this))[main.ListAccess.ageOf(point)], main.EffectAccess.pointX(point), main.UnitAccess.pointY(point), 0, 3);
        }
        // Loops the animation on the global frame counter; the modulo keeps it inside the frame
        // array.
        int animation = main.WorldAccess.frameCounter() % GuardedCalls.getFrames(frameOf(this)).length;
        Actions.render(surface, GuardedCalls.getFrames(frameOf(this))[animation][frame], getCursorOf(this), countOf(this), rotation, 3);
        for(int i = 0; i < main.ListAccess.size((Vector) clockOf(this)); i++) {
            TrailPoint point = (TrailPoint) main.ListAccess.elementAt((Vector) clockOf(this), i);
            Actions.render(surface, main.ListAccess.trailFrames(frameOf(this))[main.ListAccess.ageOf(point)], main.EffectAccess.pointX(point), main.UnitAccess.pointY(point), 0, 3);
        }
        Actions.render(surface, main.WorldAccess.overlaySprites(frameOf(this))[animation][frame], getCursorOf(this), countOf(this), rotation, 3);
        for(int i = 0; i < main.ListAccess.size((Vector) clockOf(this)); i++) {
            TrailPoint point = (TrailPoint) main.ListAccess.elementAt((Vector) clockOf(this), i);
            // Each point gets an extra sprite by chance on each draw, with the percentage set by
            // the frame. The frame counter's parity picks which of two sprite sets to use.
            if(Actions.abs(main.WorldAccess.nextInt(main.TargetAccess.random(), 100)) < main.ListAccess.chanceOf(frameOf(this))) {
                short sprite = main.WorldAccess.frameCounter() % 2 == 0 ? main.EffectAccess.altFrames(frameOf(this))[main.ListAccess.ageOf(point)] : main.TargetAccess.altSprites(frameOf(this))[main.ListAccess.ageOf(point)];
                Actions.render(surface, sprite, main.EffectAccess.pointX(point), main.UnitAccess.pointY(point), 0, 3);
            }
        }
        main.WorldAccess.setColor(surface, 16711680);
    }
}
