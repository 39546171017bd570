/*
 * Backs a city picker shown through a LocationView. A attaches the view and creates a new
 * LocationHelper; a clears the view, clears the helper's listener and disposes the shared
 * CompositeDisposable. b loads recent cities and e saves one through Rx chains, g fetches popular
 * cities for the service model through a callback, and f starts a device location search. h turns
 * a position into a City2 for the view.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.location.Address;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import javax.inject.Inject;

/**
 * Also serves as the listener handed to locationHelper.start, forwarding status and position to the
 * view.
 */
public class RecentCityPresenter implements RecentCityContract, LocationResultListener {

    public LocationView view;
    public ServiceInfo serviceModel;
    /**
     * Null until A runs; f, h, buildCity and hasPlayServices dereference it, while clearLocation
     * checks it for null first.
     */
    public LocationHelper locationHelper;
    public final LocationInteractor recentCityRepository;
    public final CompositeDisposable disposables;

    @Inject
    public RecentCityPresenter(LocationInteractor recentCityRepository, CompositeDisposable disposables) {
        this.recentCityRepository = recentCityRepository;
        this.disposables = disposables;
    }

    @Override
    public void A(LocationView view) {
        this.view = view;
        // Each call creates a new helper, replacing any helper from an earlier call.
        this.locationHelper = new LocationHelper();
    }

    @Override
    public void onResolutionRequired(Status status) {
        view.resolveLocationSettings(status);
    }

    @Override
    public void onLocationReceived(double latitude, double longitude) {
        view.onCoordinatesFound(latitude, longitude);
    }

    /**
     * Ends loading, shows the text and hides the popular-cities section; both error callbacks in g
     * use it.
     */
    public final void showErrorMessage(String error) {
        view.hideLoading();
        view.showToast(error);
        view.setPopularCitiesVisibility(View.GONE);
    }

    /**
     * Requires A() to have run, because locationHelper is otherwise null. Disposal is skipped when
     * disposables.isDisposed() is true.
     */
    @Override
    public void a() {
        this.view = null;
        this.locationHelper.clearListener();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void b() {
        // subscribeOn still moves the load to io even though it comes after observeOn; both
        // outcomes arrive on the main thread.
        disposables.add(recentCityRepository.loadRecentCities()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onRecentCitiesReceived, this::onRecentCitiesError));

    }

    private void onRecentCitiesReceived(List<City2> recentCityList) throws Exception {
        Logger3.a("RecentCity list received::" + recentCityList.size());
        view.showRecentSearches(recentCityList);
    }

    private void onRecentCitiesError(Throwable throwable) throws Exception {
        Logger3.a("RecentCity receiving failed");
        // A failure hides the recent-searches section without showing an error text.
        view.hideRecentSearches();
    }

    @Override
    public void E(ServiceInfo serviceModel) {
        this.serviceModel = serviceModel;
    }

    @Override
    public ServiceInfo D() {
        return serviceModel;
    }

    @Override
    public void e(City2 city) {
        // The outcome only reaches Logger3.a; the view is never told whether the save worked.
        disposables.add(recentCityRepository.saveRecentCity(city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RecentCityPresenter::onInsertSuccess, RecentCityPresenter::onInsertError));
    }

    public static void onInsertSuccess(Boolean isSuccessful) throws Exception {
        Logger3.a("RecentCity inserted");
    }

    public static void onInsertError(Throwable t) throws Exception {
        Logger3.a("RecentCity failed");
    }

    /**
     * Does nothing without a view. Checks view.isNetworkAvailable() first, then Play services, and stops with a
     * localized message at the first failure.
     */
    @Override
    public void f() {
        if (view == null)
            return;
        Context context = view.getContext();
        if (!view.isNetworkAvailable()) {
            view.showToast(LocalizedStrings.d().e("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        if (!hasPlayServices(context)) {
            view.showToast(LocalizedStrings.d().e("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            return;
        }
        view.showLoading();
        view.startTimeout();
        // The presenter is passed as the listener, so the results come back through
        // onResolutionRequired and onLocationReceived.
        locationHelper.start(context, this);
    }

    @Override
    public void g() {

        // Reads view.getContext() before any null check, so a view must be set. Without a serviceModel,
        // nothing is requested.
        if (!AppUtils2.isNetworkAvailable(view.getContext())) {
            view.showNoInternet();
            return;
        }

        if (serviceModel != null) {
            view.showLoading();
            recentCityRepository.loadCities(serviceModel, new ServiceDataSource.Callback2<List<City2>>() {
                @Override
                public void onSuccess(List<City2> body) {

                    // view is checked again because a may have detached it while the load was
                    // pending.
                    if (view == null) return;

                    // A null or empty list only hides the section; loading ends in both cases, but
                    // hideNoInternet runs only when cities were found.
                    if (body != null && body.size() > 0) {
                        view.setCities(body);
                        view.refreshCities();
                        view.setPopularCitiesVisibility(View.VISIBLE);
                        view.hideNoInternet();

                    } else {
                        view.setPopularCitiesVisibility(View.GONE);

                    }

                    view.hideLoading();
                }

                @Override
                public void onError(String error) {
                    if (view == null) return;
                    // The String error is shown as received, whereas the Throwable variant below
                    // shows the generic connectivity message.
                    showErrorMessage(error);
                }


                @Override
                public void onError(Throwable error) {
                    if (view == null) return;
                    showErrorMessage(LocalizedStrings.d().e("SERVER_CONNECTIVITY_ERROR"));
                }
            });
        }
    }

    /**
     * Uses the given context and does not store the city; it only passes it to view.onCityDetected.
     * locationHelper.stop() runs on every path.
     */
    @Override
    public void h(Context context, LatLng latLng, String address) {


        // view is used without a null check, so a view must be attached. A city is built only when
        // the address list is non-null and its locality has text.
        List<Address> addressList = locationHelper.getAddressList(context, latLng.latitude, latLng.longitude);

        view.hideLoading();


        if (addressList != null) {
            if (StringUtils.hasText(locationHelper.getLocality2(addressList))) {
                City2 city = buildCity(addressList, latLng.latitude, latLng.longitude);
                if (StringUtils.hasText(address)) {
                    // A null or empty address leaves the city as create built it; otherwise the
                    // text goes to setSublocality.
                    city.setSublocality(address);
                }
                view.onCityDetected(city);
            } else {
                view.showToast(LocalizedStrings.d().e("UNABLE_FIND_LOCATION"));
            }
        } else {
            view.showToast(LocalizedStrings.d().e("UNABLE_FIND_LOCATION"));
        }
        locationHelper.stop();
    }

    /** The location search timed out: the helper stops looking. */
    @Override
    public void clearLocation() {
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    /**
     * Reads locality and sub-locality from the address list, the same locality that h checks, and
     * always uses ProviderType2.PHARMACY.
     */
    public final City2 buildCity(List<Address> addressList, double lat, double lon) {
        return City2.create(
                locationHelper.getLocality2(addressList),
                locationHelper.getSubLocality2(addressList),
                lat,
                lon,
                ProviderType2.PHARMACY
        );
    }

    /**
     * Delegates to the current helper, so A must already have run.
     */
    public boolean hasPlayServices(Context context) {
        return locationHelper.isPlayServicesAvailable(context);
    }
}
