import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the one GameCanvas, which runs the whole game.
 */
public final class EgyptMysteryMidlet extends MIDlet {
    /**
     * The gate of the level's exit: the map's tiles 40 and 41 lock and unlock it.
     */
    public static final class Gate {
        private boolean locked;

        public final void setLocked(boolean locked) {
            this.locked = locked;
        }
    }

    public final Gate exitGate = new Gate();

    private GameCanvas canvas;

    /**
     * startApp runs again after each pause, so the canvas is made only once and the game resumes
     * where it was.
     */
    protected final void startApp() {
        if (canvas == null) {
            canvas = new GameCanvas(this);
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
}
