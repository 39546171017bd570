// Stand-in for the Vidyo client SDK (com.vidyo.VidyoClient), which is not served: a plain
// device-and-media engine with no real media, devices or conference server, so the project's code runs.
package com.vidyo.VidyoClient.Device;

/** One frame of a camera. */
public class VideoFrame {
}
