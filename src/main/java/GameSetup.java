import java.util.Random;

import javax.microedition.rms.RecordStore;

/**
 * The saved settings (sound and vibration) and the game's random numbers.
 */
public final class GameSetup {
    private static final String STORE_NAME = "settings";

    private static final Random random = new Random();

    /**
     * Reads the settings saved by save, if there are any.
     */
    public static void init() {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            // On the first run the store is empty, so the defaults stay.
            if (store.getNumRecords() > 0) {
                // Record IDs start at 1, so the first record added is 1. Byte 0 holds sound and
                // byte 1 holds vibration.
                byte[] settings = store.getRecord(1);
                // SoundManager can only be toggled, so it is toggled only when it differs from the
                // saved value.
                if (SoundManager.isEnabled() != (settings[0] == 1)) {
                    SoundManager.toggle();
                }
                GameCanvas.vibrationEnabled = settings[1] == 1;
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void save() {
        byte[] settings = {(byte) (SoundManager.isEnabled() ? 1 : 0), (byte) (GameCanvas.vibrationEnabled ? 1 : 0)};
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            // Writing over record 1 keeps the store at a single record.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, settings, 0, settings.length);
            } else {
                store.addRecord(settings, 0, settings.length);
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A random number from min up to, but not including, max.
     */
    public static int randomInt(int min, int max) {
        // max must be above min, or nextInt throws. For example, randomInt(2, 5) gives 2, 3 or 4.
        return min + random.nextInt(max - min);
    }

    private GameSetup() {}
}
