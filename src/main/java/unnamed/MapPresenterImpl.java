package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.Status;

import java.util.List;

import javax.inject.Inject;

/**
 * The pharmacy map's location presenter: checks the location permission, finds the user's
 * position and the city there, and hands the city to the map. PresenterView's members are the
 * map's calls under other names: showData = attachView, showLoading = detachView, isActive =
 * hasLocationPermission, hideLoading = fetchCurrentLocation.
 */
public class MapPresenterImpl implements PresenterView<LocationView>, LocationResultListener {

    public final LocationHelper locationHelper;
    public final MapInteractor interactor;
    public LocationView view;

    @Inject
    public MapPresenterImpl(LocationHelper locationHelper, MapInteractor interactor) {
        this.locationHelper = locationHelper;
        this.interactor = interactor;
    }

    @Override
    public void showData(LocationView view) {
        this.view = view;
    }

    /** Drops the view and stops the location updates and pending work. */
    @Override
    public void showLoading() {
        this.view = null;
        locationHelper.clearListener();
        locationHelper.stop();
        interactor.release();
    }

    /** True when fine or coarse location is granted. Needs an attached view. */
    @Override
    public boolean isActive() {
        Context context = view.getViewContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks the network, then Play services, and stops with a localized message at the first
     * failure; otherwise starts looking for the position, with the map's timeout running.
     */
    @Override
    public void hideLoading() {
        if (view == null) {
            return;
        }
        Context context = view.getViewContext();
        if (!view.isNetworkAvailable()) {
            view.showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        if (!locationHelper.isPlayServicesAvailable(context)) {
            view.showMessage(LocalizedStrings.getInstance().getString("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            return;
        }
        view.showLoading();
        view.startLocationTimeout();
        locationHelper.start(context, this);
    }

    @Override
    public void onResolutionRequired(Status status) {
        if (view != null) {
            view.resolveLocationSettings(status);
        }
    }

    /** The city at the position goes to the map and is stored; no city shows UNABLE_FIND_LOCATION. */
    @Override
    public void onLocationReceived(double latitude, double longitude) {
        if (view == null) {
            return;
        }
        view.cancelLocationTimeout();
        List<Address> addressList = locationHelper.getAddressList(view.getViewContext(), latitude, longitude);
        view.hideLoading();
        String locality = addressList == null ? null : locationHelper.getLocality2(addressList);
        if (StringUtils.hasText(locality)) {
            City2 city = City2.create(locality, locationHelper.getSubLocality2(addressList), latitude, longitude,
                    ProviderType2.PHARMACY);
            view.onCityDetected(city);
            interactor.saveCity(city);
        } else {
            view.showMessage(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
        }
        locationHelper.stop();
    }
}
