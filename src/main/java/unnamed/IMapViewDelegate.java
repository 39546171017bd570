/*
 * Binder interface to a remote map view. Host lifecycle calls are forwarded through it, and the
 * map comes back either as a wrapped object or later through a callback. Every call may throw
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMapViewDelegate extends IInterface {
    void onCreate(Bundle state) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    ObjectWrapper2 getMapDelegate() throws RemoteException;

    void getMapAsync(IOnMapReadyCallback callback) throws RemoteException;

    void onSaveInstanceState(Bundle state) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
