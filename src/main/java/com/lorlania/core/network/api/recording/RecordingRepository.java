package com.lorlania.core.network.api.recording;

import com.lorlania.core.network.Resource;
import com.lorlania.core.network.api.recording.model.RecordingRequest;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Continuation;
import unnamed.Flow;

/**
 * Coroutine-style methods: each returns the suspension marker or a Flow of Resource states
 * wrapping the raw response body.
 */
public interface RecordingRepository {

    @Nullable
    Object recordingStop(@NotNull RecordingRequest recordingRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);
    @Nullable
    Object recordingStart(@NotNull RecordingRequest recordingRequest, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

}
