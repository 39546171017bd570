/*
 * Drives LocalitySelectionActivity through its LocalityView and must have attachView called before
 * any other method. init hands the screen popularCities, which later loads clear and refill in
 * place before calling refreshCityList. fetchCurrentLocation starts LocationHelper with this
 * presenter as its listener, and positions come back through onLocationReceived. fetchLocality
 * geocodes a position, then lookupCity asks the server for that city's id, and on success saveCity
 * and selectCity run in that order.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the book-a-test city selection (LocalitySelectionActivity): loads the popular
 * cities and the recently chosen ones, finds the device position and the city at a position or a
 * picked place (the server's city for that name), saves the chosen city among the recent ones and
 * hands it to the screen; it also keeps the deep link state the screen was opened with.
 */
public class LocalitySelectionPresenter implements LocalityPresenter, LocationResultListener {

    /**
     * The preference key under which recent cities are stored, encrypted, as a Gson JSON array of
     * City.
     */
    public static final String RECENT_CITIES_KEY = "bat_recent_cities";

    /**
     * A single helper serves start, stop and clearListener, so all three act on the same location
     * request.
     */
    public final LocationHelper locationHelper = new LocationHelper();
    /**
     * Shared by reference with the adapter made in init, so it is only mutated and never
     * reassigned.
     */
    public final List<City> popularCities = new ArrayList<>();
    /**
     * Most methods use it without a null check; only onLocationReceived and onResolutionRequired
     * tolerate it being unset.
     */
    public LocalityView view;
    public City selectedCity;
    /**
     * Stays -1 until setPackageId is called; pageIndex below is -1 until set in the same way.
     */
    public int packageId = -1;
    public int pageIndex = -1;
    public boolean expanded;
    public String filterName;
    public String searchText;
    public Map<String, List<Integer>> filters;

    @Override
    public void attachView(LocalityView view) {
        this.view = view;
    }

    /** The popular cities' adapter is made once, on the list the loads fill. */
    @Override
    public void init() {
        view.createCityAdapter(popularCities);
        view.bindCityAdapter();
        view.bindCityClickListener();
    }

    @Override
    public void loadData() {
        // When offline, neither the recent nor the popular cities are loaded.
        if (!AppUtils2.isNetworkAvailable(view.getAppContext())) {
            view.onNetworkUnavailable();
            return;
        }
        // Recent cities come from preferences before the request starts, so they show even if the
        // fetch fails.
        view.onRecentLocationsLoaded(readRecentCities(view.getAppContext()));
        view.showLoadingDialog();
        BookingApi.fetchCategories(new Consent() {
            @Override
            public void onSuccess(Object result) {
                List<City> cities = null;
                // A parse error is logged and then treated like an empty result, which hides the
                // popular section.
                try {
                    cities = LabJsonParser.parseCityList(result);
                } catch (Exception e) {
                    Logger3.logException(e);
                }
                view.hideLoadingDialog();
                // Cleared on every success, so a response with 0 cities leaves the list empty and
                // the section GONE.
                popularCities.clear();
                if (cities != null && !cities.isEmpty()) {
                    popularCities.addAll(cities);
                    view.setPopularCityVisibility(View.VISIBLE);
                } else {
                    view.setPopularCityVisibility(View.GONE);
                }
                view.refreshCityList();
            }

            @Override
            public void onFailure(String message, Exception exception) {
                // On failure the list keeps its previous cities; only the section is hidden.
                view.hideLoadingDialog();
                view.setPopularCityVisibility(View.GONE);
                view.showErrorMessage(message);
            }
        });
    }

    @Override
    public void trackEvent(String eventName) {
        HealthHubAnalytics.getInstance().recordNamedEvent(eventName);
    }

    /**
     * Checks the network, then Play services and the location service, and looks for the position
     * with the screen's timeout running.
     */
    @Override
    public void fetchCurrentLocation(Context context) {
        // Checks run in this order and only the first failing one is reported.
        if (!AppUtils2.isNetworkAvailable(context)) {
            view.showErrorMessage(ErrorMessages.NETWORK_ERROR);
        } else if (!locationHelper.isPlayServicesAvailable(context)) {
            view.onPlayServicesUnavailable(context);
        } else if (!locationHelper.isEnabled(context)) {
            view.onLocationServiceDisabled(context);
        } else {
            view.showLoadingDialog();
            // The timeout starts before the helper does; onResolutionRequired and
            // onLocationSettingsDenied cancel it.
            view.startLocationTimeout();
            locationHelper.start(context, this);
        }
    }

    @Override
    public void onLocationReceived(double latitude, double longitude) {
        if (view != null) {
            view.onLocationResolved(latitude, longitude);
        }
    }

    @Override
    public void onResolutionRequired(Status status) {
        if (view != null) {
            view.cancelLocationTimeout();
            view.resolveLocationStatus(status);
        }
    }

