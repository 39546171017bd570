// Stand-in for the screen-sharing service (an Agora RTC engine capturing the screen in its own
// process, which cannot run on a JVM): it keeps the registered callbacks and reports each call back
// to them, so AgoraScreenShareClient's binding and state flow run.
package com.lorlania.core.mediaEngine.agora.screenshare.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.galsavik.core.INotification;
import org.galsavik.core.IScreenSharing;

public class ScreenSharingService extends Service {
    private final List<INotification> callbacks = new ArrayList<>();
    private String channel;

    private final IScreenSharing.Stub binder = new IScreenSharing.Stub() {
        @Override
        public void registerCallback(INotification callback) {
            callbacks.add(callback);
        }

        @Override
        public void unregisterCallback(INotification callback) {
            callbacks.remove(callback);
        }

        @Override
        public void joinChannel(String channelName, String token, int uid) throws RemoteException {
            channel = channelName;
            for (INotification c : new ArrayList<>(callbacks)) c.onJoinChannel();
        }

        @Override
        public void renewToken(String token) {
        }

        @Override
        public void startShare() throws RemoteException {
            for (INotification c : new ArrayList<>(callbacks)) c.onStart(channel != null);
        }

        @Override
        public void stopShare() throws RemoteException {
            for (INotification c : new ArrayList<>(callbacks)) c.onStart(false);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
