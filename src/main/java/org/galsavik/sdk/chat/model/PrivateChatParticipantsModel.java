package org.galsavik.sdk.chat.model;

import org.jetbrains.annotations.Nullable;

import unnamed.JsonField;

/**
 * Links a member id from "member" to its details from "memberInfo" and its thread from
 * "threadInfo". The empty constructor leaves all three null.
 */
public final class PrivateChatParticipantsModel
{
    @Nullable
    @JsonField("memberInfo")
    private ConversationMember userInfo;
    @Nullable
    @JsonField("threadInfo")
    private PrivateChatParticipantDetails threadInfo;

    @Nullable
    @JsonField("member")
    private String userId;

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
