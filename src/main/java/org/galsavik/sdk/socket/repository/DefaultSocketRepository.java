/*
 * Implements the socket repository by forwarding every call unchanged to the data source given to
 * its constructor. It keeps no state of its own beyond that one reference.
 */
package org.galsavik.sdk.socket.repository;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.network.Result;
import org.galsavik.sdk.socket.models.HistoryData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultSocketRepository implements SocketRepository {

    @NotNull
    private final SocketDataSource remote;

    public DefaultSocketRepository(@NotNull SocketDataSource dataSource) {
        // Throws at once on a null data source and reports the parameter name as remote.
        Intrinsics.checkNotNullParameter(dataSource, "remote");
        remote = dataSource;
    }

    @Nullable
    @Override
    public Object socketCallAPI(@NotNull String eventName, @NotNull HashMap<String, Object> dataMap, @NotNull Continuation<? super Result<HistoryData>> $completion) {
        return remote.socketCallAPI(eventName, dataMap, $completion);
    }


}
