/*
 * Carries the eight constructor arguments for a chat view model and passes them unchanged to a new
 * ChatViewModel each time the ViewModelProvider asks for one. The list and the map are passed by
 * reference, so the factory and every model it builds share the same objects. The flags, meeting
 * ID and group ID can be changed through setters before create runs; models built earlier keep the
 * values they were given.
 */
package org.galsavik.sdk.chat.viewModel;

import android.app.Application;

import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.model.ConversationEntity;

public final class ChatViewModelFactory implements ViewModelProvider.Factory {

    @NotNull
    private final Application application;
    /**
     * The conversation and the member list are fixed for the factory's life; only the flags and ID
     * fields below them have setters.
     */
    @Nullable
    private final ConversationEntity conversationEntity;
    @Nullable
    private final List<String> members;
    private boolean isInCallChat;
    @NotNull
    private String meetingId;
    private boolean isGuest;
    @NotNull
    private String groupId;
    /**
     * Named usernamesList here but passed in as the model's usernameList; it has no getter or
     * setter in this class.
     */
    @Nullable
    private HashMap<String, String> usernamesList;

    public ChatViewModelFactory(@NotNull Application application, @Nullable ConversationEntity conversationEntity, @Nullable List<String> members, boolean isInCallChat, @NotNull String meetingId, boolean isGuest, @NotNull String groupId, @Nullable HashMap<String, String> usernamesList) {
        this.application = application;
        this.conversationEntity = conversationEntity;
        this.members = members;
        this.isInCallChat = isInCallChat;
        this.meetingId = meetingId;
        this.isGuest = isGuest;
        this.groupId = groupId;
        this.usernamesList = usernamesList;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // Ignores modelClass and always builds a ChatViewModel. Because the cast is unchecked, a
        // request for any other class fails only where the caller uses the result as that type,
        // with a ClassCastException.
        return (T) new ChatViewModel(this.application, this.conversationEntity, this.members, this.isInCallChat, this.meetingId, this.isGuest, this.groupId, this.usernamesList);
    }

    @NotNull
    public final Application getApplication() {
        return this.application;
    }

    @Nullable
    public final ConversationEntity getConversationEntity() {
        return this.conversationEntity;
    }

    @NotNull
    public final String getGroupId() {
        return this.groupId;
    }


    @NotNull
    public final String getMeetingId() {
        return this.meetingId;
    }

    @Nullable
    public final List<String> getMembers() {
        return this.members;
    }

    public final boolean isGuest() {
        return this.isGuest;
    }

    public final boolean isInCallChat() {
        return this.isInCallChat;
    }

    public final void setGroupId(@NotNull String groupId) {
        this.groupId = groupId;
    }

    public final void setGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }

    public final void setInCallChat(boolean isInCallChat) {
        this.isInCallChat = isInCallChat;
    }

    public final void setMeetingId(@NotNull String meetingId) {
        this.meetingId = meetingId;
    }
}
