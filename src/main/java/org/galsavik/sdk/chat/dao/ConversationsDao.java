package org.galsavik.sdk.chat.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.galsavik.sdk.chat.model.ChatMemberEntity;
import org.galsavik.sdk.chat.model.ChatMessage;
import org.galsavik.sdk.chat.model.ConversationEntity;
import org.galsavik.sdk.chat.model.ConversationWithMembers;

import androidx.paging.DataSource;

/**
 * Declares the storage queries for conversations, members and messages. The concrete methods chain
 * these queries into multi-step writes.
 */
public abstract class ConversationsDao {
    public final String TAG = "ConversationsDao";

    /**
     * get all conversations from local storage
     *
     * @return return all conversations
     */
    public abstract LiveData<List<ConversationWithMembers>> getAllConversations();

    /**
     * fetch all the messages from the local storage
     *
     * @param convId conversationId
     * @return return chat messages
     */
    public abstract DataSource.Factory<Integer, ChatMessage> getAllChatMessages(String convId);

    /**
     * get message by messageId from local storage
     *
     * @param messageId messageId
     * @return return chat message
     */
    public abstract ChatMessage getChatById(String messageId);

    /**
     * check conversation existence
     *
     * @param convId conversationId to be checked
     * @return return conversation entity
     */
    public abstract ConversationEntity isConversationExist(String convId);

    /**
     * get conversation details for find out the conversation id
     *
     * @param userId      userId
     * @param otherUserId id of the other participant
     * @return return conversation details
     */
    public abstract ConversationEntity getConversationDetailsForOneToOneChat(String userId, String otherUserId);

    public abstract ConversationEntity getConversationDetailsForGroupChat(String userId);

    /**
     * chat count in conversations
     *
     * @param convId conversationId
     * @return return chat count
     */
    public abstract int getChatCount(String convId);

    /**
     * delete all conversations from local storage
     */
    public abstract void deleteAllConversations();

    /**
     * delete all members from local storage
     */
    public abstract void deleteAllChatMembers();

    /**
     * clear all messages
     */
    public abstract void deleteAllChatMessages();

    /**
     * get all members from conversation
     *
     * @param convId conversationId
     * @return return list of members
     */
    public abstract List<ChatMemberEntity> getChatMembers(String convId);

    /**
     * get chat member
     *
     * @param convId conversationId
     * @param uid    member id
     * @return return chat member
     */
    public abstract ChatMemberEntity getChatMember(String convId, String uid);

    /**
     * update conversation
     *
     * @param convId     conversationId
     * @param modifiedOn modification time
     * @return update count
     */
    public abstract int updateConversation(String convId, String modifiedOn);

    /**
     * to save single conversation in local storage
     *
     * @param conversation conversation
     */
    public abstract void saveConversation(ConversationEntity conversation);

    /**
     * save multiple conversations in local storage
     *
     * @param conversation conversation
     * @return row ids
     */
    public abstract long[] saveConversations(List<ConversationEntity> conversation);

    /**
     * save multiple messages in local storage
     *
     * @param chatMessage chatMessage
     */
    public abstract void saveChatMessages(List<ChatMessage> chatMessage);

    /**
     * save single message in local storage
     *
     * @param message message
     * @return return row id
     */
    public abstract long saveChatMessage(ChatMessage message);

    /**
     * update chat members
     *
     * @param chatMemberEntity chatMemberEntity
     * @return row ids
     */
    public abstract long[] saveChatMembers(List<ChatMemberEntity> chatMemberEntity);

    /**
     * insert chat message in local storage
     *
     * @param conversationEntity conversationEntity
     * @param chatMessage        chatMessage
     */
    public void insertReceivedChatMessage(ConversationEntity conversationEntity, ChatMessage chatMessage) {
        // The message is always saved first. The conversation is saved only when one is given, so
        // a null entity still stores the message.
        String stringBuilder = "message saved at = " + saveChatMessage(chatMessage);
        if (conversationEntity != null) {
            saveConversation(conversationEntity);
        }
    }

    /**
     * insert message details in local storage
     *
     * @param conversationId conversationId
     * @param chatMessage    chatMessage
     */
    public void insertSentChatMessage(String conversationId, ChatMessage chatMessage) {
        // The message is saved even without a conversationId. When an id is given, chatMessage
        // must not be null, because its modifiedOn becomes the conversation's modification time.
        String savedLog = "message saved at = " + saveChatMessage(chatMessage);

        if (conversationId != null) {
            String updatedLog = "updated conservation = " + updateConversation(conversationId, chatMessage.getModifiedOn()) + ' ' + conversationId;
        }

    }

    /**
     * update conversations in local storage
     *
     * @param conversations conversations
     * @param members       members
     */
    public void updateConversations(List<ConversationEntity> conversations, List<ChatMemberEntity> members) {
        // Conversations are saved before their members. Both calls return arrays of row ids.
        long[] convArr = saveConversations(conversations);
        long[] memberArr = saveChatMembers(members);
        String stringBuilder = "updateConversations --> " + convArr.length + ' ' + memberArr.length;
    }

    /**
     * delete messages by ids from local storage
     *
     * @param conversationIds conversationIds
     * @return return deleted count
     */
    public abstract int deleteChatMessages(List<String> conversationIds);

    /**
     * get user display name
     *
     * @param memberId memberId
     * @return return display name
     */
    public abstract String getFirst(String memberId);

    /**
     * delete all data from local storage
     */
    public void clearAllData() {
        // Deletes conversations, then members, then messages, in that order.
        deleteAllConversations();
        deleteAllChatMembers();
        deleteAllChatMessages();
    }

    public abstract ConversationEntity getConversationDetailsForHistoryChat(String userId);

}
