/*
 * Lists the three audio source settings: device, speaker and off.
 */
package org.galsavik.sdk.libraries.audio;

public enum AudioSource {
    DEVICE,
    SPEAKER,
    OFF
}
