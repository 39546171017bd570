/*
 * Screen where the user chooses a location for a service in one of three ways: the device's
 * current position, a Places autocomplete search limited to India, or a grid of popular cities. A
 * LocationPresenterImpl does the work and calls back through the LocationSelectionView methods.
 * Those methods include showPopularCities, onLocationChanged, startTimeout and onCitySelected.
 * Searching and device location both end in presenter.selectPlace, while a popular city goes
 * straight to onCitySelected. onCitySelected returns the city to ServiceListActivity and closes
 * this screen. A loading dialog covers each lookup, and a 45-second handler message removes it
 * with an error if no location arrives.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.location_selection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.service_listing.blood_bank.ui.service_list.ServiceListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.City3;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.LocationPresenterImpl;
import unnamed.LocationSelectionView;
import unnamed.Logger3;
import unnamed.PermissionUtils2;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ServiceInfo;
import unnamed.StringUtils;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Activity for selecting user's location (for service usage)
 */
public class ServiceLocationSelectionActivity extends NewAbstractBaseActivity implements LocationSelectionView {

    // Request code for resolving the location settings
    private static final int LOCATION_SETTINGS_REQUEST_CODE = 100;
    /**
     * In milliseconds, compared against SystemClock.elapsedRealtime.
     */
    private static final int SEARCH_THROTTLE_TIME = 1000;

    public View currentLocationView;
    public LocationPresenterImpl presenter;
    public LoadingDialog loadingDialog;
    public UbuntuRegularTextView searchBox;
    public UbuntuRegularTextView useCurrentLocationText;
    public UbuntuRegularTextView popularCitiesText;
    public RecyclerView popularCitiesView;
    public LinearLayout popularCitiesLayout;
    public UbuntuRegularTextView noInternetText;
    public CityAdapter popularCitiesAdapter;
    public RelativeLayout searchLayout;
    public List<City3> popularCities;

    /**
     * Time of the last accepted search click; ignored clicks do not move it.
     */
    public long lastSearchClickTime = 0;

    public final View.OnClickListener currentLocationClick = this::onCurrentLocationClicked;
    public final View.OnClickListener searchClickListener = this::onSearchClicked;
    public final CityAdapter.OnCityClickListener cityClickListener = this::onPopularCityClicked;

