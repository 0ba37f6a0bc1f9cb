import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;

import javax.microedition.lcdui.Graphics;

/**
 * Enemy that walks a fixed square path until the player can see it (PlayerState.canSee), then
 * fights and, once dead, respawns a limited number of times.
 */
public final class SpriteObject extends GameObject {

    private int state;

    // state flags
    private boolean hit = false;
    private boolean charging = false;

    // movement / AI
    private int moveDir = 0;
    private int moveStep = -1;

    // respawn and death cycle counters
    private int respawnCount = 0;
    private int deadUpdates;

    // health / energy
    private int energy = 0;

    // rolled decision values
    private int rollX;
    private int rollY;
    private int rollZ;

    // decision cadence
    private int tickCounter = 0;

    // thresholds
    private int chargeThreshold = 50;
    private int moveThreshold   = 50;
    private int strafeThreshold = 50;

    public SpriteObject(String modelName, Texture[] texture, String[] fileName,
                        int objectType, int x, int y, int z, int scale, int animCount) {
        super(modelName, texture, fileName, objectType, x, y, z, scale, animCount);
        setAnimation(0, true);
        // Energy starts at the per-type value and is restored to it on every reset.
        energy = GameAssets.enemyEnergies[type];
    }

    public final void reset() {
        GameCanvas.level.chooseTarget();
        posX = GameCanvas.level.getTargetX();
        posY = GameCanvas.level.getTargetY();
        energy = GameAssets.enemyEnergies[type];
        state = 0;
    }

    /**
     * seesPlayer must run first every update; it also advances the decision counter and sets
     * active.
     */
    public final void update() {
        if (!seesPlayer()) {
            setActive(true);
            walk();
        } else if (state != 3) {
            setActive(true);
            decide();
            updateHeading();
            updateState();
            if (state == 1) hitPlayer();
            applyState();
        } else if (!isFinished()) {
            cycle();
        }
        // Position is recorded only while energy is positive, so dead enemies stop being recorded.
        if (energy > 0) MapTools.recordPosition(posX, posY);
    }

    // ---- decision ----

    private void decide() {
        // New rolls and thresholds are taken only when the counter wraps, once every 31 updates;
        // the same rolls steer movement in between.
        if (tickCounter == 0) {
            computeThresholds();
            rollX = GameSetup.randomInt(0, 100);
            rollY = GameSetup.randomInt(0, 100);
            rollZ = GameSetup.randomInt(0, 100);
        }
        if (rollX < moveThreshold) moveForward(); else moveBackward();
        if (rollZ < strafeThreshold)  strafeRight(); else strafeLeft();
        if (rollY < chargeThreshold) charging = true;
    }

    // ---- walk ----

    private void walk() {
        int dx = 0, dy = 0;
        switch (moveDir) {
            case 0: dx = GameAssets.enemyPatrolSteps[type];  break;
            case 1: dy = GameAssets.enemyPatrolSteps[type];  break;
            case 2: dx = -GameAssets.enemyPatrolSteps[type]; break;
            case 3: dy = -GameAssets.enemyPatrolSteps[type]; break;
        }
        if (GameCanvas.canMoveTo(posX + dx, posY + dy, false)) {
            posX += dx;
            posY += dy;
        } else {
            // Bounces between directions 0 and 3: hitting a wall at 3 makes later turns count
            // down, at 0 count up.
            if (moveDir == 3) moveStep = -1;
            else if (moveDir == 0) moveStep = 1;
            if (moveStep == 1) moveDir++;
            else moveDir--;
        }
    }

    // ---- damage the player when close ----

    private void hitPlayer() {
        if (distance < 300 || (type == 2 && distance < 500)) {
            PlayerState.hurt = true;
            PlayerState.takeDamage(GameAssets.enemyDamages[type]);
        }
    }

    // ---- animation for the current state ----

    private void applyState() {
        switch (state) {
            // States 1 and 2 use animations 2 and 1, not their own numbers.
            case 0: if (animState != 0) setAnimation(0, true); break;
            case 1: if (animState != 2) setAnimation(2, true); break;
            case 2: if (animState != 1) setAnimation(1, true); break;
            case 3: setAnimation(3, false); break;
        }
        // Hit and charge flags last only one update and must be set again before the next one.
        hit = false;
        charging = false;
    }

    // ---- heading ----

