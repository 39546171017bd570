package org.galsavik.sdk.screenShare.screenshare;

import android.app.Activity;

import com.lorlania.core.mediaEngine.agora.ScreenShareClient;
import com.lorlania.core.mediaEngine.agora.screenshare.ScreenShareClientCreator;

/**
 * The conference screen's screen sharing through the Agora screen-share client (the one the
 * video-call core uses): asking to share starts the client, which joins its own channel, and the
 * client's events reach the screen's Listener.
 */
public class ShareManager {
    /** Told how the local screen share goes. */
    public interface Listener {
        void onScreenshareAgoraJoinChannel();

        void onShareStarted();

        void onShareStopped();

        void onError(String errorCode);
    }

    private final Activity activity;
    private ScreenShareClient client;
    private Listener listener;
    private boolean sharing;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    public void setShareListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isSharing() {
        return sharing;
    }

    /** Starts the screen-share client with the Agora app id; a share already running goes on. */
    public void requestAgoraShare(String appId) {
        client = ScreenShareClientCreator.getInstance();
        client.setListener(new ScreenShareClient.IStateListener() {
            @Override
            public void onError(int error) {
                sharing = false;
                if (listener != null) listener.onError(String.valueOf(error));
            }

            @Override
            public void onPermissionDenied() {
                requestStopShare();
            }

            @Override
            public void onTokenWillExpire() {
                client.renewToken(null);
            }

            @Override
            public void onJoinChannel() {
                if (listener != null) listener.onScreenshareAgoraJoinChannel();
            }

            @Override
            public void onStart(boolean fromBoot) {
                if (listener != null) listener.onShareStarted();
            }
        });
        if (!sharing) {
            client.start(activity, appId, 0);
            sharing = true;
        }
    }

    /** Joins the share's channel with the token and uid the server gave for it. */
    public void joinChannel(String channelName, String agoraToken, int agoraUid) {
        if (client != null) client.joinChannel(channelName, agoraToken, agoraUid);
    }

    public void requestStopShare() {
        if (client != null) client.stop(activity);
        sharing = false;
        if (listener != null) listener.onShareStopped();
    }
}
