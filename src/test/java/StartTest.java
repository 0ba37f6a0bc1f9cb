/*
 * Follows a fresh start from splash to menu. The first frame is menu state 0 with the company logo
 * as splash image; after toMenu the game logo is set, the wheel is state 1 and its centred item is
 * drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {
    @Test
    public void theSplashShowsTheLogosThenTheMenuWheel() throws Exception {
        GameDriver.start();
        GameDriver.frames(1);
        assertEquals(0, GameDriver.menuState());
        assertSame(GameAssets.companyLogoImage, GameAssets.splashImage);
        GameDriver.toMenu();
        assertSame(GameAssets.gameLogoImage, GameAssets.splashImage);
        assertEquals(1, GameDriver.menuState());
        GameDriver.frames(1);
        // The centred item of the wheel, in the menu's colour.
        assertEquals(14131784, GameDriver.pixel(70, 88));
    }
}
