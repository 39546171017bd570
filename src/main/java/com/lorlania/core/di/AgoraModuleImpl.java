/*
 * Builds the Agora-backed message callbacks, message service, screen-share manager and download
 * manager on demand, and hands out one cached instance of each. The constructor only stores the
 * context and three caller-supplied event flows, then wraps each object's creation in a Kotlin
 * lazy delegate; nothing is built until its getter is first called. The message service obtains
 * both message callbacks through their getters, so the first getMessageService call also creates
 * those callbacks. Later getter calls return those same instances. The message-client flow is
 * passed both to its callback and to the message service, so both hold the same flow object.
 */
package com.lorlania.core.di;

import android.content.Context;

import com.lorlania.core.downloadmanager.AgoraDownloadManager;
import com.lorlania.core.mediaEngine.agora.AgoraChannelMessageCallback;
import com.lorlania.core.mediaEngine.agora.ScreenShareManager;
import com.lorlania.core.mediaEngine.agora.message.AgoraMessageClientCallback;
import com.lorlania.core.mediaEngine.agora.message.AgoraMessageService;
import com.lorlania.core.mediaEngine.agora.screenshare.AgoraScreenShareManager;
import com.lorlania.core.mediaEngine.conference.message.MessageService;
import com.lorlania.core.mediaEngine.conference.message.event.ConferenceMessageShareEvent;
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareEvent;
import com.lorlania.core.shareevent.SharedEventFlow;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AgoraModuleImpl implements AgoraModule {

    private final Context context;
    /**
     * Caller-owned event flows, passed unchanged into the objects built below rather than created
     * here.
     */
    private final SharedEventFlow<ConferenceMessageShareEvent> agoraChannelMessageCallbackFlow;
    private final SharedEventFlow<ConferenceMessageShareEvent> agoraMessageClientCallbackFlow;
    private final SharedEventFlow<ScreenShareEvent> screenShareCallbackFlow;

    /**
     * Kotlin Lazy holders; lazy() without a mode argument locks on first access, so concurrent
     * first calls still produce a single instance per holder.
     */
    private final Lazy agoraChannelMessageCallback$delegate;
    private final Lazy agoraMessageClientCallback$delegate;
    private final Lazy messageService$delegate;
    private final Lazy screenShareManager$delegate;
    private final Lazy agoraDownloadManager$delegate;


    public AgoraModuleImpl(@NotNull Context context,@NotNull SharedEventFlow<ConferenceMessageShareEvent> agoraChannelMessageCallbackFlow,
                           @NotNull SharedEventFlow<ConferenceMessageShareEvent> agoraMessageClientCallbackFlow, @NotNull SharedEventFlow<ScreenShareEvent> screenShareCallbackFlow){
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(agoraChannelMessageCallbackFlow, "agoraChannelMessageCallbackFlow");
        Intrinsics.checkNotNullParameter(agoraMessageClientCallbackFlow, "agoraMessageClientCallbackFlow");
        Intrinsics.checkNotNullParameter(screenShareCallbackFlow, "screenShareCallbackFlow");
        this.context = context;
        this.agoraChannelMessageCallbackFlow = agoraChannelMessageCallbackFlow;
        this.agoraMessageClientCallbackFlow = agoraMessageClientCallbackFlow;
        this.screenShareCallbackFlow = screenShareCallbackFlow;
        // The anonymous factories capture the constructor parameters directly, which are the same
        // objects stored in the fields above.
        agoraChannelMessageCallback$delegate = LazyKt.lazy(new Function0<AgoraChannelMessageCallback>() {
            public final AgoraChannelMessageCallback invoke() {
                return new AgoraChannelMessageCallback(agoraChannelMessageCallbackFlow);
            }
        });
        agoraMessageClientCallback$delegate = LazyKt.lazy(new Function0<AgoraMessageClientCallback>() {
            public final AgoraMessageClientCallback invoke() {
                return new AgoraMessageClientCallback(agoraMessageClientCallbackFlow);
            }
        });
        // Uses the getters instead of constructing new callbacks, so the service shares the
        // instances that other callers of those getters receive.
        messageService$delegate = LazyKt.lazy(new Function0<AgoraMessageService>() {
            public final AgoraMessageService invoke() {
                return new AgoraMessageService(context, getAgoraChannelMessageCallback(),
                        getAgoraMessageClientCallback(), agoraMessageClientCallbackFlow);
            }
        });
        screenShareManager$delegate = LazyKt.lazy(new Function0<AgoraScreenShareManager>() {
            public final AgoraScreenShareManager invoke() {
                return new AgoraScreenShareManager(context, screenShareCallbackFlow);
            }
        });
        agoraDownloadManager$delegate = LazyKt.lazy(new Function0<AgoraDownloadManager>() {
            public final AgoraDownloadManager invoke() {
                return new AgoraDownloadManager(context);
            }
        });
    }

    @Override
    @NotNull
    public AgoraChannelMessageCallback getAgoraChannelMessageCallback() {
        // getValue() runs the factory on the first call and caches its result; if the factory
        // throws, nothing is cached and the next call runs it again.
        return (AgoraChannelMessageCallback)this.agoraChannelMessageCallback$delegate.getValue();
    }

    @Override
    @NotNull
    public AgoraMessageClientCallback getAgoraMessageClientCallback() {
        return (AgoraMessageClientCallback)this.agoraMessageClientCallback$delegate.getValue();
    }

    @Override
    @NotNull
    public MessageService getMessageService() {
        // Returns the AgoraMessageService built above under the MessageService type.
        return (MessageService)this.messageService$delegate.getValue();
    }

    @Override
    @NotNull
    public ScreenShareManager getScreenShareManager() {
        // Returns the AgoraScreenShareManager built above under the ScreenShareManager type.
        return (ScreenShareManager)this.screenShareManager$delegate.getValue();
    }

    @Override
    @NotNull
    public AgoraDownloadManager getAgoraDownloadManager() {
        return (AgoraDownloadManager)this.agoraDownloadManager$delegate.getValue();
    }


}
