import com.mascotcapsule.micro3d.v3.ActionTable;
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.FigureLayout;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;
import com.mascotcapsule.micro3d.v3.Util3D;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * A model in the level: its textures and animations, its place on the ground, and each frame where
 * it stands from the player.
 */
public class GameObject {
    // Ground position: posX is x and posY is z; the height is y.
    public int posX;
    public int posY;
    public final int type;
    // Only an active object is drawn.
    public boolean active = true;
    public int animState;
    // Distance to the player, set each frame by draw.
    public int distance;
    // Direction to the player, 4096 long, set each frame by draw.
    public int dirX;
    public int dirY;
    // Depth in the player's view, set each frame by draw.
    public int depth;
    public int heading;
    private int side;
    private final int height;
    private final int scale;
    // Animation frames moved on at each draw.
    private final int frameStep;
    private Figure figure;
    private final Texture[] textures;
    // The texture of the model's last part while open [0] and closed [1]; null keeps its own.
    private final Texture[] lastTextures = new Texture[2];
    // The textures while open [0] and closed [1], built by initParts.
    private Texture[][] partTextures;
    private boolean closed;
    private final ActionTable[] actions;
    private int frame;
    private boolean loop;
    private boolean playing;
    private final AffineTrans trans = new AffineTrans();
    private final FigureLayout layout = new FigureLayout();

    public GameObject(String modelName, Texture[] textures, String[] animationFiles, int objectType,
            int x, int y, int z, int scale, int animCount) {
        type = objectType;
        posX = x;
        posY = z;
        height = y;
        this.scale = scale;
        frameStep = animCount;
        this.textures = textures;
        actions = new ActionTable[animationFiles.length];
        try {
            figure = new Figure(modelName);
            for (int i = 0; i < animationFiles.length; i++) {
                actions[i] = new ActionTable(animationFiles[i]);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Plays animation index from its first frame, over and over when loop is set, else once, holding
     * the last frame.
     */
    public final void setAnimation(int index, boolean loop) {
        animState = index;
        this.loop = loop;
        frame = 0;
        playing = true;
    }

    public final boolean isFinished() {
        // A looping animation never finishes. A one-shot one finishes once it holds its last
        // frame, and one of a single frame finishes at once.
        return !loop && frame == actions[animState].getNumFrames(0) - 1;
    }

    /**
     * Sets the texture of the model's last part for while it is closed, or with closed false, for
     * while it is open; initParts then builds the textures of both states.
     */
    public final void setTexture(Texture texture, boolean closed) {
        lastTextures[closed ? 1 : 0] = texture;
    }

    public final void initParts() {
        partTextures = new Texture[2][];
        for (int state = 0; state < 2; state++) {
            // Each state gets its own copy, so replacing the last part's texture leaves the shared
            // textures array as it is.
            partTextures[state] = new Texture[textures.length];
            System.arraycopy(textures, 0, partTextures[state], 0, textures.length);
            if (lastTextures[state] != null) {
                partTextures[state][textures.length - 1] = lastTextures[state];
            }
        }
    }

    /**
     * While closed, render uses the textures built for state 1 by initParts.
     */
    public final void beginClose() {
        closed = true;
    }

    public final void finishClose() {
        closed = false;
    }

    /**
     * Works out where the object stands from the player, moves its animation on, and renders it if
     * it is active.
     */
    public final void draw(Graphics3D g3d, Graphics g, Effect3D effect) {
        final int x = posX - PlayerState.actor.getX();
        final int z = posY - PlayerState.actor.getZ();
        final int sin = Util3D.sin(PlayerState.heading);
        final int cos = Util3D.cos(PlayerState.heading);
        distance = PlayerState.distanceTo(posX, posY);
        // At distance 0 the direction keeps its last value, which avoids dividing by zero.
        if (distance > 0) {
            // The direction points from the object to the player. For example, with x = -30, z =
            // 40 and distance 50, dirX = 2457 and dirY = -3276.
            dirX = -(x << 12) / distance;
            dirY = -(z << 12) / distance;
        }
        // Rotates by the player's heading and shifts back from the 4096 scale of Util3D. At
        // heading 0, depth is z and side is x, with positive side to the right.
        depth = x * sin + z * cos >> 12;
        side = x * cos - z * sin >> 12;
        if (playing) {
            final int frames = actions[animState].getNumFrames(0);
            frame += frameStep;
            // For example, with 10 frames, a step of 3 and frame 9, frame becomes 12. It wraps to
            // 2 when looping and is held at 9 otherwise.
            if (frame >= frames) {
                frame = loop ? frame % frames : frames - 1;
            }
        }
        if (active) {
            render(g3d, g, effect);
        }
    }

    public void render(Graphics3D g3d, Graphics g, Effect3D effect) {
        // Turning by the difference keeps the model's facing fixed in the world while the view
        // turns.
        trans.setRotationY(heading - PlayerState.heading);
        trans.m03 = side;
        trans.m13 = height;
        trans.m23 = depth;
        layout.setAffineTrans(trans);
        layout.setScale(scale, scale);
        // Until initParts has run, the model always wears textures, whether closed or not.
        figure.setTexture(partTextures == null ? textures : partTextures[closed ? 1 : 0]);
        figure.setPosture(actions[animState], 0, frame);
        // The figure is centred on the clip area, and side, height and depth place it in view
        // space.
        g3d.renderFigure(figure, g.getClipWidth() >> 1, g.getClipHeight() >> 1, layout, effect);
    }
}
