/*
 * Checks the main menu, from the wheel into its screens, with each test starting from the wheel
 * that GameDriver.toMenu puts up before it. The tests press keys with tap and hold, step time with
 * frames and fire named commands. They then compare the menu state number, the centred wheel
 * label, canvas fields read by name and single pixels. The states asserted are 1 for the wheel, 2
 * for the new-game question, 3 for settings, 4 for about, 6 for help, 8 for the player choice and
 * 9 for the mission. Game state is static, so the settings test puts the live values back before
 * reloading them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
    @Before
    public void toMenu() throws Exception {
        GameDriver.toMenu();
    }

    /**
     * Unboxes the Integer that GameDriver.get returns for a canvas field of that name; a value of
     * another type fails the cast.
     */
    private static int intField(String name) throws Exception {
        return ((Integer) GameDriver.get(GameDriver.canvas, name)).intValue();
    }

    @Test
    public void theWheelTurnsOpensTheCentredItemAndBackReturns() throws Exception {
        String centred = GameDriver.centredLabel();
        // One DOWN tap and ten frames must bring a different item to the centre, and UP with the
        // same wait must bring the first one back.
        GameDriver.tap(GameDriver.DOWN);
        GameDriver.frames(10);
        String next = GameDriver.centredLabel();
        assertNotEquals(centred, next);
        GameDriver.tap(GameDriver.UP);
        GameDriver.frames(10);
        assertEquals(centred, GameDriver.centredLabel());
        GameDriver.open("ABOUT");
        assertEquals(4, GameDriver.menuState());
        // Back returns to the wheel with the item it left from, ABOUT, still in the centre.
        GameDriver.back();
        assertEquals(1, GameDriver.menuState());
        assertEquals("ABOUT", GameDriver.centredLabel());
    }

    @Test
    public void newGameAsksChoosesThePlayerShowsTheMissionAndStartsLevelOne() throws Exception {
        GameDriver.open("NEW GAME");
        assertEquals(2, GameDriver.menuState());
        GameDriver.command("yesCommand");
        assertEquals(8, GameDriver.menuState());
        // RIGHT moves the choice from player 0 to player 1, whose face the HUD shows once the
        // mission's yes starts level one.
        GameDriver.tap(GameDriver.RIGHT);
        assertEquals(1, intField("playerSelected"));
        GameDriver.command("selectCommand");
        assertEquals(9, GameDriver.menuState());
        GameDriver.command("yesCommand");
        GameDriver.frames(1);
        assertEquals(1, GameCanvas.screenState);
        assertEquals(0, GameCanvas.levelIndex);
        assertSame(GameAssets.faceWomanImage, GameAssets.playerFaceImage);
        // The woman's face in the HUD.
        assertEquals(0xE6B4C8, GameDriver.pixel(10, GameDriver.canvas.getHeight() - GameAssets.panelBottomHeight + 15));
    }

    @Test
    public void theMissionTextScrollsDownAndUp() throws Exception {
        GameDriver.open("MISSION");
        assertEquals(9, GameDriver.menuState());
        GameDriver.hold(GameDriver.DOWN, 10);
        // Ten held DOWN steps move missionY from 31 to -9, four per step, and five idle frames
        // leave it there, so the text moves only while a key is held.
        assertEquals(31 - 40, intField("missionY"));
        GameDriver.frames(5);
        assertEquals(31 - 40, intField("missionY"));
        // Twenty UP steps would carry the text well past 31, so the check shows the top is held at
        // 31.
        GameDriver.hold(GameDriver.UP, 20);
        assertEquals(31, intField("missionY"));
        GameDriver.back();
    }

    @Test
    public void settingsToggleSoundAndVibrationByKeyAndChangeAndBackSavesThemForTheNextStart() throws Exception {
        boolean sound = SoundManager.isEnabled();
        boolean vibration = GameCanvas.vibrationEnabled;
        GameDriver.open("SETTINGS");
        assertEquals(3, GameDriver.menuState());
        // LEFT flips sound at once; after one DOWN, the change command flips vibration.
        GameDriver.tap(GameDriver.LEFT);
        assertEquals(!sound, SoundManager.isEnabled());
        GameDriver.tap(GameDriver.DOWN);
        GameDriver.command("settingsChangeCommand");
        assertEquals(!vibration, GameCanvas.vibrationEnabled);
        GameDriver.back();
        // Back has saved the flipped values, and the live ones are put back here, so only
        // GameSetup.init reading the saved settings can make the two checks below pass.
        SoundManager.toggle();
        GameCanvas.vibrationEnabled = vibration;
        GameSetup.init();
        assertEquals(!sound, SoundManager.isEnabled());
        assertEquals(!vibration, GameCanvas.vibrationEnabled);
    }

    @Test
    public void helpScrollsTheStoryAndControls() throws Exception {
        GameDriver.open("HELP");
        assertEquals(6, GameDriver.menuState());
        GameDriver.hold(GameDriver.DOWN, 100);
        int lineHeight = intField("lineHeight");
        // A hundred DOWN steps reach the end of the text: storyY sits at least sixteen line
        // heights above its start of 31, and canScrollDown has turned false.
        assertTrue(intField("storyY") <= 31 - 16 * lineHeight);
        assertEquals(Boolean.FALSE, GameDriver.get(GameDriver.canvas, "canScrollDown"));
        GameDriver.hold(GameDriver.UP, 100);
        assertEquals(31, intField("storyY"));
        GameDriver.back();
    }
}
