package com.lorlania.core.network.api.screenshare;

import com.lorlania.core.network.StartWhiteboardBody;
import com.lorlania.core.network.WhiteboardModel;
import com.lorlania.core.network.api.screenshare.model.ScreenShareRequest;
import com.lorlania.core.network.api.screenshare.model.ScreenShareResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Body;
import unnamed.Continuation;
import unnamed.GET;
import unnamed.POST;
import unnamed.Path;

public interface ScreenShareControlApiService {
    /**
     * The caller supplies the whole path, and encoded=true sends any slashes or escapes in it as
     * given instead of re-encoding them.
     */
    @POST("{url}")
    @Nullable
    Object screenShare(@Path(encoded = true, value = "url") @NotNull String str, @Body @NotNull ScreenShareRequest screenShareRequest, @NotNull Continuation<? super ScreenShareResponse> continuation);

    @GET("/api/rooms/{lorlaniaId}/whiteboard")
    @Nullable
    Object getWhiteBoardParticipant(@Path("lorlaniaId") @NotNull String str, @NotNull Continuation<? super WhiteboardModel> continuation);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path, unlike the
     * whiteboard GET above.
     */
    @POST("api/rooms/{lorlaniaId}/whiteboard/startsharing/guest")
    @Nullable
    Object startWhiteboardSharingAsGuest(@Path("lorlaniaId") @NotNull String str, @Body @NotNull StartWhiteboardBody startWhiteboardBody, @NotNull Continuation<? super WhiteboardModel> continuation);
}
