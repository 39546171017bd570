/*
 * Builds the per-feature repositories lazily from a shared NetworkCall and the service objects
 * passed in. The constructor only stores its eight arguments and registers one lazy per
 * repository, so nothing is created until a getter is first called, after which that getter
 * returns the same instance. Six of the seven repositories get the same two inputs, the shared
 * NetworkCall and the matching service. The chat repository also takes the preference helper from
 * the application's preferences module. Getters return the interface types, not the implementation
 * classes.
 */
package com.lorlania.core.di;

import com.lorlania.core.CoreApplication;
import com.lorlania.core.network.NetworkCall;
import com.lorlania.core.network.api.authentication.AuthenticationRepository;
import com.lorlania.core.network.api.authentication.AuthenticationRepositoryImpl;
import com.lorlania.core.network.api.authentication.AuthenticationService;
import com.lorlania.core.network.api.chat.ChatMessageRepository;
import com.lorlania.core.network.api.chat.ChatMessageRepositoryImpl;
import com.lorlania.core.network.api.chat.ChatMessageService;
import com.lorlania.core.network.api.hostcontroller.ParticipantControlsApiService;
import com.lorlania.core.network.api.hostcontroller.ParticipantControlsRepository;
import com.lorlania.core.network.api.hostcontroller.ParticipantControlsRepositoryImpl;
import com.lorlania.core.network.api.livestreaming.LiveStreamApiService;
import com.lorlania.core.network.api.livestreaming.LiveStreamingRepository;
import com.lorlania.core.network.api.livestreaming.LiveStreamingRepositoryImp;
import com.lorlania.core.network.api.participants.ParticipantRepository;
import com.lorlania.core.network.api.participants.ParticipantRepositoryImpl;
import com.lorlania.core.network.api.participants.ParticipantService;
import com.lorlania.core.network.api.recording.RecordingRepository;
import com.lorlania.core.network.api.recording.RecordingRepositoryImpl;
import com.lorlania.core.network.api.recording.RecordingService;
import com.lorlania.core.network.api.screenshare.ScreenShareControlApiService;
import com.lorlania.core.network.api.screenshare.ScreenShareRepository;
import com.lorlania.core.network.api.screenshare.ScreenShareRepositoryImpl;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class RepositoryModuleImpl implements RepositoryModule {

    /**
     * One instance is shared by all seven repositories built here.
     */
    @NotNull
    private final NetworkCall networkCall;
    @NotNull
    private final AuthenticationService authenticationService;
    @NotNull
    private final ChatMessageService chatMessageService;
    @NotNull
    private final ParticipantService participantService;
    @NotNull
    private final ParticipantControlsApiService participantControlsApiService;
    @NotNull
    private final ScreenShareControlApiService screenShareControlApiService;
    @NotNull
    private final RecordingService recordingService;
    @NotNull
    private final LiveStreamApiService liveStreamApiService;

    /**
     * Held as lazies so a feature's repository, and any work in its constructor, costs nothing
     * until that feature is used.
     */
    @NotNull
    private final Lazy<AuthenticationRepositoryImpl> authenticationRepository;
    @NotNull
    private final Lazy<ChatMessageRepositoryImpl> chatMessageRepository;
    @NotNull
    private final Lazy<ParticipantRepositoryImpl> participantRepository;
    @NotNull
    private final Lazy<ParticipantControlsRepositoryImpl> participantControlsRepository;
    @NotNull
    private final Lazy<ScreenShareRepositoryImpl> screenShareRepository;
    @NotNull
    private final Lazy<RecordingRepositoryImpl> recordingRepository;
    @NotNull
    private final Lazy<LiveStreamingRepositoryImp> liveStreamingRepository;

    public RepositoryModuleImpl(@NotNull NetworkCall networkCall, @NotNull AuthenticationService authenticationService,
            @NotNull ChatMessageService chatMessageService, @NotNull ParticipantService participantService,
            @NotNull ParticipantControlsApiService participantControlsApiService,
            @NotNull ScreenShareControlApiService screenShareControlApiService,
            @NotNull RecordingService recordingService, @NotNull LiveStreamApiService liveStreamApiService) {
        this.networkCall = networkCall;
        this.authenticationService = authenticationService;
        this.chatMessageService = chatMessageService;
        this.participantService = participantService;
        this.participantControlsApiService = participantControlsApiService;
        this.screenShareControlApiService = screenShareControlApiService;
        this.recordingService = recordingService;
        this.liveStreamApiService = liveStreamApiService;

        // The fields are assigned above before any lazy is registered, and the lambdas run only
        // later on first access, so they always see the stored values.
        authenticationRepository = LazyKt.lazy(() ->
                new AuthenticationRepositoryImpl(this.networkCall, this.authenticationService));

        // The preference helper is looked up at first access, not at construction, so the
        // application's preferences module must be ready before getChatMessageRepository is first
        // called. Argument order also differs from the other repositories: the service comes
        // first, then the preference helper, then the NetworkCall.
        chatMessageRepository = LazyKt.lazy(() -> new ChatMessageRepositoryImpl(
                this.chatMessageService,
                CoreApplication.Companion.getPreferencesModule().getPreferenceHelper(),
                this.networkCall
        ));

        participantRepository = LazyKt.lazy(() ->
                new ParticipantRepositoryImpl(this.networkCall, this.participantService));

        participantControlsRepository = LazyKt.lazy(() ->
                new ParticipantControlsRepositoryImpl(this.networkCall, this.participantControlsApiService));

        screenShareRepository = LazyKt.lazy(() ->
                new ScreenShareRepositoryImpl(this.networkCall, this.screenShareControlApiService));

        recordingRepository = LazyKt.lazy(() ->
                new RecordingRepositoryImpl(this.networkCall, this.recordingService));

        // The implementation class name ends in Imp, unlike the others, and that class must be
        // used as it stands.
        liveStreamingRepository = LazyKt.lazy(() ->
                new LiveStreamingRepositoryImp(this.networkCall, this.liveStreamApiService));
    }

    /**
     * Returns the cached instance; a concurrent first call waits on the lazy's lock until the
     * other thread finishes building it.
     */
    @Override
    @NotNull
    public AuthenticationRepository getAuthenticationRepository() {
        return authenticationRepository.getValue();
    }

    @Override
    @NotNull
    public ChatMessageRepository getChatMessageRepository() {
        return chatMessageRepository.getValue();
    }

    @Override
    @NotNull
    public LiveStreamingRepository getLiveStreamingRepository() {
        return liveStreamingRepository.getValue();
    }

    @Override
    @NotNull
    public ParticipantControlsRepository getParticipantControlsRepository() {
        return participantControlsRepository.getValue();
    }

    @Override
    @NotNull
    public ParticipantRepository getParticipantRepository() {
        return participantRepository.getValue();
    }

    @Override
    @NotNull
    public RecordingRepository getRecordingRepository() {
        return recordingRepository.getValue();
    }

    @Override
    @NotNull
    public ScreenShareRepository getScreenShareRepository() {
        // Like the other getters, the first call builds the repository from the stored NetworkCall
        // and the screen share service, and later calls return that same object.
        return screenShareRepository.getValue();
    }
}
