/*
 * Declares the lifecycle calls of a websocket connection (initialize, ping-pong, close) and a
 * shared flow from which callers collect socket message events.
 */
package com.lorlania.core.websocket;

import com.lorlania.core.websocket.model.SocketMessageEvent;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.SharedFlow;

public interface WebSocketManager {
    void closeSocket();

    @NotNull
    SharedFlow<SocketMessageEvent> collectShareMessageFlow();

    void initializeSocket();

    void pingPong();
}
