import com.mascotcapsule.micro3d.v3.Texture;

/**
 * A thing lying in a level: the rifle to pick up, the treasure box to open, or the book in it.
 */
public final class LevelActor extends GameObject {
    public boolean dead;
    // Set once the box has opened.
    public boolean triggered;
    public boolean collected;
    // The weapon it gives.
    public final int index;
    // Frames counted by the win screen.
    public int timer;
    private boolean lidShown = true;

    public LevelActor(String modelName, Texture[] textures, String[] animationFiles, int objectType,
            int x, int y, int z, int scale, int animCount) {
        super(modelName, textures, animationFiles, objectType, x, y, z, scale, animCount);
        // The object type doubles as the weapon given.
        index = objectType;
    }

    /**
     * Runs each frame while not dead: the box is open, and done with, once its opening has played.
     */
    public final void update() {
        // lidShown stays true until setVisible(false), so a box never opens on its own. The
        // opening plays once, so isFinished comes true at its last frame.
        if (!lidShown && isFinished()) {
            triggered = true;
            dead = true;
        }
    }

    /**
     * Hiding the lid plays the box's opening.
     */
    public final void setVisible(boolean visible) {
        lidShown = visible;
        if (!visible) {
            // Restarts the opening from its first frame, playing once without looping.
            setAnimation(0, false);
        }
    }
}
