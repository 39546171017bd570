package com.lorlania.core.di;

import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareEvent;
import com.lorlania.core.shareevent.SharedEventFlow;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory for the screen-share flow. Every invoke() returns a new instance, so one flow
 * per module depends on the caller's Lazy.
 */
final class ScreenShareEventFlowFactory extends Lambda<SharedEventFlow<ScreenShareEvent>> implements Function0<SharedEventFlow<ScreenShareEvent>> {
    public static final ScreenShareEventFlowFactory INSTANCE = new ScreenShareEventFlowFactory();

    @Override
    @NotNull
    public final SharedEventFlow<ScreenShareEvent> invoke() {
        return new SharedEventFlow<>();
    }

    public ScreenShareEventFlowFactory() {
        super(0);
    }
}
