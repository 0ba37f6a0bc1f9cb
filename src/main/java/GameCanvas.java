/*
 * Runs the game's single canvas: a background thread repaints every 40 ms, and paint both advances
 * and draws whatever screenState selects (0 splash and menus over a live level view, 1 gameplay, 2
 * the win sequence). Key presses and soft-key commands arrive through keyPressed, keyReleased and
 * commandAction, which either move between menu screens (menuState plus matching soft keys) or set
 * PlayerState input flags that the next update applies. A level is a Level object plus a byte map
 * read into levelData, and canMoveTo consults that map for walls, doors, bonuses and pickups. Much
 * of the state is static and public, so other classes read and change the same values this canvas
 * draws from.
 */
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Light;
import com.mascotcapsule.micro3d.v3.Texture;
import com.mascotcapsule.micro3d.v3.Util3D;
import com.mascotcapsule.micro3d.v3.Vector3D;
import com.nokia.mid.ui.DeviceControl;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// class that runs and create many game objects

public final class GameCanvas extends Canvas implements CommandListener, Runnable {
    //game midlet
    private static EgyptMysteryMidlet midlet;
    static {
        // Java runs static blocks and field initializers in textual order, so this block may
        // assign fields declared after it; play starts on screenState 0 (menus) with menuState 0
        // (the splash).
        screenState = 0;

    menuState = 0;

    }
    /**
     * Chooses what paint does each frame: 0 draws the splash and menus over the level view, 1
     * updates and draws gameplay, 2 runs the win sequence; it is public, so other classes may
     * switch it.
     */
    public static int screenState;

    /**
     * Current menu screen: 0 splash, 1 rotating main menu, 2 new-game confirm, 3 settings, 4
     * about, 5 exit confirm, 6 story and controls, 7 continue confirm, 8 player select, 9 mission
     * text. changeMenu sets it together with the matching soft keys.
     */
    private static int menuState;

    private static final Vector3D lightVector = new Vector3D(-146, 293, 439);

    /**
     * Lights every 3D draw through effect; the constructor sets the directional intensity to 3730
     * again, the same value given here.
     */
    private static final Light light = new Light(lightVector, 3730, 2048);

    /**
     * Shading and light settings handed to every 3D draw call in drawGameView.
     */
    private final Effect3D effect;

    /**
     * Soft keys: clearCommands removes all eight, and changeMenu adds back only the ones that fit
     * the new screen.
     */
    private final Command changeCommand;

    private final Command yesCommand;

    private final Command noCommand;

    private final Command backCommand;

    private final Command menuCommand;

    private final Command selectCommand;

    private final Command settingsChangeCommand;

    private final Command exitCommand;

    /**
     * menuFonts, built in the last static block, reuses these fonts; that only works because these
     * initializers come before that block in the file.
     */
    private static final Font boldSmallFont = Font.getFont(0, Font.STYLE_BOLD,
            Font.SIZE_SMALL);

    private static final Font smallFont = Font.getFont(0, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);

    private static final Font boldFont = Font.getFont(0, Font.STYLE_BOLD,
            Font.SIZE_MEDIUM);

    private static final Font headerFont = Font.getFont(0, Font.STYLE_BOLD,
            Font.SIZE_LARGE);

    /**
     * Read once in the constructor; all layout below derives positions from these two values.
     */
    private static int screenWidth;

    private static int screenHeight;

    // [PLAYER]

    static {
        // Player-view defaults; fireRequested is consumed by updateFaceFrame, which turns it into
        // face frame 2 once and then clears it.
        weaponAnim = 0;

        offsetX = 0;

        weaponIndex = 0;

        faceFrame = 0;

        fireRequested = false;

    }
    /**
     * Weapon frame index into weaponRegions: 0 idle, 2 while a shot plays, 3 marks a finished shot
     * and is turned back into 0 at the start of the next drawWeaponSprite call.
     */
    private static int weaponAnim;

    /**
     * Horizontal shift added to the weapon sprite's right-anchored x; 0 puts the sprite's right
     * edge on the screen's right edge.
     */
    public static int offsetX;

    /**
     * Held weapon; it indexes PlayerState.ammo, the gun icon regions and weaponRegions, and
     * drawWeaponSprite draws only indices 0 and 1.
     */
    public static int weaponIndex;

    /**
     * Portrait region for the HUD: 0 normal, 1 after PlayerState.redraw, 2 after a fire request;
     * drawHud uses region 3 instead once health is 0 or less.
     */
    public static int faceFrame;

    public static boolean fireRequested;

    //[LEVEL]

    // bytes of current level map
    public static final byte[] levelData = new byte[16384];

    // level class object
    public static Level level;

    // level index
    public static int levelIndex;

    // grafix pipeline object
    private Graphics3D lazyRenderer;

    // grafix pipeline
    private final Graphics3D renderer;

    // animation for cursor
    public static int cursorOffsetY = 0;

    public static int frameCounter = 0;

    /**
     * Set by canMoveTo when a real move lands on a door tile whose door state is not 1;
     * drawGameView then shows the open-key hint until its timer runs out or key 0 is pressed
     * there.
     */
    private static boolean showOpenHint;

    private static int openHintTimer;

    // drawing helper static variables
    static {
        showOpenHint = false;

        openHintTimer = 0;

        // The splash starts 176 pixels to the right and slides left to 0 in updateSplash.
        splashX = 176;

        splashY = 0;

        splashState = 0;

        stateTimestamp = 0L;

        showWeaponIcons = false;

        weaponIconsTimer = 0;

        vibrationEnabled = true;

    }
    /**
     * Top-left corner of the splash image; updateSplash eases one of the two toward 0 in each
     * sliding phase.
     */
    private static int splashX;

    private static int splashY;

    /**
     * Splash phase: 0 slide in from the right, 1 hold 3 seconds, 2 slide the logo up from the
     * bottom, 3 hold 3 seconds and then open the main menu.
     */
    private static int splashState;

    /**
     * Time in milliseconds when the current splash hold began.
     */
    private static long stateTimestamp;

    private static boolean showWeaponIcons;

    private static int weaponIconsTimer;

    /**
     * Toggled from the settings screen; vibrate returns at once while it is false.
     */
    public static boolean vibrationEnabled;

    // "You Win" message variables

    private boolean gameWon;

    /**
     * 0 means the win message has not appeared yet; otherwise the time it first appeared, used to
     * leave after 3 seconds.
     */
    private long winTimestamp;

    static {
        faceTimer = 0;

    }
    /**
     * Frames the current non-zero face has been held; see updateFaceFrame.
     */
    private static int faceTimer;

    /**
     * Counts the frames of a shot from 0 to 4 and then wraps to 0; frame 2 changes where the rifle
     * is drawn.
     */
    private int weaponFrameTimer;

    /**
     * Frames the bonus badge has been shown.
     */
    private static int badgeTimer;

    /**
     * Text scrolled on the help screen (menuState 6); updateStoryScroll derives its lower limit
     * from the line count, so lines can be added without other changes.
     */
    private String[] storyLines = {
        "    STORY   ",
        "The whole action of",
        "the game takes place",
        "in Egypt.",
        "Your hero explores",
        "Great Pyramids ",
        "in Giza to find",
        "ancient treasure.",
        "He will meet different",
        "monsters like mummies,",
        "big scorpions,",
        "and treasure keepers",
        "on his way and have",
        "to fight them or die.",
        "",
        "    CONTROLS",
        "UP, 2 - move forward",
        "DOWN, 8 - move backward",
        "RIGHT, 6 - rotate right",
        "LEFT, 4 - rotate left",
        "7 - step left",
        "9 - step right",
        "0 - open",
        "* - change weapon"      
    };

    /**
     * Screen y of the first story line; 31 is the top position, just inside the clip that starts
     * at 30, and smaller values move the text up.
     */
    private int storyY;

    /**
     * Lowest storyY allowed, recomputed every frame by updateStoryScroll.
     */
    private int storyMinY;

    /**
     * Small font height plus 2 pixels of spacing, shared by story and mission scrolling.
     */
    private final int lineHeight;

    private int scrollSpeed;

    /**
     * 0 still, 1 moves the text down toward the top position (up key), 2 moves it up (down key);
     * releasing the key sets it back to 0.
     */
    private int scrollDirection;

    /**
     * Both flags decide whether the scroll arrows are drawn.
     */
    private boolean canScrollUp;

    private boolean canScrollDown;

    /**
     * Angle offset added to all five wheel slots while rotating, stepped by 64 between -512 and
     * 512; reaching either end shifts menuScroll by one label and sets it back to 0.
     */
    private int menuSlide;

    /**
     * True once the front item has grown to full size and its screen has opened; cleared when the
     * shrink back finishes.
     */
    private boolean menuReady;

    /**
     * 0 still, 1 rotating after the down key, 2 after the up key; main-menu keys are ignored while
     * it is non-zero.
     */
    private int menuMoving;

    /**
     * Front-item animation: 1 widen, 2 grow taller and then open the chosen screen, 4 shrink the
     * height, 3 shrink the width and return to 0; 0 means idle.
     */
    private int menuPhase;

    /**
     * Per-slot width, height and vertical centre (menuItemCenterX) of the five wheel items;
     * drawMainMenu recomputes them every frame, except slot 2 while menuPhase is non-zero, so
     * updateMenuSlide can grow and shrink that slot.
     */
    private static int[] menuItemWidths = {80,90,90,80,100};

