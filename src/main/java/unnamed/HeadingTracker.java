/*
 * Flies a homing shot from its shooter towards the shooter's locked segment, or towards the
 * shooter's target when nothing is locked, and draws it with a fading trail. Each move call runs
 * several sub-steps: record a trail point, test for a hit, steer, speed up and advance the
 * position. It then ages the trail points. The draw method layers sprites from the current heading
 * and the trail. When the shot hits or loses its aim, endShot clears the shot's state on the
 * shooter token.
 */
package unnamed;

// Positions, velocities and sub-pixel remainders use 10-bit fixed point.
public final class HeadingTracker {
    public Clock clock;
    private Token shooter;
    private Frame3 shotType;
    private BoundedVector trail = new BoundedVector(main.UnitAccess.decode(getTrailNameTable(), 0, 6, 2816));
    private int heading;
    private int velocityX;
    private int velocityY;
    private int speed;
    private int posX;
    private int posY;
    private int stepCount;
    private int fractionX = 0;
    private int fractionY = 0;
    private boolean ready = true;
    private static final short trailNameTable[] = new short[] {
        2934, 2884, 2881, 2898, 2900, 2899
    };

    /**
     * The first heading points straight at the chosen target's x and y, without the offset and
     * half-height correction that move uses. The start speed comes from the shot type, and each
     * velocity is speed times cosine or sine shifted right by 10.
     */
    public HeadingTracker(
        Token token,
        int type,
        Clock clock,
        int x,
        int y
    ) {
        this.clock = clock;
        shooter = token;
        shotType = GuardedCalls.getFrames()[type];
        speed = main.TargetAccess.speedOf(shotTypeOf(this));
        posX = x;
        posY = y;
        Segment target;
        // The lock takes priority over the target here, and move uses the same order.
        if(main.WorldAccess.lockOf(token) == null) {
            target = main.TargetAccess.targetOf(token);
        } else {
            target = main.WorldAccess.lockOf(token);
        }

        int angle = GuardedCalls.angleOf(main.TargetAccess.xOf(target) - x, main.UnitAccess.yOf(target) - y);
        heading = angle;
        velocityX = (speedOf(this) * GuardedCalls.cosOf(angle)) >> 10;
        int speed = speedOf(this);
        velocityY = (GuardedCalls.sinOf(angle) * speed) >> 10;
    }

    private static BoundedVector trailOf(HeadingTracker tracker) {
        return main.ListAccess.status() < 0 ? tracker.trail : null;
    }

    private static Frame3 shotTypeOf(HeadingTracker tracker) {
        return main.WorldAccess.status() < 0 ? tracker.shotType : null;
    }

    private static short[] getTrailNameTable() {
        return main.TargetAccess.status() < 0 ? trailNameTable : null;
    }

    private static boolean isReadyFor(HeadingTracker tracker) {
        return GuardedCalls.shotGuard() <= 0 ? tracker.ready : false;
    }

    private static int posYOf(HeadingTracker tracker) {
        return main.EffectAccess.status() > 0 ? tracker.posY : 0;
    }

    private static int posXOf(HeadingTracker tracker) {
        return main.ListAccess.status() < 0 ? tracker.posX : 0;
    }

    private static Token shooterOf(HeadingTracker tracker) {
        return main.TargetAccess.status() < 0 ? tracker.shooter : null;
    }

    private static int fractionXOf(HeadingTracker tracker) {
        return main.TargetAccess.status() <= 0 ? tracker.fractionX : 0;
    }

    /**
     * It signals an in-view impact only for a shooter that is not local and only when posX lies
     * between viewLeft and viewLeft plus the view width, both ends included. A local shooter
     * instead gets its firing flag cleared, may have acting cleared, and spawns an effect at the
     * shot position.
     */
    private static void endShot(HeadingTracker tracker) {
        if(GuardedCalls.shotGuard() > 0) {
            return;
        }
        if(!main.UnitAccess.isLocal(shooterOf(tracker)) && posXOf(tracker) >= main.WorldAccess.viewLeft() && posXOf(tracker) <= main.WorldAccess.viewLeft() + GuardedCalls.getViewWidth()) {
            GuardedCalls.onImpactInView();
        }
        Actions.release(shooterOf(tracker));
        if(main.UnitAccess.isLocal(shooterOf(tracker))) {
            shooterOf(tracker).firing = false;
            if(main.UnitAccess.isIdle(shooterOf(tracker)) && Actions.isActive(shooterOf(tracker)) && main.EffectAccess.kindOf(shooterOf(tracker)) != 14 && main.EffectAccess.kindOf(shooterOf(tracker)) != 5) {
                shooterOf(tracker).acting = false;
            }
            main.EffectAccess.spawnEffect(main.WorldAccess.effects(), posXOf(tracker), posYOf(tracker));
        }
        // These four shot fields are reset for every shooter, local or not, once the branches
        // above have run.
        shooterOf(tracker).shotTarget = null;
        shooterOf(tracker).aiming = false;
        shooterOf(tracker).shotPath = null;
        shooterOf(tracker).shotSource = null;
    }

