/*
 * Holds one page of chat messages read by Gson, with total and unread counts and a flag telling
 * whether more messages remain to fetch.
 */
package org.galsavik.sdk.chat.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class GetChatMessagesResponse
{

    /**
     * May be null, for example when the messages key is missing; the list is stored and returned
     * without copying.
     */
    @Nullable
    @SerializedName("messages")
    private List<ChatMessage> chatMessages;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("unreadCount")
    private int unreadCount;
    /**
     * Read from the moreAvailable key; as a primitive it stays false when the key is absent.
     */
    @SerializedName("moreAvailable")
    private boolean isMoreAvailable;

    @Nullable
    public final List<ChatMessage> getChatMessages()
    {
        return chatMessages;
    }

    public final int getTotalCount()
    {
        return totalCount;
    }

    public final int getUnreadCount()
    {
        return unreadCount;
    }

    public final boolean isMoreAvailable()
    {
        return isMoreAvailable;
    }

    public final void setChatMessages(@Nullable List<ChatMessage> list)
    {
        chatMessages = list;
    }

    public final void setMoreAvailable(boolean moreAvailable)
    {
        isMoreAvailable = moreAvailable;
    }

    public final void setTotalCount(int count)
    {
        totalCount = count;
    }

    public final void setUnreadCount(int count)
    {
        unreadCount = count;
    }

}
