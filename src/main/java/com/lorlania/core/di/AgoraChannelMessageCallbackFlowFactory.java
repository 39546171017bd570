/*
 * Acts as a zero-argument Kotlin function that builds a new SharedEventFlow of
 * ConferenceMessageShareEvent on every invoke. SharedFlowModuleImpl uses it as the initializer of
 * a lazy delegate.
 */
package com.lorlania.core.di;

import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent;
import com.lorlania.core.shareevent.SharedEventFlow;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AgoraChannelMessageCallbackFlowFactory extends Lambda<SharedEventFlow<ConferenceMessageShareEvent>> implements Function0<SharedEventFlow<ConferenceMessageShareEvent>> {
    public static final AgoraChannelMessageCallbackFlowFactory INSTANCE = new AgoraChannelMessageCallbackFlowFactory();

    @Override
    @NotNull
    public final SharedEventFlow<ConferenceMessageShareEvent> invoke() {
        return new SharedEventFlow<>();
    }

    public AgoraChannelMessageCallbackFlowFactory() {
        // Arity 0 matches Function0, since the lambda takes no arguments.
        super(0);
    }
}
