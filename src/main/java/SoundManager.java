import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * One sound of the game, played through javax.microedition.media. The SOUND setting turns every
 * sound on or off.
 */
public final class SoundManager {
    private static boolean enabled = true;

    private final String resource;

    private Player player;

    public SoundManager(String resource) {
        this.resource = resource;
    }

    /**
     * Plays the sound from its start. A sound that can't be played stays silent and the game goes
     * on.
     */
    public final void play() {
        if (!enabled) {
            return;
        }
        try {
            // The player is made on the first play and reused afterwards.
            if (player == null) {
                InputStream stream = getClass().getResourceAsStream(resource);
                // The media type is chosen by the file's extension: .mid is MIDI, anything else is
                // AMR.
                player = Manager.createPlayer(stream, resource.endsWith(".mid") ? "audio/midi" : "audio/amr");
                player.realize();
            }
            // Stopping and rewinding first makes a sound already playing start over.
            player.stop();
            player.setMediaTime(0);
            player.start();
        } catch (Exception ex) {
            // Dropping the player makes the next play try to create it again.
            player = null;
        }
    }

    public static void toggle() {
        enabled = !enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
