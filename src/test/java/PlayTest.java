/*
 * Plays level 1 and later levels with player 0, each test starting from GameDriver.newGame(0) with
 * the enemies parked. The tests write positions, heading, health and ammo straight into the static
 * PlayerState and SpriteObject fields, then step frames through GameDriver. They read private
 * enemy fields by name or by reflection. They check walking and turning, shooting, enemy deaths
 * and returns, pick-ups and bonus places, enemy moves and hits, game over, continue, which tiles
 * block whom, and line of sight. The map array is shared, so the test that writes to it puts the
 * tile back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

public class PlayTest {
    @Before
    public void newGame() throws Exception {
        GameDriver.newGame(0);
        GameDriver.parkEnemies();
    }

    /** Turns the player to face -z and puts the enemy straight ahead. */
    private static void putInSight(SpriteObject enemy, int distance) {
        // With 4096 angle units to a turn, 2048 is half a turn; posY holds the enemy's z, so the
        // enemy stands distance units along -z from the player.
        PlayerState.heading = 2048;
        enemy.posX = PlayerState.actor.x;
        enemy.posY = PlayerState.actor.z - distance;
    }

    /**
     * Reads the enemy's energy field through GameDriver.field; each hit lowers it, and it is full
     * again once the enemy comes back.
     */
    private static int energy(SpriteObject enemy) throws Exception {
        return ((Integer) GameDriver.field(enemy, "energy")).intValue();
    }

    /** Shoots the enemy, put in sight each time, until its energy is gone, and lets it fall. */
    private static void shootDown(SpriteObject enemy) throws Exception {
        // Health and rounds are refilled on every pass, so the player neither dies nor runs out.
        // The enemy is put back in sight each time, as it may have moved in the six frames after
        // the last shot.
        while (energy(enemy) > 0) {
            PlayerState.health = PlayerState.FULL_HEALTH;
            PlayerState.ammo[0] = 50;
            putInSight(enemy, 150);
            GameDriver.tap(GameDriver.FIRE);
            GameDriver.frames(6);
        }
        GameDriver.frames(15);
    }

    /**
     * The y of the HUD panel's top edge, from which the face and compass pixels are measured.
     */
    private static int panelTop() {
        return GameDriver.canvas.getHeight() - GameAssets.panelBottomHeight;
    }

    @Test
    public void thePlayerWalksTurnsAndStepsAsideWallsStopHimAndTheCompassFollows() throws Exception {
        int x = PlayerState.actor.x;
        int z = PlayerState.actor.z;
        // Three UP steps from the start already raise z, so forward is +z at the starting heading.
        GameDriver.hold(GameDriver.UP, 3);
        assertTrue(PlayerState.actor.z > z);
        GameDriver.hold(GameDriver.UP, 40);
        GameDriver.frames(10);
        // The wall at z 1520 of level 1 stops him.
        assertTrue(PlayerState.actor.z < 1520 && PlayerState.actor.z > 1500);
        z = PlayerState.actor.z;
        GameDriver.hold(GameDriver.DOWN, 3);
        assertTrue(PlayerState.actor.z < z);
        // Three KEY_9 steps move x by exactly 24, eight a step, and three KEY_7 steps undo them.
        GameDriver.hold(GameDriver.KEY_9, 3);
        assertEquals(x + 24, PlayerState.actor.x);
        GameDriver.hold(GameDriver.KEY_7, 3);
        assertEquals(x, PlayerState.actor.x);

        GameDriver.frames(1);
        // Before the turn, the compass shows 0xA0A0AA at x 88 and 0x5A4628 at x 100; after it, the
        // x 100 pixel reads 0xA0A0AA, so the needle has moved.
        assertEquals(0xA0A0AA, GameDriver.pixel(88, panelTop() + 20));
        assertEquals(0x5A4628, GameDriver.pixel(100, panelTop() + 24));
        // keyPressed and keyReleased keep RIGHT down across the frames calls between them, which
        // the held-turn speed-up needs.
        GameDriver.canvas.keyPressed(GameDriver.RIGHT);
        GameDriver.frames(1);
        assertEquals(4, PlayerState.heading);
        // The 20 frames in all give 4 + 8 + ... + 64 = 544 over the first 16 and 4 × 64 = 256 over
        // the last four, 800 in all.
        GameDriver.frames(19);
        GameDriver.canvas.keyReleased(GameDriver.RIGHT);
        // The turn speeds up while the key is held: 4 + 8 + ... + 64, then 64 a frame.
        assertEquals(800, PlayerState.heading);
        GameDriver.frames(1);
        assertEquals(0xA0A0AA, GameDriver.pixel(100, panelTop() + 24));
    }

    @Test
    public void aShotCostsARoundAndTheEnemyInTheSightsLosesEnergyDiesAndComesBackUnseen() throws Exception {
        SpriteObject enemy = Level.activeUnits[0];
        int fullEnergy = GameAssets.enemyEnergies[enemy.type];
        // The enemy is put in sight again after one frame, as it may step in that frame; aimState
        // 0 is then read as having it in the sights.
        putInSight(enemy, 150);
        GameDriver.frames(1);
        putInSight(enemy, 150);
        GameDriver.frames(1);
        assertEquals(0, PlayerState.aimState);
        int rounds = PlayerState.ammo[0];
        // One shot takes one pistol round and takes weaponDamages[0] off the enemy's full energy.
        GameDriver.tap(GameDriver.FIRE);
        GameDriver.frames(1);
        assertEquals(rounds - 1, PlayerState.ammo[0]);
        assertEquals(fullEnergy - PlayerState.weaponDamages[0], energy(enemy));
        GameDriver.frames(6);
        // Shots go on until animState reaches 3, the down state; aimState -1 then shows that
        // nothing is aimed at.
        while (enemy.animState != 3) {
            PlayerState.health = PlayerState.FULL_HEALTH;
            putInSight(enemy, 150);
            GameDriver.tap(GameDriver.FIRE);
            GameDriver.frames(6);
        }
        assertEquals(-1, PlayerState.aimState);
        // Waits at most 30 frames for the return, which must bring back full energy at a level 1
        // spawn point, out of the player's sight.
        for (int frame = 0; frame < 30 && energy(enemy) <= 0; frame++) {
            GameDriver.frames(1);
        }
        assertEquals(fullEnergy, energy(enemy));
        assertFalse(PlayerState.canSee(enemy.posX, enemy.posY));
        boolean atSpawnPoint = false;
        // Each point is an x, z pair, matched against posX and posY.
        for (int[] point : GameAssets.spawnPositions[0]) {
            atSpawnPoint |= point[0] == enemy.posX && point[1] == enemy.posY;
        }
        assertTrue(atSpawnPoint);
    }

    @Test
    public void theRifleInLevelFourIsTakenByWalkingOntoItAndStarChangesWeaponEachWithItsRounds() throws Exception {
        // Each FIRE tap after startNextLevel starts that level from its mission, so three rounds
        // leave level index 3, the fourth level.
        for (int level = 0; level < 3; level++) {
            GameDriver.canvas.startNextLevel();
            GameDriver.tap(GameDriver.FIRE);
        }
        assertEquals(3, GameCanvas.levelIndex);
        GameDriver.parkEnemies();
        // With only the pistol owned, STAR keeps weapon 0.
        GameDriver.tap(GameDriver.STAR);
        assertEquals(0, GameCanvas.weaponIndex);
        // An enemy's step onto the rifle doesn't take it.
        assertFalse(GameCanvas.canMoveTo(1152, 1280, false));
        assertEquals(0, PlayerState.ownedWeapons[1]);
        // Standing 60 units short of the rifle at z 1280 and facing heading 0, which is +z, the
        // player walks onto it within eight UP steps.
        PlayerState.actor.x = 1152;
        PlayerState.actor.z = 1220;
        PlayerState.heading = 0;
        GameDriver.hold(GameDriver.UP, 8);
        assertEquals(1, PlayerState.ownedWeapons[1]);
        assertTrue(GameCanvas.level.item.collected);
        GameDriver.tap(GameDriver.STAR);
        assertEquals(1, GameCanvas.weaponIndex);
        int pistolRounds = PlayerState.ammo[0];
        int rifleRounds = PlayerState.ammo[1];
        // A rifle shot takes from ammo[1] only, as each weapon keeps its own rounds.
        GameDriver.tap(GameDriver.FIRE);
        GameDriver.frames(1);
        assertEquals(rifleRounds - 1, PlayerState.ammo[1]);
        assertEquals(pistolRounds, PlayerState.ammo[0]);
        GameDriver.tap(GameDriver.STAR);
        assertEquals(0, GameCanvas.weaponIndex);
    }

    @Test
    public void aBonusPlaceGivesRoundsShowsItsBadgeAndIsSpentUntilThePlayerHasBeenOffItAWhile() throws Exception {
        int rounds = PlayerState.ammo[0];
        // The place of level 1 lies 72 units to the right of the start point.
        GameDriver.hold(GameDriver.KEY_9, 12);
        // Twelve steps of 8, 96 units in all, cross the place 72 units to the right, which gives
        // 20 rounds; the next frame shows its badge colour at y 35 of the middle column.
        assertEquals(rounds + 20, PlayerState.ammo[0]);
        GameDriver.frames(1);
        assertEquals(0xDCC83C, GameDriver.pixel(GameDriver.canvas.getWidth() >> 1, 35));
        // Stepping off, waiting 50 frames and walking over again gives nothing, as the place is
        // still spent; after 110 more frames off, it gives another 20.
        GameDriver.hold(GameDriver.KEY_9, 2);
        GameDriver.hold(GameDriver.KEY_7, 6);
        GameDriver.frames(50);
        GameDriver.hold(GameDriver.KEY_9, 6);
        assertEquals(rounds + 20, PlayerState.ammo[0]);
        GameDriver.hold(GameDriver.KEY_7, 6);
        GameDriver.frames(110);
        GameDriver.hold(GameDriver.KEY_9, 6);
        assertEquals(rounds + 40, PlayerState.ammo[0]);
    }

    @Test
    public void enemiesPatrolUnseenAndHitThePlayerTheySee() throws Exception {
        // Enemy 1 must move while unseen during five frames; enemy 2, put 100 units ahead, must
        // hit within 2000 frames.
        SpriteObject patrol = Level.activeUnits[1];
        int x = patrol.posX;
        int z = patrol.posY;
        GameDriver.frames(5);
        assertFalse(PlayerState.canSee(patrol.posX, patrol.posY));
        assertTrue(patrol.posX != x || patrol.posY != z);

        SpriteObject enemy = Level.activeUnits[2];
        putInSight(enemy, 100);
        // Health starts at 100, so any drop shows a hit, after which faceFrame is 1.
        PlayerState.health = 100;
        for (int frame = 0; frame < 2000 && PlayerState.health == 100; frame++) {
            GameDriver.frames(1);
        }
        assertTrue(PlayerState.health < 100);
        assertEquals(1, GameCanvas.faceFrame);
        // The hurt overlay over the sky.
        assertNotEquals(GameDriver.SKY, GameDriver.pixel(5, 50));
    }

    @Test
    public void anEnemyInSightStepsTowardThePlayerButNotOntoWhatStopsEnemies() throws Exception {
        // The bonus place of level 1, which enemies don't step on, fills x 976 to 1008 here.
        SpriteObject enemy = Level.activeUnits[0];
        // Player and enemy share z 1464 and stand 340 units apart in x, so the enemy, heading
        // along -x, meets the bonus place on its way.
        PlayerState.actor.x = 700;
        PlayerState.actor.z = 1464;
        enemy.posX = 1040;
        enemy.posY = 1464;
        // The way to the player, as the last frame found it.
        enemy.dirX = -4096;
        enemy.dirY = 0;
        // Rolls that step forward, kept for the next 29 updates.
        Field roll = SpriteObject.class.getDeclaredField("rollX");
        Field ticks = SpriteObject.class.getDeclaredField("tickCounter");
        roll.setAccessible(true);
        ticks.setAccessible(true);
        roll.setInt(enemy, 0);
        ticks.setInt(enemy, 1);
        // After eight frames the enemy sees the player and has stepped left, yet posX stays at or
        // above 1008, the place's right edge.
        GameDriver.frames(8);
        assertTrue(PlayerState.canSee(enemy.posX, enemy.posY));
        assertTrue(enemy.posX < 1040);
        assertTrue(enemy.posX >= 1008);
    }

    @Test
    public void atNoHealthTheGameIsOverWithNoContinueAndANewGameStartsOverWithEveryEnemy() throws Exception {
        SpriteObject dead = Level.activeUnits[1];
        SpriteObject killer = Level.activeUnits[2];
        // Limit + 1 deaths use up every return of enemy 1 in level 1, so it stays dead. The checks
        // after the new game then show it back with full energy and state 0.
        for (int death = 0; death <= GameAssets.respawnLimits[dead.type][0]; death++) {
            shootDown(dead);
        }
        putInSight(killer, 100);
        // With health 1, the first hit from enemy 2 ends the game; the extra frame lets the
        // game-over screen draw with Continue hidden.
        PlayerState.health = 1;
        for (int frame = 0; frame < 2000 && PlayerState.health > 0; frame++) {
            GameDriver.frames(1);
        }
        GameDriver.frames(1);
        assertEquals(1, GameCanvas.continueHidden);
        // The chosen face, the man's, dead.
        assertEquals(0xC8A078, GameDriver.pixel(10, panelTop() + 15));
        GameDriver.command("menuCommand");
        GameDriver.frames(30);
        // None of the six items centred in turn is CONTINUE after the game is lost.
        for (int turn = 0; turn < 6; turn++) {
            assertNotEquals("CONTINUE", GameDriver.centredLabel());
            GameDriver.tap(GameDriver.DOWN);
            GameDriver.frames(10);
        }
        // A new game resets health, level and screen and brings the dead enemy back with full
        // energy and state 0.
        GameDriver.newGame(0);
        assertEquals(PlayerState.FULL_HEALTH, PlayerState.health);
        assertEquals(0, GameCanvas.levelIndex);
        assertEquals(1, GameCanvas.screenState);
        assertEquals(GameAssets.enemyEnergies[dead.type], energy(dead));
        assertEquals(0, GameDriver.field(dead, "state"));
    }

    @Test
    public void continueFromTheMenuGoesOnWithTheSameGameWhichTheMissionShownThereLeavesAsItIs() throws Exception {
        // From the next level's mission back to the menu, and on by Continue.
        GameDriver.canvas.startNextLevel();
        GameDriver.back();
        GameDriver.open("CONTINUE");
        GameDriver.command("yesCommand");
        GameDriver.parkEnemies();
        // A few steps left and one shot give a position and round count that Continue must keep.
        GameDriver.hold(GameDriver.KEY_7, 5);
        GameDriver.tap(GameDriver.FIRE);
        GameDriver.frames(6);
        int x = PlayerState.actor.x;
        int z = PlayerState.actor.z;
        int rounds = PlayerState.ammo[0];
        GameDriver.command("menuCommand");
        GameDriver.frames(30);
        // The mission opened from the menu offers only Back: the select key starts nothing.
        GameDriver.open("MISSION");
        GameDriver.tap(GameDriver.FIRE);
        GameDriver.frames(1);
        // screenState 1 is play, as checked after Continue below; 0 here means play did not start.
        assertEquals(0, GameCanvas.screenState);
        assertEquals(9, GameDriver.menuState());
        GameDriver.back();
        GameDriver.open("CONTINUE");
        // Continue asks first, in menu state 7, and its yes returns to play with position and
        // rounds as they were left.
        assertEquals(7, GameDriver.menuState());
        GameDriver.command("yesCommand");
        GameDriver.frames(1);
        assertEquals(1, GameCanvas.screenState);
        assertEquals(x, PlayerState.actor.x);
        assertEquals(z, PlayerState.actor.z);
        assertEquals(rounds, PlayerState.ammo[0]);
    }

    @Test
    public void tilesLetThePlayerAndTheEnemiesThroughByTheirKind() {
        // levelData is the live map, so writes change what canMoveTo sees at once. The finally
        // block puts the start tile back to 0, the passable value the first check shows, even when
        // a check fails.
        byte[] map = GameCanvas.levelData;
        int x = PlayerState.actor.x;
        int z = PlayerState.actor.z;
        int tile = MapTools.tileAt(x, z);
        assertTrue(GameCanvas.canMoveTo(x, z, true));
        try {
            // Tiles 2 and 5 block the player, and tile 30 blocks enemies. Tile 12 blocks the
            // player until doorStates[1] is 1, and enemies even then.
            map[tile] = 2;
            assertFalse(GameCanvas.canMoveTo(x, z, true));
            map[tile] = 12;
            assertFalse(GameCanvas.canMoveTo(x, z, true));
            GameCanvas.level.doorStates[1] = 1;
            assertTrue(GameCanvas.canMoveTo(x, z, true));
            assertFalse(GameCanvas.canMoveTo(x, z, false));
            map[tile] = 30;
            assertFalse(GameCanvas.canMoveTo(x, z, false));
            map[tile] = 5;
            assertFalse(GameCanvas.canMoveTo(x, z, true));
        } finally {
            map[tile] = 0;
        }
        // A position recorded after an update blocks the player there until the next update clears
        // it.
        MapTools.update();
        MapTools.recordPosition(x, z);
        assertFalse(GameCanvas.canMoveTo(x, z, true));
        MapTools.update();
        assertTrue(GameCanvas.canMoveTo(x, z, true));
        // Off the map's right edge is not the next row's first tile.
        assertFalse(GameCanvas.canMoveTo(2048 + 8, z, true));
    }

    @Test
    public void wallsHideThePlayerFromWhatIsBehindThem() {
        // The wall of level 1 at z 1520 to 1536 runs from x 512 to 1024.
        assertTrue(PlayerState.canSee(PlayerState.actor.x, 1300));
        assertFalse(PlayerState.canSee(PlayerState.actor.x, 1600));
    }

    @Test
    public void anEnemyComesBackAsOftenAsItsLimitForTheLevelThenStaysDead() throws Exception {
        // With a limit of 2, for instance, deaths 0 and 1 are each followed by a return with
        // energy, while death 2, the third, leaves energy at or below 0.
        SpriteObject enemy = Level.activeUnits[3];
        int limit = GameAssets.respawnLimits[enemy.type][0];
        for (int death = 0; death <= limit; death++) {
            shootDown(enemy);
            assertEquals(death < limit, energy(enemy) > 0);
        }
    }
}
