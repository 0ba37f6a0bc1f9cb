/*
 * Drives whole games through GameDriver to check level play: doors opened with key 0, the exit
 * carrying health and rounds to the next level, a fresh start after an exit, the last level's box
 * and win screen, and that each level's target can be walked to after a command. Tests move the
 * player by writing PlayerState.actor straight onto tiles found in GameCanvas.levelData.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class LevelTest {
    // Headings of the four ways a tile's neighbours lie: +z, +x, -z, -x.
    private static final int[][] WAYS = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};

    /**
     * Runs before each test: a new game as player 1, with the enemies moved where they can't reach
     * the player.
     */
    @Before
    public void newGame() throws Exception {
        GameDriver.newGame(1);
        GameDriver.parkEnemies();
    }

    /**
     * Scans in index order, so the first such tile row by row is returned; with none the test
     * fails at once.
     */
    private static int find(int kind) {
        for (int tile = 0; tile < GameCanvas.levelData.length; tile++) {
            if (GameCanvas.levelData[tile] == kind) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + kind + " in level " + GameCanvas.levelIndex);
    }

    private static int tileHere() {
        return GameCanvas.levelData[MapTools.tileAt(PlayerState.actor.x, PlayerState.actor.z)];
    }

    /** Puts the player on the middle of the tile. */
    private static void stand(int tile) {
        // Inverse of MapTools.tileAt: tile 300 is column 300 & 127 = 44 and row 300 >> 7 = 2, so x
        // = 44 * 16 + 8 = 712 and z = 2 * 16 + 8 = 40.
        PlayerState.actor.x = (tile & 127) * 16 + 8;
        PlayerState.actor.z = (tile >> 7) * 16 + 8;
    }

    /**
     * Moves on one level, then taps FIRE, which in the exit test takes the screen shown between
     * levels into play.
     */
    private static void nextLevel() {
        GameDriver.canvas.startNextLevel();
        GameDriver.tap(GameDriver.FIRE);
    }

    /** Stands on a tile of the kind front, beside the door, and faces the door. */
    private static void faceDoor(int front, int door) {
        // Starts one row in and stops one row short, so tile ± 128 for a neighbour along z stays
        // inside the array.
        for (int tile = 128; tile < GameCanvas.levelData.length - 128; tile++) {
            for (int way = 0; way < 4; way++) {
                if (GameCanvas.levelData[tile] == front
                        && GameCanvas.levelData[tile + WAYS[way][0] + (WAYS[way][1] << 7)] == door) {
                    stand(tile);
                    // A quarter turn is 1024 of 4096, and PlayerState walks by sin along x and cos
                    // along z, so heading 0 walks +z and 1024 walks +x, in the order of WAYS.
                    PlayerState.heading = way << 10;
                    return;
                }
            }
        }
        throw new AssertionError("no door " + door);
    }

    @Test
    public void keyZeroOpensTheDoorInFrontAndClosesTheOtherAndOnlyOpenDoorsLetThePlayerThrough() throws Exception {
        faceDoor(22, 12);
        GameDriver.hold(GameDriver.UP, 15);
        assertEquals(22, tileHere());
        assertEquals(Boolean.TRUE, GameDriver.get(null, "showOpenHint"));
        GameDriver.tap(GameDriver.KEY_0);
        assertEquals(1, GameCanvas.level.doorStates[1]);
        assertEquals(Boolean.FALSE, GameDriver.get(null, "showOpenHint"));
        int x = PlayerState.actor.x;
        int z = PlayerState.actor.z;
        // 48 units is three 16-unit tiles, one more than the door is thick, so the player must
        // have gone through it.
        GameDriver.hold(GameDriver.UP, 15);
        // Through the door, which is two tiles thick.
        assertTrue(PlayerState.distanceTo(x, z) > 48);

        faceDoor(21, 11);
        GameDriver.tap(GameDriver.KEY_0);
        assertEquals(1, GameCanvas.level.doorStates[0]);
        assertEquals(0, GameCanvas.level.doorStates[1]);
        x = PlayerState.actor.x;
        z = PlayerState.actor.z;
        GameDriver.hold(GameDriver.UP, 15);
        assertTrue(PlayerState.distanceTo(x, z) > 48);
    }

    @Test
    public void theExitLeadsToTheNextLevelsMissionThenOnWithWhatThePlayerHad() throws Exception {
        // Values off the defaults of 256 health and 50 rounds, so seeing them again after the
        // level change shows they were carried, not reset.
        PlayerState.health = 200;
        PlayerState.ammo[0] = 33;
        stand(find(23));
        GameDriver.tap(GameDriver.KEY_0);
        assertEquals(0, GameCanvas.screenState);
        assertEquals(9, GameDriver.menuState());
        assertEquals(1, GameCanvas.levelIndex);
        GameDriver.frames(1);
        GameDriver.tap(GameDriver.FIRE);
        GameDriver.frames(1);
        assertEquals(1, GameCanvas.screenState);
        assertEquals(200, PlayerState.health);
        assertEquals(33, PlayerState.ammo[0]);
        assertEquals(0, tileHere());
    }

    @Test
    public void aNewGameAfterAnExitStartsOverInLevelOne() throws Exception {
        int exit = find(23);
        PlayerState.health = 200;
        stand(exit);
        GameDriver.tap(GameDriver.KEY_0);
        GameDriver.back();
        GameDriver.newGame(1);
        GameDriver.frames(1);
        assertEquals(1, GameCanvas.screenState);
        assertEquals(PlayerState.FULL_HEALTH, PlayerState.health);
        assertEquals(0, GameCanvas.levelIndex);
        assertEquals(exit, find(23));
    }

    @Test
    public void inTheLastLevelTheOpenedBoxShowsTheBookThenYouWinThenTheMenuAndSoInANewGame() throws Exception {
        // Two passes: the second starts a new game after the first win, so the box, the book and
        // the win screen must work again.
        for (int game = 0; game < 2; game++) {
            if (game == 1) {
                // Calls the set-up method itself, since @Before runs only once per test.
                newGame();
            }
            for (int level = 0; level < 11; level++) {
                nextLevel();
            }
            assertEquals(11, GameCanvas.levelIndex);
            stand(find(60));
            GameDriver.tap(GameDriver.KEY_0);
            for (int frame = 0; frame < 40 && GameCanvas.screenState == 1; frame++) {
                GameDriver.frames(1);
            }
            assertEquals(2, GameCanvas.screenState);
            GameDriver.frames(1);
            assertTrue(GameCanvas.level.book.active);
            assertFalse(winMessageShown());
            GameDriver.frames(180);
            assertEquals(Boolean.TRUE, GameDriver.get(GameDriver.canvas, "gameWon"));
            assertTrue(winMessageShown());
            // Just over three seconds of real time, then one frame, must bring back the menu wheel
            // at rest with level 0.
            Thread.sleep(3100);
            GameDriver.frames(1);
            assertEquals(0, GameCanvas.screenState);
            assertEquals(1, GameDriver.menuState());
            assertEquals(0, GameCanvas.levelIndex);
        }
    }

    /** The message is written just above the middle of the screen, over the sky. */
    private static boolean winMessageShown() {
        // Any pixel on the row 5 above the middle that is not SKY counts as the message.
        for (int x = 0; x < GameDriver.canvas.getWidth(); x++) {
            if (GameDriver.pixel(x, GameDriver.canvas.getHeight() / 2 - 5) != GameDriver.SKY) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void everyLevelLeadsFromTheStartThroughDoorOneToItsExitOrTheBox() throws Exception {
        for (int level = 0; level < 12; level++) {
            assertEquals(level, GameCanvas.levelIndex);
            // Clears the enemies' marks so tileAt gives no -1 for a tile under an enemy during the
            // walk.
            MapTools.update();
            int target = level < 11 ? 23 : 60;
            if (level < 11) {
                assertFalse("level " + level, reaches(target));
            }
            // The same command in every level; after it the exit, or in level 11 the box of tile
            // kind 60, must be reachable.
            GameCanvas.level.handleCommand(22, GameDriver.canvas);
            assertTrue("level " + level, reaches(target));
            if (level < 11) {
                nextLevel();
            }
        }
    }

    /** Whether a walk from the start point, tile by tile, gets to a tile of the kind. */
    private static boolean reaches(int kind) {
        // Breadth-first search over tiles: seen is set before a tile is queued, so each tile is
        // queued at most once and a queue as long as the map is enough.
        boolean[] seen = new boolean[GameCanvas.levelData.length];
        int[] queue = new int[seen.length];
        int start = MapTools.tileAt(PlayerState.actor.x, PlayerState.actor.z);
        int head = 0;
        int tail = 0;
        queue[tail++] = start;
        seen[start] = true;
        while (head < tail) {
            int tile = queue[head++];
            if (GameCanvas.levelData[tile] == kind) {
                return true;
            }
            for (int way = 0; way < 4; way++) {
                int x = (tile & 127) * 16 + 8 + WAYS[way][0] * 16;
                int z = (tile >> 7) * 16 + 8 + WAYS[way][1] * 16;
                int next = MapTools.tileAt(x, z);
                // tileAt's -1 skips points off the map; canMoveTo with true is the check
                // PlayerState.step makes, here tried only at the neighbour's centre, not along the
                // way to it.
                if (next >= 0 && !seen[next] && GameCanvas.canMoveTo(x, z, true)) {
                    seen[next] = true;
                    queue[tail++] = next;
                }
            }
        }
        return false;
    }
}
