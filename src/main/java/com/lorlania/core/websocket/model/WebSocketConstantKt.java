package com.lorlania.core.websocket.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class WebSocketConstantKt {
    @NotNull
    public static final String CHAT_MESSAGE = "chatMessage";
    @NotNull
    public static final String CHAT_MESSAGE_UPDATE = "chatMessageUpdate";
    /**
     * The constant name differs from its value, which names the thread add-or-edit event.
     */
    @NotNull
    public static final String CONVERSATION_CREATED = "chatThreadAddOrEdit";
    @NotNull
    public static final String CUSTOM_LIVE_STREAM = "customlivestream";
    @NotNull
    public static final String CUSTOM_LIVE_STREAM_ERROR = "customlivestreamerror";
    @NotNull
    public static final String DISCONNECT_ACTIVE_CALL = "disconnectActiveCall";
    @NotNull
    public static final String FACEBOOK_LIVE_STREAM = "fblivestream";
    @NotNull
    public static final String FACEBOOK_LIVE_STREAM_ERROR = "fblivestreamerror";
    @NotNull
    public static final String IS_RECORDING_STARTED = "recordingStarted";
    @NotNull
    public static final String IS_RECORDING_STOP = "recordingStopped";
    @NotNull
    public static final String NOTIFICATION_ADDED = "notificationAdded";
    /**
     * Values are the event names as sent over the socket. This one is all lowercase, unlike the
     * camel-case chat names.
     */
    @NotNull
    public static final String ROOM_CONNECTION_STATUS_UPDATE = "roomconnectionstatusupdate";
    @NotNull
    public static final String YOUTUBE_LIVE_STREAM = "ytlivestream";
    @NotNull
    public static final String YOUTUBE_LIVE_STREAM_ERROR = "ytlivestreamerror";
    /**
     * Built once and shared, while the chat and recording lists are rebuilt on every call.
     */
    @NotNull
    private static final List<String> getLiveStreamEventList = CollectionsKt.listOf(CUSTOM_LIVE_STREAM, YOUTUBE_LIVE_STREAM, FACEBOOK_LIVE_STREAM, CUSTOM_LIVE_STREAM_ERROR, YOUTUBE_LIVE_STREAM_ERROR, FACEBOOK_LIVE_STREAM_ERROR);

    @NotNull
    public static final List<String> getChatEventList() {
        // The call-disconnect event is in this list too, so chat handling also receives it.
        // "chatMessage" is the CHAT_MESSAGE value.
        return CollectionsKt.listOf(DISCONNECT_ACTIVE_CALL, "chatMessage", CHAT_MESSAGE_UPDATE, CONVERSATION_CREATED, NOTIFICATION_ADDED);
    }

    @NotNull
    public static final List<String> getGetLiveStreamEventList() {
        return getLiveStreamEventList;
    }

    @NotNull
    public static final List<String> getRecordingEvent() {
        return CollectionsKt.listOf(IS_RECORDING_STARTED, IS_RECORDING_STOP);
    }
}
