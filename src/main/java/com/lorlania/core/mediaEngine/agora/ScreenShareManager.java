package com.lorlania.core.mediaEngine.agora;

import android.content.Intent;

import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.SharedFlow;
import kotlin.jvm.internal.Intrinsics;

public interface ScreenShareManager {

    void createScreenShareVideoSource();

    /**
     * Joins a channel for screen sharing.
     *
     * @param channelName required
     * @param agoraToken required
     * @param agoraUid   required
     */
    void joinChannel(@NotNull final String channelName, @NotNull final String agoraToken,
                     @NotNull final String agoraUid);

    /**
     * Any changes to be done in screen share manager when the configuration changes
     */
    void onConfigurationChanged();

    /**
     * Is screen share process running/going on
     *
     * @return true if screen share is running
     */
    boolean isScreenSharingInProgress();

    /**
     * Start or continue requested screen share
     */
    void startShare(final boolean fromInAppServiceChannel);

    /**
     * Screen share state events
     *
     * @return screen share events
     */
    @NotNull
    SharedFlow<ScreenShareEvent> screenShareState();

    /**
     * Stop requested screen share
     */
    void requestStopShare();

    void requestShare();

    void requestScreenShare(@NotNull final String appId, final int agoraAreaCode);

    /**
     * Data may be null, so implementations must not assume an Intent is present.
     */
    void handlePermissionsResponse(final int requestCode, final int resultCode,
                                   @Nullable Intent data);

    void updateShareOrientation();

    void destroy();

    /**
     * Default bodies for optional methods, each taking the manager first. None of them does any
     * screen-share work; joinChannel and requestScreenShare only hand their arguments to yo3.j.
     */
    final class DefaultImpls {
        public static void createScreenShareVideoSource(@NotNull ScreenShareManager
                                                                manager) {
        }

        public static void joinChannel(@NotNull ScreenShareManager manager,
                                       @NotNull String channelName,
                                       @NotNull String agoraToken,
                                       @NotNull String agoraUid) {
            Intrinsics.checkNotNullParameter(channelName, "channelName");
            Intrinsics.checkNotNullParameter(agoraToken, "agoraToken");
            Intrinsics.checkNotNullParameter(agoraUid, "agoraUid");
        }

        public static void onConfigurationChanged(@NotNull ScreenShareManager manager) {
        }

        public static void requestScreenShare(@NotNull ScreenShareManager manager,
                                              @NotNull String appId,
                                              int agoraAreaCode) {
            Intrinsics.checkNotNullParameter(appId, "appId");
        }

        public static void startShare(@NotNull ScreenShareManager manager,
                                      boolean fromInAppServiceChannel) {
        }

        public static void updateShareOrientation(@NotNull ScreenShareManager manager) {
        }
    }
}
