/*
 * Holds the core meeting objects for one module instance and builds each on first request through
 * Kotlin lazy delegates, so none exist until a getter is called. The client from getJmClient is
 * wired from the three event flows and the network object passed to the constructor. It also gets
 * the participant control manager and media controller from the other two getters, and services
 * fetched from CoreApplication's other modules at that moment. Those modules must therefore be
 * reachable by the first getJmClient call, not merely at construction.
 */
package com.lorlania.core.di;

import android.content.Context;

import com.lorlania.core.CoreApplication;
import com.lorlania.core.main.JMClient;
import com.lorlania.core.main.JMClientNetwork;
import com.lorlania.core.main.event.JmClientEvent;
import com.lorlania.core.main.event.ParticipantUpdateEvent;
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent;
import com.lorlania.core.mediaEngine.hostcontroller.DefaultParticipantControlManager;
import com.lorlania.core.mediaEngine.hostcontroller.ParticipantControlManager;
import com.lorlania.core.mediaEngine.mediacontroller.MediaController;
import com.lorlania.core.shareevent.SharedEventFlow;

import org.jetbrains.annotations.NotNull;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class CoreMainModuleImpl implements CoreMainModule {
    private final SharedEventFlow<JmClientEvent> jmClientEventFlow;
    private final SharedEventFlow<ConferenceMessageShareEvent> channelMessageSharedFlowEvent;
    private final SharedEventFlow<ParticipantUpdateEvent> participantUpdateEventFlow;
    private final Context context;
    private final JMClientNetwork jmClientNetwork;
    /**
     * Created once, on the first getParticipantControlManager call; the anonymous class reads
     * channelMessageSharedFlowEvent at that point, not at field initialisation, so the constructor
     * has already stored it.
     */
    private final Lazy participantControlManager$delegate =
            LazyKt.lazy(new Function0<DefaultParticipantControlManager>() {
                @NotNull
                @Override
                public DefaultParticipantControlManager invoke() {
                    return new DefaultParticipantControlManager(CoreApplication.Companion.getRepositoryModule().getParticipantControlsRepository()
                            , CoreApplication.Companion.getAgoraModule().getMessageService(), channelMessageSharedFlowEvent
                    );
                }
            });



    /**
     * The media controller is a plain instance built with no arguments, shared by this module and
     * by the client below.
     */
    private final Lazy mediaController$delegate =
            LazyKt.lazy(MediaControllerInitializer.INSTANCE);

    private final Lazy jmClient$delegate =
            LazyKt.lazy(new Function0<JMClient>() {
                @NotNull
                @Override
                public JMClient invoke() {
                    // Calls the two getters rather than building fresh objects, so the client and
                    // any other caller share one control manager and one media controller; the
                    // first getJmClient call therefore also creates both if they do not exist yet.
                    return new JMClient(participantUpdateEventFlow,
                            getParticipantControlManager(),
                            getMediaController(),
                            jmClientEventFlow,
                            jmClientNetwork,
                            CoreApplication.Companion.getCoreSocketModule().getCoreWebSocketManager(), context,
                            CoreApplication.Companion.getAudioModule().getAudioManagerWrapper()
                    );
                }
            });

    public CoreMainModuleImpl(@NotNull Context context, @org.jetbrains.annotations.NotNull SharedEventFlow<ConferenceMessageShareEvent> channelMessageSharedFlowEvent,
                              @NotNull SharedEventFlow<ParticipantUpdateEvent> participantUpdateEventFlow,
                              @NotNull SharedEventFlow<JmClientEvent> jmClientEventFlow, @NotNull JMClientNetwork jmClientNetwork) {
        // Each dependency is checked up front so a null fails here, instead of later inside a lazy
        // initializer where the cause would be harder to trace.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelMessageSharedFlowEvent, "channelMessageSharedFlowEvent");
        Intrinsics.checkNotNullParameter(participantUpdateEventFlow, "participantUpdateEventFlow");
        Intrinsics.checkNotNullParameter(jmClientEventFlow, "jmClientEventFlow");
        Intrinsics.checkNotNullParameter(jmClientNetwork, "jmClientNetwork");
        this.context = context;
        this.channelMessageSharedFlowEvent = channelMessageSharedFlowEvent;
        this.participantUpdateEventFlow = participantUpdateEventFlow;
        this.jmClientEventFlow = jmClientEventFlow;
        this.jmClientNetwork = jmClientNetwork;
    }

    @NotNull
    @Override
    public JMClient getJmClient() {
        // Kotlin's default lazy mode is synchronized, so concurrent first calls still produce a
        // single client.
        return (JMClient) jmClient$delegate.getValue();
    }

    @NotNull
    @Override
    public MediaController getMediaController() {
        return (MediaController) mediaController$delegate.getValue();
    }

    @NotNull
    @Override
    public ParticipantControlManager getParticipantControlManager() {
        return (ParticipantControlManager) participantControlManager$delegate.getValue();
    }
}
