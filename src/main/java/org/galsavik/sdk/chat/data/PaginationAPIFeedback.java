/*
 * Callback passed to ChatRepository.getChatMessagesByOffSet: onSuccess takes two flags, onFailure
 * an integer code.
 */
package org.galsavik.sdk.chat.data;

public interface PaginationAPIFeedback {
    void onSuccess(boolean status, boolean flag);

    void onFailure(int code);

}
