// Stand-in for Nokia's DeviceControl (the phone's vibrator; not served by any registry): a desktop
// has no vibrator, so this does nothing.
package com.nokia.mid.ui;

public class DeviceControl {
    /**
     * Unlike Nokia's, it takes any frequency and duration without throwing.
     */
    public static void startVibra(int frequency, long duration) {
    }
}
