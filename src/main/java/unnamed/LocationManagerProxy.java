/*
 * Client-side binder proxy that packs location calls into Parcels for a remote service, which it
 * addresses by the interface descriptor passed to the superclass. Each method takes a data Parcel
 * from obtainData, writes its arguments in a fixed order and sends the Parcel under a numeric
 * transaction code. Only getLocationAvailability reads a reply, through transactForReply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationManagerProxy extends BaseBinderProxy implements LocationManagerService {

  public LocationManagerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
  }

  /**
   * Writes registration, then request, then the callback binder; the remote side must read them in
   * this order under code 88.
   */
  @Override
  public final void requestLocationUpdates(
          zzdb registration,
          LocationRequest locationRequest,
          StatusCallback locationCallback)
          throws RemoteException {
    Parcel parcel = obtainData();
    ParcelCodec.writeParcelable(parcel, registration);
    ParcelCodec.writeParcelable(parcel, locationRequest);
    ParcelCodec.writeBinder(parcel, locationCallback);
    transactAndRecycle(88, parcel);
  }


  /**
   * Same layout as requestLocationUpdates without the request, sent under code 89.
   */
  @Override
  public final void removeLocationUpdates(
          zzdb registration, StatusCallback statusCallback)
          throws RemoteException {

    Parcel parcel = obtainData();
    ParcelCodec.writeParcelable(parcel, registration);
    ParcelCodec.writeBinder(parcel, statusCallback);
    transactAndRecycle(89, parcel);
  }

  @Override
  public final LocationAvailability getLocationAvailability(String packageName)
          throws RemoteException {
    Parcel parcel = obtainData();
    parcel.writeString(packageName);
    // The reply Parcel is recycled only after readParcelable has rebuilt the result through its
    // CREATOR.
    Parcel reply = transactForReply(34, parcel);
    LocationAvailability locationAvailability =
            (LocationAvailability) ParcelCodec.readParcelable(reply, LocationAvailability.CREATOR);
    reply.recycle();
    return locationAvailability;
  }

  @Override
  public final void setMockMode(zzdf request) throws RemoteException {
    // Sends only the request parcelable, under code 59.
    Parcel parcel = obtainData();
    ParcelCodec.writeParcelable(parcel, request);
    transactAndRecycle(59, parcel);
  }

  @Override
  public final void checkLocationSettings(
          LocationSettingsRequest locationSettingsRequest, SettingsResultCallback taskCompletionSource, String str)
          throws RemoteException {
    Parcel parcel = obtainData();
    ParcelCodec.writeParcelable(parcel, locationSettingsRequest);
    ParcelCodec.writeBinder(parcel, taskCompletionSource);
    parcel.writeString(null);
    transactAndRecycle(63, parcel);
  }


}
