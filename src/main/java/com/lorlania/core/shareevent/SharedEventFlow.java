package com.lorlania.core.shareevent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Continuation;
import unnamed.FlowKt;
import unnamed.IntrinsicsKt;
import unnamed.MutableSharedFlow;
import unnamed.SharedFlow;
import unnamed.SharedFlowKt;
import unnamed.Unit;

public final class SharedEventFlow<T> {
    @NotNull
    private final MutableSharedFlow<T> _events = SharedFlowKt.MutableSharedFlow$default(0, 0, null, 7, null);
    @NotNull
    private final SharedFlow<T> events = FlowKt.asSharedFlow(this._events);

    @NotNull
    public final SharedFlow<T> getEvents() {
        return this.events;
    }

    @Nullable
    public final Object invokeEvent(T t, @NotNull Continuation<? super Unit> continuation) {
        Object emit = this._events.emit(t, continuation);
        if (emit == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
