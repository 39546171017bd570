package com.lorlania.core.network.api.hostcontroller;

import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostResponse;
import com.lorlania.core.network.api.hostcontroller.model.AddRemoveCoHostStatusRequest;
import com.lorlania.core.network.api.hostcontroller.model.AllCameraStatusRequest;
import com.lorlania.core.network.api.hostcontroller.model.AllHandsStatusRequest;
import com.lorlania.core.network.api.hostcontroller.model.AllMicStatusRequest;
import com.lorlania.core.network.api.hostcontroller.model.HandRaiseStatusRequest;
import com.lorlania.core.network.api.hostcontroller.model.LockMeetingRequestBody;
import com.lorlania.core.network.api.hostcontroller.model.ParticipantTypeChangeRequestBody;
import com.lorlania.core.network.api.hostcontroller.model.RemoveParticipantRequestBody;
import com.lorlania.core.network.api.participants.model.CameraStatusRequest;
import com.lorlania.core.network.api.participants.model.MicStatusRequest;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Body;
import unnamed.Continuation;
import unnamed.POST;

/**
 * Each method is a Kotlin suspend function seen from Java. The trailing Continuation receives the
 * reply, and the Object return is either that reply or the suspension marker.
 */
public interface ParticipantControlsApiService {
    /**
     * Lock and unlock send the same body type, and only the path picks the action, so they cannot
     * be merged by body.
     */
    @POST("/api/lock-room")
    @Nullable
    public abstract Object lockMeeting(@Body @NotNull LockMeetingRequestBody lockMeetingRequestBody, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("/api/unlock-room")
    @Nullable
    public abstract Object unlockMeeting(@Body @NotNull LockMeetingRequestBody lockMeetingRequestBody, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("/api/portal/removeparticipant")
    @Nullable
    public abstract Object removeFromMeeting(@Body @NotNull RemoveParticipantRequestBody removeParticipantRequestBody, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("/api/roomconnectionstatus/control/participantType")
    @Nullable
    public abstract Object notifyParticipantTypeChanged(@Body @NotNull ParticipantTypeChangeRequestBody participantTypeChangeRequestBody, @NotNull Continuation<? super ResponseBody> $completion);

    /**
     * Mic and camera calls reuse the participants-package request models, so a field change there
     * also alters these control calls.
     */
    @POST("/api/roomconnectionstatus/control/audio")
    @Nullable
    public abstract Object muteParticipantMic(@Body @NotNull MicStatusRequest micControlStatusRequest, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("/api/roomconnectionstatus/control/video")
    @Nullable
    public abstract Object muteParticipantCamera(@Body @NotNull CameraStatusRequest cameraConnectionStatusRequest, @NotNull Continuation<? super ResponseBody> $completion);

    /**
     * Four methods post to this one path with different bodies, and only the body tells the calls
     * apart. Changing the path here moves all four.
     */
    @POST("/api/roomconnectionstatus/hosts")
    @Nullable
    public abstract Object addOrRemoveCoHost(@Body @NotNull AddRemoveCoHostStatusRequest addRemoveCoHostStatusRequest, @NotNull Continuation<? super AddRemoveCoHostResponse> $completion);

    /**
     * This sends the same request as addOrRemoveCoHost, but the reply stays a raw ResponseBody
     * instead of being parsed into AddRemoveCoHostResponse.
     */
    @POST("/api/roomconnectionstatus/hosts")
    @Nullable
    public abstract Object addRemoveCoHost(@Body @NotNull AddRemoveCoHostStatusRequest addRemoveCoHostStatusRequest, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("/api/roomconnectionstatus/hosts")
    @Nullable
    public abstract Object lowerParticipantHand(@Body @NotNull HandRaiseStatusRequest handRaiseStatusRequest, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("/api/roomconnectionstatus/hosts")
    @Nullable
    public abstract Object lowerAllParticipantsRaisedHands(@Body @NotNull AllHandsStatusRequest allHandsStatusRequest, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("/api/roomconnectionstatus/control/audioAll")
    @Nullable
    public abstract Object muteAllParticipantsAudio(@Body @NotNull AllMicStatusRequest allMicStatusRequest, @NotNull Continuation<? super ResponseBody> $completion);

    @POST("/api/roomconnectionstatus/control/videoAll")
    @Nullable
    public abstract Object muteUnMuteEveryoneCamera(@Body @NotNull AllCameraStatusRequest allCameraStatusRequest, @NotNull Continuation<? super ResponseBody> $completion);
}
