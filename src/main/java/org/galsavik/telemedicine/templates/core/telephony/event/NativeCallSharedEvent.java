/*
 * Broadcasts native call events to coroutine collectors: producers call invokeEvent, and consumers
 * collect the read-only events view of the same flow.
 */
package org.galsavik.telemedicine.templates.core.telephony.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.Unit;

public final class NativeCallSharedEvent {
    public static final int $stable = 8;
    @NotNull
    private final MutableSharedFlow<NativeCallEvent> _events;
    @NotNull
    private final SharedFlow<NativeCallEvent> events;

    public NativeCallSharedEvent() {

        // No replay and no extra buffer, with SUSPEND on overflow: emit waits until every current
        // subscriber has taken the event, and with no subscribers the event is dropped.
        this._events = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.events = FlowKt.asSharedFlow(this._events);

    }

    @NotNull
    public final SharedFlow<NativeCallEvent> getEvents() {
        return this.events;
    }

    @Nullable
    public final Object invokeEvent(@NotNull NativeCallEvent event, @NotNull Continuation<? super Unit> completion) {
        Object result = this._events.emit(event, completion);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any other return means
        // emit has finished, which is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
