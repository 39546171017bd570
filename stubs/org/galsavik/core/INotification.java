// Stand-in for the screen-sharing service's AIDL callback interface (see IScreenSharing).
package org.galsavik.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Unlike AIDL-generated code, its Stub has no onTransact, so remote calls go unanswered.
 */
public interface INotification extends IInterface {
    void onError(int error) throws RemoteException;

    void onJoinChannel() throws RemoteException;

    void onPermissionDenied() throws RemoteException;

    void onStart(boolean started) throws RemoteException;

    void onTokenWillExpire() throws RemoteException;

    abstract class Stub extends Binder implements INotification {
        private static final String DESCRIPTOR = "org.galsavik.core.INotification";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
