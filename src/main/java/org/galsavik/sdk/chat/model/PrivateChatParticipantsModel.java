/*
 * Wraps one private-chat participant as read from JSON: the member id from member, that member's
 * details from memberInfo and the thread from threadInfo, all read-only and possibly null.
 */
package org.galsavik.sdk.chat.model;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class PrivateChatParticipantsModel
{
    @Nullable
    @SerializedName("memberInfo")
    private ConversationMember userInfo;
    @Nullable
    @SerializedName("threadInfo")
    private PrivateChatParticipantDetails threadInfo;

    @Nullable
    @SerializedName("member")
    private String userId;

    /**
     * Gives Gson a no-argument constructor to create instances before it sets the fields.
     */
    public PrivateChatParticipantsModel()
    {

    }


    @Nullable
    public final PrivateChatParticipantDetails getThreadInfo()
    {
        return threadInfo;
    }



    @Nullable
    public final String getUserId()
    {
        return userId;
    }


    @Nullable
    public final ConversationMember getUserInfo()
    {
        return userInfo;
    }
}
