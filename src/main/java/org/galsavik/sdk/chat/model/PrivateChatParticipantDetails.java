/*
 * Holds a private thread's details from JSON under the same keys a Conversation uses. It offers
 * getters only for the id, name, context, admin ids, members and unread count, and has no setters,
 * so Gson fills the fields by reflection.
 */
package org.galsavik.sdk.chat.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class PrivateChatParticipantDetails
{

    @Nullable
    @SerializedName("_id")
    private String conversationId;
    /**
     * Starts as an empty string, though the field and its getter are marked nullable.
     */
    @Nullable
    @SerializedName("name")
    private String name = "";
    @Nullable
    @SerializedName("createdBy")
    private String createdBy;

    @Nullable
    @SerializedName("cOn")
    private String createdOn;
    @Nullable
    @SerializedName("mOn")
    private String modifiedOn;

    @Nullable
    @SerializedName("context")
    private String context;

    /**
     * Admin user ids read from the admins key.
     */
    @Nullable
    @SerializedName("admins")
    private List<String> admin;
    @Nullable
    @SerializedName("members")
    private List<ConversationMember> memberArray;
    @Nullable
    @SerializedName("status")
    private String status;
    /**
     * A boxed Integer that defaults to 0, unlike Conversation's primitive count; it is declared
     * nullable, so callers should check it before unboxing.
     */
    @Nullable
    @SerializedName("unreadCount")
    private Integer unReadCount = 0;
    @Nullable
    @SerializedName("lastMessage")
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
