/*
 * Lets the user choose a city for a service listing in one of three ways: by device location, by
 * the Places autocomplete search, or by tapping a popular or recent city. A LocationPresenter,
 * injected in onCreate, does the lookups and calls back through the LocationView methods here to
 * show cities, recent searches, loading and errors. City taps pass through a delay in CityHandler
 * before reaching onCitySelected, which either returns the city to the pharmacy list or branches
 * on flags read from the launching intent. A 45 second timeout message hides loading if no
 * coordinates arrive, and the analytics calls depend on service info passed in the intent.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection;

import android.Manifest;
import android.app.Activity;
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.PharmacyListActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityModule;
import unnamed.AppPrefs;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.City2;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.LocationPresenter;
import unnamed.LocationView;
import unnamed.Logger3;
import unnamed.PermissionUtils2;
import unnamed.PharmacyListingComponent;
import unnamed.ProviderType2;
import unnamed.RecentSearchAdapter2;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ServiceInfo;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import androidx.activity.result.contract.ActivityResultContracts;

public class PharmacyLocationSelectionActivity extends NewAbstractBaseActivity implements LocationView, RecentSearchAdapter2.RecentSearchListener {

    /**
     * Injected in onCreate; attachPresenter, readIntentExtras and the load calls all use it, so
     * injection must come first.
     */
    @Inject
    public LocationPresenter presenter;
    @BindView(R.id.popular_cities_tv)
    public TextView popularCitiesTv;
    @BindView(R.id.recent_locations_tv)
    public TextView recentLocationsTv;
      public UbuntuRegularTextView noInternetText;
    /**
     * onActivityResult routes this request code to onGpsResult.
     */
    private static final int GPS_REQUEST = 100;
    /**
     * The message code that timeoutHandler acts on; startTimeout posts it, and hideLoading or
     * onCoordinatesFound remove it.
     */
    private static final int HIDE_PROGRESS_BAR = 200;
    private static final int LOCATION_PERMISSION_REQUEST = 106;
    /**
     * Each flag is only set true from an intent extra in readIntentExtras; onCitySelected checks
     * them in the order doctor, consult, vaccination.
     */
    public boolean fromDoctorListing = false;
    public boolean fromVaccinationListing = false;
    public boolean fromConsultDoctor = false;
    public View currentLocationView;
    public RecyclerView popularCitiesGrid;
    public RecyclerView recentSearchList;
    public PharmacyLocationAdapter popularCitiesAdapter;
    public RecentSearchAdapter2 recentAdapter;
    public LoadingDialog progressDialog;
    public LinearLayout popularCitiesLayout;
    @BindView(R.id.recent_search_container)
    public View recentLayoutContainer;
    public UbuntuRegularTextView searchBox;
    @BindView(R.id.use_current_location_text)

    public TextView useCurrentLocationTv;
    public RelativeLayout searchLayout;
    /**
     * Created once in initViews and shared with popularCitiesAdapter; setCities refills it in
     * place.
     */
    public List<City2> cities;
    public Unbinder unbinder;
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> placeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPlaceResult
    );
    private void onPlaceResult(ActivityResult result) {
        // A picked place is only used when the network is up and the place has a non-empty
        // address; otherwise a connectivity toast is shown. On error the Places status is logged
        // and a toast is shown; a cancel does nothing.
        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null) {
                Place place = Autocomplete.getPlaceFromIntent(result.getData());
                Logger3.info("Place Selected: " + place.getName());

                if (AppUtils2.isNetworkConnected(this.getApplicationContext())
                        && place.getAddress() != null && StringUtils.hasText(place.getAddress())) {
                    logLocationEvent("User Input");
                    trackLocationSource("User Input");
                    showLoading();
                    presenter.fetchLocation(this, place.getLatLng(), place.getAddress());
                } else {
                    showToast(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }
            }
        } else if (result.getResultCode() == AutocompleteActivity.RESULT_ERROR) {
            if (result.getData() != null) {
                Status status = Autocomplete.getStatusFromIntent(result.getData());
                Logger3.info("Error: Status = " + status);
            }
            showToast(LocalizedStrings.getInstance().getString("ERROR_LOCATION_DATA"));
        } else if (result.getResultCode() == RESULT_CANCELED) {
            // User canceled the operation
        }
    }

    /**
     * Delays city taps and keeps only the latest one; it is created in onCreate before any view
     * can be tapped.
     */
    public CityHandler handler;
    /**
     * Also used as the message what code for every city message, whichever list it came from; the
     * source list is carried in arg1.
     */
    private static final int RECENT_CITY = 100;
    private static final int POPULAR_CITY = 101;

    /**
     * Elapsed realtime of the last accepted search tap, used by the one second tap guard.
     */
    public long lastClickTime = 0;
    /**
     * Analytics are recorded before the permission check, so they fire even when permission must
     * still be requested. With permission the presenter fetches the location directly; otherwise
     * the result arrives in onRequestPermissionsResult.
     */
    public final View.OnClickListener currentLocationClickListener = view -> {
        trackLocationSource("Current Location");
        logLocationEvent("Current Location");
        if (PermissionUtils2.isGranted(view.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestCurrentLocation();
        } else {
            PermissionUtils2.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_PERMISSION_REQUEST);
        }
    };
    /**
     * With lastClickTime at 5000, a tap at 5600 is ignored because 600 < 1000, while a tap at 6100
     * opens the search and sets lastClickTime to 6100.
     */
    public final View.OnClickListener searchClickListener = view -> {
        // Prevent rapid successive clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        launchPlacesAutocomplete();
    };

    public final PharmacyLocationAdapter.OnItemClickListener cityClickListener = (view, city) -> {
        scheduleCityMessage(POPULAR_CITY, city);
    };

    /**
     * Every message uses what RECENT_CITY, so removeMessages drops any pending tap from either
     * list, and only the last tap within 300 ms reaches CityHandler. arg1 records whether the tap
     * came from the recent or the popular list, and obj carries the city.
     */
    public final void scheduleCityMessage(int type, City2 city) {
        Message message = Message.obtain();
        message.what = RECENT_CITY;
        message.obj = city;
        message.arg1 = type;
        handler.removeMessages(RECENT_CITY);
        handler.sendMessageDelayed(message, 300);
    }

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity in memory; the message is dropped if the activity is gone or destroyed.
     */
    public static class CityHandler extends Handler {

        public final WeakReference<PharmacyLocationSelectionActivity> activityRef;

        public CityHandler(PharmacyLocationSelectionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            PharmacyLocationSelectionActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) return;

            // arg1 chooses the analytics label; any other value still selects the city, just
            // without analytics.
            int type = msg.arg1;
            if (type == RECENT_CITY) {
                trackRecentOrPopular(activity, "Recent Locations");
                logRecentOrPopular(activity, "Recent Locations");
            } else if (type == POPULAR_CITY) {
                trackRecentOrPopular(activity, "Popular Cities");
                logRecentOrPopular(activity, "Popular Cities");
            }
            activity.onCitySelected((City2) msg.obj);
        }
    }
    /**
     * Fires only if startTimeout's message survives 45000 ms without hideLoading or
     * onCoordinatesFound removing it; it then hides loading and reports that no location was
     * found.
     */
    public final Handler  timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE_PROGRESS_BAR) {
                hideLoading();
                showToast(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
            }
        }
    };

    @Override
    public void onCoordinatesFound(double latitude, double longitude) {
        // The timeout is cancelled as soon as coordinates arrive. The presenter lookup then gets
        // an empty address, unlike the autocomplete path, which passes the place's address.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(HIDE_PROGRESS_BAR);
        }
        LatLng latLng = new LatLng(latitude, longitude);
        presenter.fetchLocation(this.getContext(), latLng, "");
    }

    /**
     * Sets the visibility for the popular cities
     *
     * @param visibility the visibility state
     */
    @Override
    public void setPopularCitiesVisibility(int visibility) {
        if (popularCitiesLayout != null) {
            popularCitiesLayout.setVisibility(visibility);
        }
    }

    /**
     * Service info goes to the presenter, where the analytics methods read it. Each boolean extra
     * is only copied when true, so absent or false extras leave the defaults false.
     */
    public final void readIntentExtras() {
        final Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("SERVICE_INFO")) {
                ServiceInfo serviceInfo = (ServiceInfo) getIntent().getSerializableExtra("SERVICE_INFO");
                presenter.setServiceInfo(serviceInfo);
            }
            if (intent.getBooleanExtra("from_doctor_listing", false)) {
                fromDoctorListing = intent.getBooleanExtra("from_doctor_listing", false);
            }
            if (intent.getBooleanExtra("from_consult_doctor", false)) {
                fromConsultDoctor = intent.getBooleanExtra("from_consult_doctor", false);
            }
            if (intent.getBooleanExtra("from_vaccination_listing", false)) {
                fromVaccinationListing = intent.getBooleanExtra("from_vaccination_listing", false);
            }
        }
    }

    /**
     * Reached from onActivityResult for GPS_REQUEST; on any result other than RESULT_OK, such as a
     * declined settings dialog, loading is hidden after the toast.
     */
    public final void onGpsResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            // All required changes were successfully made
            requestCurrentLocation();
        } else {
            // showing toast to turn on location service
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENABLE_LOCATION_SERVICE"));
            hideLoading();
        }
    }

    /**
     * The title comes from LocalizedStrings, and the toolbar's navigation icon runs the same path
     * as the system back button.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        tv_title.setText(LocalizedStrings.getInstance().getString("SELECT_LOCATION"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        toolbar.setNavigationOnClickListener(view -> {
            onNavigateBack(view);
        });

    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    @Override
    public void setCities(List<? extends City2> cities) {
        // Only refills once initViews has created the list. The list is cleared and refilled in
        // place rather than replaced, so the instance passed to popularCitiesAdapter stays
        // current, and refreshCities then redraws.
        if (this.cities != null) {
            if (!this.cities.isEmpty()) {
                this.cities.clear();
            }
            this.cities.addAll(cities);

        }
    }

    public final void initViews() {
        setupToolbar();
        unbinder = ButterKnife.bind(this);
        currentLocationView = findViewById(R.id.get_current_location);
        currentLocationView.setOnClickListener(currentLocationClickListener);
        progressDialog = new LoadingDialog(this);
        popularCitiesGrid = findViewById(R.id.popular_city_gird_view);
        recentSearchList = findViewById(R.id.recent_search_recycler);
        recentSearchList.setLayoutManager(new LinearLayoutManager(this));
        popularCitiesGrid.setLayoutManager(new GridLayoutManager(this, 4));
        popularCitiesLayout = findViewById(R.id.ll_popular_city);
        noInternetText = findViewById(R.id.tvInternetNotAvailable);
        searchBox = findViewById(R.id.search_box);
        searchLayout = findViewById(R.id.service_list_search_layout);
        searchLayout.setOnClickListener(searchClickListener);
        // The list must exist before the adapter is built on it and before the presenter calls
        // setCities.
        cities = new ArrayList<>();
        popularCitiesAdapter = new PharmacyLocationAdapter(this, cities);
        popularCitiesGrid.setAdapter(popularCitiesAdapter);
        recentAdapter = new RecentSearchAdapter2(this);
        recentSearchList.setAdapter(recentAdapter);
        popularCitiesAdapter.setListener(cityClickListener);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH_LOCATION"));
        useCurrentLocationTv.setText(LocalizedStrings.getInstance().getString("USE_MY_CURRENT_LOCATION"));
        popularCitiesTv.setText(LocalizedStrings.getInstance().getString("POPULAR_CITIES"));
        recentLocationsTv.setText(LocalizedStrings.getInstance().getString("RECENT_LOCATIONS"));
        noInternetText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    public final void attachPresenter() {
        presenter.attachView(this);
    }

    /**
     * Asks Places for six fields, restricted to one country and not limited to any place type. Any
     * visible loading dialog is hidden before the full-screen search opens, and the result arrives
     * in onPlaceResult.
     */
    public final void launchPlacesAutocomplete() {
        List<Place.Field> fields = new ArrayList<>();
        fields.add(Place.Field.ADDRESS_COMPONENTS);
        fields.add(Place.Field.ADDRESS);
        fields.add(Place.Field.ID);
        fields.add(Place.Field.LAT_LNG);
        fields.add(Place.Field.NAME);
        fields.add(Place.Field.TYPES);
        //setCountry("IN") -> filters for india
        //setTypeFilter(null) -> give places for all types.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields /* list of place fields */)
                .setCountry("IN")
                .setTypeFilter(null)
                .build(this);
        hideLoading();
        placeLauncher.launch(intent);
    }

    /**
     * Skipped for doctor listing and when no service info was passed. The event name is the
     * service name plus " Location Selected", with the source as the only key: e.g. service
     * "Pharmacy" and source "User Input" give event "Pharmacy Location Selected" with {User Input:
     * SELECTED_VALUE}.
     */
    public final void trackLocationSource(String source) {
        if (fromDoctorListing) {
            return;
        }
        if (presenter.getServiceInfo() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put(source, StringConstants2.SELECTED_VALUE);
            HealthHubAnalytics.getInstance().recordEvent(presenter.getServiceInfo().getName() + " Location Selected", params);
        }
    }

    /**
     * Uses the same guards as trackLocationSource, and also needs a non-empty service name and
     * type. It sends action "Location Selected" with a label of the type plus " Yes", e.g.
     * "Current Location Yes", and value 0.
     */
    public final void logLocationEvent(String locationType) {
        if (fromDoctorListing) {
            return;
        }
        if (presenter.getServiceInfo() != null) {
            String serviceName = presenter.getServiceInfo().getName();
            if (StringUtils.hasText(serviceName) && StringUtils.hasText(locationType)) {
                Analytics2.trackEvent(serviceName, "Location Selected", locationType + " Yes", 0L);
            }
        }
    }

    /**
     * Unlike the two event methods, this is not skipped for doctor listing; the screen name is the
     * service name plus " - Location".
     */
    public final void logLocationView() {
        if (presenter.getServiceInfo() != null) {
            String serviceName = presenter.getServiceInfo().getName();
            if (StringUtils.hasText(serviceName)) {
                Analytics.trackScreenView(serviceName + " - Location");
            }
        }
    }

    // Interface methods - Start
    @Override
    public Context getContext() {
        // Returns the application context, which onCreate casts to HealthHubApplication and which
        // the toasts use.
        return this.getApplicationContext();
    }

    @Override
    public void showToast(final String toastMessage) {
        AppUtils2.showShortToast(this.getContext(), toastMessage);
    }

    @Override
    public void showNoInternet() {
        currentLocationView.setVisibility(View.GONE);
        popularCitiesLayout.setVisibility(View.GONE);
        noInternetText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoInternet() {
        // Restores the current location row but not popularCitiesLayout; that is left to
        // setPopularCitiesVisibility.
        currentLocationView.setVisibility(View.VISIBLE);
        noInternetText.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Hiding also cancels the pending timeout.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(HIDE_PROGRESS_BAR);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is not shown twice, nor while the activity is finishing.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkConnected(this.getContext());
    }

    @Override
    public void startTimeout() {
        timeoutHandler.sendEmptyMessageDelayed(HIDE_PROGRESS_BAR, 45000L);
    }

    @Override
    public void showRecentSearches(List<City2> cities) {
        // A null or empty list hides the whole recent section instead of showing an empty one.
        if (cities != null && cities.size() != 0) {
            recentLayoutContainer.setVisibility(View.VISIBLE);
            recentAdapter.setItems(cities);
            recentAdapter.notifyDataSetChanged();
        } else {
            hideRecentSearches();
        }
    }

    @Override
    public void hideRecentSearches() {
        recentLayoutContainer.setVisibility(View.GONE);
    }

    @Override
    public void refreshCities() {
        if (popularCitiesAdapter != null) {
            popularCitiesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resolveLocationSettings(Status status) {
        // The literal 100 matches GPS_REQUEST, which routes the dialog outcome to onGpsResult. A
        // null status leaves the screen unchanged, and a failed send is only logged.
        try {
            // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
            if (status != null) {
                status.startResolutionForResult(this, 100);
            }
        } catch (IntentSender.SendIntentException e) {
            Logger3.error(e);
        }
    }

    // Interface methods - End
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPS_REQUEST) {
            onGpsResult(resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // A CITY_CHANGE_REQUEST launch returns RESULT_CANCELED to the caller, and any other launch
        // goes through AppPrefs.startActivityAndFinish. The presenter is detached on both paths,
        // and again in onDestroy.
        Intent intent = getIntent();
        final boolean isRequestFromBooking = intent.getBooleanExtra("CITY_CHANGE_REQUEST", false);
        if (isRequestFromBooking) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            AppPrefs.startActivityAndFinish(this, true, 0);
        }
        presenter.detach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. The handler exists before any tap, and injection comes
        // before attachPresenter and readIntentExtras, which use the presenter. Views and adapters
        // are built before the presenter loads cities into them, and the screen view is logged
        // after the service info is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmacy_list_select_location);
        handler = new CityHandler(this);
        PharmacyListingComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .appComponent(((HealthHubApplication) this.getContext()).getAppComponent())
                .build()
                .inject(this);
        attachPresenter();
        readIntentExtras();
        initViews();
        presenter.loadRecentCities();
        presenter.loadCities();
        logLocationView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending timeout so it cannot fire after the activity is gone, and dismisses
        // the dialog.
        hideLoading();
        presenter.detach();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On grant the location is fetched at once. On denial, a rationale dialog is shown if the
        // system allows one, otherwise a settings dialog if the permission is permanently denied.
        // Other request codes go to the base class.
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (PermissionUtils2.allGranted(grantResults)) {
                HealthHubAnalytics.getInstance().recordNamedEvent("GPS Allowed");
                requestCurrentLocation();
            } else {
                HealthHubAnalytics.getInstance().recordNamedEvent("GPS Denied");
                // Display Settings dialog if shouldShowRationale and permission not granted is true
                if (PermissionUtils2.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showSessionDialog(this, android.Manifest.permission.ACCESS_FINE_LOCATION, (getResources()).getString(R.string.location_msg));
                } else if (PermissionUtils2.isPermanentlyDenied(this, permissions)) {
                    // Open dialog to open app settings
                    PermissionUtils2.showSettingsDialog(
                            this,
                            String.format(
                                    LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                                    getString(R.string.permission_location)
                            )
                    );
                }
                Logger3.info("permission_location permission was NOT granted.");
            }
        } else {
            //super method handles all other cases
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void requestCurrentLocation() {
        presenter.fetchCurrentLocation();
    }

    public void onRecentDoctorSelected(City2 selectedCity) {

    }

    @Override
    public void onCitySelected(City2 selectedCity) {
        // Every city is tagged as a pharmacy provider and given to the presenter before the flags
        // decide the next step. The default path starts PharmacyListActivity with the city as
        // "selectedCity", reordered to the front if it is already running; it also sets that
        // intent as the result and finishes.
        selectedCity.setProviderType(ProviderType2.PHARMACY);
        presenter.selectCity(selectedCity);
        if (fromDoctorListing) {
            showComingSoon(selectedCity);
        } else if (fromConsultDoctor) {
            onRecentDoctorSelected(selectedCity);
        } else if (fromVaccinationListing) {
            onVaccinationCitySelected(selectedCity);
        } else {
            Intent intent = new Intent(this, PharmacyListActivity.class);
            intent.putExtra("selectedCity", selectedCity);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            setResult(Activity.RESULT_OK, intent);
            startActivity(intent);
            finish();
        }
    }

    public void showComingSoon(City2 city) {
        AppUtils2.showShortToast(getApplicationContext(), "Doctor List will coming soon..");
    }

    /**
     * Static, so that CityHandler, a static nested class, can reach the instance methods through
     * the activity it holds.
     */
    public static void trackRecentOrPopular(PharmacyLocationSelectionActivity activity, String source) {
        activity.trackLocationSource(source);
    }

    public static void logRecentOrPopular(PharmacyLocationSelectionActivity activity, String source) {
        activity.logLocationEvent(source);
    }

    public void onVaccinationCitySelected(final City2 selectedCity) {

    }

    @Override
    public void onRecentSearchClicked(City2 city) {
        // Recent taps go through the same 300 ms delay as popular taps.
        scheduleCityMessage(RECENT_CITY, city);
    }

    @Override
    public void onLocationCleared() {
        presenter.clearLocation();
    }
}
