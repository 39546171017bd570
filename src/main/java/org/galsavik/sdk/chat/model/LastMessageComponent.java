/*
 * Holds a thread's latest message as Gson reads it: the creator's id and names, created and
 * modified times as strings, message id, type, status, recipients, thread id and a nested message
 * component. Every field has a plain getter and setter, and nothing is checked or copied on the
 * way in or out.
 */
package org.galsavik.sdk.chat.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LastMessageComponent
{

    @SerializedName(value = "createdBy")
    private String createdBy;

    @SerializedName(value = "creatorsName")
    private String creatorsName;

    /**
     * Read from the creatorsLName key, while the field and its accessors spell it creatorsLname.
     */
    @SerializedName(value = "creatorsLName")
    private String creatorsLname;

    /**
     * Public as well as reached through getCreatedOn and setCreatedOn, so code may read or write
     * it either way; modifiedOn is the same.
     */
    @SerializedName(value = "cOn")
    public String createdOn;

    @SerializedName(value = "mOn")
    public String modifiedOn;

    @SerializedName(value = "_id")
    private String id;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "status")
    private String status;

    /**
     * Parsed from the nested messageComponent object.
     */
    @SerializedName(value = "messageComponent")
    private MessageComponent messageComponent;

    public String getCreatedBy()
    {
        return createdBy;
    }

    public String getCreatedOn()
    {
        return createdOn;
    }

    public String getCreatorsLname()
    {
        return creatorsLname;
    }

    public String getCreatorsName()
    {
        return creatorsName;
    }

    public String getId()
    {
        return id;
    }

    public MessageComponent getMessageComponent()
    {
        return messageComponent;
    }

    public String getModifiedOn()
    {
        return modifiedOn;
    }

    /**
     * Public like the timestamps; the getter and setter hand over the list itself, so changes made
     * through either one reach this object.
     */
    @SerializedName(value = "recipients")
    public ArrayList<Recipient> recipients;

    @SerializedName(value = "threadId")
    private String threadId;

    public ArrayList<Recipient> getRecipients() {
        return recipients;
    }

    public String getStatus()
    {
        return status;
    }

    public String getThreadId()
    {
        return threadId;
    }

    public String getType()
    {
        return type;
    }

    public void setCreatedBy(String val)
    {
        this.createdBy = val;
    }

    public void setCreatedOn(String val)
    {
        this.createdOn = val;
    }

    public void setCreatorsLname(String val)
    {
        this.creatorsLname = val;
    }

    public void setCreatorsName(String val)
    {
        this.creatorsName = val;
    }

    public void setId(String val)
    {
        this.id = val;
    }

    public void setMessageComponent(MessageComponent val)
    {
        this.messageComponent = val;
    }

    public void setModifiedOn(String val)
    {
        this.modifiedOn = val;
    }

    public void setRecipients(ArrayList<Recipient> recipients) {
        this.recipients = recipients;
    }
    public void setStatus(String val)
    {
        this.status = val;
    }

    public void setThreadId(String val)
    {
        this.threadId = val;
    }

    public void setType(String val)
    {
        this.type = val;
    }
}
