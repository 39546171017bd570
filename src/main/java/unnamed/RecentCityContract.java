package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

/**
 * The city selection presenter under the short names its implementer RecentCityPresenter uses;
 * the screens get it as a LocationPresenter, whose members the default methods pass on:
 * A = attachView, a = detach, E/D = set/getServiceInfo, e = selectCity, b = loadRecentCities,
 * f = fetchCurrentLocation, g = loadCities, h = fetchLocation.
 */
public interface RecentCityContract extends LocationPresenter {

    void A(LocationView view);

    void a();

    void E(ServiceInfo serviceInfo);

    ServiceInfo D();

    void e(City2 city);

    /** Loads the recently chosen cities. */
    void b();

    /** Finds the current location (after the network and Play services checks). */
    void f();

    /** Loads the cities of the service. */
    void g();

    /** Resolves the city at the given place. */
    void h(Context context, LatLng latLng, String address);

    @Override
    default void attachView(LocationView view) {
        A(view);
    }

    @Override
    default void detach() {
        a();
    }

    @Override
    default void setServiceInfo(ServiceInfo serviceInfo) {
        E(serviceInfo);
    }

    @Override
    default ServiceInfo getServiceInfo() {
        return D();
    }

    @Override
    default void selectCity(City2 city) {
        e(city);
    }

    @Override
    default void loadRecentCities() {
        b();
    }

    @Override
    default void fetchCurrentLocation() {
        f();
    }

    @Override
    default void loadCities() {
        g();
    }

    @Override
    default void fetchLocation(Context context, LatLng latLng, String address) {
        h(context, latLng, address);
    }
}
