/*
 * Extends ChatMainFragment for private chats and registers as a click listener, dialog-cancel
 * listener, message item listener, child-dismiss callback, private-chat closer and send-preview
 * receiver. It keeps a meeting title, a conversation ID, a token-expiry flag and an optional
 * attachment-options dialog. NotImplementedError is a Kotlin Error, not an Exception, so callers
 * that catch Exception do not stop it when it is thrown from these callbacks.
 */
package org.galsavik.sdk.chat.fragments;

import android.content.DialogInterface;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.meet.chat.fragments.ChatMainFragment;
import org.galsavik.meet.chat.ui.ChatAttachmentMoreOptionsDialog;
import org.galsavik.meet.chat.ui.SendPreviewResult;
import org.galsavik.meet.chat.view.adapter.ChatMessagesAdapter;
import org.galsavik.sdk.chat.data.OnDismissChild;
import org.galsavik.sdk.chat.model.ChatMessage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NotImplementedError;

/** Description :- This is PrivateChatFragment class which extends ChatMainFragment for private chats.
 * Every handler here still throws NotImplementedError.
 */

public final class PrivateChatFragment extends ChatMainFragment implements View.OnClickListener, DialogInterface.OnCancelListener, ChatMessagesAdapter.OnItemClickListener, OnDismissChild, ClosePrivateChat, SendPreviewResult {
    /**
     * Both strings start empty rather than null, and nothing in this class changes them.
     */
    @NotNull
    private String titleOfMeeting = "";
    @NotNull
    private String meetingChatConversationId = "";
    /**
     * Starts false. setRefreshTokenExpired does not write it, so it stays false.
     */
    private boolean isRefreshTokenExpired;
    /**
     * Null until assigned, and this class never assigns it.
     */
    @Nullable
    private ChatAttachmentMoreOptionsDialog chatAttachmentMoreOptionsDialog;

    @Override
    public void closeChatFragment(boolean isToNavigateBackToCall) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void closePrivateChat() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void getPreviewResult(@Nullable HashMap<String, String> mSelectedURLs, boolean isDirectFileShare, @NotNull String caption) {
        // The caption check runs first, so a null caption fails with a null-argument error rather
        // than NotImplementedError. mSelectedURLs is allowed to be null.
        Intrinsics.checkNotNullParameter(caption, "caption");
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    /**
     * The empty body makes this call a no-op.
     */
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onAttachmentOptionClicked(@NotNull ChatMessage message) {
        // A null message is rejected by this check before the throw is reached.
        Intrinsics.checkNotNullParameter(message, "message");
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onClick(@Nullable View view) {
        // The view is declared nullable and is not checked, so a null view reaches the throw
        // directly.
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onConversationImageViewClicked(@NotNull ChatMessage message, int layoutType) {
        // layoutType is a plain int and is not examined. Only the message is checked for null.
        Intrinsics.checkNotNullParameter(message, "message");
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onDelete(@NotNull String threadID, @NotNull List<ChatMessage> messageIDs) {
        // Both arguments are checked in order, threadID and then messageIDs. The first null one
        // decides which name appears in the error.
        Intrinsics.checkNotNullParameter(threadID, "threadID");
        Intrinsics.checkNotNullParameter(messageIDs, "messageIDs");
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onDismissChild() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void setRefreshTokenExpired(boolean isExpired) {
        // The isExpired value is not stored, so isRefreshTokenExpired keeps its earlier value.
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}
