/*
 * Maps a thread's JSON details into plain fields, using the same keys Conversation reads (_id,
 * admins, members, cOn, mOn and others). It holds no unread count, tenant or last message, and its
 * two list accessors copy on both get and set.
 */
package org.galsavik.sdk.chat.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GuestDetailsModel{
    /**
     * Holds the thread's _id key under the name conversationId.
     */
    @SerializedName(value = "_id")
    private String conversationId;

    /**
     * Admin user ids from the admins key, reached through getOwners and setOwners.
     */
    @SerializedName(value = "admins")
    private List<String> owners;

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "context")
    private String context;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "createdBy")
    private String createdBy;

    @SerializedName(value = "members")
    private List<ConversationMember> members;

    @SerializedName(value = "cOn")
    private String createdOn;

    @SerializedName(value = "mOn")
    private String modifiedOn;

    public String getContext() {
        return context;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    /**
     * Returns a new copy on each call, so edits by the caller don't reach the stored members;
     * setMembers copies the incoming list the same way.
     */
    public List<ConversationMember> getMembers() {
        return new ArrayList<>(members);
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public String getName() {
        return name;
    }

    /**
     * Copies as getMembers does, and setOwners also stores a copy.
     */
    public List<String> getOwners() {
        return new ArrayList<>(owners);
    }

    public String getStatus() {
        return status;
    }

    public void setContext(String val) {
        this.context = val;
    }

    public void setConversationId(String val) {
        this.conversationId = val;
    }

    public void setCreatedBy(String val) {
        this.createdBy = val;
    }

    public void setCreatedOn(String val) {
        this.createdOn = val;
    }

    public void setMembers(List<ConversationMember> val) {
       this.members = new ArrayList<>(val);
    }

    public void setModifiedOn(String val) {
        this.modifiedOn = val;
    }

    public void setName(String val) {
        this.name = val;
    }

    public void setOwners(List<String> val) {
        this.owners = new ArrayList<>(val);
    }

    public void setStatus(String val) {
        this.status = val;
    }
}
