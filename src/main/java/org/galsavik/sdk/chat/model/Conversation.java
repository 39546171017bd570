/*
 * Carries one chat thread as Gson reads it: members, admin ids, status, timestamps kept as
 * strings, an unread count and a nested last-message record. The members and owners lists are
 * never handed out as null, because their getters create empty lists on demand and their setters
 * copy the incoming list or substitute an empty one. equals and hashCode are built from the same
 * thirteen values through the getters, so they agree. The favourite flag, lastMessageId and the
 * restricted-chat flag take part in neither.
 */
package org.galsavik.sdk.chat.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Thread mapped from JSON. Each field reads the key in its SerializedName, e.g. owners from "admins"
 * and createdOn from "cOn".
 */
public class Conversation
{
    @SerializedName(value = "members")
    private List<ConversationMember> members;

    @SerializedName(value = "admins")
    private List<String> owners;

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "_id")
    private String id;

    @SerializedName(value = "context")
    private String context;

    /**
     * Defaults to an empty string rather than null for a thread built with the constructor.
     */
    @SerializedName(value = "name")
    private String name = "";

    @SerializedName(value = "createdBy")
    private String createdBy;

    @SerializedName(value = "tenantId")
    private String tenantId;

    @SerializedName(value = "cOn")
    private String createdOn;

    @SerializedName(value = "mOn")
    private String modifiedOn;

    /**
     * Primitive int, so it reads 0 when the JSON omits the key.
     */
    @SerializedName(value = "unreadCount")
    private int unreadCount;

    @SerializedName(value = "lastMessage")
    private LastMessageComponent lastMessageComponent;

    /**
     * Boxed Boolean that stays null when the key is absent, so callers of getFavourite must check
     * for null before unboxing; isRestrictedChat behaves the same way.
     */
    @SerializedName(value = "isFavourite")
    private Boolean isFavourite;

    @SerializedName(value = "lastMessageId")
    private String lastMessageId;

    @SerializedName(value = "lorlaniaId")
    private String lorlaniaId;

    @SerializedName(value = "isRestrictedChat")
    private Boolean isRestrictedChat;


    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        // Compares runtime classes exactly, so a subclass instance never equals a plain
        // Conversation, which keeps equals symmetric.
        if (other == null || !(other.getClass() == this.getClass()))
        {
            return false;
        }
        Conversation otherParam = (Conversation) other;


        // The cheap int check runs first: for example, two copies of the same thread with unread
        // counts 3 and 0 differ here, and the list checks are skipped.
        if (this.getUnreadCount() != otherParam.getUnreadCount())
            return false;
        // Going through getMembers and getOwners turns null lists into empty ones first, so a
        // thread with no members key equals one with an empty members array. As a side effect,
        // those empty lists are stored on both objects.
        if (!this.getMembers().equals(otherParam.getMembers()))
            return false;
        if (!this.getOwners().equals(otherParam.getOwners()))
            return false;
        // Objects.equals lets each remaining field be null on either side, and two nulls match.
        if (!Objects.equals(this.getStatus(), otherParam.getStatus()))
            return false;
        if (!Objects.equals(this.getId(), otherParam.getId()))
            return false;
        if (!Objects.equals(this.getContext(), otherParam.getContext()))
            return false;
        if (!Objects.equals(this.getName(), otherParam.getName()))
            return false;
        if (!Objects.equals(this.getCreatedBy(), otherParam.getCreatedBy()))
            return false;
        if (!Objects.equals(this.getTenantId(), otherParam.getTenantId()))
            return false;
        if (!Objects.equals(this.getCreatedOn(), otherParam.getCreatedOn()))
            return false;
        if (!Objects.equals(this.getModifiedOn(), otherParam.getModifiedOn()))
            return false;
        if (!Objects.equals(this.getLastMessageComponent(), otherParam.getLastMessageComponent()))
            return false;
        if (!Objects.equals(this.getLorlaniaId(), otherParam.getLorlaniaId()))
            return false;
        return true;
    }

    public String getContext()
    {
        return context;
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public String getCreatedOn()
    {
        return createdOn;
    }

    public Boolean getFavourite()
    {
        return isFavourite;
    }

    public String getId()
    {
        return id;
    }

    public String getLorlaniaId()
    {return lorlaniaId;}

    public LastMessageComponent getLastMessageComponent()
    {
        return lastMessageComponent;
    }

    public String getLastMessageId()
    {
        return lastMessageId;
    }

    /**
     * On first access with no list set, creates and keeps an empty list. It returns the stored
     * list itself, so changes the caller makes to it change this thread.
     */
    public List<ConversationMember> getMembers()
    {
        if (members == null)
        {
            members = new ArrayList<>();
        }
        return members;
    }

    public String getModifiedOn()
    {
        return modifiedOn;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Follows the same lazy empty-list rule as getMembers, here for the admin user ids.
     */
    public List<String> getOwners()
    {
        if (owners == null)
        {
            owners = new ArrayList<>();
        }
        return owners;
    }

    public Boolean getRestrictedChat() {
        return isRestrictedChat;
    }

    public String getStatus()
    {
        return status;
    }

    public String getTenantId()
    {
        return tenantId;
    }

    public int getUnreadCount()
    {
        return unreadCount;
    }

    @Override
    public int hashCode()
    {
        // Uses exactly the values equals compares, through the same getters, so equal threads hash
        // alike; like equals, it may store empty member and owner lists.
        return Objects.hash(getMembers(), getOwners(), getStatus(), getId(), getContext(), getName(), getCreatedBy(), getTenantId(), getCreatedOn(), getModifiedOn(), getUnreadCount(), getLastMessageComponent(), getLorlaniaId());
    }

    public void setContext(String context)
    {
        this.context = context;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn)
    {
        this.createdOn = createdOn;
    }

    public void setFavourite(Boolean favourite)
    {
        isFavourite = favourite;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLorlaniaId(String lorlaniaId)
    {this.lorlaniaId = lorlaniaId;}

    public void setLastMessageComponent(LastMessageComponent lastMessageComponent)
    {
        this.lastMessageComponent = lastMessageComponent;
    }

    public void setLastMessageId(String lastMessageId)
    {
        this.lastMessageId = lastMessageId;
    }

    public void setMembers(List<ConversationMember> members)
    {
        // Stores a copy, so later changes to the caller's list do not reach this thread; null
        // becomes an empty list.
        if (members != null)
            this.members = new ArrayList<>(members);
        else
            this.members = new ArrayList<>();
    }

    public void setModifiedOn(String modifiedOn)
    {
        this.modifiedOn = modifiedOn;
    }

    public void setName(String val)
    {
        this.name = val;
    }

    public void setOwners(List<String> owners)
    {
        // Copies the list as setMembers does, again turning null into an empty list.
        if (owners != null)
            this.owners = new ArrayList<>(owners);
        else
            this.owners = new ArrayList<>();
    }

    public void setRestrictedChat(Boolean restrictedChat) {
        isRestrictedChat = restrictedChat;
    }

    public void setStatus(String statusVal)
    {
        status = statusVal;
    }

    public void setTenantId(String tenantId)
    {
        this.tenantId = tenantId;
    }

    public void setUnreadCount(int unreadCount)
    {
        this.unreadCount = unreadCount;
    }


}
