/*
 * Choosing EXIT on the menu wheel must give menu state 5, after which the exit command must stop
 * the game's MIDlet being the emulator's current one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitAsksThenEndsTheMidlet() throws Exception {
        GameDriver.toMenu();
        GameDriver.open("EXIT");
        assertEquals(5, GameDriver.menuState());
        GameDriver.command("exitCommand");
        assertNotSame(GameDriver.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
