/*
 * Drives the locality-picking screen. It loads popular and recent cities from the CityRepository,
 * turns a device location into a City through LocationHelper, and saves whichever city is picked
 * before telling the view. attachView must run first, since it sets the view and creates the
 * LocationHelper that the location methods use. initCityList must run before recent cities arrive,
 * since it creates the list they are copied into, which the view shares. Rx work is collected in
 * the CompositeDisposable, and analytics go through AnalyticsTracker and Analytics2.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.location.Address;
import android.view.View;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LocationSearchPresenter implements LocalityPresenter, LocationSearchContract {

    public final CityRepository cityRepository;
    /**
     * Collects the Rx subscriptions made by addRecentCity and loadPopularCities.
     */
    public final CompositeDisposable compositeDisposable;

    /**
     * Only stored and returned through its getter and setter, like loading and selectedPosition.
     */
    public int pageIndex;

    /**
     * Null until initializeCityList. The same list object is handed to the view, so
     * fetchRecentCities changes it in place and then asks the view to redraw.
     */
    public List<City> cities;

    /**
     * Set by attachView. Only the saveCity callbacks guard against it being null; the other
     * methods call it directly.
     */
    public LocalityView view;
    public String localityName;
    public boolean loading;

    /**
     * Null until setTimeSlots, and getTimeSlots returns an empty map in that case.
     */
    public Map<String, List<Integer>> timeSlots;

    public int selectedPosition;
    /**
     * Created anew by every attachView call and null before the first one.
     */
    public LocationHelper locationHelper;

    @Inject
    public LocationSearchPresenter(CityRepository cityRepository, CompositeDisposable compositeDisposable) {
        this.cityRepository = cityRepository;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void addRecentCity(City city) {
        // The source is set to BOOK_A_TEST before insertion, so the stored recent city carries it.
        city.setSource(BookingSource.BOOK_A_TEST);
        // The insert runs on the io scheduler and its result returns on the main thread. Success
        // and failure are only logged, and the disposable is kept so it can be cleared with the
        // others.
        compositeDisposable.add(cityRepository.insertRecentCity(city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(isInserted -> {
                    Logger3.log("RecentCity inserted");
                }, throwable -> Logger3.log("RecentCity failed")));
    }

    @Override
    public void resolveLocation(Context context, double latitude, double longitude, String type, boolean fromSearch) {

        final List<Address> addressList = locationHelper.getAddressList(context, latitude, longitude);
        // A null list ends the attempt with a message, and so does a list whose first address is
        // null or whose locality has no text.
        if (addressList == null) {
            view.hideProgress();
            view.showMessage(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
        } else {
            final Address address = locationHelper.firstAddress(addressList);
            final String locality = locationHelper.getLocality2(addressList);
            if (address == null || !StringUtils.hasText(locality)) {
                view.hideProgress();
                view.showMessage(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
            } else {
                // The city takes its locality and sub-locality from the same address list and
                // stores the coordinates passed in.
                final City whereToShowYouThisTest = createCity(addressList, latitude, longitude);
                // A blank type leaves the city's type as City.create set it.
                if (StringUtils.hasText(type)) {
                    whereToShowYouThisTest.setType(type);
                }
                // A searched location logs two search events; otherwise the pick counts as a
                // current-location click.
                if (fromSearch) {
                    logCitySearched(whereToShowYouThisTest);
                    logLocationSearched(whereToShowYouThisTest);
                } else {
                    trackCurrentLocationClicked(whereToShowYouThisTest);
                }
                // The resolved Address goes to the repository with the city, and progress is
                // hidden in the save callbacks.
                saveCity(whereToShowYouThisTest, address);
            }
        }
        // Reached on every branch, including the failure ones, so the helper is stopped after each
        // resolution attempt.
        locationHelper.stop();

    }

    @Override
    public void onUseCurrentLocation(Context context) {
        // The checks run in order. Without a network, only an error is shown. Otherwise the
        // helper's Play Services check decides between starting the helper with this presenter and
        // requesting location access.
        if (!AppUtils2.isNetworkAvailable(context)) {
            view.showMessage(ErrorMessages.NETWORK_ERROR);
        } else if (isLocationEnabled(context)) {
            view.showProgress();
            view.onFetchLocationStarted();
            locationHelper.start(context, this);
        } else {
            requestPermissions(context);
        }
    }

    @Override
    public void onCityClicked(City city) {
        if (AppUtils2.isNetworkAvailable(view.getContext())) {
            view.showProgress();
            // A tapped city has no Address, so the repository gets null for it.
            saveCity(city, null);
        } else {
            view.showNoNetwork();
        }
    }

    @Override
    public void attachView(LocalityView view) {
        this.view = view;
        locationHelper = new LocationHelper();
    }

    @Override
    public void trackPopularCitySelected(City city) {
        trackEvent("BAT Popular City Selected", buildCityParams(city));
    }

    @Override
    public void loadPopularCities() {
        // Results arrive on the main thread and go straight to the view; a failure only tells the
        // view the load failed.
        compositeDisposable.add(cityRepository.getPopularCities().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(this::onCitiesLoaded, this::onCitiesLoadFailed));
    }

    private void onCitiesLoadFailed(Throwable throwable) throws Exception {
        view.onPopularCitiesLoadFailed();
    }

    private void onCitiesLoaded(List<City> cities) throws Exception {
        view.showPopularCities(cities);
    }

    @Override
    public void loadRecentCities() {
        if (AppUtils2.isNetworkAvailable(view.getContext())) {
            view.showProgress();
            fetchRecentCities();
        } else {
            view.showNoNetwork();
        }
    }

    /**
     * A null city gives an empty map, so the event is still sent, with no parameters.
     */
    public final HashMap<String, Object> buildCityParams(City city) {
        HashMap<String, Object> params = new HashMap<>();
        if (city != null) {
            params.put("City Name", city.getCityName());
            params.put("City Id", city.getCityId());
        }
        return params;
    }

    /**
     * The new empty list is stored here and given to the view before the view is initialised, so
     * later changes to cities show in the view.
     */
    public final void initializeCityList() {
        ArrayList<City> cityList = new ArrayList<>();
        cities = cityList;
        view.setCityList(cityList);
        view.initCityView();
        view.onCityListInitialized();
    }

    public void trackCurrentLocationClicked(City city) {
        trackEvent("BAT Use Current Location Clicked", buildCityParams(city));
    }

    public final void clearCities() {
        cities.clear();
    }

    public final City createCity(List<Address> addressList, double latitude, double longitude) {
        String subLocality;
        String locality = locationHelper.getLocality2(addressList);
        subLocality = locationHelper.getSubLocality2(addressList);
        return City.create(locality, subLocality, latitude, longitude, BookingSource.BOOK_A_TEST);
    }

    public final void logCitySearched(final City city) {
        // Blank names become empty strings; for example, the name Pune with a blank locality gives
        // city=Pune,locality=.
        Analytics2.logEvent("BAT Location Searched and Selected",
                "city=" + (StringUtils.hasText(city.getCityName()) ? city.getCityName() : "")
                        + ",locality=" + (StringUtils.hasText(city.getLocalityName()) ? city.getLocalityName() : ""));
    }

    public final void logLocationSearched(City city) {
        // Unlike buildCityParams, a key is added only for a name with text, so a city with neither
        // still sends the event, with an empty map.
        HashMap<String, Object> params = new HashMap<>();
        if (city != null) {
            if (StringUtils.hasText(city.getCityName())) {
                params.put("City Name", city.getCityName());
            }
            if (StringUtils.hasText(city.getLocalityName())) {
                params.put("Locality Name", city.getLocalityName());
            }
        }
        trackEvent("BAT Location Searched and Selected", params);
    }

    @Override
    public Map<String, List<Integer>> getTimeSlots() {
        if (timeSlots != null) {
            return timeSlots;
        } else {
            return Collections.emptyMap();
        }
    }

    @Override
    public void updateMapLocation(double latitude, double longitude) {
        view.updateMapLocation(latitude, longitude);
    }

    @Override
    public String getLocalityName() {
        return localityName;
    }

    @Override
    public void setTimeSlots(Map<String, List<Integer>> timeSlots) {
        this.timeSlots = timeSlots;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public void requestPermissions(Context context) {
        view.requestLocationAccess(context);
    }

    @Override
    public void requestLocationPermission(Context context) {
        view.requestLocationPermission(context);
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void initCityList() {
        initializeCityList();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void dismissProgress() {
        view.hideProgress();
    }

    public boolean isLocationEnabled(Context context) {
        // Returns the helper's Play Services availability check; no other location setting is read
        // here.
        return locationHelper.isPlayServicesAvailable(context);
    }

    @Override
    public void handleResolution(Status status) {
        view.handleResolution(status);
    }

    public void fetchRecentCities() {
        // onError and onFailure act the same: each hides progress, shows the message and hides the
        // recent-cities section.
        cityRepository.getRecentCities(new CityRepository.RecentCitiesCallback() {
            @Override
            public void onError(String errorMessage) {
                view.hideProgress();
                view.showMessage(errorMessage);
                view.setRecentCitiesVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<City> citiesReceived) {
                // A null or empty result hides the section and leaves the old list untouched.
                // Otherwise the list is cleared and refilled before the view is told it changed.
                if (citiesReceived != null && !citiesReceived.isEmpty()) {
                    clearCities();
                    addCities(citiesReceived);
                    showCities();
                    view.setRecentCitiesVisibility(View.VISIBLE);
                    view.onRecentCitiesShown();
                } else {
                    view.setRecentCitiesVisibility(View.GONE);
                }
                // Progress is hidden on both success paths.
                view.hideProgress();
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                view.hideProgress();
                view.showMessage(errorMessage);
                view.setRecentCitiesVisibility(View.GONE);
            }
        });
    }

    public final void addCities(List<City> citiesReceived) {
        cities.addAll(citiesReceived);
    }

    public final void showCities() {
        view.notifyCitiesChanged();
    }

    public void trackEvent(String event, HashMap<String, Object> params) {
        AnalyticsTracker.getInstance().trackEvent(event, params);
    }

    @Override
    public void trackScreenView(String screenName) {
        AnalyticsTracker.getInstance().trackScreen(screenName);
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public final void setCityId(City city, int cityId) {
        if (city != null) {
            city.setCityId(cityId);
        }
    }

    public final void saveCity(final City city, Address address) {
        // A null city returns without contacting the repository or touching the view.
        if (city == null) {
            return;
        }
        // Only the city name and the Address are sent. The callbacks run later and check the view
        // for null before using it.
        cityRepository.saveCity(city.getCityName(), address, new CityRepository.SaveCityCallback() {
            @Override
            public void onError(String errorMessage) {
                if (view != null) {
                    view.showMessage(errorMessage);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                if (view != null) {
                    view.showMessage(errorMessage);
                    view.hideProgress();
                }
            }

            @Override
            public void onSuccess(City tempCity) {
                if (view != null) {
                    view.hideProgress();
                    // The id of the returned city is copied onto the original city, which keeps
                    // its other fields, before the view receives it.
                    setCityId(city, tempCity.getCityId());
                    view.onCitySelected(city);
                }
            }
        });
    }

}
