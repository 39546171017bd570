// Stand-in for the Vidyo client SDK (com.vidyo.VidyoClient), which is not served: a plain
// device-and-media engine with no real media, devices or conference server, so the project's code runs.
package com.vidyo.VidyoClient.Device;

/** A media device; the stand-in engine has none of its own. */
public class Device {
    public String name;

    public enum DeviceState {
        VIDYO_DEVICESTATE_Started,
        VIDYO_DEVICESTATE_Stopped
    }
}
