/*
 * Maps a JSON record, through Gson keys, that names an action, a journal, a thread and the ids of
 * the messages to update.
 */
package org.galsavik.sdk.chat.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeleteChatModelRecipients{
    @SerializedName(value = "action")
    private String action;

    @SerializedName(value = "journalId")
    private String journalId;

    /**
     * Read from the messageIdsToBeUpdated key. The getter and the setter each make a new list, so
     * neither the caller's list nor this object's list is shared.
     */
    @SerializedName(value = "messageIdsToBeUpdated")
    private List<String> messageIds;

    @SerializedName(value = "threadId")
    private String threadId;

    public String getAction() {
        return action;
    }

    public String getJournalId() {
        return journalId;
    }

    public List<String> getMessageIds() {
        return new ArrayList<>(messageIds);
    }

    public String getThreadId() {
        return threadId;
    }

    public void setAction(String val) {
        this.action = val;
    }

    public void setJournalId(String val) {
        this.journalId = val;
    }

    public void setMessageIds(List<String> val) {
        this.messageIds = new ArrayList<>(val);
    }

    public void setThreadId(String val) {
        this.threadId = val;
    }
}
