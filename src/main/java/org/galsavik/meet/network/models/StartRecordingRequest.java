/*
 * Single-field request body carrying historyId, which is set only in the constructor.
 */
package org.galsavik.meet.network.models;

public class StartRecordingRequest {
    private String historyId;

    public StartRecordingRequest(String historyId) {
        this.historyId = historyId;
    }
}
