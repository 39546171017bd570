package com.lorlania.core.network.api.screenshare;

import com.lorlania.core.network.Resource;
import com.lorlania.core.network.WhiteboardModel;
import com.lorlania.core.network.api.screenshare.model.ScreenShareRequest;
import com.lorlania.core.network.api.screenshare.model.ScreenShareResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Continuation;
import unnamed.Flow;

public interface ScreenShareRepository {
    @Nullable
    Object getWhiteboardParticipant(@NotNull String str, @NotNull Continuation<? super Flow<? extends Resource<WhiteboardModel>>> continuation);

    @Nullable
    Object screenShare(@NotNull ScreenShareRequest screenShareRequest, @NotNull Continuation<? super Flow<? extends Resource<ScreenShareResponse>>> continuation);

    /**
     * Takes three plain strings, while the service's guest call needs a lorlania ID plus a
     * StartWhiteboardBody. Results arrive as a Flow of Resource states.
     */
    @Nullable
    Object startWhiteBoardSharing(@NotNull String str, @NotNull String str2, @NotNull String str3, @NotNull Continuation<? super Flow<? extends Resource<WhiteboardModel>>> continuation);
}
