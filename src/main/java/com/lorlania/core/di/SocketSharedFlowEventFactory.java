package com.lorlania.core.di;

import com.lorlania.core.shareevent.SharedEventFlow;
import com.lorlania.core.websocket.model.SocketMessageEvent;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory for the socket message flow. Each invoke() creates a new instance, and the
 * caller's Lazy keeps just one.
 */
final class SocketSharedFlowEventFactory extends Lambda<SharedEventFlow<SocketMessageEvent>> implements Function0<SharedEventFlow<SocketMessageEvent>> {
    public static final SocketSharedFlowEventFactory INSTANCE = new SocketSharedFlowEventFactory();

    @Override
    @NotNull
    public final SharedEventFlow<SocketMessageEvent> invoke() {
        return new SharedEventFlow<>();
    }

    public SocketSharedFlowEventFactory() {
        super(0);
    }
}
