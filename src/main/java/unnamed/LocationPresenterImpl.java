package unnamed;

import android.content.Context;
import android.location.Address;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * The blood bank city selection's presenter: loads the service's popular cities, finds the
 * user's position, and turns a picked place into a city. The screen creates it itself, so it
 * builds its own data source and location helper.
 */
public class LocationPresenterImpl implements LocationResultListener {

    public final DataSource2 dataSource;
    public final LocationHelper locationHelper;
    public LocationSelectionView view;
    public ServiceInfo serviceInfo;

    public LocationPresenterImpl() {
        this(new ServiceRepositoryImpl(), new LocationHelper());
    }

    public LocationPresenterImpl(DataSource2 dataSource, LocationHelper locationHelper) {
        this.dataSource = dataSource;
        this.locationHelper = locationHelper;
    }

    public void attachView(LocationSelectionView view) {
        this.view = view;
    }

    /** Drops the view and stops the location updates. */
    public void detach() {
        this.view = null;
        locationHelper.clearListener();
        locationHelper.stop();
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    /**
     * A non-empty list shows the popular cities, an empty one hides the section. A failure
     * message is shown as given; a thrown failure shows SERVER_CONNECTIVITY_ERROR.
     */
    public void loadCities() {
        if (view == null || serviceInfo == null) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showNoInternet();
            return;
        }
        view.showLoading();
        dataSource.fetchCityList(serviceInfo, new DataSource2.Callback<List<City3>>() {
            @Override
            public void onSuccess(List<City3> cities) {
                if (view == null) {
                    return;
                }
                if (cities != null && !cities.isEmpty()) {
                    view.showPopularCities(cities);
                    view.refreshCities();
                    view.setPopularCitiesVisibility(View.VISIBLE);
                } else {
                    view.setPopularCitiesVisibility(View.GONE);
                }
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                showCitiesError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }

            @Override
            public void onError(String message) {
                showCitiesError(message);
            }
        });
    }

    public final void showCitiesError(String message) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showError(message);
        view.setPopularCitiesVisibility(View.GONE);
    }

    /**
     * Checks the network, then Play services, and stops with a localized message at the first
     * failure; otherwise looks for the position with the screen's timeout running.
     */
    public void requestLocation() {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (!view.isNetworkAvailable()) {
            view.showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        if (!locationHelper.isPlayServicesAvailable(context)) {
            view.showError(LocalizedStrings.getInstance().getString("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            return;
        }
        view.showLoading();
        view.startTimeout();
        locationHelper.start(context, this);
    }

    @Override
    public void onLocationReceived(double latitude, double longitude) {
        if (view != null) {
            view.onLocationChanged(latitude, longitude);
        }
    }

    @Override
    public void onResolutionRequired(Status status) {
        if (view != null) {
            view.resolveLocationSettings(status);
        }
    }

    /**
     * The city at the place is selected; a picked address with text names it. Without a locality
     * UNABLE_FIND_LOCATION is shown. The helper stops on every path.
     */
    public void selectPlace(Context context, LatLng latLng, String address) {
        List<Address> addressList = locationHelper.getAddressList(context, latLng.latitude, latLng.longitude);
        if (view != null) {
            view.hideLoading();
            String locality = addressList == null ? null : locationHelper.getLocality2(addressList);
            if (StringUtils.hasText(locality)) {
                City3 city = new City3();
                city.setCityName(StringUtils.hasText(address) ? address : locality);
                city.setLatitude(latLng.latitude);
                city.setLongitude(latLng.longitude);
                city.setState(locationHelper.getAdminArea2(addressList));
                city.setCountry(locationHelper.getCountryName2(addressList));
                view.onCitySelected(city);
            } else {
                view.showError(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
            }
        }
        locationHelper.stop();
    }
}
