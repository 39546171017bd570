package com.lorlania.core.network.api.participants;

import com.lorlania.core.network.Resource;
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

import unnamed.Continuation;
import unnamed.Flow;

/**
 * These suspending calls hand back a Flow of Resource around each ParticipantService result.
 */
public interface ParticipantRepository {
    /**
     * The device id and the body may be null. blockWaitingRoomSocket goes out as a query flag on
     * the service call.
     */
    @Nullable
    public abstract Object getRoomDetails(@Nullable String deviceId, @Nullable CreateRoomRequestWithPin createRoomRequestWithPin, boolean blockWaitingRoomSocket, @NotNull Continuation<? super Flow<? extends Resource<RoomDetailsWithPinResponse>>> continuation);

    @Nullable
    public abstract Object getCallDetails(@Nullable String historyId, @NotNull Continuation<? super Flow<? extends Resource<RoomDetailsTokenResponse>>> continuation);

    /**
     * Several methods here take no url, while the matching service calls require a caller-supplied
     * path, so the endpoint is chosen behind this interface.
     */
    @Nullable
    public abstract Object updateConnectionStatusForGuestUser(@NotNull ParticipantConnectionStatusRequestBody participantConnectionStatusRequestBody, @NotNull Continuation<? super Flow<? extends Resource<ParticipantConnectionStatusResponse>>> continuation);

    @Nullable
    public abstract Object leaveFromMeeting(@Nullable String deviceId, @NotNull LeaveMeetingRequest leaveMeetingRequest, @NotNull Continuation<? super Flow<? extends Resource<LeaveResponse>>> continuation);

    @Nullable
    public abstract Object leaveChatThread(@NotNull String threadId, @NotNull Continuation<? super Flow<? extends Resource<LeaveMeetingChatResponse>>> continuation);

    @Nullable
    public abstract Object joinCall(@NotNull JoinCallRequest joinCallRequest, @NotNull Continuation<? super Flow<? extends Resource<HistoryIdResponse>>> continuation);

    /**
     * The request may be null, matching the nullable body on the service call.
     */
    @Nullable
    public abstract Object notifyOnJoinCall(@Nullable NotifyJoinCallRequest notifyJoinCallRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    /**
     * This demands a non-null request even though the service accepts a null body.
     */
    @Nullable
    public abstract Object fetchCurrentParticipantsLatest(@NotNull FetchCurrentParticipant fetchCurrentParticipant, @NotNull Continuation<? super Flow<? extends Resource<GetRoomParticipantsResponse>>> continuation);

    /**
     * The request may be null here, as on the service side.
     */
    @Nullable
    public abstract Object cameraMuteUnMuteParticipantLatest(@Nullable CameraStatusRequest cameraStatusRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    @Nullable
    public abstract Object muteUnMuteParticipantLatest(@NotNull MicStatusRequest micStatusRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    /**
     * This maps to the service's stopWaitingRoom.
     */
    @Nullable
    public abstract Object stopWaiting(@NotNull WaitingStopRoomRequest waitingStopRoomRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);
}
