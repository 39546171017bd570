package org.galsavik.sdk.chat.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import unnamed.JsonField;

/**
 * Read-only after mapping: fields are filled from JSON keys, such as "_id" into conversationId and
 * "admins" into admin. createdBy, createdOn, modifiedOn and status have no getters.
 */
public final class PrivateChatParticipantDetails
{

    @Nullable
    @JsonField("_id")
    private String conversationId;
    @Nullable
    @JsonField("name")
    private String name = "";
    @Nullable
    @JsonField("createdBy")
    private String createdBy;

    @Nullable
    @JsonField("cOn")
    private String createdOn;
    @Nullable
    @JsonField("mOn")
    private String modifiedOn;

    @Nullable
    @JsonField("context")
    private String context;

    @Nullable
    @JsonField("admins")
    private List<String> admin;
    @Nullable
    @JsonField("members")
    private List<ConversationMember> memberArray;
    @Nullable
    @JsonField("status")
    private String status;
    /**
     * Defaults to 0, but the type allows mapping to leave null.
     */
    @Nullable
    @JsonField("unreadCount")
    private Integer unReadCount = 0;
    @Nullable
    @JsonField("lastMessage")
    private LastMessageComponent lastMessage;

    @Nullable
    public final List<String> getAdmin()
    {
        return admin;
    }


    @Nullable
    public final String getContext()
    {
        return context;
    }

    @Nullable
    public final String getConversationId()
    {
        return conversationId;
    }


    @Nullable
    public final List<ConversationMember> getMemberArray()
    {
        return memberArray;
    }


    @Nullable
    public final String getName()
    {
        return name;
    }

    @Nullable
    public final Integer getUnReadCount()
    {
        return unReadCount;
    }

}
