import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator, in this JVM, and drives its GameCanvas as a player does:
 * keys, soft commands, and frames painted into an offscreen image.
 */
final class GameDriver {
    /**
     * These equal the MIDP Canvas.KEY_NUM and KEY_STAR codes of the phone keys.
     */
    static final int UP = 50, DOWN = 56, LEFT = 52, RIGHT = 54, FIRE = 53, KEY_0 = 48, STAR = 42,
            KEY_7 = 55, KEY_9 = 57;
    // The colour of the placeholder sky, seen where nothing is drawn over it.
    static final int SKY = 0x28283C;

    static EgyptMysteryMidlet midlet;
    static GameCanvas canvas;
    static Image screen;

    static GameCanvas start() throws Exception {
        // One emulator runs per JVM, so later tests reuse the canvas already found.
        if (canvas != null) {
            return canvas;
        }
        // Loads the MIDlet with the test's own class loader, so the casts below and the static
        // fields the tests read belong to the same classes.
        Headless.main(new String[] {"--usesystemclassloader", "EgyptMysteryMidlet"});
        // Polls up to 500 times every 20 ms. If the canvas never shows, midlet stays null and the
        // lines after this fail.
        for (int wait = 0; canvas == null && wait < 500; wait++) {
            Thread.sleep(20);
            MIDlet current = MIDletBridge.getCurrentMIDlet();
            if (current instanceof EgyptMysteryMidlet) {
                Displayable shown = Display.getDisplay(current).getCurrent();
                if (shown instanceof GameCanvas) {
                    midlet = (EgyptMysteryMidlet) current;
                    canvas = (GameCanvas) shown;
                }
            }
        }
        // The tests paint each frame themselves: with the canvas off the emulator's screen, the
        // game's own loop paints nothing.
        Display.getDisplay(midlet).setCurrent(new Form(""));
        screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        return canvas;
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // One paint is one frame of the game.
            canvas.paint(screen.getGraphics());
        }
    }

    static void tap(int key) {
        canvas.keyPressed(key);
        // No frame passes between the press and the release.
        canvas.keyReleased(key);
    }

    /** Holds the key down for the frames, then lets it go. */
    static void hold(int key, int frameCount) {
        canvas.keyPressed(key);
        frames(frameCount);
        canvas.keyReleased(key);
    }

    static void command(String name) throws Exception {
        canvas.commandAction((Command) get(canvas, name), canvas);
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops alpha so results compare with RGB values such as SKY.
        return rgb[0] & 0xFFFFFF;
    }

    /** Runs the splash through to the menu wheel, or goes to it from a game, and waits for it to rest. */
    static void toMenu() throws Exception {
        start();
        // screenState 1 means a game is running.
        if (GameCanvas.screenState == 1) {
            command("menuCommand");
            frames(30);
        }
        // Waits up to 2000 frames for menu state 1 with menuPhase 0. The field is boxed, hence
        // equals.
        for (int wait = 0; (menuState() != 1 || !Integer.valueOf(0).equals(get(canvas, "menuPhase")))
                && wait < 2000; wait++) {
            frames(1);
            Thread.sleep(5);
        }
    }

    static int menuState() throws Exception {
        return ((Integer) get(null, "menuState")).intValue();
    }

    static String centredLabel() throws Exception {
        Method label = GameCanvas.class.getDeclaredMethod("getMenuLabel", int.class);
        label.setAccessible(true);
        // Position 2 is the wheel's middle item.
        return (String) label.invoke(null, 2);
    }

    /** Turns the wheel until the item is in the middle, and opens it. */
    static void open(String item) throws Exception {
        // After 8 turns it gives up and opens whatever item is in the middle.
        for (int turns = 0; !item.equals(centredLabel()) && turns < 8; turns++) {
            tap(DOWN);
            frames(10);
        }
        tap(FIRE);
        frames(30);
    }

    /** Back to the menu wheel, closed and at rest. */
    static void back() throws Exception {
        command("backCommand");
        frames(30);
    }

    /** A new game with the man (player 0) or the woman (player 1), from the menu to level 1. */
    static void newGame(int player) throws Exception {
        toMenu();
        open("NEW GAME");
        command("yesCommand");
        if (((Integer) get(canvas, "playerSelected")).intValue() != player) {
            // RIGHT moves the selection to the other player.
            tap(RIGHT);
        }
        command("selectCommand");
        command("yesCommand");
    }

    /** Puts the enemies in the closed room at the map's corner, where they can't reach the player. */
    static void parkEnemies() {
        for (int i = 0; i < Level.activeUnits.length; i++) {
            // Slots 0 to 3 go to (100, 100), (160, 100), (100, 160) and (160, 160).
            Level.activeUnits[i].posX = 100 + 60 * (i & 1);
            Level.activeUnits[i].posY = 100 + 60 * (i >> 1);
        }
    }

    static Object get(Object owner, String name) throws Exception {
        // Reads only GameCanvas fields. Pass null for a static one.
        Field field = GameCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private GameDriver() {}
}
