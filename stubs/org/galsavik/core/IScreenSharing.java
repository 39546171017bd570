// Stand-in for the screen-sharing service's AIDL interface (the Agora screen-capture process, which
// cannot run on a JVM): the calls AgoraScreenShareClient makes, and a Stub for in-process binders.
package org.galsavik.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScreenSharing extends IInterface {
    void registerCallback(INotification callback) throws RemoteException;

    void unregisterCallback(INotification callback) throws RemoteException;

    void joinChannel(String channelName, String token, int uid) throws RemoteException;

    void renewToken(String token) throws RemoteException;

    void startShare() throws RemoteException;

    void stopShare() throws RemoteException;

    abstract class Stub extends Binder implements IScreenSharing {
        private static final String DESCRIPTOR = "org.galsavik.core.IScreenSharing";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local service object behind the binder; a binder from another process has none here. */
        public static IScreenSharing asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IScreenSharing ? (IScreenSharing) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
