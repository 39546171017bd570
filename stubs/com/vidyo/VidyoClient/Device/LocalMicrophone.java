// Stand-in for the Vidyo client SDK (com.vidyo.VidyoClient), which is not served: a plain
// device-and-media engine with no real media, devices or conference server, so the project's code runs.
package com.vidyo.VidyoClient.Device;

/** A microphone of this device. */
public class LocalMicrophone extends Device {
    private int volume;
    private LocalSpeaker echoReference;

    public int getVolume() {
        return volume;
    }

    /** Cancels the echo of the given speaker while enabled. */
    public boolean setEchoCancellation(LocalSpeaker speaker, boolean enable) {
        echoReference = enable ? speaker : null;
        return true;
    }
}
