/*
 * Hands out Retrofit-built clients for authentication, chat, participants, participant controls,
 * screen share, recording and live streaming, creating each one on first request and reusing it
 * afterwards. The single Retrofit given at construction backs all seven. Each field holds a Kotlin
 * Lazy whose initializer is an inner class calling retrofit.create for its interface. Each getter
 * reads that Lazy, checks that the value is non-null and casts it to the interface type.
 */
package com.lorlania.core.di;

import com.lorlania.core.network.api.authentication.AuthenticationService;
import com.lorlania.core.network.api.chat.ChatMessageService;
import com.lorlania.core.network.api.hostcontroller.ParticipantControlsApiService;
import com.lorlania.core.network.api.livestreaming.LiveStreamApiService;
import com.lorlania.core.network.api.participants.ParticipantService;
import com.lorlania.core.network.api.recording.RecordingService;
import com.lorlania.core.network.api.screenshare.ScreenShareControlApiService;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.Retrofit;

public final class RetrofitServiceModuleImpl implements RetrofitServiceModule {
    /**
     * All seven initializers share this field, and they read it only inside their invoke methods,
     * after the constructor has set it.
     */
    private final Retrofit retrofit;
    /**
     * Field initializers run before the constructor body assigns retrofit, so these Lazy objects
     * must not be resolved during construction. Nothing here resolves them then, because getValue
     * is only called from the getters. LazyKt.lazy uses Kotlin's synchronized mode by default, so
     * concurrent first calls still create each service only once.
     */
    private final Lazy authenticationService$delegate = LazyKt.lazy(new AuthenticationServiceInitializer());
    private final Lazy chatMessageService$delegate = LazyKt.lazy(new ChatMessageServiceInitializer());
    private final Lazy participantService$delegate = LazyKt.lazy(new ParticipantServiceInitializer());
    private final Lazy participantControlsApiService$delegate = LazyKt.lazy(new ParticipantControlsApiServiceInitializer());
    private final Lazy screenShareControlApiService$delegate = LazyKt.lazy(new ScreenShareControlApiServiceInitializer());
    private final Lazy recordingService$delegate = LazyKt.lazy(new RecordingServiceInitializer());
    private final Lazy liveStreamApiService$delegate = LazyKt.lazy(new LiveStreamApiServiceInitializer());

    public RetrofitServiceModuleImpl(@NotNull Retrofit retrofit) {
        // Rejects a null retrofit immediately with an exception, rather than failing later on the
        // first service request.
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        this.retrofit = retrofit;
    }

    // Each service is created by Retrofit on first access.
    final class AuthenticationServiceInitializer extends Lambda<AuthenticationService> implements Function0<AuthenticationService> {
        @Override
        public final AuthenticationService invoke() {
            // As an inner class, this reaches the enclosing module's retrofit. Retrofit.create
            // returns a proxy implementing the interface. If the class is not a usable service
            // interface, the exception surfaces here on first access rather than in the
            // constructor.
            return RetrofitServiceModuleImpl.this.retrofit.create(AuthenticationService.class);
        }

        public AuthenticationServiceInitializer() {
            // Arity 0 means invoke takes no arguments, which matches Function0.
            super(0);
        }
    }

    final class ChatMessageServiceInitializer extends Lambda<ChatMessageService> implements Function0<ChatMessageService> {
        @Override
        public final ChatMessageService invoke() {
            return RetrofitServiceModuleImpl.this.retrofit.create(ChatMessageService.class);
        }

        public ChatMessageServiceInitializer() {
            super(0);
        }
    }

    /**
     * Follows the same pattern as the other initializers; only the requested interface class
     * differs.
     */
    final class ParticipantServiceInitializer extends Lambda<ParticipantService> implements Function0<ParticipantService> {
        @Override
        public final ParticipantService invoke() {
            return RetrofitServiceModuleImpl.this.retrofit.create(ParticipantService.class);
        }

