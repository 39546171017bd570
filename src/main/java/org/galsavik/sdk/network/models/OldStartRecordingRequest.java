/*
 * Carries a single history id in a private field with no accessors.
 */
package org.galsavik.sdk.network.models;

public class OldStartRecordingRequest {
    private String historyId;

    public OldStartRecordingRequest(String historyId) {
        this.historyId = historyId;
    }
}
