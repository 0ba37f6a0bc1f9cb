import com.mascotcapsule.micro3d.v3.Util3D;
import com.mascotcapsule.micro3d.v3.Vector3D;

/**
 * The player: place, heading, the keys held, health, weapons and rounds.
 */
public final class PlayerState {
    // The start point, one for all levels.
    private static final int START_X = 904;
    private static final int START_Z = 1480;
    private static final int MAX_TURN_STEP = 64;
    private static final int MAX_WALK_SPEED = 12;
    private static final int STRAFE_STEP = 8;
    // Half the width of an enemy, for the sights.
    private static final int AIM_WIDTH = 24;
    public static final int FULL_HEALTH = 256;

    public static final Vector3D actor = new Vector3D(START_X, 0, START_Z);
    // 4096 to a turn.
    public static int heading;
    // Turning: 0 left, 1 right, -1 none; turnStep builds up while the key is held.
    public static int turnInput = -1;
    public static int turnStep;
    // Walking: 0 forward, 1 back, 2 and 3 just let go of forward and back, -1 none.
    public static int walkInput = -1;
    private static int walkSpeed;
    // Stepping aside: 0 left, 1 right, -1 none.
    public static int strafeInput = -1;
    public static boolean firing;
    // The slot in Level.activeUnits of the enemy in the sights, or -1.
    public static int aimState = -1;
    public static int health = FULL_HEALTH;
    public static boolean hurt;
    // Set for the frame in which the player was hurt.
    public static boolean redraw;
    // The bonus slot last collected while its badge shows, else -1.
    public static int bonusBadge = -1;
    public static final int[] weaponDamages = {10, 25};
    public static final int[] ammo = {50, 30};
    public static final int[] ownedWeapons = {1, 0};
    public static boolean continueAvailable;
    // What carries to the next level, kept by prepareLevel: health, rounds, the rifle, the weapon.
    private static final int[] carried = new int[5];

    /**
     * Turns, walks and steps aside as the keys say, and fires.
     */
    public static void update() {
        if (turnInput != -1) {
            if (turnStep < MAX_TURN_STEP) {
                // The turn speeds up by 4 a frame, so full speed (64) is reached after 16 frames
                // of holding.
                turnStep += 4;
            }
            // + binds before &, so the sum wraps into 0 to 4095. For example, 0 - 64 gives 4032.
            heading = heading + (turnInput == 1 ? turnStep : -turnStep) & 4095;
        }
        if (walkInput == 0 || walkInput == 1) {
            if (walkSpeed < MAX_WALK_SPEED) {
                walkSpeed += 2;
            }
        } else if (walkSpeed > 0) {
            walkSpeed -= 2;
        } else {
            walkInput = -1;
        }
        final int sin = Util3D.sin(heading);
        final int cos = Util3D.cos(heading);
        if (walkInput != -1) {
            final int speed = walkInput == 0 || walkInput == 2 ? walkSpeed : -walkSpeed;
            step(sin * speed >> 12, cos * speed >> 12);
        }
        if (strafeInput != -1) {
            final int speed = strafeInput == 1 ? STRAFE_STEP : -STRAFE_STEP;
            // Right is (cos, -sin): at heading 0 it is +x, while forward is +z.
            step(cos * speed >> 12, -sin * speed >> 12);
        }
        // The sights take the nearest unit ahead, within 24 units of the line of view. Units in
        // animation state 3 are passed over.
        aimState = -1;
        int nearest = Integer.MAX_VALUE;
        for (int i = Level.activeUnits.length - 1; i >= 0; i--) {
            final SpriteObject unit = Level.activeUnits[i];
            final int x = unit.posX - actor.x;
            final int z = unit.posY - actor.z;
            final int depth = x * sin + z * cos >> 12;
            final int side = x * cos - z * sin >> 12;
            if (unit.active && unit.animState != 3 && depth > 0 && depth < nearest
                    && side < AIM_WIDTH && side > -AIM_WIDTH) {
                nearest = depth;
                aimState = i;
            }
        }
        if (firing) {
            // Cleared at once, so each press fires a single shot.
            firing = false;
            ammo[GameCanvas.weaponIndex]--;
            GameAssets.gunSound.play();
            if (aimState != -1) {
                Level.activeUnits[aimState].onHit();
            }
        }
        if (hurt) {
            hurt = false;
            GameCanvas.vibrate();
        }
    }

