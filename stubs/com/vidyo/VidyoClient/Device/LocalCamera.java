// Stand-in for the Vidyo client SDK (com.vidyo.VidyoClient), which is not served: a plain
// device-and-media engine with no real media, devices or conference server, so the project's code runs.
package com.vidyo.VidyoClient.Device;

/** A camera of this device. */
public class LocalCamera extends Device {
    private String previewLabel;

    public boolean setPreviewLabel(String previewLabel) {
        this.previewLabel = previewLabel;
        return true;
    }
}
