/*
 * Binder-style callback interface, extending IInterface, through which a remote side reports
 * status, progress, start, finish, failure, cancellation and data, mostly carried in Bundles.
 * Every method declares RemoteException, so callers across a process boundary must handle a call
 * that fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteCallback extends IInterface {
    void onStatusChanged(int status) throws RemoteException;

    void onPayloadReady(Bundle data, Bundle metadata) throws RemoteException;

    void onDataReceived(Bundle data, Bundle params) throws RemoteException;

    void onEventWithData(int eventCode, Bundle eventData) throws RemoteException;

    void onEventReceived(Bundle eventData) throws RemoteException;

    void onStarted() throws RemoteException;

    void onProgress(int percent) throws RemoteException;

    void onCompleted(Bundle resultData) throws RemoteException;

    void onFailed(Bundle errorData) throws RemoteException;

    void onCancelled(Bundle cancelData) throws RemoteException;

    void onResultWithExtras(Bundle resultData, Bundle extras) throws RemoteException;

    void onListReceived(List<Bundle> items) throws RemoteException;

    void onFinished() throws RemoteException;
}
