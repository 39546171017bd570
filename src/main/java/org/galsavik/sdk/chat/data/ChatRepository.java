/*
 * Contract for chat data: a paged message source per chat id, offset-based page fetches, message
 * saving, counts, members, one-to-one conversation titles, and LiveData loading statuses for
 * messages and participants.
 */
package org.galsavik.sdk.chat.data;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.model.ChatMemberEntity;
import org.galsavik.sdk.chat.model.ChatMessage;

import androidx.paging.DataSource;

public interface ChatRepository {
    DataSource.Factory<Integer, org.galsavik.sdk.chat.model.ChatMessage> getChatMessages(String chatId);

    /**
     * Returns nothing, so the outcome of each fetch reaches the caller through
     * paginationAPIFeedback's onSuccess or onFailure.
     */
    void getChatMessagesByOffSet(String chatId, Boolean isGroupChat, String offSet, Boolean dateSeparatorRequired, String date, int limit,
                                 PaginationAPIFeedback paginationAPIFeedback);


    void saveMessages(ArrayList<ChatMessage> chatMessages);


    int getChatCount(@NotNull String chatId);

    LiveData<List<ChatMemberEntity>> getChatMembers(String chatId);

    LiveData<DataLoadingStatus.LoadingStatus> getChatMessageLoadingStatus();

    void clearAllData();

    LiveData<DataLoadingStatus.LoadingStatus> getParticipantListLoadingStatus();


    LiveData<String> getConversationTitleForOneToOneChat(String chatId, String loggedInUserId);

}
