/*
 * Declares a Binder interface that forwards a map view's lifecycle calls, state saving and map
 * requests to an implementation. Every method may throw RemoteException, because that
 * implementation can live in another process.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MapViewDelegate extends IInterface {
    void onCreate(Bundle bundle) throws RemoteException;
    ObjectWrapper2 getMapInstance() throws RemoteException;
    void onDestroy() throws RemoteException;
    void onResume() throws RemoteException;
    void onPause() throws RemoteException;
    void onStart() throws RemoteException;
    void onStop() throws RemoteException;
    void onSaveInstanceState(Bundle bundle) throws RemoteException;
    void getMapAsync(ResultCallback7 resultCallback7) throws RemoteException;
    void onLowMemory() throws RemoteException;
} // MapViewDelegate
