/*
 * Pairs one conversation entity with its member entities so they can be passed around together.
 * Both parts are nullable, and nothing is copied.
 */
package org.galsavik.sdk.chat.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ConversationWithMembers
{
    @Nullable
    private List<ChatMemberEntity> chatMemberEntities;
    @Nullable
    private ConversationEntity conversationEntity;

    @Nullable
    public final List<ChatMemberEntity> getChatMemberEntities()
    {
        return chatMemberEntities;
    }

    @Nullable
    public final ConversationEntity getConversationEntity()
    {
        return conversationEntity;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getChatMemberEntities.
     */
    public final void setChatMemberEntities(@Nullable List<ChatMemberEntity> list)
    {
        chatMemberEntities = list;
    }

    public final void setConversationEntity(@Nullable ConversationEntity conversationEntity)
    {
        this.conversationEntity = conversationEntity;
    }

}