    private void updateHeading() {
        if (dirY > 0) heading = dirX;
        else heading = 2048 - dirX;
    }

    // ---- state ----

    private void updateState() {
        // A hit outranks charging; the energy loss comes from the player's current weapon.
        if (hit) {
            energy -= PlayerState.weaponDamages[GameCanvas.weaponIndex];
            if (energy <= 0) state = 3;
            else state = 2;
        } else if (charging) {
            state = 1;
        } else {
            state = 0;
        }
    }

    // ---- death cycle ----

    private void cycle() {
        if (deadUpdates == 4) GameAssets.painSound.play();
        deadUpdates++;
        // The enemy is removed only on the tenth dead update; the pain sound plays on the fifth.
        if (deadUpdates < 10) return;
        GameCanvas.fireRequested = true;
        active = false;
        // Respawns at a new target point until respawnCount reaches the per-type, per-level limit.
        if (respawnCount < GameAssets.respawnLimits[type][GameCanvas.levelIndex]) {
            reset();
            respawnCount++;
            deadUpdates = 0;
        }
    }

    public final void onHit() {
        hit = true;
    }

    // ---- thresholds ----

    private void computeThresholds() {
        // Addition binds tighter than >>, so each threshold is its whole sum divided by 4.
        int playerHealthLoss = PlayerState.FULL_HEALTH - PlayerState.health;
        int closeness = 100 - distance;
        int distanceClamped = distance;
        if (closeness > 100) closeness = 100;
        else if (closeness < 0) closeness = 0;
        // Clamped only from above; a negative distance stays negative here.
        if (distanceClamped > 100) distanceClamped = 100;

        // Example: distance 100, energy 40 and player health 256 give (0 + 40 + 0) >> 2 = 10.
        chargeThreshold = closeness + energy + playerHealthLoss >> 2;

        int nearCount = 0, totalCount = 0;
        for (int i = Level.activeUnits.length - 1; i >= 0; i--) {
            if (Level.activeUnits[i].active && Level.activeUnits[i].distance < 200)
                nearCount++;
            totalCount++;
        }

        // With four active units, each unit nearer than 200 adds 100 / 4 = 25 before the divide.
        moveThreshold = distanceClamped + energy + playerHealthLoss
                + nearCount * (100 / totalCount) >> 2;

        // Example: full energy and distance 100 give (256 + 0 + 0 + 50) >> 2 = 76.
        strafeThreshold = 256 + closeness
                + (GameAssets.enemyEnergies[type] - energy) + 50 >> 2;
    }

    // ---- movement helpers ----

    private void moveForward() {
        // Scales the direction by 2^speed / 1024, applied left to right.
        int dx = dirX << GameAssets.enemySpeeds[type] >> 10;
        int dy = dirY << GameAssets.enemySpeeds[type] >> 10;
        tryMove(dx, dy);
    }

    private void tryMove(int dx, int dy) {
        if (distance > 200 && GameCanvas.canMoveTo(posX + dx, posY + dy, false)) {
            posX += dx; posY += dy;
        }
    }

    private void moveBackward() {
        tryMove(-(dirX << GameAssets.enemySpeeds[type] >> 10),
                -(dirY << GameAssets.enemySpeeds[type] >> 10));
    }

    private void strafeRight() {
        // Equals (dirX + 2048) >> 8; for dirX 0 that is a step of 8.
        int dx = dirX + 2048 << 2 >> 10;
        int dy = dirY + 2048 << 2 >> 10;
        // A strafe happens only if PlayerState.canSee holds for the destination.
        if (!PlayerState.canSee(posX + dx, posY + dy)) return;
        tryMove(dx, dy);
    }

    private void strafeLeft() {
        int dx = dirX - 2048 << 2 >> 10;
        int dy = dirY - 2048 << 2 >> 10;
        if (!PlayerState.canSee(posX + dx, posY + dy)) return;
        tryMove(dx, dy);
    }

    // ---- sight check; also advances the decision cadence ----

    private boolean seesPlayer() {
        tickCounter++;
        if (tickCounter > 30) tickCounter = 0;
        boolean seen = PlayerState.canSee(posX, posY);
        active = seen;
        return seen;
    }

    public final void render(Graphics3D g3d, Graphics g, Effect3D ef) {
        super.render(g3d, g, ef);
    }
}
