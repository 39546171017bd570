package com.lorlania.core.websocket;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HasState;

/**
 * Callback for incoming socket messages; the state argument may be null.
 */
public interface ISocketMessage {
    void onSocketMessage(@NotNull String str, @NotNull String str2, @Nullable HasState hasState);
}