    /**
     * The locality at the position (or the picked address) is looked up on the server, saved
     * among the recent cities and selected. Without a locality UNABLE_FIND_LOCATION is shown. The
     * helper stops on every path.
     */
    @Override
    public void fetchLocality(Context context, double latitude, double longitude, String address, boolean fromSearch) {
        List<Address> addressList = locationHelper.getAddressList(context, latitude, longitude);
        // getAddressList may give null, and hasText then rejects the null locality as well as an
        // empty one.
        String locality = addressList == null ? null : locationHelper.getLocality2(addressList);
        if (!StringUtils.hasText(locality)) {
            view.hideLoadingDialog();
            view.showErrorMessage(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
        } else {
            City city = City.create(locality, locationHelper.getSubLocality2(addressList), latitude, longitude,
                    BookingSource.BOOK_A_TEST);
            // fromSearch only chooses which analytics event name is recorded.
            trackEvent(fromSearch ? "BAT Location Searched and Selected" : "BAT Use Current Location Clicked");
            lookupCity(city, locationHelper.firstAddress(addressList));
        }
        // Runs on both branches, right after lookupCity has sent its request.
        locationHelper.stop();
    }

    public final void lookupCity(City city, Address address) {
        view.showLoadingDialog();
        BookingApi.fetchCityByLocation(city.getCityName(), address, new Consent() {
            @Override
            public void onSuccess(Object result) {
                City found = null;
                try {
                    found = LabJsonParser.parseCity(result);
                } catch (Exception e) {
                    Logger3.logException(e);
                }
                view.hideLoadingDialog();
                if (found != null) {
                    // Only the server's id is copied onto the city; its name, sublocality and
                    // coordinates stay as geocoded.
                    city.setCityId(found.getCityId());
                    // Saved before selection, so the recent list already holds the city when the
                    // screen receives it.
                    saveCity(city);
                    selectCity(city);
                } else {
                    view.showErrorMessage(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
                }
            }

            @Override
            public void onFailure(String message, Exception exception) {
                view.hideLoadingDialog();
                view.showErrorMessage(message);
            }
        });
    }

    @Override
    public void onLocationSettingsDenied(Context context) {
        view.cancelLocationTimeout();
        view.onLocationServiceDisabled(context);
    }

    @Override
    public void clearLocationRequest() {
        // Drops the listener as well as stopping the helper.
        locationHelper.clearListener();
        locationHelper.stop();
    }

    @Override
    public void retry() {
        // Repeats the whole load, including the network check and the read of recent cities.
        loadData();
    }

    /** The city goes first among the recent cities (an earlier entry with its name is dropped). */
    @Override
    public void saveCity(City city) {
        Context context = view.getAppContext();
        List<City> recent = readRecentCities(context);
        List<City> updated = new ArrayList<>();
        // The source is forced to BOOK_A_TEST whatever the city carried before.
        city.setSource(BookingSource.BOOK_A_TEST);
        updated.add(city);
        for (City other : recent) {
            // String.valueOf makes null names compare as "null" instead of throwing. Saving "Pune"
            // over the recent list [pune, Delhi] gives [Pune, Delhi], and null entries are
            // dropped.
            if (other != null && !String.valueOf(other.getCityName()).equalsIgnoreCase(String.valueOf(city.getCityName()))) {
                updated.add(other);
            }
        }
        // The whole list is rewritten on every save.
        AppPrefs.saveEncrypted(context, RECENT_CITIES_KEY, new Gson().toJson(updated));
    }

    @Override
    public void selectCity(City city) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("City Name", city.getCityName());
        params.put("City Id", city.getCityId());
        HealthHubAnalytics.recordEventWithProps("BAT City Selected", params);
        view.onCitySelected(city);
    }

    /**
     * Static, so recent cities can be read without an attached view.
     */
    public static List<City> readRecentCities(Context context) {
        String json = AppPrefs.getEncryptedString(context, RECENT_CITIES_KEY);
        if (StringUtils.hasText(json)) {
            try {
                City[] cities = new Gson().fromJson(json, City[].class);
                // Gson gives null for JSON "null"; that case and any parse exception end in a new,
                // modifiable empty list.
                if (cities != null) {
                    return new ArrayList<>(Arrays.asList(cities));
                }
            } catch (Exception e) {
                Logger3.logException(e);
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void setSelectedCity(City city) {
        this.selectedCity = city;
    }

    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    @Override
    public String getFilterName() {
        return filterName;
    }

    @Override
    public void setFilters(Map<String, List<Integer>> filters) {
        this.filters = filters;
    }

    @Override
    public boolean isExpanded() {
        // Also backs isDeepLink through the LocalityPresenter default method.
        return expanded;
    }

    @Override
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public Map<String, List<Integer>> getFilters() {
        // Returned as stored, so it is null until setFilters has been called.
        return filters;
    }
}
