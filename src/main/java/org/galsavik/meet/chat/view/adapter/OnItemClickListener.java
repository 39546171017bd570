/*
 * Callbacks for chat message items: delete a message by id, react to a tapped message image with
 * its position, and set a refresh-token-expired flag.
 */
package org.galsavik.meet.chat.view.adapter;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.model.ChatMessage;

public interface OnItemClickListener {
    void onDelete(@NotNull String selectedMessageId, @NotNull ChatMessage chatMessage);

    void onConversationImageViewClicked(@NotNull ChatMessage chatMessage, int itemPosition);

    void setRefreshTokenExpired(boolean refreshTokenExpired);
}