    private static void step(int dx, int dz) {
        // The step is taken whole or not at all. Walking and stepping aside are checked apart, so
        // a blocked one does not stop the other.
        if (GameCanvas.canMoveTo(actor.x + dx, actor.z + dz, true)) {
            actor.x += dx;
            actor.z += dz;
        }
    }

    public static void takeDamage(int damage) {
        health -= damage;
        // Marks this frame as the one in which the player was hurt.
        redraw = true;
    }

    /**
     * Whether the straight line from the player to (x, z) crosses no wall of the level.
     */
    public static boolean canSee(int x, int z) {
        final int[] walls = GameAssets.wallSegments[GameCanvas.levelIndex];
        for (int i = 0; i < walls.length; i += 4) {
            // Two segments meet when each one's ends lie on both sides of the other's line.
            // Touching counts, so a line that grazes a wall's end is blocked. Walls are four ints
            // each: x1, z1, x2, z2.
            if (crosses(actor.x, actor.z, x, z, walls[i], walls[i + 1], walls[i + 2], walls[i + 3])
                    && crosses(walls[i], walls[i + 1], walls[i + 2], walls[i + 3], actor.x, actor.z, x, z)) {
                return false;
            }
        }
        return true;
    }

    // Whether the ends of the second segment lie on both sides of the line through the first, or
    // on it.
    private static boolean crosses(int x1, int z1, int x2, int z2, int x3, int z3, int x4, int z4) {
        // The product side3 * side4 can pass the int range, hence long.
        final long side3 = (long) (x2 - x1) * (z3 - z1) - (long) (z2 - z1) * (x3 - x1);
        final long side4 = (long) (x2 - x1) * (z4 - z1) - (long) (z2 - z1) * (x4 - x1);
        return side3 * side4 <= 0;
    }

    public static int distanceTo(int x, int z) {
        final int dx = x - actor.x;
        final int dz = z - actor.z;
        // For example, dx = 30 and dz = 40 give 50.
        return (int) Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * Bonus slot 0 gives pistol rounds, 1 and 2 rifle rounds, 3 health.
     */
    public static void collectBonus(int slot) {
        switch (slot) {
            case 0:
                ammo[0] += 20;
                break;
            case 1:
            case 2:
                ammo[1] += 10;
                break;
            case 3:
                // Capped at FULL_HEALTH: 220 + 64 gives 256.
                health = Math.min(health + 64, FULL_HEALTH);
                break;
        }
        GameAssets.bonusSound.play();
        bonusBadge = slot;
    }

    public static void cycleWeapon() {
        do {
            // Ends because ownedWeapons[0] is never cleared in this class, so the pistol is always
            // owned.
            GameCanvas.weaponIndex = (GameCanvas.weaponIndex + 1) % ownedWeapons.length;
        } while (ownedWeapons[GameCanvas.weaponIndex] != 1);
    }

    /**
     * A new game.
     */
    public static void reset() {
        health = FULL_HEALTH;
        ammo[0] = 50;
        ammo[1] = 30;
        ownedWeapons[1] = 0;
        GameCanvas.weaponIndex = 0;
        // Placing the player and letting go of every key keeps nothing held over from the last
        // game.
        place();
        refresh();
    }

    /**
     * Keeps what carries to the next level and places the player at the start.
     */
    public static void prepareLevel(boolean next) {
        carried[0] = health;
        carried[1] = ammo[0];
        carried[2] = ammo[1];
        carried[3] = ownedWeapons[1];
        carried[4] = GameCanvas.weaponIndex;
        // Allows restore to be offered.
        continueAvailable = true;
        place();
    }

    /**
     * Gives back what prepareLevel kept, at the start point.
     */
    public static void restore() {
        health = carried[0];
        ammo[0] = carried[1];
        ammo[1] = carried[2];
        ownedWeapons[1] = carried[3];
        GameCanvas.weaponIndex = carried[4];
        place();
    }

    private static void place() {
        actor.x = START_X;
        actor.z = START_Z;
        heading = 0;
    }

    /**
     * Lets go of every key and clears what the last frame showed.
     */
    public static void refresh() {
        turnInput = -1;
        turnStep = 0;
        walkInput = -1;
        walkSpeed = 0;
        strafeInput = -1;
        firing = false;
        hurt = false;
        redraw = false;
        bonusBadge = -1;
    }

    private PlayerState() {}
}
