package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

/**
 * Presenter of the service listing and pharmacy city selection: finds the current location and
 * the city at a place, loads popular and recent cities, and keeps the selected city and the
 * service the screen was opened for.
 */
public interface LocationPresenter {
    void attachView(LocationSelectionView view);

    void attachView(LocationView view);

    void detach();

    void setServiceInfo(ServiceInfo serviceInfo);

    ServiceInfo getServiceInfo();

    void requestLocation();

    void fetchCurrentLocation();

    void fetchLocation(Context context, LatLng latLng, String address);

    void selectPlace(Context context, LatLng latLng, String address);

    void clearLocation();

    void loadCities();

    void loadRecentCities();

    void selectCity(City2 city);
}