    /**
     * Registered while the field is initialised, because result launchers must be registered
     * before the activity starts.
     */
    public final ActivityResultLauncher<Intent> autocompleteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> {
                if (result.getResultCode() == RESULT_OK) {
                    if (result.getData() != null) {
                        Place place = Autocomplete.getPlaceFromIntent(result.getData());
                        Logger3.log("Place Selected: " + place.getName());
                        // Going on needs both a network connection and a non-blank address;
                        // otherwise only a connectivity error is shown.
                        if(AppUtils2.isNetworkConnected(getApplicationContext()) && place.getAddress() != null && StringUtils.hasText(place.getAddress())) {
                            trackLocationSearch(place.getAddress());
                            trackCitySelection("Location Search & Selected", place.getAddress());
                            showLoading();
                            // The chosen place's coordinates and address go to the presenter,
                            // which carries on the lookup.
                            presenter.selectPlace(this, place.getLatLng(), place.getAddress());
                        } else {
                            showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                        }
                    }
                } else if (result.getResultCode() == 2) {
                    // Result code 2 is reported by the autocomplete screen on error
                    if (result.getData() != null) {
                        Logger3.log("Error: Status = " + Autocomplete.getStatusFromIntent(result.getData()));
                    }
                    showError(LocalizedStrings.getInstance().getString("ERROR_LOCATION_DATA"));
                }
            });

    // Handler for the location update timeout
    public final Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    hideLoading();
                    showError(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
                    break;
                default:
                    break;
            }
        }
    };

    private void onCurrentLocationClicked(View view) {
        // Analytics are recorded before the permission check, so a tap counts even when permission
        // is then refused.
        trackAction("Use My Current Location");
        trackCurrentLocationUse();
        if (PermissionUtils2.hasPermission(view.getContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            startLocationUpdates();
        } else {
            // Request code 106 is the one handled in onRequestPermissionsResult.
            PermissionUtils2.requestPermission(this, "android.permission.ACCESS_FINE_LOCATION", 106);
        }
    }

    private void onSearchClicked(View view) {
        // Throttle button click to prevent multiple clicks
        if (SystemClock.elapsedRealtime() - lastSearchClickTime < SEARCH_THROTTLE_TIME) {
            return;
        }
        lastSearchClickTime = SystemClock.elapsedRealtime();
        launchPlaceAutocomplete();
    }

    private void onPopularCityClicked(View view, City3 city) {
        // A popular city skips the presenter lookup and is returned right away.
        trackCitySelection("Popular City Selected", city.getName());
        trackPopularCitySelection(city.getName());
        onCitySelected(city);
    }

    @Override
    public void onLocationChanged(double lat, double lon) {
        // The fix arrived, so the pending timeout is dropped before it can show an error.
        if(timeoutHandler != null) {
            timeoutHandler.removeMessages(200);
        }

        LatLng latLng = new LatLng(lat, lon);
        // An empty address is passed because a device fix has only coordinates.
        presenter.selectPlace(getContext(), latLng, "");
    }

    @Override
    public void setPopularCitiesVisibility(int visibility) {
        if(popularCitiesLayout != null) {
            popularCitiesLayout.setVisibility(visibility);
        }
    }

    public final void loadServiceFromIntent() {
        Intent intent = getIntent();
        // Without this extra the presenter has no service info, and every tracking method below
        // then records nothing.
        if (intent != null && intent.hasExtra("SERVICE_INFO")) {
            ServiceInfo info = (ServiceInfo) (getIntent().getSerializableExtra("SERVICE_INFO"));
            presenter.setServiceInfo(info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location-settings dialog started in resolveLocationSettings uses this request
        // code.
        if(requestCode == LOCATION_SETTINGS_REQUEST_CODE) {
            onLocationSettingResult(resultCode);
        }
    }

    public final void onLocationSettingResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            // Once location settings are turned on, the location request is retried.
            startLocationUpdates();
        } else {
            // If the user declines, the loading dialog is removed and a hint is shown.
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENABLE_LOCATION_SERVICE"));
            hideLoading();
        }
    }

    public final void initPresenter() {
        presenter = new LocationPresenterImpl();
        presenter.attachView(this);
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("SELECT_LOCATION"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
    }

    public final void initViews() {
        setupToolbar();

        currentLocationView = findViewById(R.id.get_current_location);
        currentLocationView.setOnClickListener(currentLocationClick);

        loadingDialog = new LoadingDialog(this);
        popularCitiesView = findViewById(R.id.popular_city_gird_view);
        // The popular cities are laid out in four columns.
        popularCitiesView.setLayoutManager(new GridLayoutManager(this,4));
        popularCitiesLayout = findViewById(R.id.ll_popular_city);
        noInternetText = findViewById(R.id.tvInternetNotAvailable);
        // Fetch search Box and Layout
        searchBox = findViewById(R.id.search_box);
        searchLayout = findViewById(R.id.service_list_search_layout);
        searchLayout.setOnClickListener(searchClickListener);

        // Setup popular cities view
        popularCities = new ArrayList<>();
        // The adapter shares the popularCities list, so showPopularCities fills it and
        // refreshCities redraws it.
        popularCitiesAdapter = new CityAdapter(this, popularCities);
        popularCitiesView.setAdapter(popularCitiesAdapter);
        useCurrentLocationText = findViewById(R.id.useCurrentLocationTv);
        popularCitiesText = findViewById(R.id.popular_cities_tv);
        popularCitiesAdapter.setListener(cityClickListener);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH_LOCATION"));
        useCurrentLocationText.setText(LocalizedStrings.getInstance().getString("USE_MY_CURRENT_LOCATION"));
        popularCitiesText.setText(LocalizedStrings.getInstance().getString("POPULAR_CITIES"));
        noInternetText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public void showPopularCities(List<? extends City3> cities) {
        // The list is replaced in place and not redrawn here; the view appears only after
        // refreshCities notifies the adapter.
        if (popularCities != null) {
            if (!popularCities.isEmpty()) {
                popularCities.clear();
            }
            popularCities.addAll(cities);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        boolean cameFromCityChange = false;
        // When opened to change a city, back just cancels to the caller; otherwise
        // AppPrefs.startActivityAndFinish takes over navigation.
        if (intent.getBooleanExtra("CITY_CHANGE_REQUEST", false)) {
            cameFromCityChange = true;
        }
        if (cameFromCityChange) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            AppPrefs.startActivityAndFinish(this, true, 0);
        }

        presenter.detach();
    }

    @Override
    public void startTimeout() {
        // The timeout fires after 45 seconds unless a location arrives or loading is hidden first.
        timeoutHandler.sendEmptyMessageDelayed(200, 45000L);
    }

    public final void launchPlaceAutocomplete() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = new ArrayList<>();
        fields.add(Place.Field.ADDRESS_COMPONENTS);
        fields.add(Place.Field.ADDRESS);
        fields.add(Place.Field.ID);
        fields.add(Place.Field.LAT_LNG);
        fields.add(Place.Field.NAME);
        fields.add(Place.Field.TYPES);

        // setCountry("IN") limits suggestions to India; the field list fixes what the returned
        // Place contains, so the address and coordinates read in the launcher callback must stay
        // in it.
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                .setCountry("IN")
                .setTypeFilter(null)
                .build(this);
        // Any loading dialog is removed before the full-screen search opens.
        hideLoading();
        autocompleteLauncher.launch(intent);
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    @Override
    public Context getContext() {
        // The application context is returned, so dialogs and other activity-bound UI cannot use
        // it.
        return getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the presenter must exist before loadServiceFromIntent uses it. The views
        // and the popularCities list must exist before loadCities, or showPopularCities would drop
        // the cities. logLocationScreen needs the service info that has just been loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list_select_location);
        initPresenter();
        loadServiceFromIntent();
        initViews();
        presenter.loadCities();
        logLocationScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        presenter.detach();
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkConnected(getContext());
    }

    @Override
    public void showError(String message) {
        AppUtils2.showShortToast(getContext(), message);
    }

    @Override
    public void showNoInternet() {
        currentLocationView.setVisibility(View.GONE);
        popularCitiesLayout.setVisibility(View.GONE);
        noInternetText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hiding the loading dialog also cancels the location timeout so it cannot show an error
        // later.
        if(timeoutHandler != null) {
            timeoutHandler.removeMessages(200);
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Never shows on an activity that is finishing, and never shows twice.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void resolveLocationSettings(Status status) {
        if (status != null) {
            try {
                // Shows the system dialog to enable location; its result comes back through
                // onActivityResult.
                status.startResolutionForResult(this, LOCATION_SETTINGS_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                Logger3.logError(e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case 106:
                if(PermissionUtils2.verifyPermissions(grantResults)) {
                    HealthHubAnalytics.getInstance().recordNamedEvent("GPS Allowed");
                    startLocationUpdates();
                } else {
                    HealthHubAnalytics.getInstance().recordNamedEvent("GPS Denied");
                    // After a denial, the rationale dialog is shown if the system allows it; a
                    // permanently denied permission instead points to the app settings screen.
                    if (PermissionUtils2.shouldShowRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                        showSessionDialog(this, "android.permission.ACCESS_FINE_LOCATION", getResources().getString(R.string.location_msg));
                    } else if (PermissionUtils2.isPermanentlyDenied(this, permissions)) {
                        PermissionUtils2.showSettingsDialog(this, String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_location)));
                    }

                    Logger3.log("permission_location permission was NOT granted.");
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void refreshCities() {
        if (popularCitiesAdapter != null) {
            popularCitiesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCitySelected(City3 city) {
        Intent intent = new Intent(this, ServiceListActivity.class);
        intent.putExtra("selectedCity", city);
        // REORDER_TO_FRONT brings an existing ServiceListActivity back instead of stacking a new
        // one; the result is also set for a caller that expects one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        setResult(RESULT_OK, intent);
        startActivity(intent);
        finish();
    }

    public final void trackCitySelection(String eventName, String cityName) {
        if(presenter.getServiceInfo() != null) {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("City Name", cityName);
            // Example: a service named "Blood Bank" with "Popular City Selected" records the event
            // "Blood Bank Popular City Selected" carrying the city name.
            HealthHubAnalytics.getInstance().recordEvent(presenter.getServiceInfo().getServiceName() + " " + eventName, attributes);
        }
    }

    public final void trackAction(String action) {
        if(presenter.getServiceInfo() != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent(presenter.getServiceInfo().getServiceName() + " " + action);
        }
    }

    public final void trackLocationSearch(String cityName) {
        if(presenter.getServiceInfo() != null) {
            String serviceName = presenter.getServiceInfo().getServiceName();
            // Skipped when either the service name or the city name is blank.
            if (StringUtils.hasText(serviceName) && StringUtils.hasText(cityName)) {
                Analytics2.trackEvent(serviceName, "Location Search & Selected", cityName, 0);
            }
        }
    }

    public final void trackPopularCitySelection(String cityName) {
        if(presenter.getServiceInfo() != null) {
            String serviceName = presenter.getServiceInfo().getServiceName();
            if (StringUtils.hasText(serviceName) && StringUtils.hasText(cityName)) {
                Analytics2.trackEvent(serviceName, "Popular City Selected", cityName, 0);
            }
        }
    }

    public final void trackCurrentLocationUse() {
        if(presenter.getServiceInfo() != null) {
            String serviceName = presenter.getServiceInfo().getServiceName();
            if (StringUtils.hasText(serviceName)) {
                Analytics2.trackEvent(serviceName, "Use My Current Location", null, 0);
            }
        }
    }

    public final void logLocationScreen() {
        if(presenter.getServiceInfo() != null) {
            String serviceName = presenter.getServiceInfo().getServiceName();
            if (StringUtils.hasText(serviceName)) {
                // The screen name is the service name followed by " - Location".
                Analytics.trackScreenView(serviceName + " - Location");
            }
        }
    }

    public final void startLocationUpdates() {
        // Every route to the device location goes through here, whether a tap with permission, a
        // granted permission or enabled settings.
        presenter.requestLocation();
    }
}
