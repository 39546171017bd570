package org.galsavik.sdk.socket.repository;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.network.Result;
import org.galsavik.sdk.socket.models.HistoryData;

import kotlin.coroutines.Continuation;

/**
 * Interface defining methods for the Socket Api. This is to avoid
 * direct dependency on remote source.
 */
public interface SocketRepository {
    /**
     * Has the same signature as SocketDataSource.socketCallAPI, so an implementation can forward
     * calls straight to a source.
     */
    @NotNull
    Object socketCallAPI(@NotNull String eventName, @NotNull HashMap<String, Object> dataMap, @NotNull Continuation<? super Result<HistoryData>> completion);

}
