package com.lorlania.core.network.api.participants;

import com.lorlania.core.network.api.participants.model.CameraStatusRequest;
import com.lorlania.core.network.api.participants.model.CreateRoomRequestWithPin;
import com.lorlania.core.network.api.participants.model.FetchCurrentParticipant;
import com.lorlania.core.network.api.participants.model.GetRoomParticipantsResponse;
import com.lorlania.core.network.api.participants.model.HistoryIdResponse;
import com.lorlania.core.network.api.participants.model.JoinCallRequest;
import com.lorlania.core.network.api.participants.model.LeaveMeetingChatResponse;
import com.lorlania.core.network.api.participants.model.LeaveMeetingRequest;
import com.lorlania.core.network.api.participants.model.LeaveResponse;
import com.lorlania.core.network.api.participants.model.MicStatusRequest;
import com.lorlania.core.network.api.participants.model.NotifyJoinCallRequest;
import com.lorlania.core.network.api.participants.model.ParticipantConnectionStatusRequestBody;
import com.lorlania.core.network.api.participants.model.ParticipantConnectionStatusResponse;
import com.lorlania.core.network.api.participants.model.RoomDetailsTokenResponse;
import com.lorlania.core.network.api.participants.model.RoomDetailsWithPinResponse;
import com.lorlania.core.network.api.participants.model.WaitingStopRoomRequest;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Body;
import unnamed.Continuation;
import unnamed.DELETE;
import unnamed.GET;
import unnamed.Header;
import unnamed.POST;
import unnamed.Path;
import unnamed.Query;

/**
 * This interface mixes fixed paths with {url} endpoints whose whole path the caller supplies.
 */
public interface ParticipantService {
    @POST("/api/shorturl/roomdetails")
    @Nullable
    public abstract Object getRoomDetails(@Header("deviceid") @Nullable String deviceId, @Body @Nullable CreateRoomRequestWithPin createRoomRequestWithPin, @Query("blockWaitingRoomSocket") boolean blockWaitingRoomSocket, @NotNull Continuation<? super RoomDetailsWithPinResponse> $completion);

    /**
     * historyId is inserted with encoded = true, so it goes into the path without
     * percent-encoding. Reserved characters in it are not escaped.
     */
    @GET("/api/calls/{historyId}")
    @Nullable
    public abstract Object getCallDetails(@Path(encoded = true, value = "historyId") @Nullable String historyId, @NotNull Continuation<? super RoomDetailsTokenResponse> $completion);

    /**
     * With encoded = true the url string is inserted verbatim. Slashes in it act as path
     * separators, so it must already be percent-encoded. The other {url} methods below follow the
     * same rule.
     */
    @POST("{url}")
    @Nullable
    public abstract Object updateConnectionStatusForGuestUser(@Path(encoded = true, value = "url") @NotNull String url, @Body @NotNull ParticipantConnectionStatusRequestBody participantConnectionStatusRequestBody, @NotNull Continuation<? super ParticipantConnectionStatusResponse> $completion);

    /**
     * The device id travels as the deviceid header, and the path comes from the caller.
     */
    @POST("{url}")
    @Nullable
    public abstract Object leaveFromMeeting(@Header("deviceid") @Nullable String deviceId, @Path(encoded = true, value = "url") @NotNull String url, @Body @NotNull LeaveMeetingRequest leaveMeetingRequest, @NotNull Continuation<? super LeaveResponse> $completion);

    @DELETE("/api/chat/thread/{threadId}/leave")
    @Nullable
    public abstract Object leaveChatThread(@Path("threadId") @NotNull String threadId, @NotNull Continuation<? super LeaveMeetingChatResponse> $completion);

    @POST("{url}")
    @Nullable
    public abstract Object joinCall(@Path(encoded = true, value = "url") @NotNull String url, @Body @NotNull JoinCallRequest joinCallRequest, @NotNull Continuation<? super HistoryIdResponse> $completion);

    /**
     * Unlike most bodies here, this one is nullable.
     */
    @POST("/api/notifyhhcalljoincb")
    @Nullable
    public abstract Object notifyOnJoinCall(@Body @Nullable NotifyJoinCallRequest notifyJoinCallRequest, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("{url}")
    @Nullable
    public abstract Object fetchCurrentParticipantsLatest(@Path(encoded = true, value = "url") @NotNull String url, @Body @Nullable FetchCurrentParticipant fetchCurrentParticipant, @NotNull Continuation<? super GetRoomParticipantsResponse> $completion);

    /**
     * The camera body is nullable, unlike the mic body in the next method.
     */
    @POST("{url}")
    @Nullable
    public abstract Object cameraMuteUnMuteParticipantLatest(@Path(encoded = true, value = "url") @NotNull String url, @Body @Nullable CameraStatusRequest cameraStatusRequest, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("{url}")
    @Nullable
    public abstract Object muteUnMuteParticipantLatest(@Path(encoded = true, value = "url") @NotNull String url, @Body @NotNull MicStatusRequest micStatusRequest, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("/api/shorturl/waitingroom/stopwaiting")
    @Nullable
    public abstract Object stopWaitingRoom(@Body @NotNull WaitingStopRoomRequest waitingStopRoomRequest, @NotNull Continuation<? super ResponseBody> $completion);
}
