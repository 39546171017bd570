package com.lorlania.core.network.api.hostcontroller;

import com.lorlania.core.network.Resource;
import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostResponse;
import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostStatusRequest;
import com.lorlania.core.network.api.hostcontroller.model.AllCameraStatusRequest;
import com.lorlania.core.network.api.hostcontroller.model.AllHandsStatusRequest;
import com.lorlania.core.network.api.hostcontroller.model.AllMicStatusRequest;
import com.lorlania.core.network.api.hostcontroller.model.HandRaiseStatusRequest;
import com.lorlania.core.network.api.participants.model.CameraStatusRequest;
import com.lorlania.core.network.api.participants.model.MicStatusRequest;

import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Continuation;
import unnamed.Flow;

/**
 * Each call suspends and yields a Flow of Resource around the service result, not the bare
 * response.
 */
public interface ParticipantControlsRepository {
    /**
     * This takes raw ids plus a flag instead of a request body. It is a single method, while the
     * service has separate lock and unlock endpoints.
     */
    @Nullable
    public abstract Object lockUnlockMeeting(boolean lock, @NotNull String roomId, @NotNull String historyId, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    @Nullable
    public abstract Object removeParticipant(@NotNull String meetingId, @NotNull String participantId, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    /**
     * The ids and the new type arrive as separate values rather than as a
     * ParticipantTypeChangeRequestBody.
     */
    @Nullable
    public abstract Object notifyParticipantTypeChanged(@NotNull String meetingId, @NotNull String roomId, @NotNull String historyId, @NotNull List<String> userIds, @NotNull String participantType, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    @Nullable
    public abstract Object muteParticipantMic(@NotNull MicStatusRequest micStatusRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    @Nullable
    public abstract Object muteParticipantCamera(@NotNull CameraStatusRequest cameraStatusRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    /**
     * This pairs with addRemoveCoHost below. Both take the same request, but only this one yields
     * a parsed AddRemoveCoHostResponse.
     */
    @Nullable
    public abstract Object addOrRemoveCoHost(@NotNull AddRemoveCoHostStatusRequest addRemoveCoHostStatusRequest, @NotNull Continuation<? super Flow<? extends Resource<AddRemoveCoHostResponse>>> continuation);

    @Nullable
    public abstract Object lowerParticipantHand(@NotNull HandRaiseStatusRequest handRaiseStatusRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    @Nullable
    public abstract Object lowerAllParticipantsRaisedHands(@NotNull AllHandsStatusRequest allHandsStatusRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    @Nullable
    public abstract Object muteAllParticipantsAudio(@NotNull AllMicStatusRequest allMicStatusRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    @Nullable
    public abstract Object addRemoveCoHost(@NotNull AddRemoveCoHostStatusRequest addRemoveCoHostStatusRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    /**
     * The name differs from the service's muteUnMuteEveryoneCamera, though the request type is the
     * same.
     */
    @Nullable
    public abstract Object softHardMuteUnMuteAllParticipantCamera(@NotNull AllCameraStatusRequest allCameraStatusRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);
}