    private static int[] menuItemHeights = {23,25,25,23,30};

    private static int[] menuItemCenterX = {23,25,25,23,30};

    /**
     * Parallel to menuStateIds: label i opens the state at the same index, so HELP opens 6 and
     * CONTINUE opens 7. CONTINUE is last, so continueHidden can drop it simply by shortening the
     * visible length.
     */
    private static final String[] menuLabels = { "NEW GAME", "MISSION", "SETTINGS", "ABOUT", "HELP", "EXIT", "CONTINUE"};

    private static final int[] menuStateIds = {2,9,3,4,6,5,7};

    /**
     * Index of the label shown in slot 0; the front slot 2 shows the label two places further on,
     * wrapped over the visible labels.
     */
    private static int menuScroll;

    /**
     * 1 hides CONTINUE and 0 shows it; the visible label count is 7 minus this value.
     */
    public static int continueHidden;

    static {
        menuScroll = 0;

        continueHidden = 1;

    }
    /**
     * One font per wheel slot, filled in the last static block.
     */
    private static final Font[] menuFonts;

    /**
     * True after startNextLevel until the player confirms the mission screen; it lets that screen
     * start play and makes the start restore the player instead of rebuilding level 0.
     */
    public static boolean levelCompleted;

    /**
     * 8 when the mission screen follows player selection (Yes key, new game); -10 otherwise (Back
     * key).
     */
    public int levelPromptType;

    /**
     * 0 highlights the sound row, 1 the vibration row.
     */
    private int settingsRow;

    private String soundLabel;

    private String vibroLabel;

    /**
     * 0 picks faceManImage and 1 faceWomanImage as the HUD portrait when selection is confirmed.
     */
    private int playerSelected;

    /**
     * Recomputed on every drawPlayerSelect call from playerSelected.
     */
    private int manNameColor;

    private int womanNameColor;

    /**
     * One text per group of four levels, chosen by levelIndex / 4; for example levelIndex 5 shows
     * the second entry.
     */
    private String[][] missionTexts = {
            { 
              "    LEVEL 1   ",
              "You are in",
              "cheopse pyramid.",
              "It's not easy",
              "to find egyptian",
              "treasure here.",
              "Be aware of treasure",
              "keepers!",
              "Use special bonus",
              "places to recharge",
              "your gun, and to",
              "treat yourself",
              "Also don't miss",
              "the rifle on your",
              "way.",
              ""
            },
            {
              "    LEVEL 2   ",
              "You are going",
              "downstairs to the",
              "next level",
              "Enemies here much",
              "stronger, use rifle ", 
              "to kill them",
              "Seek a bonuses to",
              "recharge your",
              "weapon.",
              "Good luck!",
              ""
            },
            {
              "    LEVEL 3   ",
              "You're almost get it,",
              "but keep watching!",
              "Enemies are in every",
              "dark corner,",
              "and they don't",
              "allow you to take ",
              "their treasures.",
              "More then others",
              "be aware of Anubis,",
              "his magic is very",
              "powerfull,",
              "and he can got you",
              "on distance.",
              ""
            }
    };

    /**
     * Works like storyY, with missionMinY as its lower limit.
     */
    private int missionY;

    private int missionMinY;

    private int missionScrollSpeed;

    private int missionScrollDirection;

    private boolean missionCanScrollUp;

    private boolean missionCanScrollDown;

    private int missionIndex;

    public GameCanvas(EgyptMysteryMidlet midlet) {
       
        // getRenderer creates the Graphics3D on first use; renderer is final, so it has to be
        // assigned in the constructor.
        this.renderer = this.getRenderer();

        menuSlide = 0;

        menuReady = false;

        menuMoving = 0;

        menuPhase = 0;

        
        // Both texts start at the top position, where only scrolling down is possible.
        storyY = 31;
        lineHeight = GameCanvas.smallFont.getHeight() + 2;
        scrollSpeed = 4;
        scrollDirection = 0;
        canScrollUp = false;
        canScrollDown = true;
       
        // -10 marks that the mission screen was not reached from player selection.
        levelPromptType = -10;
        settingsRow = 0;
        soundLabel = "";
        vibroLabel = "";
       
        missionY = 31;
        missionScrollSpeed = 4;
        missionScrollDirection = 0;
        missionCanScrollUp = false;
        missionCanScrollDown = true;
        missionIndex = 0;
        
        
        GameCanvas.midlet = midlet;
        // Screen size is captured before any level work so later layout code can rely on it.
        GameCanvas.screenWidth = getWidth();
        GameCanvas.screenHeight = getHeight();
        levelIndex = 0;
        // GameSetup.init runs before the first level is built; the Level and its byte map both use
        // index 0, and missionIndex follows levelIndex / 4 as elsewhere.
        GameSetup.init();
        missionIndex = levelIndex / 4;
        // A level exists from the start so the splash-free menus have a scene to render behind
        // them; the same constructor arguments appear in loadLevel and restartGame.
        level = new Level(levelIndex, "/lab" + levelIndex + ".mbac",
                GameAssets.sectorTextures[levelIndex],
                GameAssets.doorScriptPaths[levelIndex], -10, 0, 128, 0, 1024, 3);
        this.loadLevelData(levelIndex);
        // The repaint thread starts here, before the effect and commands below are created.
        new Thread(this).start();
        this.effect = new Effect3D();
        this.effect.setShadingType(0);
        this.effect.setLight(light);
        this.changeCommand = new Command("Change", Command.SCREEN, 1);
        this.exitCommand = new Command("Exit", Command.EXIT, 2);
        this.selectCommand = new Command("Select", Command.OK, 2);
        this.yesCommand = new Command("Yes", Command.OK, 2);
        this.backCommand = new Command("Back", Command.OK, 1);
        this.menuCommand = new Command("Menu", Command.OK, 1);
        this.noCommand = new Command("No", Command.OK, 1);
        this.settingsChangeCommand = new Command("Change", Command.OK, 2);
        // Only Select is shown at start; the splash ignores every key until menuState becomes 1,
        // and then Select opens the front item.
        this.addCommand(this.selectCommand);
        this.setCommandListener(this);
        GameCanvas.light.setDirIntensity(3730);
        MapTools.init();
    }

    // creates lazy instance of renderer
    private Graphics3D getRenderer() {
        // Creates the Graphics3D on the first call and returns the same object afterwards.
        if (this.lazyRenderer == null) {
            this.lazyRenderer = new Graphics3D();
        }
        return this.lazyRenderer;
    }

    // main update method
    private static final void updateWorld() {
        // MapTools first, then every active unit from last to first, and finally a re-sort by
        // depth so drawGameView paints units in the right order.
        MapTools.update();
        for (int i = Level.activeUnits.length - 1; i >= 0; --i) {
            Level.activeUnits[i].update();
        }
        sortObjectsByDepth();
    }

    // counts time to win 
    private final void updateWinTimer() {
        // book.timer counts up to 180 frames, about 7.2 seconds at 40 ms per frame, before the win
        // message appears.
        if (level.book.timer < 180) {
            level.book.timer++;
            
        } else {
            this.gameWon = true;
            // Recorded only once, so the 3-second delay is measured from the first frame of the
            // message.
            if (this.winTimestamp == 0L) {
                this.winTimestamp = System.currentTimeMillis();
            }
        }
        // The winTimestamp check stops this from firing before the message starts, when the
        // difference would be the current time itself.
        if (System.currentTimeMillis() - this.winTimestamp > 3000L
                && this.winTimestamp != 0L) {
            // Back to the main menu with a fresh game; restartGame sets continueHidden to 0, so it
            // is set to 1 afterwards to hide CONTINUE, and menuPhase 4 shrinks the front item.
            GameCanvas.screenState = 0;
            this.gameWon = false;
            this.winTimestamp = 0L;
            this.restartGame();
            GameCanvas.continueHidden = 1;
            this.changeMenu(1);
            this.menuPhase = 4;
        }
    }

    private final void drawWinMessage(final Graphics g) {
        if (!this.gameWon) {
            return;
        }
        // Anchor 33 is HCENTER|BOTTOM, so the text sits centred just above the middle of the
        // screen.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setFont(GameCanvas.boldFont);
        g.drawString("!!! YOU WIN !!!", GameCanvas.screenWidth >> 1,
                GameCanvas.screenHeight >> 1, 33);
    }

