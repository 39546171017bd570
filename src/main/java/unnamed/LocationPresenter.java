package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

/**
 * Presenter of the pharmacy city selection: finds the current location and the city at a place,
 * loads popular and recent cities, and keeps the selected city and the service the screen was
 * opened for. (The blood bank city selection uses LocationPresenterImpl directly.)
 */
public interface LocationPresenter {
    void attachView(LocationView view);

    void detach();

    void setServiceInfo(ServiceInfo serviceInfo);

    ServiceInfo getServiceInfo();

    void fetchCurrentLocation();

    void fetchLocation(Context context, LatLng latLng, String address);

    void clearLocation();

    void loadCities();

    void loadRecentCities();

    void selectCity(City2 city);
}