        public ParticipantServiceInitializer() {
            super(0);
        }
    }

    final class ParticipantControlsApiServiceInitializer extends Lambda<ParticipantControlsApiService> implements Function0<ParticipantControlsApiService> {
        @Override
        public final ParticipantControlsApiService invoke() {
            return RetrofitServiceModuleImpl.this.retrofit.create(ParticipantControlsApiService.class);
        }

        public ParticipantControlsApiServiceInitializer() {
            super(0);
        }
    }

    final class ScreenShareControlApiServiceInitializer extends Lambda<ScreenShareControlApiService> implements Function0<ScreenShareControlApiService> {
        @Override
        public final ScreenShareControlApiService invoke() {
            return RetrofitServiceModuleImpl.this.retrofit.create(ScreenShareControlApiService.class);
        }

        public ScreenShareControlApiServiceInitializer() {
            super(0);
        }
    }

    final class RecordingServiceInitializer extends Lambda<RecordingService> implements Function0<RecordingService> {
        @Override
        public final RecordingService invoke() {
            return RetrofitServiceModuleImpl.this.retrofit.create(RecordingService.class);
        }

        public RecordingServiceInitializer() {
            super(0);
        }
    }

    final class LiveStreamApiServiceInitializer extends Lambda<LiveStreamApiService> implements Function0<LiveStreamApiService> {
        @Override
        public final LiveStreamApiService invoke() {
            return RetrofitServiceModuleImpl.this.retrofit.create(LiveStreamApiService.class);
        }

        public LiveStreamApiServiceInitializer() {
            super(0);
        }
    }

    @Override
    @NotNull
    public AuthenticationService getAuthenticationService() {
        // The first call runs AuthenticationServiceInitializer, and later calls return the cached
        // proxy, so every caller shares one AuthenticationService.
        Object valueOf = this.authenticationService$delegate.getValue();
        // Guards the @NotNull return; the label names the property getter that is reported if the
        // value were null.
        Intrinsics.checkNotNullExpressionValue(valueOf, "<get-authenticationService>(...)");
        // getValue returns Object, so a cast is needed here. The initializer built exactly this
        // interface, so the cast matches.
        return (AuthenticationService) valueOf;
    }

    @Override
    @NotNull
    public ChatMessageService getChatMessageService() {
        Object valueOf = this.chatMessageService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(valueOf, "<get-chatMessageService>(...)");
        return (ChatMessageService) valueOf;
    }

    @Override
    @NotNull
    public LiveStreamApiService getLiveStreamApiService() {
        // Each service resolves on its own, so requesting live streaming does not build any other
        // client.
        Object valueOf = this.liveStreamApiService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(valueOf, "<get-liveStreamApiService>(...)");
        return (LiveStreamApiService) valueOf;
    }

    @Override
    @NotNull
    public ParticipantControlsApiService getParticipantControlsApiService() {
        Object valueOf = this.participantControlsApiService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(valueOf, "<get-participantControlsApiService>(...)");
        return (ParticipantControlsApiService) valueOf;
    }

    @Override
    @NotNull
    public ParticipantService getParticipantService() {
        // The lazy runs ParticipantServiceInitializer only the first time through, and the same
        // proxy is returned on every later call.
        Object valueOf = this.participantService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(valueOf, "<get-participantService>(...)");
        return (ParticipantService) valueOf;
    }

    @Override
    @NotNull
    public RecordingService getRecordingService() {
        Object valueOf = this.recordingService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(valueOf, "<get-recordingService>(...)");
        return (RecordingService) valueOf;
    }

    @Override
    @NotNull
    public ScreenShareControlApiService getScreenShareControlApiService() {
        // Uses the same lazy read, non-null check and cast as the other six getters.
        Object valueOf = this.screenShareControlApiService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(valueOf, "<get-screenShareControlApiService>(...)");
        return (ScreenShareControlApiService) valueOf;
    }
}
