/*
 * Declares the map operations offered by a binder-backed delegate, covering markers, camera
 * movement, listeners, traffic display and UI settings. Every method declares the checked
 * RemoteException, so callers must handle a failed cross-process call, and each listener setter
 * accepts null.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;

import javax.annotation.Nullable;

public interface MapDelegate extends IInterface {

    IRemoteService addMarker(MarkerOptions options) throws RemoteException;

    void animateCamera(ObjectWrapper2 update) throws RemoteException;

    void clear() throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    void setOnCameraChangeListener(@Nullable CameraChangeCallback listener) throws RemoteException;

    void setOnMapClickListener(@Nullable MapClickCallback listener) throws RemoteException;

    void setOnMarkerClickListener(@Nullable MarkerClickCallback listener) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    UiSettingsDelegate getUiSettings() throws RemoteException;

}
