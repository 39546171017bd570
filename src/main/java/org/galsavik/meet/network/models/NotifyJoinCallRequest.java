/*
 * Two-field request body. Its private fields have no accessors, so outside the class they can be
 * read only through reflection, as Gson does.
 */
package org.galsavik.meet.network.models;

public class NotifyJoinCallRequest {
    private String historyId;
    private String phoneNo;

    public NotifyJoinCallRequest(String historyId, String phoneNo) {
        this.historyId = historyId;
        this.phoneNo = phoneNo;
    }
}
