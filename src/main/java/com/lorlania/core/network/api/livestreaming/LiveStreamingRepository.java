package com.lorlania.core.network.api.livestreaming;

import com.lorlania.core.network.Resource;
import com.lorlania.core.network.api.livestreaming.model.CreateLiveStreamRequest;
import com.lorlania.core.network.api.livestreaming.model.EnableLiveStreamRequest;
import com.lorlania.core.network.api.livestreaming.model.LiveStreamingStartResponse;
import com.lorlania.core.network.api.livestreaming.model.StreamResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Continuation;
import unnamed.Flow;

/**
 * This has the same suspend-and-Flow shape as the other repositories and wraps each service result
 * in a Resource.
 */
public interface LiveStreamingRepository {
    @Nullable
    public abstract Object createLiveStream(@NotNull CreateLiveStreamRequest createLiveStreamRequest, @NotNull Continuation<? super Flow<? extends Resource<StreamResponse>>> continuation);

    /**
     * The name is plural where the service's is getLiveStream, and the result is the whole list.
     */
    @Nullable
    public abstract Object getLiveStreams(@NotNull Continuation<? super Flow<? extends Resource<? extends ArrayList<StreamResponse>>>> continuation);

    @Nullable
    public abstract Object updateLiveStream(@NotNull String liveStreamId, @NotNull CreateLiveStreamRequest createLiveStreamRequest, @NotNull Continuation<? super Flow<? extends Resource<StreamResponse>>> continuation);

    @Nullable
    public abstract Object deleteLiveStream(@NotNull String liveStreamId, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    /**
     * Start and stop take livestreamType before meetingId, while enableLiveStream takes meetingId
     * first. Both are Strings, so a swapped call still compiles.
     */
    @Nullable
    public abstract Object startLiveStream(@NotNull String livestreamType, @NotNull String meetingId, @NotNull Continuation<? super Flow<? extends Resource<LiveStreamingStartResponse>>> continuation);

    @Nullable
    public abstract Object stopLiveStream(@NotNull String livestreamType, @NotNull String meetingId, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);

    @Nullable
    public abstract Object enableLiveStream(@NotNull String meetingId, @NotNull EnableLiveStreamRequest enableLiveStreamRequest, @NotNull String livestreamType, @NotNull Continuation<? super Flow<? extends Resource<? extends ResponseBody>>> continuation);
}
