/*
 * Defines the remote side of socket calls. An event name and its data map go in, and the result
 * comes back as the return value or through the continuation, following the Kotlin suspend-call
 * convention.
 */
package org.galsavik.sdk.socket.repository;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.network.Result;
import org.galsavik.sdk.socket.models.HistoryData;

import kotlin.coroutines.Continuation;

public interface SocketDataSource {
    /**
     * Exposes the remote socket network api
     */
    @NotNull
    Object socketCallAPI(@NotNull String eventName, @NotNull HashMap<String, Object> dataMap, @NotNull Continuation<? super Result<HistoryData>> completion);
}
