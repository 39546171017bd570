/*
 * Zero-argument Kotlin function that builds a fresh SharedEventFlow of ParticipantUpdateEvent on
 * each invoke. SharedFlowModuleImpl uses INSTANCE as a lazy initializer, and its participant
 * socket flow reuses this result.
 */
package com.lorlania.core.di;

import com.lorlania.core.main.event.ParticipantUpdateEvent;
import com.lorlania.core.shareevent.SharedEventFlow;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ParticipantUpdateEventFlowFactory extends Lambda<SharedEventFlow<ParticipantUpdateEvent>> implements Function0<SharedEventFlow<ParticipantUpdateEvent>> {
    /**
     * Holds no state, so one instance serves every module.
     */
    public static final ParticipantUpdateEventFlowFactory INSTANCE = new ParticipantUpdateEventFlowFactory();

    @Override
    @NotNull
    public final SharedEventFlow<ParticipantUpdateEvent> invoke() {
        return new SharedEventFlow<>();
    }

    public ParticipantUpdateEventFlowFactory() {
        super(0);
    }
}