    private static int fractionYOf(HeadingTracker tracker) {
        return main.TargetAccess.status() <= 0 ? tracker.fractionY : 0;
    }

    private static int speedOf(HeadingTracker tracker) {
        return main.WorldAccess.status() <= 0 ? tracker.speed : 0;
    }

    private static int headingOf(HeadingTracker tracker) {
        return main.ListAccess.status() < 0 ? tracker.heading : 0;
    }

    /**
     * Does nothing unless the tracker is ready. It ends the shot at once when the shooter has
     * neither a lock nor a target. Otherwise it re-reads the target on each call, so a lock that
     * appears or disappears changes the aim mid-flight.
     */
    public final void move() {
        if(!isReadyFor(this)) {
            return;
        }
        if(main.WorldAccess.lockOf(shooterOf(this)) == null && main.TargetAccess.targetOf(shooterOf(this)) == null) {
            endShot(this);
            return;
        }
        Segment target;
        if(main.WorldAccess.lockOf(shooterOf(this)) == null) {
            target = main.TargetAccess.targetOf(shooterOf(this));
        } else {
            target = main.WorldAccess.lockOf(shooterOf(this));
        }
        // The shot type's step count sets how many sub-steps run per call; each sub-step steers
        // and moves once.
        for(int step = 0; step < main.UnitAccess.stepsOf(shotTypeOf(this)); step++) {
            if(main.ListAccess.trailFrames(shotTypeOf(this)).length > 0) {
                Actions.append(trailOf(this), new TrailPoint(posXOf(this), posYOf(this)));
            }
            // The aim point sits 10 pixels to the side of the target that faces the shooter. The
            // vertical aim is half the target's height above its y.
            int offset = main.EffectAccess.xOf(shooterOf(this)) > main.TargetAccess.xOf(target) ? 10 : -10;
            int dx = offset + main.TargetAccess.xOf(target) - posXOf(this);
            int dy = main.UnitAccess.yOf(target) - main.UnitAccess.heightOf(target) / 2 - posYOf(this);
            stepCount = (GuardedCalls.shotGuard() <= 0 ? stepCount : 0) + 1;
            // Close enough to the target: hit it and finish.
            if(Actions.abs(dx) < 20 && Actions.abs(dy) < 20) {
                // Damage is dealt only when the shooter's target exists and is active. Reaching a
                // locked segment without such a target just ends the shot.
                if(main.TargetAccess.targetOf(shooterOf(this)) != null && Actions.isActive(main.TargetAccess.targetOf(shooterOf(this)))) {
                    Token victim = main.TargetAccess.targetOf(shooterOf(this));
                    Token first = main.TargetAccess.targetOf(shooterOf(this));
                    int amount = main.StateAccess.status() < 0 ? first.impactValue : 0;
                    Token second = main.TargetAccess.targetOf(shooterOf(this));
                    boolean large = main.StateAccess.status() < 0 ? second.impactLarge : false;
                    Token third = main.TargetAccess.targetOf(shooterOf(this));
                    boolean quiet = main.EffectAccess.status() >= 0 ? third.impactQuiet : false;
                    Actions.hit(victim, amount, 0, large, quiet);
                }
                endShot(this);
                return;
            }
            // Turn towards the target by at most 15 degrees per step.
            int targetHeading = GuardedCalls.angleOf(dx, dy);
            // Steering is skipped when the target is 90 or more degrees off the heading and within
            // 64 pixels (4096 is 64 squared). In that case the shot keeps flying straight rather
            // than circling tightly.
            if(main.ListAccess.abs(targetHeading - headingOf(this)) < 90 || dx * dx + dy * dy > 4096) {
                if(main.ListAccess.abs(targetHeading - headingOf(this)) < 15) {
                    heading = targetHeading;
                } else if(targetHeading - headingOf(this) >= 0 && targetHeading - headingOf(this) < 180 || targetHeading - headingOf(this) < -180) {
                    heading = main.ListAccess.wrapAngle(headingOf(this) + 15);
                } else {
                    heading = main.ListAccess.wrapAngle(headingOf(this) - 15);
                }
            }
            // Speed climbs by 1024 per sub-step until it reaches 8192 or more, so it can
            // overshoot. For example, starting at 500 it runs 1524, 2548 and so on up to 7668,
            // then stops at 8692.
            if(speedOf(this) < 8192) {
                speed = speedOf(this) + 1024;
            }
            velocityX = (speedOf(this) * GuardedCalls.cosOf(headingOf(this))) >> 10;
            velocityY = (speedOf(this) * GuardedCalls.sinOf(headingOf(this))) >> 10;
            // The whole part of the fraction moves the position and the low 10 bits are kept. For
            // example, fraction 900 plus velocity 1500 gives 2400, so posX gains 2 and 352
            // remains. For a negative value, 100 plus -300 gives -200, so posX loses 1 and 824
            // remains.
            fractionX = fractionXOf(this) + (main.ListAccess.status() < 0 ? velocityX : 0);
            posX = (fractionXOf(this) >> 10) + posXOf(this);
            fractionX = fractionXOf(this) & 0x3ff;
            fractionY = fractionYOf(this) + (main.TargetAccess.status() <= 0 ? velocityY : 0);
            posY = (fractionYOf(this) >> 10) + posYOf(this);
            fractionY = fractionYOf(this) & 0x3ff;
        }
        // Age the trail and drop points that outlived their frames.
        for(int i = 0; i < main.ListAccess.size(trailOf(this)); i++) {
            TrailPoint point = (TrailPoint) main.ListAccess.elementAt(trailOf(this), i);
            point.age = main.ListAccess.ageOf(point) + 1;
            if(main.ListAccess.ageOf(point) >= main.ListAccess.trailFrames(shotTypeOf(this)).length) {
                // Decrementing i re-checks the index that now holds the next point, so removal
                // skips none. Points are removed once their age reaches the length of trailFrames,
                // which keeps the ages used as indices in draw below that length.
                main.EffectAccess.removeAt(trailOf(this), i--);
            }
        }
    }

