/*
 * Implements ConferenceChatRepository, whose overrides share their signatures with
 * ChatDataSource's methods, and also implements kotlin.Lazy of that repository type. Code that
 * expects a lazily supplied repository can therefore take this class directly. getValue builds a
 * new ChatSDKManager on every call and caches nothing, which matches isInitialized reporting
 * false.
 */
package org.galsavik.sdk.conference.repository;

import android.content.Context;

import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.model.ChatMessage;
import org.galsavik.sdk.chat.model.Conversation;
import org.galsavik.sdk.chat.model.FileUploadEntity;
import org.galsavik.sdk.chat.model.GetChatMessagesResponse;
import org.galsavik.sdk.chat.model.GetConservationsResponse;
import org.galsavik.sdk.chat.model.GuestDetailsModel;
import org.galsavik.sdk.chat.model.PrivateChatParticipantsModel;
import org.galsavik.sdk.conference.model.ChatDetailsRequest;
import org.galsavik.sdk.contacts.models.GroupListModel;
import org.galsavik.sdk.network.Result;
import org.galsavik.sdk.network.models.SuccessResponse;
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.NotImplementedError;

/**
 * Acts as both the chat repository and, through Lazy, the provider of one.
 */
public class ChatSDKManager implements ConferenceChatRepository, kotlin.Lazy<ConferenceChatRepository> {
    @Deprecated
    @NotNull
    private static final String TAG = "AgoraSdkManager";
    /**
     * Holds a Companion built through its marker constructor with a null marker.
     */
    @NotNull
    private static final Companion Companion = new Companion(null);
    private Context context;
    private RtcEngine mRtcEngine;
    private SendMessageService sendMessageService;

    @Override
    @Nullable
    public Object chatFileUpload(@NotNull String filePath, @NotNull Continuation<? super Result<FileUploadEntity>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object createConversation(@NotNull List<String> userIds, @NotNull List<String> guestIds, @Nullable String topic, @Nullable String groupId, @NotNull Continuation<? super Result<? extends Conversation>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object deleteChatMessage(@NotNull String threadId, @NotNull JSONObject body, @NotNull Continuation<? super Result<SuccessResponse>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object getChatDetails(@NotNull ChatDetailsRequest chatDetailsRequest, @NotNull Continuation<? super Result<? extends GuestDetailsModel>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object getChatDetailsForGuest(@NotNull ChatDetailsRequest chatDetailsRequest, @NotNull Continuation<? super Result<? extends GuestDetailsModel>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object getChatFiles(@NotNull String threadId, @NotNull Continuation<? super Result<GetChatMessagesResponse>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object getChatMessages(@NotNull String threadId, int offset, int limit, boolean forceRefresh, @NotNull Continuation<? super Result<GetChatMessagesResponse>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object getConversation(@NotNull Continuation<? super Result<? extends GetConservationsResponse>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object getConversation(@NotNull String conversationId, @NotNull Continuation<? super Result<? extends Conversation>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object getGroupDetails(@NotNull String groupId, @NotNull Continuation<? super Result<GroupListModel>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object getInsideCallParticipant(@NotNull String meetingId, @NotNull String query, @NotNull Continuation<? super Result<? extends ArrayList<PrivateChatParticipantsModel>>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object getThreadForInsideCallChat(@NotNull String meetingId, @Nullable String threadId, int offset, int limit, boolean isGuest, @NotNull Continuation<? super Result<GetChatMessagesResponse>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * This is always false because getValue keeps no instance, so under the Lazy contract there is
     * never a cached value to report.
     */
    public boolean isInitialized() {
        return false;
    }

    @Override
    @Nullable
    public Object sendChatMessage(@NotNull String threadId, @NotNull JSONObject message, @NotNull Continuation<? super Result<ChatMessage>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object sendMarkReadStatus(@NotNull String threadId, @NotNull JSONObject body, boolean isGuest, @NotNull Continuation<? super Result<SuccessResponse>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object sendMessageInCall(@NotNull JSONObject message, @NotNull Continuation<? super Result<ChatMessage>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @Nullable
    public Object sendMessageInCallForGuest(@NotNull JSONObject message, @NotNull Continuation<? super Result<ChatMessage>> $completion) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    @NotNull
    public ConferenceChatRepository getValue() {
        // Returns a fresh ChatSDKManager on each call, so two reads of value give two distinct
        // objects with no shared instance fields.
        return new ChatSDKManager();
    }

    /**
     * The class declares no members beyond its two constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its marker and delegates to the private constructor; the static field above is
         * created this way.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
