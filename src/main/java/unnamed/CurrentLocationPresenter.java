/*
 * Runs a current-location lookup for a CurrentLocationScreen held in view, which showData sets and
 * showLoading clears to null. hideLoading checks view.a() and DeviceUtils.O, then calls
 * locationManager.w with a listener. A reported position goes to resolveAddress, which looks up
 * addresses and builds a City2 that is handed to view.h0 and locationStore.e. Listener calls that
 * arrive after view is cleared go only to locationManager.x().
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import javax.inject.Inject;

public class CurrentLocationPresenter implements PresenterView<CurrentLocationScreen> {

    public final LocationHelper locationManager;
    public CurrentLocationScreen view;
    public final LocationStore locationStore;

    @Inject
    public CurrentLocationPresenter(LocationHelper locationHelper, LocationStore locationStore) {
        this.locationManager = locationHelper;
        this.locationStore = locationStore;
    }


    /**
     * Returns true when either the fine or the coarse location permission is granted; the context
     * comes from view.C(), so a screen must be attached.
     */
    @Override
    public boolean isActive() {
        Context context = view.C();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first failed check and passes a localized text to view.b; the location request
     * starts only when both checks pass.
     */
    @Override
    public void hideLoading() {
        Context context = view.C();
        if (!view.a()) {
            view.b(LocalizedStrings.d().e("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        if (!DeviceUtils.O(context)) {
            view.b(LocalizedStrings.d().e("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            return;
        }

        view.h();
        view.v();

        locationManager.w(context, new LocationResultListener() {
            @Override
            public void m(Status status) {
                // view is null once showLoading has run while the request was pending; then only
                // locationManager.x() is called.
                if (view == null) {
                    locationManager.x();
                    return;
                }
                view.m(status);
            }

            @Override
            public void B(double latitude, double longitude) {
                if (view == null) {
                    locationManager.x();
                    return;
                }
                view.X();
                view.g();
                LatLng location = new LatLng(latitude, longitude);
                // With an empty address, resolveAddress never calls city.q, so the built city
                // stays as created.
                resolveAddress(location, "");
            }
        });
    }

    /**
     * Reads view.C(), so a screen must be attached. A city is built only when the address list is
     * non-null and its locality has text; otherwise view.b gets UNABLE_FIND_LOCATION.
     * locationManager.x() is called on each of these paths.
     */
    public void resolveAddress(LatLng latLng, String address) {

        List<Address> addressList = locationManager.getAddressList(view.C(), latLng.latitude, latLng.longitude);

        view.g();


        if (addressList != null) {
            if (StringUtils.hasText(locationManager.getLocality2(addressList))) {
                City2 city = buildLocation(addressList, latLng.latitude, latLng.longitude);
                if (StringUtils.hasText(address)) {
                    city.q(address);
                }
                view.h0(city);
                locationStore.e(city);
            } else {
                view.b(LocalizedStrings.d().e("UNABLE_FIND_LOCATION"));
            }
        } else {
            view.b(LocalizedStrings.d().e("UNABLE_FIND_LOCATION"));
        }
        locationManager.x();
    }

    /**
     * Combines locality and sub-locality from the address list with the given coordinates, always
     * with ProviderType2.PHARMACY.
     */
    public final City2 buildLocation(List<Address> addressList, double lat, double lon) {
        return City2.a(
                locationManager.getLocality2(addressList),
                locationManager.getSubLocality2(addressList),
                lat,
                lon,
                ProviderType2.PHARMACY
        );
    }

    @Override
    public void showLoading() {
        this.view = null;
    }

    @Override
    public void showData(CurrentLocationScreen view) {
        this.view = view;
    }
}
