/*
 * Provides nine SharedEventFlow getters backed by only five flow objects per instance, each object
 * created on first request. Five delegates build their own flow through a stateless factory
 * singleton. The other four, on first use, resolve to one of those five by calling its getter, so
 * several getters return the same object. Each module instance owns its flows, so two instances of
 * this class never share them.
 */
package com.lorlania.core.di;

import com.lorlania.core.main.event.JmClientEvent;
import com.lorlania.core.main.event.ParticipantUpdateEvent;
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent;
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareEvent;
import com.lorlania.core.shareevent.SharedEventFlow;
import com.lorlania.core.websocket.model.SocketMessageEvent;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class SharedFlowModuleImpl implements SharedFlowModule {
    /**
     * The factory's invoke runs only when getSocketSharedFlowEvent is first called. Kotlin's
     * default synchronized lazy makes it run once, even under concurrent first calls.
     */
    private final Lazy socketSharedFlowEvent$delegate = LazyKt.lazy(SocketSharedFlowEventFactory.INSTANCE);
    /**
     * Like the other three aliases, this is assigned in the constructor rather than inline. Its
     * initializer resolves to the object held by participantUpdateEventFlow.
     */
    private final Lazy participantUpdateSocketEventFlow$delegate;
    private final Lazy screenShareEventFlow$delegate = LazyKt.lazy(ScreenShareEventFlowFactory.INSTANCE);
    /**
     * Two aliases, agoraMessageClientCallbackFlow and channelMessageSharedFlowEvent, both resolve
     * to this flow, so three getters return one object.
     */
    private final Lazy agoraChannelMessageCallbackFlow$delegate = LazyKt.lazy(AgoraChannelMessageCallbackFlowFactory.INSTANCE);
    private final Lazy agoraMessageClientCallbackFlow$delegate;
    private final Lazy jmClientNetworkFlow$delegate = LazyKt.lazy(JmClientNetworkFlowFactory.INSTANCE);
    private final Lazy jmClientEventFlow$delegate;
    /**
     * getParticipantUpdateSocketEventFlow returns this same flow.
     */
    private final Lazy participantUpdateEventFlow$delegate = LazyKt.lazy(ParticipantUpdateEventFlowFactory.INSTANCE);
    private final Lazy channelMessageSharedFlowEvent$delegate;

    // These flows reuse the instance of another flow instead of creating their own.
    public SharedFlowModuleImpl() {
        final class ParticipantUpdateSocketEventFlowInitializer extends Lambda<SharedEventFlow<ParticipantUpdateEvent>>
                implements Function0<SharedEventFlow<ParticipantUpdateEvent>> {
            @Override
            @NotNull
            public final SharedEventFlow<ParticipantUpdateEvent> invoke() {
                // Going through the getter rather than a factory is what makes both names share
                // one flow. Creating a new SharedEventFlow here would leave the two getters
                // returning different objects.
                return SharedFlowModuleImpl.this.getParticipantUpdateEventFlow();
            }

            public ParticipantUpdateSocketEventFlowInitializer() {
                super(0);
            }
        }
        // If this alias is read first, the call also creates the participant update flow. The
        // target is built only once, whichever getter is called first.
        participantUpdateSocketEventFlow$delegate = LazyKt.lazy(new ParticipantUpdateSocketEventFlowInitializer());
        final class AgoraMessageClientCallbackFlowInitializer extends Lambda<SharedEventFlow<ConferenceMessageShareEvent>>
                implements Function0<SharedEventFlow<ConferenceMessageShareEvent>> {
            @Override
            @NotNull
            public final SharedEventFlow<ConferenceMessageShareEvent> invoke() {
                // This has the same target as ChannelMessageSharedFlowEventInitializer, so both
                // aliases and getAgoraChannelMessageCallbackFlow return one object.
                return SharedFlowModuleImpl.this.getAgoraChannelMessageCallbackFlow();
            }

            public AgoraMessageClientCallbackFlowInitializer() {
                super(0);
            }
        }
        agoraMessageClientCallbackFlow$delegate = LazyKt.lazy(new AgoraMessageClientCallbackFlowInitializer());
        final class JmClientEventFlowInitializer extends Lambda<SharedEventFlow<JmClientEvent>>
                implements Function0<SharedEventFlow<JmClientEvent>> {
            @Override
            @NotNull
            public final SharedEventFlow<JmClientEvent> invoke() {
                // Resolves to the network flow, so getJmClientEventFlow and getJmClientNetworkFlow
                // return the same object.
                return SharedFlowModuleImpl.this.getJmClientNetworkFlow();
            }

            public JmClientEventFlowInitializer() {
                super(0);
            }
        }
        jmClientEventFlow$delegate = LazyKt.lazy(new JmClientEventFlowInitializer());
        final class ChannelMessageSharedFlowEventInitializer extends Lambda<SharedEventFlow<ConferenceMessageShareEvent>>
                implements Function0<SharedEventFlow<ConferenceMessageShareEvent>> {
            @Override
            @NotNull
            public final SharedEventFlow<ConferenceMessageShareEvent> invoke() {
                return SharedFlowModuleImpl.this.getAgoraChannelMessageCallbackFlow();
            }

            public ChannelMessageSharedFlowEventInitializer() {
                super(0);
            }
        }
        channelMessageSharedFlowEvent$delegate = LazyKt.lazy(new ChannelMessageSharedFlowEventInitializer());
    }

    @Override
    @NotNull
    public SharedEventFlow<SocketMessageEvent> getSocketSharedFlowEvent() {
        // Casts from Object; the factory produced a SharedEventFlow, so the cast matches.
        return (SharedEventFlow) this.socketSharedFlowEvent$delegate.getValue();
    }

    @Override
    @NotNull
    public SharedEventFlow<ParticipantUpdateEvent> getParticipantUpdateSocketEventFlow() {
        // The first call resolves this alias's lazy, which may in turn create the participant
        // update flow. Later calls return the cached reference.
        return (SharedEventFlow) this.participantUpdateSocketEventFlow$delegate.getValue();
    }

    @Override
    @NotNull
    public SharedEventFlow<ScreenShareEvent> getScreenShareEventFlow() {
        return (SharedEventFlow) this.screenShareEventFlow$delegate.getValue();
    }

    @Override
    @NotNull
    public SharedEventFlow<ConferenceMessageShareEvent> getAgoraChannelMessageCallbackFlow() {
        return (SharedEventFlow) this.agoraChannelMessageCallbackFlow$delegate.getValue();
    }

    @Override
    @NotNull
    public SharedEventFlow<ConferenceMessageShareEvent> getAgoraMessageClientCallbackFlow() {
        // Returns the same object as getAgoraChannelMessageCallbackFlow and
        // getChannelMessageSharedFlowEvent.
        return (SharedEventFlow) this.agoraMessageClientCallbackFlow$delegate.getValue();
    }

    @Override
    @NotNull
    public SharedEventFlow<JmClientEvent> getJmClientEventFlow() {
        // Returns the same object as getJmClientNetworkFlow.
        return (SharedEventFlow) this.jmClientEventFlow$delegate.getValue();
    }

    @Override
    @NotNull
    public SharedEventFlow<JmClientEvent> getJmClientNetworkFlow() {
        return (SharedEventFlow) this.jmClientNetworkFlow$delegate.getValue();
    }

    @Override
    @NotNull
    public SharedEventFlow<ParticipantUpdateEvent> getParticipantUpdateEventFlow() {
        return (SharedEventFlow) this.participantUpdateEventFlow$delegate.getValue();
    }

    @Override
    @NotNull
    public SharedEventFlow<ConferenceMessageShareEvent> getChannelMessageSharedFlowEvent() {
        return (SharedEventFlow) this.channelMessageSharedFlowEvent$delegate.getValue();
    }
}
