/*
 * Controls screen sharing that runs in a bound Android service and is reached through the
 * IScreenSharing binder interface. start binds the service and passes the app ID and area code as
 * intent extras. Once connected, the connection callback stores the binder in a static field,
 * registers mNotification and begins sharing. joinChannel and renewToken forward to that binder
 * only while it is connected, and mNotification relays service events to the current
 * IStateListener. stop ends sharing, unregisters the callback, drops the binder and unbinds, so a
 * later start binds afresh.
 */
package com.lorlania.core.mediaEngine.agora.screenshare;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorlania.core.mediaEngine.agora.ScreenShareClient;
import com.lorlania.core.mediaEngine.agora.screenshare.impl.ScreenSharingService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.core.INotification;
import org.galsavik.core.IScreenSharing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AgoraScreenShareClient implements ScreenShareClient {

    @NotNull
    public static final Companion Companion = new Companion(null);


    private static final String TAG = AgoraScreenShareClient.class.getSimpleName();

    /**
     * Created lazily by Companion.getInstance. It is volatile so the double-checked locking there
     * sees a fully built object.
     */
    @Nullable
    private static volatile AgoraScreenShareClient mInstance;

    /**
     * This is static, so all instances share one service handle. Null means not connected, and
     * start uses that to choose between binding and restarting the share.
     */
    @Nullable
    private static IScreenSharing mScreenShareSvc;

    /**
     * Records whether bindService succeeded, so stop only unbinds a connection this instance made.
     */
    private boolean isBound;

    @Nullable
    private ScreenShareClient.IStateListener mStateListener;

    @NotNull
    private final ServiceConnection mScreenShareConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NotNull ComponentName className, @NotNull IBinder service) {
            Intrinsics.checkNotNullParameter(className, "className");
            Intrinsics.checkNotNullParameter(service, "service");
            // Registering the callback before startShare lets events raised by the start reach
            // mNotification.
            mScreenShareSvc = IScreenSharing.Stub.asInterface(service);
            try {
                IScreenSharing iScreenSharing = mScreenShareSvc;
                if (iScreenSharing != null) {
                    iScreenSharing.registerCallback(mNotification);
                }
                IScreenSharing iScreenSharing2 = mScreenShareSvc;
                if (iScreenSharing2 != null) {
                    iScreenSharing2.startShare();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(@NotNull ComponentName className) {
            Intrinsics.checkNotNullParameter(className, "className");
            // Only the handle is cleared. isBound stays true, so stop still unbinds.
            mScreenShareSvc = null;
        }
    };

    @NotNull
    private final INotification mNotification = new INotification.Stub() {
        @Override
        public void onError(int error) {
            new StringBuilder().append("screen sharing service error happened: ").append(error);
            ScreenShareClient.IStateListener listener = mStateListener;
            if (listener != null) {
                listener.onError(error);
            }
        }

        @Override
        public void onJoinChannel() {
            ScreenShareClient.IStateListener listener = mStateListener;
            if (listener != null) {
                listener.onJoinChannel();
            }
        }

        @Override
        public void onPermissionDenied() {
            ScreenShareClient.IStateListener listener = mStateListener;
            if (listener != null) {
                listener.onPermissionDenied();
            }
        }

        @Override
        public void onStart(boolean started) {
            new StringBuilder().append("screen sharing service onStart happened: ").append(started);
            ScreenShareClient.IStateListener listener = mStateListener;
            if (listener != null) {
                listener.onStart(started);
            }
        }

        @Override
        public void onTokenWillExpire() {
            ScreenShareClient.IStateListener listener = mStateListener;
            if (listener != null) {
                listener.onTokenWillExpire();
            }
        }
    };


    /**
     * When no service is connected yet, for example right after start but before
     * onServiceConnected, the join is skipped without any error.
     */
    @Override
    public void joinChannel(@Nullable String channelName, @Nullable String agoraToken, int agoraUid) {
        try {
            if (mScreenShareSvc != null) {
                IScreenSharing iScreenSharing = mScreenShareSvc;
                if (iScreenSharing != null) {
                    iScreenSharing.joinChannel(channelName, agoraToken, agoraUid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ScreenShareClient.IStateListener listener = mStateListener;
            if (listener != null) {
                // 1 is Agora's general error, ERR_FAILED.
                listener.onError(1);
            }
        }
    }

    /**
     * With no connection the token is dropped, and a remote failure is only printed.
     */
    @Override
    public void renewToken(@Nullable String token) {
        if (mScreenShareSvc != null && mScreenShareSvc != null) {
            try {
                IScreenSharing iScreenSharing = mScreenShareSvc;
                if (iScreenSharing != null) {
                    iScreenSharing.renewToken(token);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first call, made with no connection, only binds, and sharing then starts in
     * onServiceConnected. Later calls with a live connection call startShare directly, and any
     * failure there reaches the listener as error 1.
     */
    @Override
    public void start(@Nullable Context context, @Nullable String appId, int agoraAreaCode) {
        if (mScreenShareSvc == null) {
            Intent intent = new Intent(context, ScreenSharingService.class);
            intent.putExtra("app_id", appId);
            intent.putExtra("agora_area_code", agoraAreaCode);
            // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if needed. A null
            // context leaves isBound false and binds nothing.
            this.isBound = context != null && context.bindService(intent, this.mScreenShareConn, 1);
            return;
        }
        try {
            IScreenSharing iScreenSharing = mScreenShareSvc;
            Intrinsics.checkNotNull(iScreenSharing);
            iScreenSharing.startShare();
        } catch (Exception e) {
            e.printStackTrace();
            ScreenShareClient.IStateListener listener = mStateListener;
            if (listener != null) {
                listener.onError(1);
            }
        }
    }

    @Override
    public void stop(@Nullable Context context) {
        // stopShare is sent while mNotification is still registered, and the callback is removed
        // only afterwards.
        if (mScreenShareSvc != null) {
            try {
                IScreenSharing iScreenSharing = mScreenShareSvc;
                if (iScreenSharing != null) {
                    iScreenSharing.stopShare();
                }
                IScreenSharing iScreenSharing2 = mScreenShareSvc;
                if (iScreenSharing2 != null) {
                    iScreenSharing2.unregisterCallback(this.mNotification);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally so that even after a RemoteException the client is left in
                // the disconnected state that start checks for.
                mScreenShareSvc = null;
            }
        }
        // With a null context nothing is unbound, but isBound is still reset to false.
        if (this.isBound) {
            if (context != null) {
                context.unbindService(this.mScreenShareConn);
            }
            this.isBound = false;
        }
    }

    @Override
    public void setListener(@Nullable ScreenShareClient.IStateListener listener) {
        this.mStateListener = listener;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The first check avoids taking the lock once the instance exists, and the second check
         * inside the lock stops two threads from both constructing one.
         */
        @Nullable
        public final AgoraScreenShareClient getInstance() {
            if (AgoraScreenShareClient.mInstance == null) {
                synchronized (AgoraScreenShareClient.class) {
                    if (AgoraScreenShareClient.mInstance == null) {
                        AgoraScreenShareClient.mInstance = new AgoraScreenShareClient();
                    }
                }
            }
            return AgoraScreenShareClient.mInstance;
        }
    }
}