    // checks if next position is free
    public static final boolean canMoveTo(final int x, final int z, final boolean flag) {
        // Looks up the map byte under (x, z) and decides whether it can be entered. With flag
        // false it only tests and refuses doors, bonuses and pickups; with flag true it may also
        // show the open hint, collect a bonus, take the level item or change the exit gate. Any
        // exception, such as an index outside levelData, counts as blocked.
        try {
            final byte objectId = GameCanvas.levelData[MapTools.tileAt(x, z)];
            switch (objectId) {
                case 0:
                    return true;
                // Code 2 blocks.
                case 2:
                    return false;
                // Codes 11 and 12 pass only on a real move, and only if Level reports that door
                // open.
                case 11:
                case 12:
                    if (!flag) {
                        return false;
                    }
                    return GameCanvas.level.isDoorOpen(objectId);
                // Codes 21 and 22 are walkable and use door state 0 or 1 (code minus 21) to decide
                // whether to show the hint; code 23 below uses door state 1.
                case 21:
                case 22:
                    if (flag
                            && GameCanvas.level.doorStates[objectId - 21] != 1) {
                        GameCanvas.showOpenHint = true;
                        GameCanvas.openHintTimer = 0;
                    }
                    return true;
                case 23:
                    if (flag && GameCanvas.level.doorStates[1] != 1) {
                        GameCanvas.showOpenHint = true;
                        GameCanvas.openHintTimer = 0;
                    }
                    return true;
                // Codes 30 to 33 map to bonuses 0 to 3; a bonus the level still allows is
                // collected and applied to the player, and the tile stays walkable either way.
                case 30:
                case 31:
                case 32:
                case 33:
                    if (!flag) {
                        return false;
                    }
                    if (GameCanvas.level.canCollect(objectId - 30)) {
                        GameCanvas.level.collect(objectId - 30);

                        PlayerState.collectBonus(objectId - 30);
                    }
                    return true;
                // Code 40 locks the exit gate on a real move, and code 41 unlocks it only while
                // door state 0 is 1.
                case 40:
                    if (flag) {
                        GameCanvas.midlet.exitGate.setLocked(true);
                    }
                    return true;
                case 41:
                    if (flag && GameCanvas.level.doorStates[0] == 1) {
                        GameCanvas.midlet.exitGate.setLocked(false);
                    }
                    return true;
                // Code 70 holds the level item: the first real step onto it marks it collected,
                // hides it and grants the weapon at item.index; later steps just pass.
                case 70:
                    if (!flag) {
                        return false;
                    }
                    if (GameCanvas.level.item.collected) {
                        return true;
                    }
                    GameCanvas.level.item.collected = true;
                    GameCanvas.level.item.active = false;
                    PlayerState.ownedWeapons[GameCanvas.level.item.index] = 1;
                    return true;
                // Other codes above 20 are walkable; 1, 3 to 10, 13 to 20 and negative bytes
                // block.
                default:
                    if (objectId > 20) {
                        break;
                    }
                    return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // loads the level
    private final void loadLevel(final boolean flag) {
        // PlayerState.prepareLevel gets the same direction flag before the index changes. Dropping
        // the old level and requesting gc lets its memory be reclaimed before the next one is
        // built.
        PlayerState.prepareLevel(flag);
        GameCanvas.level = null;
        System.gc();
        if (flag) {
            // true moves to the next level, false to the previous one.
            ++GameCanvas.levelIndex;
        } else {
            --GameCanvas.levelIndex;
        }
        GameCanvas.level = new Level(GameCanvas.levelIndex, "/lab"
                + GameCanvas.levelIndex + ".mbac",
                GameAssets.sectorTextures[GameCanvas.levelIndex],
                GameAssets.doorScriptPaths[GameCanvas.levelIndex], -10, 0, 128,
                0, 1024, 3);
        this.loadLevelData(GameCanvas.levelIndex);
        // start runs only after levelData holds the new map.
        GameCanvas.level.start();
    }

    // increases level index
    public final void startNextLevel() {
        // Sends the player to the mission screen of the new level. With levelPromptType at -10, as
        // it is set when play starts from that screen, changeMenu adds Back, and levelCompleted
        // lets the select key resume play.
        GameCanvas.screenState = 0;
        this.changeMenu(9);
        this.loadLevel(true);
        GameCanvas.levelCompleted = true;
        // updateMissionScroll recomputes missionIndex from levelIndex anyway; missionY returns to
        // the top so the new text starts at its first line.
        ++this.missionIndex;
        this.missionY = 31;
    }

    // restart game at first level if total loose
    private final void restartGame() {
        // Resets PlayerState and rebuilds level 0; called after a win and when a new game starts
        // from the mission screen.
        PlayerState.reset();
        GameCanvas.level = null;
        System.gc();
        GameCanvas.levelIndex = 0;
        GameCanvas.level = new Level(GameCanvas.levelIndex, "/lab"
                + GameCanvas.levelIndex + ".mbac",
                GameAssets.sectorTextures[GameCanvas.levelIndex],
                GameAssets.doorScriptPaths[GameCanvas.levelIndex], -10, 0, 128,
                0, 1024, 3);
        try {
            // A 50 ms pause separates building the level from reading its map.
            Thread.sleep(50L);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        this.loadLevelData(GameCanvas.levelIndex);
        GameCanvas.level.start();
        // From now on CONTINUE appears on the main menu.
        GameCanvas.continueHidden = 0;
    }

    public final void commandAction(final Command c, final Displayable displayable) {
        // Soft keys are turned into key codes so menus share one code path: Select and Yes act as
        // key 5 (53), and the settings Change acts as key 6 (54), which toggles the highlighted
        // setting.
        if (c == this.selectCommand || c == this.yesCommand) {
            this.keyPressed(53);
            return;
        }
        if (c == this.settingsChangeCommand) {
            this.keyPressed(54);
            return;
        }
        if (c == this.exitCommand) {
            midlet.destroyApp(true);
            return;
        }
        if (c == this.backCommand) {
            // Back from settings saves them first; every Back returns to the main menu and starts
            // shrinking the front item.
            if (this.menuState == 3) {
                GameSetup.save();
            }
            GameCanvas.screenState = 0;
            this.changeMenu(1);
            this.menuPhase = 4;
            return;
        }
        // Menu leaves play for the main menu; CONTINUE is offered only while the player is alive.
        if (c == this.menuCommand) {
            GameCanvas.screenState = 0;
            this.changeMenu(1);
            this.menuPhase = 4;
            if (PlayerState.health > 0) {
                GameCanvas.continueHidden = 0;
            }
        }
    }

    // determines menu screen or game screen to handle key input
    public final void keyPressed(final int keyCode) {
        // screenState 1 means gameplay; every other state, including the win sequence, uses the
        // menu handler.
        if (GameCanvas.screenState == 1) {
            this.handleGameKey(keyCode);
            return;
        }
        this.handleMenuKey(keyCode);
    }

    /**
     * Turns key presses into PlayerState inputs that the next PlayerState.update applies;
     * handleGameKeyRelease puts them back to their idle values.
     */
    private void handleGameKey(final int keyCode) {

        switch (keyCode) {
            case -5:
            case 53:
                // Firing needs ammo for the held weapon, a living player, and no shot already
                // playing (weaponAnim 2).
                if (PlayerState.ammo[GameCanvas.weaponIndex] > 0 && PlayerState.health > 0 && GameCanvas.weaponAnim != 2) {
                    PlayerState.firing = true;
                    GameCanvas.weaponAnim = 2;
                    return;
                }
                return;
            case -4:
            case 54:
                // turnInput 1 and 0 select the two turn directions; -1, set on release, means no
                // turn.
                PlayerState.turnInput = 1;
                return;
            case -3:
            case 52:
                PlayerState.turnInput = 0;
                return;
            case -2:
            case 56:
                // walkInput 1 and 0 set the two walk directions; on release they become 3 and 2,
                // so PlayerState can tell which direction stopped.
                PlayerState.walkInput = 1;
                return;
            case -1:
            case 50:
                PlayerState.walkInput = 0;
                return;
            // 35 is the pound key and does nothing here.
            case 35:
                return;
            // 42 is the star key: next weapon, with the weapon icon strip shown for a while.
            case 42:
                PlayerState.cycleWeapon();
                GameCanvas.showWeaponIcons = true;
                return;
            case 48:
                // 48 is key 0, which acts on the tile under the player: door tiles 21 to 23 go to
                // Level.handleCommand with this canvas, and tile 60 hides the level item.
                final byte tile = GameCanvas.levelData[MapTools.tileAt(
                                PlayerState.actor.getX(),
                                PlayerState.actor.getZ())];
                switch (tile) {
                    case 21:
                    case 22:
                    case 23:
                        GameCanvas.level.handleCommand(tile, this);
                        GameCanvas.showOpenHint = false;
                        return;
                    case 60:
                        GameCanvas.level.item.setVisible(false);
                        return;
                    default:
                        return;
                }
            // Keys 7 and 9 strafe; release sets strafeInput back to -1.
            case 55:
                PlayerState.strafeInput = 0;
                return;
            case 57:
                PlayerState.strafeInput = 1;
                return;
            default:
                return;
        }
    }

    private void handleMenuKey(final int keyCode) {
        // keys are ignored on the main menu while it is rotating or sliding
        if ((this.menuMoving != 0 || this.menuPhase != 0) && GameCanvas.menuState == 1) {
            return;
        }
        switch (keyCode) {
            case -5:
            case 53:
                switch (this.menuState) {
                    case 1:
                        // menuReady true means the front item is still open, so select closes it
                        // again; otherwise select starts widening it (phase 1), and
                        // updateMenuSlide opens its screen once fully grown.
                        if (this.menuReady) {
                            this.changeMenu(1);
                            this.menuPhase = 4;
                            return;
                        }
                        this.menuPhase = 1;
                        return;
                    case 2:
                        // Confirming a new game leads to player selection.
                        this.changeMenu(8);
                        return;
                    case 7:
                        // Continue resumes play as it is, without reloading the level; Menu is the
                        // only soft key during play.
                        this.clearCommands();
                        this.addCommand(this.menuCommand);
                        GameCanvas.screenState = 1;
                        GameCanvas.levelCompleted = false;
                        return;
                    case 8:
                        // Stores the chosen portrait for the HUD, then shows the first mission
                        // text with a Yes key; play starts from there.
                        if (this.playerSelected == 0) {
                            GameAssets.playerFaceImage = GameAssets.faceManImage;
                        } else {
                            GameAssets.playerFaceImage = GameAssets.faceWomanImage;
                        }
                        GameCanvas.levelIndex = 0;
                        GameCanvas.levelCompleted = false;
                        this.levelPromptType = 8;
                        this.changeMenu(9);
                        return;
                    case 9:
                        // A mission opened from the menu offers only Back, and this key starts
                        // nothing there.
                        if (this.levelPromptType != 8 && !GameCanvas.levelCompleted) {
                            return;
                        }
                        this.clearCommands();
                        this.levelPromptType = -10;
                        this.addCommand(this.menuCommand);
                        GameCanvas.screenState = 1;
                        // After startNextLevel the level is already loaded, so play resumes with
                        // restored player state; a new game instead rebuilds level 0 through
                        // restartGame.
                        if (GameCanvas.levelCompleted) {
                            PlayerState.restore();
                            GameCanvas.levelCompleted = false;
                            PlayerState.continueAvailable = false;
                            PlayerState.update();
                            PlayerState.refresh();
                            return;
                        }
                        this.restartGame();
                        return;
                    default:
                        return;
                }
            case -4:
            case 54:
                switch (this.menuState) {
                    // Left and right both flip the highlighted setting, so both keys are handled
                    // the same way.
                    case 3:
                        if (this.settingsRow == 0) {
                            SoundManager.toggle();
                        } else {
                            GameCanvas.vibrationEnabled = !GameCanvas.vibrationEnabled;
                        }
                        return;
                    case 8:
                        if (this.playerSelected == 0) {
                            this.playerSelected = 1;
                        } else {
                            this.playerSelected = 0;
                        }
                        return;
                    default:
                        return;
                }
            case -3:
            case 52:
                switch (this.menuState) {
                    case 3:
                        if (this.settingsRow == 0) {
                            SoundManager.toggle();
                        } else {
                            GameCanvas.vibrationEnabled = !GameCanvas.vibrationEnabled;
                        }
                        return;
                    case 8:
                        if (this.playerSelected == 0) {
                            this.playerSelected = 1;
                        } else {
                            this.playerSelected = 0;
                        }
                        return;
                    default:
                        return;
                }
            case -2:
            case 56:
                switch (this.menuState) {
                    case 1:
                        // Down rotates the wheel one way (menuMoving 1) and up the other way (2);
                        // updateMenuRotation carries the rotation out.
                        GameAssets.menuScrollSound.play();
                        this.menuMoving = 1;
                        return;
                    case 3:
                        if (this.settingsRow == 0) {
                            this.settingsRow = 1;
                        } else {
                            this.settingsRow = 0;
                        }
                        return;
                    case 6:
                        // In story and mission text, down scrolls the text up (direction 2) and up
                        // scrolls it down (1) until the key is released.
                        this.scrollDirection = 2;
                        return;
                    case 9:
                        this.missionScrollDirection = 2;
                        return;
                    default:
                        return;
                }
            case -1:
            case 50:
                switch (this.menuState) {
                    case 1:
                        GameAssets.menuScrollSound.play();
                        this.menuMoving = 2;
                        return;
                    case 3:
                        // Up and down both just swap between the two settings rows.
                        if (this.settingsRow == 0) {
                            this.settingsRow = 1;
                        } else {
                            this.settingsRow = 0;
                        }
                        return;
                    case 6:
                        this.scrollDirection = 1;
                        return;
                    case 9:
                        this.missionScrollDirection = 1;
                        return;
                    default:
                        return;
                }
            case 55:
                return;
            case 57:
                return;
            default:
                return;
        }
    }

    public final void keyReleased(final int keyCode) {
        if (GameCanvas.screenState == 1) {
            handleGameKeyRelease(keyCode);
            return;
        }
        this.handleMenuKeyRelease(keyCode);
    }

    /**
     * Stops text scrolling when an up or down key is let go; no other menu key needs release
     * handling.
     */
    private void handleMenuKeyRelease(final int keyCode) {
        switch (keyCode) {
            case -2:
            case -1:
            case 50:
            case 56:
                if (this.menuState == 6) {
                    this.scrollDirection = 0;
                }
                if (this.menuState == 9) {
                    this.missionScrollDirection = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns each input to its idle value; turnStep is cleared along with the turn input.
     */
    private static void handleGameKeyRelease(final int keyCode) {
        switch (keyCode) {
            case -4:
            case 54:
                PlayerState.turnInput = -1;
                PlayerState.turnStep = 0;
                return;
            case -3:
            case 52:
                PlayerState.turnInput = -1;
                PlayerState.turnStep = 0;
                return;
            case -2:
            case 56:
                PlayerState.walkInput = 3;
                return;
            case -1:
            case 50:
                PlayerState.walkInput = 2;
                return;
            case 55:
                PlayerState.strafeInput = -1;
                return;
            case 57:
                PlayerState.strafeInput = -1;
                return;
            default:
                return;
        }
    }


    /**
     * Holds a non-zero face for 30 frames, about 1.2 seconds, then picks the next one: frame 1 if
     * PlayerState.redraw is set and frame 1 is not already showing, else frame 2 if a fire was
     * requested, else 0. Face 0 is re-chosen on every call.
     */
    private static final void updateFaceFrame() {
        if (GameCanvas.faceTimer < 30 && GameCanvas.faceFrame != 0) {
            ++GameCanvas.faceTimer;
            return;
        }
        GameCanvas.faceTimer = 0;
        if (PlayerState.redraw && GameCanvas.faceFrame != 1) {
            GameCanvas.faceFrame = 1;
            return;
        }
        if (GameCanvas.fireRequested) {
            GameCanvas.faceFrame = 2;
            GameCanvas.fireRequested = false;
            return;
        }
        GameCanvas.faceFrame = 0;
    }

    private static final void drawHud(final Graphics g) {
        // redraw set during the update is seen by drawGameView and by the face choice, then
        // cleared here so it lasts a single frame.
        updateFaceFrame();
        PlayerState.redraw = false;
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.drawImage(GameAssets.panelBottomImage, 0,
                GameCanvas.screenHeight - GameAssets.panelBottomHeight, 0);
        g.drawImage(GameAssets.panelTopImage, 0, 0, 0);
        g.setFont(GameCanvas.boldSmallFont);
        g.setColor(15846549);
        // The level number is shown counting from 1.
        g.drawString(String.valueOf(GameCanvas.levelIndex + 1), 17, 0, 0);
        if (PlayerState.health > 0) {
            drawSprite(g, GameAssets.playerFaceImage,
                    GameAssets.faceRegions[GameCanvas.faceFrame],
                    7,
                    GameCanvas.screenHeight - GameAssets.panelBottomHeight + 10,
                    0);
        } else {
            drawSprite(g, GameAssets.playerFaceImage,
                    GameAssets.faceRegions[3], 7,
                    GameCanvas.screenHeight - GameAssets.panelBottomHeight + 10,
                    0);
        }
        // Each bar stands for 32 health points. For example, health 100 gives 3 bars. barCount
        // must not exceed the length of barColors or healthBarRegions.
        final int barCount = PlayerState.health >> 5;
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int i = 0; i < barCount; ++i) {
            g.setColor(GameAssets.barColors[i]);
            g.fillRect(GameAssets.healthBarRegions[i][0],
                    GameCanvas.screenHeight - GameAssets.panelBottomHeight
                            + GameAssets.healthBarRegions[i][1],
                    GameAssets.healthBarRegions[i][2],
                    GameAssets.healthBarRegions[i][3]);
        }
        // heading >> 8 splits the heading into sectors of 256, and pairs of sectors share one of
        // eight compass sprites, with 15 and 0 sharing sprite 0; for example heading 700 gives
        // sector 2 and sprite 1. A sector outside 0 to 15 keeps sprite 0.
        final int angleSector = PlayerState.heading >> 8;
        int spriteIndex = 0;
        switch (angleSector) {
            case 0:
            case 15:
                spriteIndex = 0;
                break;
            case 1:
            case 2:
                spriteIndex = 1;
                break;
            case 3:
            case 4:
                spriteIndex = 2;
                break;
            case 5:
            case 6:
                spriteIndex = 3;
                break;
            case 7:
            case 8:
                spriteIndex = 4;
                break;
            case 9:
            case 10:
                spriteIndex = 5;
                break;
            case 11:
            case 12:
                spriteIndex = 6;
                break;
            case 13:
            case 14:
                spriteIndex = 7;
                break;
        }
        drawSprite(
                g,
                GameAssets.compassImage,
                GameAssets.compassRegions[spriteIndex],
                GameAssets.compassPositions[spriteIndex][0],
                GameCanvas.screenHeight - GameAssets.panelBottomHeight
                        + GameAssets.compassPositions[spriteIndex][1], 0);
        drawSprite(g, GameAssets.gunIconsImage,
                GameAssets.gunIconRegions[GameCanvas.weaponIndex], 120,
                GameCanvas.screenHeight - GameAssets.panelBottomHeight + 8, 0);

        // Ammo above 10 is drawn in one colour, 10 or less in another.
        if (PlayerState.ammo[GameCanvas.weaponIndex] > 10) {
            g.setColor(14999947);
        } else {
            g.setColor(16141623);
        }
        g.setFont(GameCanvas.boldFont);
        g.drawString(String.valueOf(PlayerState.ammo[GameCanvas.weaponIndex]),
                125, GameCanvas.screenHeight - GameAssets.panelBottomHeight
                        + 25, 0);
    }

    // draws weapon sprite
    private final void drawWeaponSprite(final Graphics g) {
        // A 3 left by the previous frame ends the shot, so this frame draws the idle image.
        if (GameCanvas.weaponAnim == 3) {
            GameCanvas.weaponAnim = 0;
        }
        switch (GameCanvas.weaponIndex) {
            case 0:
                // Anchor 40 is BOTTOM|RIGHT, so x and y give the sprite's bottom-right corner; the
                // pistol's bottom sits 26 pixels above the screen bottom, for example y 182 on a
                // 208-pixel screen.
                drawSprite(g, GameAssets.gunImage,
                        GameAssets.weaponRegions[GameCanvas.weaponIndex][GameCanvas.weaponAnim],
                        GameCanvas.screenWidth + GameCanvas.offsetX,
                        GameCanvas.screenHeight + 0 - 41 + 15, 40);
                break;
            case 1:
                // On frame 2 of a shot the rifle is drawn 10 pixels lower, with its bottom 6
                // instead of 16 pixels above the screen bottom.
                if (this.weaponFrameTimer == 2) {
                    drawSprite(g, GameAssets.rifleImage,
                            GameAssets.weaponRegions[GameCanvas.weaponIndex][GameCanvas.weaponAnim],
                            GameCanvas.screenWidth + 15 + GameCanvas.offsetX,
                            GameCanvas.screenHeight + 0 - 21 + 15, 40);
                } else {
                    drawSprite(g, GameAssets.rifleImage,
                            GameAssets.weaponRegions[GameCanvas.weaponIndex][GameCanvas.weaponAnim],
                            GameCanvas.screenWidth + 15 + GameCanvas.offsetX,
                            GameCanvas.screenHeight + 0 - 31 + 15, 40);
                }
                break;
        }
        // Five frames after a shot starts (timer 0 to 4), weaponAnim becomes 3 and the timer wraps
        // to 0.
        if (GameCanvas.weaponAnim != 0) {
            if (this.weaponFrameTimer < 4) {
                ++this.weaponFrameTimer;
            } else {
                this.weaponFrameTimer = 0;
                GameCanvas.weaponAnim = 3;
            }
        }
    }

    private static final void drawBonusBadge(final Graphics g) {
        // The badge image depends on the level through bonusKinds and is centred horizontally 30
        // pixels from the top (anchor 17, HCENTER|TOP).
        g.drawImage(GameAssets.bonusImages[GameAssets.bonusKinds[GameCanvas.levelIndex]],
                GameCanvas.screenWidth >> 1, 30, 17);
        // The badge shows for 15 frames, after which bonusBadge is set back to -1 and it is hidden.
        if (GameCanvas.badgeTimer < 15) {
            ++GameCanvas.badgeTimer;
        } else {
            PlayerState.bonusBadge = -1;
            GameCanvas.badgeTimer = 0;
        }
    }

    //fills pistol or rifle icon at game screen
    private static final void drawWeaponIcons(final Graphics g) {
        // The strip stays up for about 20 frames after the star key, then hides itself.
        if (GameCanvas.weaponIconsTimer < 20) {
            ++GameCanvas.weaponIconsTimer;
        } else {
            GameCanvas.weaponIconsTimer = 0;
            GameCanvas.showWeaponIcons = false;
        }
        // With only the first weapon owned, just its icon region and the border are drawn;
        // otherwise the whole icon strip is drawn and the border moves a quarter of the strip's
        // width left or right to frame the held weapon.
        if (PlayerState.ownedWeapons[1] != 1) {
            drawSprite(g, GameAssets.gunIconsImage,
                    GameAssets.gunIconRegions[GameCanvas.weaponIndex],
                    GameCanvas.screenWidth >> 1, 30, 17);
            g.drawImage(GameAssets.gunsBorderImage,
                    GameCanvas.screenWidth >> 1, 30, 17);
        } else {
            g.drawImage(GameAssets.gunIconsImage,
                    GameCanvas.screenWidth >> 1, 30, 17);
            if (GameCanvas.weaponIndex == 0) {
                g.drawImage(GameAssets.gunsBorderImage,
                        (GameCanvas.screenWidth >> 1)
                                - (GameAssets.gunIconsImage.getWidth() >> 2),
                        30, 17);
            } else {
                g.drawImage(GameAssets.gunsBorderImage,
                        (GameCanvas.screenWidth >> 1)
                                + (GameAssets.gunIconsImage.getWidth() >> 2),
                        30, 17);
            }
        }
    }

    // updates player and level states
    private static final void updateGameStep() {
        // Nothing moves once health is 0 or less, which freezes the scene behind the game-over
        // text; otherwise the player moves first, then level parts, units and finally the level
        // tick.
        if (PlayerState.health <= 0) {
            return;
        }
        PlayerState.update();
        GameCanvas.level.updateParts();
        updateWorld();
        GameCanvas.level.tick();
    }

    // tests whether sprite is visible
    private static final void updateSprites() {
        // This matches updateGameStep, except that sprites only have their visibility set from
        // the player's line of sight rather than being ticked.
        if (PlayerState.health <= 0) {
            return;
        }
        PlayerState.update();
        GameCanvas.level.updateParts();
        // Each unit's active flag becomes whether the player can see its position.
        for (int i = Level.activeUnits.length - 1; i >= 0; --i) {
            Level.activeUnits[i].active = PlayerState
                    .canSee(Level.activeUnits[i].posX, Level.activeUnits[i].posY);
        }
        sortObjectsByDepth();
        GameCanvas.level.tick();
    }

    // animation of splash screen
    private static void updateSplash() {
        switch (GameCanvas.splashState) {
            case 0:
                if (GameCanvas.splashX > 0) {
                    // Each frame moves by a 45th of the remaining distance plus 1, so the slide
                    // slows near the end: 176 becomes 172, then 168, and the +1 makes sure it
                    // reaches 0.
                    GameCanvas.splashX -= GameCanvas.splashX / 45 + 1;
                    if (GameCanvas.splashX < 0) {
                        GameCanvas.splashX = 0;
                    }
                    return;
                }
                // Arriving at 0 starts the menu music and the first 3-second hold.
                GameCanvas.splashState = 1;
                GameAssets.menuMusic.play();
                GameCanvas.stateTimestamp = System.currentTimeMillis();
                return;
            case 1:
                if (System.currentTimeMillis() - GameCanvas.stateTimestamp > 3000L) {
                    // After 3 seconds the logo replaces the first image and slides up from just
                    // below the screen.
                    GameAssets.splashImage = GameAssets.gameLogoImage;
                    GameCanvas.splashX = 0;
                    GameCanvas.splashY = GameCanvas.screenHeight;
                    GameCanvas.splashState = 2;
                }
                return;
            case 2:
                if (GameCanvas.splashY > 0) {
                    GameCanvas.splashY -= GameCanvas.splashY / 45 + 1;
                    if (GameCanvas.splashY < 0) {
                        GameCanvas.splashY = 0;
                    }
                    return;
                }
                GameCanvas.splashState = 3;
                GameCanvas.stateTimestamp = System.currentTimeMillis();
                return;
            case 3:
                if (System.currentTimeMillis() - GameCanvas.stateTimestamp > 3000L) {
                    // After the second hold the main menu takes over, and drawScreen stops calling
                    // this method.
                    GameCanvas.menuState = 1;
                }
                return;
            default:
                return;
        }
    }

    // draws stuff from menu
    private void drawScreen(final Graphics g) {
        // menuState 0 draws only the splash image, with no level view or wheel.
        if (GameCanvas.menuState == 0) {
            updateSplash();
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            g.drawImage(GameAssets.splashImage, GameCanvas.splashX,
                    GameCanvas.splashY, 0);
            return;
        }
        // Menus are drawn over a live level view, then the wheel, then the open screen's contents
        // on top; the transition update comes last, so its size changes show on the next frame.
        this.drawMenuBackground(g);
        this.drawMainMenu(g);
        switch (GameCanvas.menuState) {
            case 2:
                this.drawNewGameConfirm(g);
                break;
            case 3:
                this.updateSettingsLabels();
                this.drawSettings(g);
                break;
            case 7:
                this.drawContinueConfirm(g);
                break;
            case 4:
                this.drawAbout(g);
                break;
            case 5:
                this.drawExitConfirm(g);
                break;
            case 6:
                this.updateStoryScroll();
                this.drawStory(g);
                break;
            case 8:
                this.drawPlayerSelect(g);
                break;
            case 9:
                this.updateMissionScroll();
                this.drawMission(g);
                break;
        }
        this.updateMenuTransition();
    }

    //sliding story text and arrows
    private void updateStoryScroll() {
        // The lowest y leaves the last eight lines visible: with 24 lines and a lineHeight of 14,
        // storyMinY is 31 - 16 * 14 = -193. Steps are 4 pixels, so storyY can pass a limit by up
        // to 3 before it stops.
        this.storyMinY = 31 - (this.storyLines.length - 8) * this.lineHeight;
        switch (this.scrollDirection) {
            case 1:
                if (this.storyY < 31) {
                    this.storyY += this.scrollSpeed;
                }
                break;
            case 2:
                if (this.storyY > this.storyMinY) {
                    this.storyY -= this.scrollSpeed;
                }
                break;
        }
        if (this.storyY > this.storyMinY) {
            this.canScrollDown = true;
        } else {
            this.canScrollDown = false;
        }
        if (this.storyY < 31) {
            this.canScrollUp = true;
        } else {
            this.canScrollUp = false;
        }
    }

    private void drawStory(final Graphics g) {
        // The clip keeps the text inside a 166 by 136 box starting at (10, 30); every line is
        // drawn and those outside the box are clipped.
        g.setClip(10, 30, 166, 136);
        for (int i = 0; i < this.storyLines.length; ++i) {
            g.setFont(GameCanvas.smallFont);
            g.drawString(this.storyLines[i], 30, this.storyY + i
                    * this.lineHeight, 0);
        }
        if (this.canScrollDown) {
            g.drawImage(GameAssets.arrowDownImage, GameCanvas.screenWidth - 20,
                    GameCanvas.screenHeight - 20, 0);
        }
        if (this.canScrollUp) {
            // The clip moves up to start at y 10 because the up arrow is drawn at y 20, above the
            // text box's top at 30.
            g.setClip(10, 10, 166, 136);
            g.drawImage(GameAssets.arrowUpImage, GameCanvas.screenWidth - 20, 20, 0);
        }
    }

    //transition phase manager
    private void updateMenuTransition() {
        // Front-item growth and shrinking wait while the wheel rotates. Phases 1 and 2 stop once
        // menuReady is set, leaving the open item at full size, while phases 3 and 4 run until
        // they finish.
        switch (this.menuMoving) {
            case 0:
                switch (this.menuPhase) {
                    case 1:
                    case 2:
                        if (!this.menuReady) {
                            this.updateMenuSlide();
                        }
                        return;
                    case 3:
                    case 4:
                        this.updateMenuSlide();
                        return;
                    default:
                        return;
                }
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    // renders the level view behind the menu
    private void drawMenuBackground(final Graphics g) {
        // The player is turned briefly while the view is updated, so the level behind the menu
        // keeps animating. Turning is then reset to -1, meaning no input.
        PlayerState.turnInput = 0;
        updateSprites();
        PlayerState.turnInput = -1;
        PlayerState.redraw = false;
        this.drawGameView(g);
    }

    // rotates the menu wheel one item up or down
    private void updateMenuRotation() {
        // Eight steps of 64 reach ±512, the spacing of one slot, in about 320 ms at 40 ms per
        // frame; then the labels shift by one place and menuSlide returns to 0, putting the slots
        // back at their resting angles.
        if (this.menuMoving == 2) {
            if (this.menuSlide < 512) {
                this.menuSlide += 64;
                return;
            }
            // Scrolling wraps: below 0 it goes to the last visible label index, which is 5 with
            // CONTINUE hidden and 6 with it shown.
            if (GameCanvas.menuScroll > 0) {
                --GameCanvas.menuScroll;
            } else {
                GameCanvas.menuScroll = GameCanvas.menuLabels.length - 1
                        - GameCanvas.continueHidden;
            }
            this.menuSlide = 0;
            this.menuMoving = 0;
            return;
        }
        if (this.menuMoving == 1) {
            if (this.menuSlide > -512) {
                this.menuSlide -= 64;
                return;
            }
            if (GameCanvas.menuScroll < GameCanvas.menuLabels.length - 1
                    - GameCanvas.continueHidden) {
                ++GameCanvas.menuScroll;
            } else {
                GameCanvas.menuScroll = 0;
            }
            this.menuSlide = 0;
            this.menuMoving = 0;
        }
    }

    private void drawMainMenu(final Graphics g) {
        this.updateMenuRotation();
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Slots sit 512 apart in angle, slot 2 at 1024 being the front; an angle above 2048 is
        // brought back by 2048.
        final int[] angles = { 0 + this.menuSlide, 512 + this.menuSlide,
                1024 + this.menuSlide, 1536 + this.menuSlide,
                2048 + this.menuSlide };
        for (int i = 0; i < 5; ++i) {
            int angle = angles[i];
            if (angle > 2048) {
                angle -= 2048;
            }
            // offset sets the size and depth the vertical position: a more negative offset makes
            // the item wider and taller, since width is 80 - (offset >> 11) and height 20 -
            // (offset >> 12).
            final int offset = -70 * Util3D.sin(angle) >> 2;
            final int depth = 70 * Util3D.cos(angle) >> 2;
            // While a front-item animation runs, slot 2 keeps the sizes that updateMenuSlide gives
            // it.
            if (i != 2 || this.menuPhase == 0) {
                menuItemHeights[i] = 20 - (offset >> 12);
                menuItemWidths[i] = 80 - (offset >> 11);
                menuItemCenterX[i] = (GameCanvas.screenWidth >> 1)
                        - (depth >> 10);
            }
        }
        // Slot 2 is drawn last so it covers its neighbours; the outer slots 4 and 0 go first.
        this.drawMenuItem(g, menuItemWidths[4], menuItemHeights[4],
                menuItemCenterX[4], getMenuLabel(4), menuFonts[4]);
        this.drawMenuItem(g, menuItemWidths[0], menuItemHeights[0],
                menuItemCenterX[0], getMenuLabel(0), menuFonts[0]);
        this.drawMenuItem(g, menuItemWidths[1], menuItemHeights[1],
                menuItemCenterX[1], getMenuLabel(1), menuFonts[1]);
        this.drawMenuItem(g, menuItemWidths[3], menuItemHeights[3],
                menuItemCenterX[3], getMenuLabel(3), menuFonts[3]);
        this.drawMenuItem(g, menuItemWidths[2], menuItemHeights[2],
                menuItemCenterX[2], getMenuLabel(2), menuFonts[2]);
    }

    private static final String getMenuLabel(final int n) {
        // Wraps menuScroll + n over the visible labels only; for example with CONTINUE hidden (6
        // visible), menuScroll 4 and n 2 give 6, which wraps to 0, NEW GAME.
        if (GameCanvas.menuScroll + n < GameCanvas.menuLabels.length
                - GameCanvas.continueHidden) {
            return menuLabels[GameCanvas.menuScroll + n];
        }
        return menuLabels[GameCanvas.menuScroll + n
                - (GameCanvas.menuLabels.length - GameCanvas.continueHidden)];
    }

    private static final int getMenuStateId(final int n) {
        // Uses the same wrap as getMenuLabel, so a slot's label and the state it opens stay
        // paired.
        if (GameCanvas.menuScroll + n < GameCanvas.menuLabels.length
                - GameCanvas.continueHidden) {
            return menuStateIds[GameCanvas.menuScroll + n];
        }
        return menuStateIds[GameCanvas.menuScroll + n
                - (GameCanvas.menuLabels.length - GameCanvas.continueHidden)];
    }

    /**
     * Items are right-aligned: the box runs from screenWidth - width to the right edge, centred
     * vertically on the value passed as x. The clip keeps the frame images inside the box, and the
     * label is centred horizontally (anchor 17) 4 pixels below the box's top.
     */
    private static void drawMenuItem(final Graphics g, final int width, final int height,
            final int x, final String label, final Font font) {
        g.setClip(GameCanvas.screenWidth - width, x - (height >> 1), width,
                height);
        g.setColor(14131784);
        g.fillRect(GameCanvas.screenWidth - width, x - (height >> 1), width,
                height);
        g.drawImage(GameAssets.menuTopImage, GameCanvas.screenWidth - width, x
                - (height >> 1), 0);
        // Places the bottom edge image so its lower edge meets the bottom of the box.
        g.drawImage(
                GameAssets.menuBottomImage,
                GameCanvas.screenWidth - width,
                x - (height >> 1) + (height - GameAssets.menuBottomImage.getHeight()),
                0);
        g.drawImage(GameAssets.menuLeftImage, GameCanvas.screenWidth - width, x
                - (height >> 1), 0);
        g.setFont(font);
        g.setColor(3219467);
        g.drawString(label, GameCanvas.screenWidth - (width >> 1), x + 4
                - (height >> 1), 17);
    }

    /**
     * Grows the front item by 15 in width per frame until it is at least 160, then by 16 in height
     * until at least 160, then opens the state of the label in slot 2. Closing reverses it: height
     * shrinks by 16 to 38 or less, then width by 15 to 115 or less, and the phase returns to 0.
     */
    private final void updateMenuSlide() {
        switch (this.menuPhase) {
            case 1:
                if (GameCanvas.menuItemWidths[2] < 160) {
                    GameCanvas.menuItemWidths[2] += 15;
                } else {
                    this.menuPhase = 2;
                }
                break;
            case 2:
                if (GameCanvas.menuItemHeights[2] < 160) {
                    GameCanvas.menuItemHeights[2] += 16;
                } else {
                    this.menuReady = true;
                    // menuReady is set before changeMenu, so updateMenuTransition stops growing
                    // the item on later frames.
                    this.changeMenu(getMenuStateId(2));
                }
                break;
            case 3:
                if (GameCanvas.menuItemWidths[2] > 115) {
                    GameCanvas.menuItemWidths[2] -= 15;
                } else {
                    this.menuReady = false;
                    this.menuPhase = 0;
                }
                break;
            case 4:
                if (GameCanvas.menuItemHeights[2] > 38) {
                    GameCanvas.menuItemHeights[2] -= 16;
                } else {
                    this.menuPhase = 3;
                }
                break;
        }
    }

    private void changeMenu(final int stateId) {
        // Each state replaces all soft keys; an unknown id clears them and leaves menuState as it
        // was.
        this.clearCommands();
        switch (stateId) {
            case 1:
                this.menuState = 1;
                this.addCommand(this.selectCommand);
                break;
            case 2:
                this.menuState = 2;
                this.addCommand(this.backCommand);
                this.addCommand(this.yesCommand);
                break;
            case 3:
                this.menuState = 3;
                this.addCommand(this.backCommand);
                this.addCommand(this.settingsChangeCommand);
                break;
            case 4:
                this.menuState = 4;
                this.addCommand(this.backCommand);
                break;
            case 5:
                this.menuState = 5;
                this.addCommand(this.backCommand);
                this.addCommand(this.exitCommand);
                break;
            case 6:
                this.menuState = 6;
                this.addCommand(this.backCommand);
                break;
            case 7:
                // Continue confirm offers Back and Yes like the new-game confirm.
                this.addCommand(this.backCommand);
                this.addCommand(this.yesCommand);
                this.menuState = 7;
                return;
            case 8:
                this.menuState = 8;
                this.addCommand(this.backCommand);
                this.addCommand(this.selectCommand);
                break;
            case 9:
                // After player selection the mission screen gets Yes; otherwise it gets Back, and
                // play can still start through the select key while levelCompleted is set.
                if (this.levelPromptType == 8) {
                    this.addCommand(this.yesCommand);
                } else {
                    this.addCommand(this.backCommand);
                }
                this.menuState = 9;
                break;
        }
    }

    private void clearCommands() {
        // Removes every command this canvas creates; in MIDP removing a command that is not on the
        // screen has no effect.
        this.removeCommand(this.backCommand);
        this.removeCommand(this.exitCommand);
        this.removeCommand(this.selectCommand);
        this.removeCommand(this.changeCommand);
        this.removeCommand(this.settingsChangeCommand);
        this.removeCommand(this.yesCommand);
        this.removeCommand(this.noCommand);
        this.removeCommand(this.menuCommand);
    }

    /**
     * Menu screens centre text at screenWidth - 80, the middle of a roughly 160-pixel box at the
     * right edge, matching the fully grown front item.
     */
    private void drawNewGameConfirm(final Graphics g) {
        g.setFont(GameCanvas.boldFont);
        g.drawString("Do you want", GameCanvas.screenWidth - 80,
                (GameCanvas.screenHeight >> 1) - 20, 17);
        g.drawString("to begin new game?", GameCanvas.screenWidth - 80,
                (GameCanvas.screenHeight >> 1) + 10, 17);
    }

    private void drawContinueConfirm(final Graphics g) {
        g.setFont(GameCanvas.boldFont);
        g.drawString("Do you want", GameCanvas.screenWidth - 80,
                (GameCanvas.screenHeight >> 1) - 20, 17);
        g.drawString("to continue game?", GameCanvas.screenWidth - 80,
                (GameCanvas.screenHeight >> 1) + 10, 17);
    }

    private void drawExitConfirm(final Graphics g) {
        g.setFont(GameCanvas.boldFont);
        g.drawString("Do you really want", GameCanvas.screenWidth - 80, 60, 17);
        g.drawString("to leave the game?", GameCanvas.screenWidth - 80, 90, 17);
    }

    private void drawAbout(final Graphics g) {
        g.setFont(GameCanvas.boldFont);
        g.drawString("DEVELOPER:", GameCanvas.screenWidth - 80,
                (GameCanvas.screenHeight >> 1) - 45, 17);
        g.drawString("Sand Dune Studio", GameCanvas.screenWidth - 80,
                (GameCanvas.screenHeight >> 1) - 30, 17);
        g.drawString("www.studio.example", GameCanvas.screenWidth - 80,
                (GameCanvas.screenHeight >> 1) - 15, 17);
        g.drawString("Music:", GameCanvas.screenWidth - 80,
                (GameCanvas.screenHeight >> 1) + 5, 17);
        g.drawString("\"NIGHT TUNES\"", GameCanvas.screenWidth - 80,
                (GameCanvas.screenHeight >> 1) + 20, 17);
        g.drawString("www.tunes.example", GameCanvas.screenWidth - 80,
                (GameCanvas.screenHeight >> 1) + 35, 17);
    }

    private void updateSettingsLabels() {
        // Labels are rebuilt on every frame the settings screen is shown, so they follow changes
        // made by either key.
        if (SoundManager.isEnabled()) {
            this.soundLabel = "ON";
        } else {
            this.soundLabel = "OFF";
        }
        if (GameCanvas.vibrationEnabled) {
            this.vibroLabel = "ON";
        } else {
            this.vibroLabel = "OFF";
        }
    }

    private void drawSettings(final Graphics g) {
        g.setFont(GameCanvas.boldFont);
        // The highlighted row uses the menu-label colour and the other row a second colour.
        if (this.settingsRow == 0) {
            g.setColor(3219467);
        } else {
            g.setColor(11762203);
        }
        g.drawString("SOUND  <" + this.soundLabel + ">", GameCanvas.screenWidth
                - 80, 60, 17);
        if (this.settingsRow != 0) {
            g.setColor(3219467);
        } else {
            g.setColor(11762203);
        }
        g.drawString("VIBRO  <" + this.vibroLabel + ">", GameCanvas.screenWidth
                - 80, 100, 17);
    }

    /**
     * Both portraits use face region 0 on either side of screenWidth - 80; a frame image drawn 2
     * pixels up and left marks the chosen one, and its description column takes the highlight
     * colour.
     */
    private void drawPlayerSelect(final Graphics g) {
        g.setColor(14131784);
        g.fillRect(50, 10, 100, 20);
        g.setColor(3219467);
        g.setFont(GameCanvas.headerFont);
        g.drawString("SELECT PLAYER", GameCanvas.screenWidth - 80, 10, 17);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        drawSprite(
                g,
                GameAssets.faceManImage,
                GameAssets.faceRegions[0],
                GameCanvas.screenWidth - 80 - 47, 40, 0);
        drawSprite(g, GameAssets.faceWomanImage, GameAssets.faceRegions[0],
                GameCanvas.screenWidth - 80 + 23, 40,
                0);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setFont(GameCanvas.boldSmallFont);
        if (this.playerSelected == 0) {
            this.manNameColor = 7096073;
            this.womanNameColor = 11762203;
            g.drawImage(GameAssets.faceFrameImage, GameCanvas.screenWidth - 80
                    - 49, 38, 0);
        } else {
            this.womanNameColor = 7096073;
            this.manNameColor = 11762203;
            g.drawImage(GameAssets.faceFrameImage, GameCanvas.screenWidth - 80
                    + 21, 38, 0);
        }
        g.setColor(this.manNameColor);
        g.drawString("Name: ", GameCanvas.screenWidth - 80 - 70, 72, 0);
        g.drawString("  John Dark", GameCanvas.screenWidth - 80 - 70, 84, 0);
        g.drawString("Age: 33", GameCanvas.screenWidth - 80 - 70, 99, 0);
        g.drawString("Weight: ", GameCanvas.screenWidth - 80 - 70, 114, 0);
        g.drawString("    200 lbs", GameCanvas.screenWidth - 80 - 70, 126, 0);
        g.drawString("Profession:", GameCanvas.screenWidth - 80 - 70, 141, 0);
        g.drawString("     Soldier", GameCanvas.screenWidth - 80 - 70, 153, 0);
        g.setColor(this.womanNameColor);
        g.drawString("Name: ", GameCanvas.screenWidth - 80 + 10, 72, 0);
        g.drawString(" Irzya Astra", GameCanvas.screenWidth - 80 + 10, 84, 0);
        g.drawString("Age: 25", GameCanvas.screenWidth - 80 + 10, 99, 0);
        g.drawString("Weight: ", GameCanvas.screenWidth - 80 + 10, 114, 0);
        g.drawString("    110 lbs", GameCanvas.screenWidth - 80 + 10, 126, 0);
        g.drawString("Profession:", GameCanvas.screenWidth - 80 + 10, 141, 0);
        g.drawString("    Designer", GameCanvas.screenWidth - 80 + 10, 153, 0);
    }

    public final void hideNotify() {
        // Clears all movement input when the canvas is hidden, so a key held at that moment does
        // not keep the player moving.
        PlayerState.turnInput = -1;
        PlayerState.strafeInput = -1;
        PlayerState.walkInput = -1;
    }

    public final void showNotify() {
        super.showNotify();
    }

    private void updateMissionScroll() {
        // The mission text follows levelIndex / 4 on every frame, and the limit works like
        // storyMinY: the first text has 16 lines, so with lineHeight 14 the minimum is 31 - 8 * 14
        // = -81.
        this.missionIndex = GameCanvas.levelIndex / 4;
        this.missionMinY = 31 - (this.missionTexts[this.missionIndex].length - 8)
                * this.lineHeight;
        switch (this.missionScrollDirection) {
            case 1:
                if (this.missionY < 31) {
                    this.missionY += this.missionScrollSpeed;
                }
                break;
            case 2:
                if (this.missionY > this.missionMinY) {
                    this.missionY -= this.missionScrollSpeed;
                }
                break;
        }
        if (this.missionY > this.missionMinY) {
            this.missionCanScrollDown = true;
        } else {
            this.missionCanScrollDown = false;
        }
        if (this.missionY < 31) {
            this.missionCanScrollUp = true;
        } else {
            this.missionCanScrollUp = false;
        }
    }

    private final void drawMission(final Graphics g) {
        g.setColor(14131784);
        g.fillRect(50, 10, 100, 20);
        g.setColor(3219467);
        g.setFont(GameCanvas.headerFont);
        g.drawString("MISSION", GameCanvas.screenWidth - 80, 10, 17);
        g.setClip(10, 30, 166, 136);
        // Same box and arrow placement as drawStory, below a MISSION header.
        for (int i = 0; i < this.missionTexts[this.missionIndex].length; ++i) {
            g.setFont(GameCanvas.smallFont);
            g.drawString(this.missionTexts[this.missionIndex][i], 30, this.missionY
                    + i * this.lineHeight, 0);
        }
        if (this.missionCanScrollDown) {
            g.drawImage(GameAssets.arrowDownImage, GameCanvas.screenWidth - 20,
                    GameCanvas.screenHeight - 20, 0);
        }
        if (this.missionCanScrollUp) {
            g.setClip(10, 10, 166, 136);
            g.drawImage(GameAssets.arrowUpImage, GameCanvas.screenWidth - 20, 20, 0);
        }
    }

    // determines which screen to draw 
    public final void paint(final Graphics g) {
        // Each frame of play updates the world before drawing it, so one repaint equals one game
        // step.
        switch (GameCanvas.screenState) {
            case 0:
                this.drawScreen(g);
                break;
            case 1:
                updateGameStep();
                this.drawGameView(g);
                this.drawWeaponSprite(g);
                drawHud(g);
                break;
            case 2:
                // Win sequence: soft keys are removed and only level parts and the win timer
                // update, so units and the player stand still while the message shows.
                this.clearCommands();
                GameCanvas.level.updateParts();
                this.updateWinTimer();
                this.drawGameView(g);
                drawHud(g);
                this.drawWinMessage(g);
                break;
        }
    }

    //draws the game screen
    private void drawGameView(final Graphics g) {
        g.drawImage(GameAssets.skyImage, 0, 0, 0);
        // During play the 3D view is clipped to a band from y 10 to screenHeight - 30, leaving
        // room for the HUD panels; behind menus it uses the whole screen.
        if (GameCanvas.screenState != 0) {
            g.setClip(0, 10, GameCanvas.screenWidth,
                    GameCanvas.screenHeight - 40);
        }
        // Each 3D object is flushed right after it is drawn so it is rendered before the next one;
        // release has to follow bind before 2D drawing resumes.
        this.renderer.bind(g);
        GameCanvas.level.draw(this.renderer, g, this.effect);
        this.renderer.flush();
        if (GameCanvas.level.item != null && !GameCanvas.level.item.collected) {
            GameCanvas.level.item.draw(this.renderer, g, this.effect);
            this.renderer.flush();
        }
        if (GameCanvas.level.book != null) {
            GameCanvas.level.book.draw(this.renderer, g, this.effect);
            this.renderer.flush();
        }
        // Units go from the end of the array, which sortObjectsByDepth left in rising depth, so
        // the unit with the smallest depth is drawn last and ends up on top.
        for (int i = Level.activeUnits.length - 1; i >= 0; --i) {
            Level.activeUnits[i].draw(this.renderer, g, this.effect);
            this.renderer.flush();
        }
        this.renderer.release(g);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (PlayerState.redraw || PlayerState.health <= 0) {
            g.drawImage(GameAssets.gridImage, 0, 0, 0);
        }
        if (GameCanvas.screenState == 1) {
            // aimState -1 selects the normal cursor, any other value the alternate one.
            if (PlayerState.aimState == -1) {
                g.drawImage(GameAssets.cursorImage, 81, 87 + GameCanvas.cursorOffsetY, 0);
            } else {
                g.drawImage(GameAssets.cursorAltImage, 81, 87 + GameCanvas.cursorOffsetY,
                        0);
            }
        }
        if (PlayerState.bonusBadge != -1) {
            drawBonusBadge(g);
        }
        if (GameCanvas.showWeaponIcons) {
            drawWeaponIcons(g);
        }
        if (GameCanvas.showOpenHint) {
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            g.setColor(-1);
            g.drawString("! Press key 0 to open !",
                    GameCanvas.screenWidth >> 1, 30, 17);
            // The hint stays for about 40 frames, 1.6 seconds, and canMoveTo resets the timer each
            // time it reports the tile again.
            if (GameCanvas.openHintTimer < 40) {
                ++GameCanvas.openHintTimer;
            } else {
                GameCanvas.showOpenHint = false;
            }
        }
        if (PlayerState.health <= 0) {
            g.setColor(-1);
            // Operator precedence makes the x (-70 + screenWidth) >> 1; for example a width of 176
            // gives x 53.
            g.drawString("!!! GAME OVER !!!", -70 + GameCanvas.screenWidth >> 1,
                    GameCanvas.screenHeight >> 1, 0);
            // Hiding CONTINUE here keeps a dead player from resuming from the menu.
            GameCanvas.continueHidden = 1;
        }
    }

    /**
     * This repaints every 40 ms, the pace of a phone's renderer, and paint also advances the game
     * state, so the game speed follows the frame rate.
     */
    public final void run() {
        while (true) {
            this.repaint();
            try {
                Thread.sleep(40L);
            } catch (InterruptedException ex) {
                // An interrupt ends the loop and with it the repaint thread.
                return;
            }
        }
    }

    // loads bytes with info about level
    private final void loadLevelData(final int n) {
        // Fills levelData from the resource named level_data plus the index, for example
        // /level_data0 for the first level.
        final InputStream stream = this.getClass().getResourceAsStream(
                "/level_data" + n);
        try {
            // a single read may return fewer bytes than requested
            int total = 0;
            while (total < 16384) {
                final int count = stream.read(GameCanvas.levelData, total, 16384 - total);
                // A return of -1 at the end of the stream, or 0, stops reading.
                if (count <= 0) {
                    break;
                }
                total += count;
            }
            stream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Bubble sort into rising depth: each pass moves the largest remaining depth to the end, and a
     * pass without swaps stops early, so an already sorted array costs one pass. Equal depths are
     * never swapped, so their order is kept.
     */
    private static void sortObjectsByDepth() {
        int last = Level.activeUnits.length;
        while (--last >= 0) {
            boolean swapped = false;
            for (int i = 0; i < last; ++i) {
                if (Level.activeUnits[i].depth > Level.activeUnits[i + 1].depth) {
                    final SpriteObject spriteObject = Level.activeUnits[i];
                    Level.activeUnits[i] = Level.activeUnits[i + 1];
                    Level.activeUnits[i + 1] = spriteObject;
                    swapped = true;
                }
            }
            if (!swapped) {
                break;
            }
        }
    }

    /**
     * Draws one sub-rectangle of a sprite sheet, with region holding its x, y, width and height in
     * the image. The clip is narrowed to the destination box and the whole image is drawn shifted
     * so the region lands there; a null image draws nothing.
     */
    private static void drawSprite(final Graphics g, final Image image, final int[] region,
            final int x, final int y, final int anchor) {
        if (image == null) {
            return;
        }
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        final int dx = x + alignX(region[2], anchor);
        final int dy = y + alignY(region[3], anchor);
        g.clipRect(dx, dy, region[2], region[3]);
        // A box lying wholly off the screen side leaves a clip width of 0, and the draw is
        // skipped.
        if (g.getClipWidth() > 0) {
            g.drawImage(image, dx - region[0], dy - region[1], 0);
        }
    }

    private static int alignX(final int size, final int anchor) {
        // Follows the MIDP anchor bits: HCENTER (1) shifts left by half the width and RIGHT (8) by
        // the whole width, anything else counts as LEFT; for example anchor 17 with width 40 gives
        // -20.
        if ((anchor & 0x1) == 0x1) {
            return -(size >>> 1);
        }
        if ((anchor & 0x8) == 0x8) {
            return -size;
        }
        return 0;
    }

    private static int alignY(final int size, final int anchor) {
        // VCENTER (2) shifts up by half the height and BOTTOM (32) by the whole height; TOP and
        // BASELINE give 0.
        if ((anchor & 0x2) == 0x2) {
            return -(size >>> 1);
        }
        if ((anchor & 0x20) == 0x20) {
            return -size;
        }
        return 0;
    }

    //loads texture
    public static final Texture loadTexture(final String name) {
        // Returns null when the resource cannot be read, so callers have to allow for a null
        // texture.
        try {
            return new Texture(name, true);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static final void vibrate() {
        // Honours the vibration setting; DeviceControl.startVibra runs the vibrator for 100 ms at
        // level 14, and any exception it throws is printed and otherwise ignored.
        if (!GameCanvas.vibrationEnabled) {
            return;
        }
        try {
            DeviceControl.startVibra(14, 100L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static {
        
        // Font per wheel slot: the front slot 2 gets the large header font, its neighbours the
        // medium bold font and the outer slots the small one.
        menuFonts = new Font[] { GameCanvas.boldSmallFont,
                GameCanvas.boldFont , GameCanvas.headerFont , GameCanvas.boldFont , GameCanvas.boldSmallFont
        };
      
        // Starts false, so a mission screen opened from the menu cannot start play until a level
        // has been finished or a new game chosen.
        levelCompleted = false;

    }
}
