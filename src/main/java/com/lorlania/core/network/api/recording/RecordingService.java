package com.lorlania.core.network.api.recording;

import com.lorlania.core.network.api.recording.model.RecordingRequest;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Body;
import unnamed.Continuation;
import unnamed.POST;

/**
 * Start and stop post the same request body and return the unparsed ResponseBody. Here the body
 * may be null, unlike in the repository.
 */
public interface RecordingService {
    @POST("/api/recording/start")
    @Nullable
    Object recordingStart(@Body @Nullable RecordingRequest recordingRequest,@NotNull Continuation<? super ResponseBody> continuation);

    @POST("/api/recording/stop")
    @Nullable
    Object recordingStop(@Body @Nullable RecordingRequest recordingRequest, @NotNull Continuation<? super ResponseBody> continuation);

}