    /**
     * Layers, back to front: the faded sprites for the newer half of the trail, the body frame,
     * the trail frames, the overlay, then random sparkles on trail points.
     */
    public final void draw(ScaledGraphics surface) {
        if(!isReadyFor(this)) {
            return;
        }
        // The heading is mirrored as 360 minus the heading before being turned into a sprite
        // direction. That direction picks both the frame index and the rotation offset.
        int direction = GuardedCalls.directionOf(360 - headingOf(this));
        byte frame = main.UnitAccess.directionTable()[direction];
        int rotation = GuardedCalls.getAngleOffsets()[direction];
        // Points are appended at the end, so starting at size divided by 2 covers only the most
        // recently added half.
        for(int i = main.ListAccess.size(trailOf(this)) / 2; i < main.ListAccess.size(trailOf(this)); i++) {
            TrailPoint point = (TrailPoint) main.ListAccess.elementAt(trailOf(this), i);
            Actions.render(surface, main.UnitAccess.fadeSprites(shotTypeOf(this))[main.ListAccess.ageOf(point)], main.EffectAccess.pointX(point), main.UnitAccess.pointY(point), 0, 3);
        }
        // The animation frame cycles with the global frame counter, modulo the number of frames in
        // the shot type.
        int animation = main.WorldAccess.frameCounter() % GuardedCalls.getFrames(shotTypeOf(this)).length;
        Actions.render(surface, GuardedCalls.getFrames(shotTypeOf(this))[animation][frame], posXOf(this), posYOf(this), rotation, 3);
        for(int i = 0; i < main.ListAccess.size(trailOf(this)); i++) {
            TrailPoint point = (TrailPoint) main.ListAccess.elementAt(trailOf(this), i);
            Actions.render(surface, main.ListAccess.trailFrames(shotTypeOf(this))[main.ListAccess.ageOf(point)], main.EffectAccess.pointX(point), main.UnitAccess.pointY(point), 0, 3);
        }
        Actions.render(surface, main.WorldAccess.overlaySprites(shotTypeOf(this))[animation][frame], posXOf(this), posYOf(this), rotation, 3);
        for(int i = 0; i < main.ListAccess.size(trailOf(this)); i++) {
            TrailPoint point = (TrailPoint) main.ListAccess.elementAt(trailOf(this), i);
            // Each point draws with a chance of the shot type's value out of 100. Even and odd
            // frame counts alternate between the two sparkle sprite sets.
            if(Actions.abs(main.WorldAccess.nextInt(main.TargetAccess.random(), 100)) < main.ListAccess.chanceOf(shotTypeOf(this))) {
                short sprite = main.WorldAccess.frameCounter() % 2 == 0 ? main.EffectAccess.altFrames(shotTypeOf(this))[main.ListAccess.ageOf(point)] : main.TargetAccess.altSprites(shotTypeOf(this))[main.ListAccess.ageOf(point)];
                Actions.render(surface, sprite, main.EffectAccess.pointX(point), main.UnitAccess.pointY(point), 0, 3);
            }
        }
        main.WorldAccess.setColor(surface, 16711680);
    }
}
