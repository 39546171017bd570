// Stand-in for the Vidyo client SDK (com.vidyo.VidyoClient), which is not served: a plain
// device-and-media engine with no real media, devices or conference server, so the project's code runs.
package com.vidyo.VidyoClient.Device;

/** A speaker of this device. */
public class LocalSpeaker extends Device {
    private int volume;

    public int getVolume() {
        return volume;
    }

    public boolean setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        return true;
    }
}
