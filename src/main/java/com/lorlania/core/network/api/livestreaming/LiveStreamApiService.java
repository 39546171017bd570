package com.lorlania.core.network.api.livestreaming;

import com.lorlania.core.network.api.livestreaming.model.CreateLiveStreamRequest;
import com.lorlania.core.network.api.livestreaming.model.EnableLiveStreamRequest;
import com.lorlania.core.network.api.livestreaming.model.LiveStreamingStartResponse;
import com.lorlania.core.network.api.livestreaming.model.StreamResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Body;
import unnamed.Continuation;
import unnamed.DELETE;
import unnamed.GET;
import unnamed.POST;
import unnamed.PUT;
import unnamed.Path;

/**
 * Paths here have no leading slash, unlike the other services. The two forms can resolve
 * differently against a base URL that has its own path.
 */
public interface LiveStreamApiService {
    @POST("api/livestream/create")
    @Nullable
    public abstract Object createLiveStream(@Body @NotNull CreateLiveStreamRequest createLiveStreamRequest, @NotNull Continuation<? super StreamResponse> $completion);

    @GET("api/livestream")
    @Nullable
    public abstract Object getLiveStream(@NotNull Continuation<? super ArrayList<StreamResponse>> $completion);

    /**
     * Update reuses the create request model, so the create and update bodies change together.
     */
    @PUT("api/livestream/{liveStreamId}")
    @Nullable
    public abstract Object updateLiveStream(@Path("liveStreamId") @NotNull String liveStreamId, @Body @NotNull CreateLiveStreamRequest createLiveStreamRequest, @NotNull Continuation<? super StreamResponse> $completion);

    @DELETE("api/livestream/{liveStreamId}")
    @Nullable
    public abstract Object deleteLiveStream(@Path("liveStreamId") @NotNull String liveStreamId, @NotNull Continuation<? super ResponseBody> $completion);

    @PUT("api/meeting/livestream/{meetingId}/{livestreamType}")
    @Nullable
    public abstract Object enableLiveStream(@Path("meetingId") @NotNull String meetingId, @Body @NotNull EnableLiveStreamRequest enableLiveStreamRequest, @Path("livestreamType") @NotNull String livestreamType, @NotNull Continuation<? super ResponseBody> $completion);

    /**
     * Arguments bind to placeholders by name, so livestreamType coming first while the path lists
     * meetingId first does no harm. enableLiveStream orders its parameters differently again.
     */
    @POST("api/meeting/livestream/{meetingId}/{livestreamType}/start")
    @Nullable
    public abstract Object startLiveStream(@Path("livestreamType") @NotNull String livestreamType, @Path("meetingId") @NotNull String meetingId, @NotNull Continuation<? super LiveStreamingStartResponse> $completion);

    @POST("api/meeting/livestream/{meetingId}/{livestreamType}/stop")
    @Nullable
    public abstract Object stopLiveStream(@Path("livestreamType") @NotNull String livestreamType, @Path("meetingId") @NotNull String meetingId, @NotNull Continuation<? super ResponseBody> $completion);
}
