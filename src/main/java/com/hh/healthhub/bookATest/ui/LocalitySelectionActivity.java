/*
 * Lets the user pick a locality for booking a test from popular cities, recent locations, a Places
 * autocomplete search or the device's current location, then opens PopularConditionPackageActivity
 * with that choice. A Dagger-injected presenter does the loading, resolving and saving, and calls
 * back into this activity through the LocalitySelectionView methods. Several of those callbacks
 * post their view work through runOnUiThread so they can be called from any thread.
 * scheduleLocationSelection routes a choice through LocationHandler, which waits 300 ms, drops any
 * earlier pending choice and checks connectivity before returnSelectedLocation runs. A 45-second
 * message on timeoutHandler guards location lookups and is removed when a location arrives,
 * loading is cancelled or dismissed, or the screen is destroyed.
 */
package com.hh.healthhub.bookATest.ui;

import android.Manifest;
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
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.AnalyticsEvents;
import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.BookATestConstants;
import unnamed.DaggerLocalitySelectionComponent;
import unnamed.EventLogger;
import unnamed.LoadingDialog;
import unnamed.Locality;
import unnamed.LocalitySelectionModule;
import unnamed.LocalitySelectionPresenter;
import unnamed.LocalitySelectionView;
import unnamed.LocalizedStrings;
import unnamed.PermissionUtils;
import unnamed.PopularCityAdapter;
import unnamed.PushTopicManager;
import unnamed.RecentLocationAdapter;
import unnamed.SharedPrefs;
import unnamed.StringUtils2;
import unnamed.Tracker;

public class LocalitySelectionActivity extends NewAbstractBaseActivity
        implements LocalitySelectionView, RecentLocationAdapter.OnLocationClickListener {

    /**
     * Filled by injectDependencies, so it is null until then; attachPresenter and readIntentExtras
     * depend on it having run first.
     */
    @Inject
    public LocalitySelectionPresenter presenter;

    @BindView(R.id.get_current_location)
    public View mCurrentLocationView;

    @BindView(R.id.ll_popular_city)
    public LinearLayout mLinearLayoutPopularCity;

    @BindView(R.id.toolbar_actionbar)
    public Toolbar mToolbar;

    @BindView(R.id.search_box)
    public UbuntuRegularTextView mSearchTextView;

    @BindView(R.id.popular_city_gird_view)
    public RecyclerView mPopularCityGirdView;

    @BindView(R.id.book_test_search_layout)
    public RelativeLayout mBookATestSearchLayout;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.tvInternetNotAvailable)
    public UbuntuRegularTextView tvInternetNotAvailable;

    @BindView(R.id.recent_search_recycler)
    public RecyclerView mRecentSearchView;

    @BindView(R.id.recent_search_container)
    public View mRecentLayoutContainer;

    @BindView(R.id.useCurrentLocationTv)
    public TextView useCurrentLocationTv;

    @BindView(R.id.popular_cities_tv)
    public TextView popularCitiesTv;

    @BindView(R.id.recent_locations_tv)
    public TextView recentLocationsTv;

    /**
     * Stays null until the presenter calls setPopularCities; bindPopularCityClicks checks for null
     * but refreshPopularCities does not.
     */
    public PopularCityAdapter popularCityAdapter;

    /**
     * elapsedRealtime of the last accepted search tap, used by onSearchClick to ignore taps less
     * than 1000 ms apart.
     */
    public long lastClickTime = 0;
    public LoadingDialog progressDialog;
    public Unbinder unbinder;
    public RecentLocationAdapter recentSearchAdapter;
    public LocationHandler locationHandler;
    /**
     * Set from the CITY_CHANGE extra and decides in onBackPressed whether back returns to the
     * caller or launches home.
     */
    public boolean cityChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_test_select_location);

        // Created before the presenter starts loading so that a scheduleLocationSelection call
        // always has a handler to post to.
        locationHandler = new LocationHandler(this);
        // Order matters: injection creates the presenter, binding fills the view fields, and
        // setupViews needs those views before the presenter's load callbacks touch them.
        injectDependencies();
        bindViews();
        attachPresenter();
        readIntentExtras();
        setupViews();

        Tracker.INSTANCE.setPageId(60);
        // These loads call back into setPopularCities, showRecentLocations and the related
        // methods, which use the adapters setupViews created.
        presenter.loadPopularCities();
        presenter.loadRecentLocations();
        presenter.sendEvent(AppConstants.LOCALITY_SELECTION_SCREEN);
    }

    public final void injectDependencies() {
        // Builds the component from a module wrapping this activity and the application-wide
        // component; getAppContext returns the application context, which is cast to
        // HealthHubApplication.
        DaggerLocalitySelectionComponent.builder()
                .localitySelectionModule(new LocalitySelectionModule(this))
                .appComponent(((HealthHubApplication) getAppContext()).getAppComponent())
                .build()
                .inject(this);
    }

    public final void bindViews() {
        unbinder = ButterKnife.bind(this);
    }

    public final void attachPresenter() {
        presenter.attachView(this);
    }

    /**
     * Field initialisers run when the activity is constructed, so these listeners already exist
     * when setupViews attaches them.
     */
    public View.OnClickListener searchClickListener = this::onSearchClick;
    public View.OnClickListener currentLocationClickListener = this::onCurrentLocationClick;

    @Override
    public void setPopularCities(List<Locality> cities) {
        // Only creates the adapter; setPopularCityAdapter attaches it to the grid and
        // bindPopularCityClicks wires its clicks, and both act on the adapter made here.
        popularCityAdapter = new PopularCityAdapter(this, cities);
    }

    public final void setToolbarTitle(String title) {
        mToolbarTitle.setText(title);
    }

    public final void setupViews() {
        mCurrentLocationView.setOnClickListener(currentLocationClickListener);

        setupToolbar();

        progressDialog = new LoadingDialog(this);

        // Popular cities are laid out four per row.
        mPopularCityGirdView.setLayoutManager(new GridLayoutManager(this, 4));

        mBookATestSearchLayout.setOnClickListener(searchClickListener);

        mRecentSearchView.setLayoutManager(new LinearLayoutManager(this));
        recentSearchAdapter = new RecentLocationAdapter(this);
        mRecentSearchView.setAdapter(recentSearchAdapter);

        //Localized strings
        mSearchTextView.setHint(LocalizedStrings.getInstance().getString("SEARCH_LOCATION"));
        useCurrentLocationTv.setText(LocalizedStrings.getInstance().getString("USE_MY_CURRENT_LOCATION"));
        popularCitiesTv.setText(LocalizedStrings.getInstance().getString("POPULAR_CITIES"));
        recentLocationsTv.setText(LocalizedStrings.getInstance().getString("RECENT_LOCATIONS"));
        tvInternetNotAvailable.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    public final void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setToolbarTitle(LocalizedStrings.getInstance().getString("BOOK_A_TEST"));
        // setSupportActionBar must come first so that the following getSupportActionBar call
        // returns this toolbar; its own title is hidden because mToolbarTitle shows the text.
        setSupportActionBar(mToolbar);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The arrow goes through onBackPressed, so it follows the same cityChanged rule as the
        // system back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showRecentLocations(List<Locality> locations) {
        // Null and empty lists are treated alike and hide the whole recent section.
        if (locations == null || locations.size() == 0) {
            hideRecentLayout();
        } else {
            mRecentLayoutContainer.setVisibility(View.VISIBLE);
            recentSearchAdapter.setLocations(locations);
            recentSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideRecentLayout() {
        mRecentLayoutContainer.setVisibility(View.GONE);
    }

    @Override
    public void setPopularCityVisibility(int visibility) {
        // The Thread serves only as a Runnable: runOnUiThread calls its run() on the main thread,
        // which runs the inner Runnable, and no new thread is started.
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                mLinearLayoutPopularCity.setVisibility(visibility);
            }
        }));
    }

    @Override
    public void refreshPopularCities() {
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                // Needs setPopularCities to have run first, since the adapter is used without a
                // null check.
                popularCityAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void bindPopularCityClicks() {
        if (popularCityAdapter != null) {
            popularCityAdapter.setOnCityClickListener(new PopularCityAdapter.OnCityClickListener() {
                public void onCityClick(View view, Locality city) {
                    // A tapped city is logged, added to recent locations, and only then passed to
                    // the presenter as the selection.
                    EventLogger.logEvent(AnalyticsEvents.POPULAR_CITY_SELECTED);
                    presenter.addRecentLocation(city);
                    presenter.onCitySelected(city);
                }
            });
        }
    }

    @Override
    public void setPopularCityAdapter() {
        mPopularCityGirdView.setAdapter(popularCityAdapter);
    }

    private void onSearchClick(View view) {
        // Example: a tap at 5000 ms is accepted, one at 5600 ms is ignored (600 < 1000), and one
        // at 6200 ms is accepted again.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        launchPlaceAutocomplete();
    }

    private void onCurrentLocationClick(View view) {
        // Request code 106 is matched in onRequestPermissionsResult, which calls
        // requestCurrentLocation once permission is granted.
        if (PermissionUtils.hasPermission(view.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestCurrentLocation(view.getContext());
        } else {
            PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, 106);
        }
    }

    @Override
    public void returnSelectedLocation(Locality selectedCity) {
        // The choice is saved before the next screen opens.
        presenter.saveSelectedCity(selectedCity);

        Intent intent = new Intent(this, PopularConditionPackageActivity.class);
        intent.putExtra(BookATestConstants.SELECTED_LOCALITY, selectedCity);
        // REORDER_TO_FRONT brings an existing PopularConditionPackageActivity in the task to the
        // front instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // For deep links, state 1 forwards a condition package id, 2 the selected filters and 3 a
        // search term; the state number itself is always forwarded.
        if (presenter.isDeepLink()) {
            intent.putExtra(AppConstants.IS_DEEP_LINK, true);
            if (presenter != null) {
                if (presenter.getDeepLinkState() == 1) {
                    intent.putExtra(BookATestConstants.CONDITION_PACKAGE_ID, presenter.getConditionPackageId());
                } else if (presenter.getDeepLinkState() == 2) {
                    // The map must really be Serializable at runtime, otherwise this cast throws
                    // ClassCastException.
                    intent.putExtra("selected_filters", (Serializable) presenter.getSelectedFilters());
                } else if (presenter.getDeepLinkState() == 3) {
                    intent.putExtra(BookATestConstants.SEARCH_TERM, presenter.getSearchTerm());
                }
                intent.putExtra("deep_link_state", presenter.getDeepLinkState());
            }
        }
        // The result serves a caller that started this screen for a result, while startActivity
        // opens the next screen, and finish removes this one from the back stack.
        setResult(RESULT_OK, intent);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 121 is the autocomplete request from launchPlaceAutocomplete; 100 is the
        // location-settings resolution started in resolveLocationSettings.
        if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);

                AppLogger.log("Place Selected: " + place.getName());
                // Both a network connection and a non-empty address are required; if either is
                // missing, the user sees the connectivity message.
                if (AppUtils.isNetworkAvailable(getApplicationContext()) && place.getAddress() != null
                        && StringUtils2.isNotEmpty(place.getAddress().toString())) {

                    showProgressDialog();

                    LatLng latLng = place.getLatLng();
                    // Unlike loadLocationByLatLng, which passes an empty address and false, this
                    // passes the chosen address and true.
                    presenter.resolveLocation(this, latLng.latitude, latLng.longitude,
                            place.getAddress().toString(), true);
                } else {
                    showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Other result codes, such as the user cancelling the search, fall through without
                // any message.
                Status status = Autocomplete.getStatusFromIntent(data);
                AppLogger.log("Error: Status = " + status.toString());
                showMessage(LocalizedStrings.getInstance().getString("ERROR_LOCATION_DATA"));
            }
        } else if (requestCode == 100) {
            // If the user accepts the settings change, the fetch is retried; otherwise the
            // presenter handles the refusal and the pending request is cancelled.
            if (resultCode == RESULT_OK) {
                presenter.fetchCurrentLocation(this);
            } else {
                presenter.handleLocationSettingsDenied(this);
                presenter.cancelLocationRequest();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the city is being changed, the caller gets RESULT_CANCELED and the screen finishes
        // normally; otherwise home is launched and super is not called, so this method does not
        // finish the activity.
        if (cityChanged) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        } else {
            SharedPrefs.launchHome(this, true, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // 106 matches the request made in onCurrentLocationClick; any other code goes to the base
        // class.
        if (requestCode == 106) {
            if (PermissionUtils.isGranted(grantResults)) {
                // The grant or denial is recorded by subscribing to the matching push topic.
                PushTopicManager.getInstance().subscribe(AppConstants.LOCATION_PERMISSION_GRANTED);
                requestCurrentLocation(this);
            } else {
                PushTopicManager.getInstance().subscribe(AppConstants.LOCATION_PERMISSION_DENIED);
                // A rationale dialog takes priority, then a settings dialog for a permanent
                // denial; if neither applies, the denial is only logged.
                if (PermissionUtils.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showUpdateDialog(this, Manifest.permission.ACCESS_FINE_LOCATION,
                            getResources().getString(R.string.location_msg));
                } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showSettingsDialog(this,
                            String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                                    getString(R.string.permission_location)));
                }
                AppLogger.log("permission_location permission was NOT granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void launchPlaceAutocomplete() {
        // Only these fields are returned with the selected Place, so onActivityResult can read
        // name, address and coordinates only because they are listed here.
        List<Place.Field> fields = new ArrayList<>();
        fields.add(Place.Field.ADDRESS_COMPONENTS);
        fields.add(Place.Field.ADDRESS);
        fields.add(Place.Field.ID);
        fields.add(Place.Field.LAT_LNG);
        fields.add(Place.Field.NAME);
        fields.add(Place.Field.TYPES);

        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .setCountry("IN")
                .setTypeFilter(null)
                .build(this);

        // Clears any pending timeout and open dialog before leaving for the search screen.
        cancelLoading();
        startActivityForResult(intent, 121);
    }

    @Override
    public void loadLocationByLatLng(double lat, double lng) {
        // A location has arrived, so the pending timeout is removed before it can show "unable to
        // find location".
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(200);
        }

        presenter.resolveLocation(this, lat, lng, "", false);
    }

    @Override
    public void startLocationTimeout() {
        // After 45000 ms (45 s) with no location, cancel or dismiss, timeoutHandler closes the
        // dialog and shows a failure toast.
        timeoutHandler.sendEmptyMessageDelayed(200, 45000L);
    }

    @Override
    public void cancelLoading() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(200);
        }
        // Dismisses only a dialog that is showing, and not while the activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void refreshPresenter() {
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        // Removes a pending timeout so it cannot run against this activity after it is destroyed.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(200);
        }
        super.onDestroy();
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // The default of false is kept unless the extra is present.
            if (intent.hasExtra("CITY_CHANGE")) {
                cityChanged = intent.getBooleanExtra("CITY_CHANGE", false);
            }
            if (intent.hasExtra(AppConstants.IS_DEEP_LINK)) {
                // The deep-link flag always goes to the presenter, but the extras that follow are
                // read only when it is true.
                boolean isDeepLinkFromNotification = intent.getBooleanExtra(AppConstants.IS_DEEP_LINK, false);
                if (presenter != null) {
                    presenter.setDeepLink(isDeepLinkFromNotification);
                }
                if (isDeepLinkFromNotification) {

                    if (intent.hasExtra(BookATestConstants.CONDITION_PACKAGE_ID)) {
                        // -1 is the fallback when the extra holds no int.
                        int conditionPackageId = intent.getIntExtra(BookATestConstants.CONDITION_PACKAGE_ID, -1);
                        if (presenter != null) {
                            presenter.setConditionPackageId(conditionPackageId);
                        }
                    }
                    if (intent.hasExtra("selected_filters")) {
                        // Unchecked cast: the map's key and value types are not verified here.
                        Map<String, List<String>> filtersSelected =
                                (Map<String, List<String>>) intent.getSerializableExtra(
                                        "selected_filters");
                        if (presenter != null) {
                            presenter.setSelectedFilters(filtersSelected);
                        }
                    }
                    if (intent.hasExtra(BookATestConstants.SEARCH_TERM)) {
                        String searchTerm = intent.getStringExtra(BookATestConstants.SEARCH_TERM);
                        if (presenter != null) {
                            presenter.setSearchTerm(searchTerm);
                        }
                    }
                    if (intent.hasExtra("deep_link_state")) {
                        int deepLinkState = intent.getIntExtra("deep_link_state", -1);
                        if (presenter != null) { presenter.setDeepLinkState(deepLinkState); }
                    }
                }
            }
        }
    }

    @Override
    public void scheduleLocationSelection(Locality location) {
        sendLocationMessage(100, location);
    }

    public final void sendLocationMessage(int arg, Locality city) {
        // Every location message uses what = 100; arg1 carries the caller's value and obj carries
        // the locality.
        Message message = Message.obtain();
        message.what = 100;
        message.obj = city;
        message.arg1 = arg;
        // Removing pending messages first means only the latest choice within 300 ms is delivered;
        // two taps 100 ms apart deliver only the second, 300 ms after it.
        locationHandler.removeMessages(100);
        locationHandler.sendMessageDelayed(message, 300L);
    }

    public void showMessage(String msg) {
        // Unlike showMessageOnUiThread, this shows the toast on the calling thread.
        AppUtils.showToast(getAppContext(), msg);
    }

    @Override
    public void showMessageOnUiThread(String msg) {
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                AppUtils.showToast(LocalitySelectionActivity.this, msg);
            }
        }));
    }

    @Override
    public void showProgressDialog() {
        // Shows nothing if the dialog is already visible, so repeated calls do not stack; the same
        // rule applies in showLoader.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void showLoader() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void showNoInternet() {
        // Hides all three selection sections and shows the connectivity message; nothing in this
        // class makes them visible again.
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                mCurrentLocationView.setVisibility(View.GONE);
                mLinearLayoutPopularCity.setVisibility(View.GONE);
                mRecentLayoutContainer.setVisibility(View.GONE);
                tvInternetNotAvailable.setVisibility(View.VISIBLE);
            }
        }));
    }

    @Override
    public void dismissProgressDialog() {

        // The timeout is removed at once on the calling thread, and only the dismissal is posted
        // to the main thread.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(200);
        }
        runOnUiThread(new Thread(new Runnable() {
            public void run() {
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        }));
    }

    @Override
    public Context getAppContext() {
        // Returns the application context rather than the activity, so it must not be used for UI
        // that needs an activity.
        return getApplicationContext();
    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper; only message
     * 200, the location timeout, is handled.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                dismissProgressDialog();
                showMessageOnUiThread(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
            }
        }
    };

    /**
     * Static and holding only a WeakReference, so a delayed message does not keep the activity
     * alive.
     */
    public static class LocationHandler extends Handler {
        public final WeakReference<LocalitySelectionActivity> activityRef;

        public LocationHandler(LocalitySelectionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            LocalitySelectionActivity activity = activityRef.get();
            // A message that arrives after the activity is collected or destroyed is dropped.
            if (activity != null && !activity.isDestroyed()) {
                int packageType = message.arg1;

                // Connectivity is checked when the message is delivered, not when the choice was
                // made.
                if (AppUtils.isOnline(activity)) {
                    activity.returnSelectedLocation((Locality) message.obj);
                } else {
                    activity.showNoInternet();
                }
            }
        }
    }

    public final void requestCurrentLocation(Context context) {
        // Reached both from the location button and after permission is granted in
        // onRequestPermissionsResult.
        EventLogger.logEvent(AnalyticsEvents.CURRENT_LOCATION_CLICKED);
        presenter.fetchCurrentLocation(context);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showPlayServicesUnavailable(Context context) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(LocalitySelectionActivity.this, LocalizedStrings.getInstance().getString("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            }
        });
    }

    @Override
    public void showLocationServiceDisabled(Context context) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(LocalitySelectionActivity.this, LocalizedStrings.getInstance().getString("ENABLE_LOCATION_SERVICE"));
            }
        });
    }

    @Override
    public void resolveLocationSettings(Status status) {
        // Opens the system dialog to change location settings, and its result returns to
        // onActivityResult with code 100; a null status is ignored, and a send failure is only
        // logged.
        if (status != null) {
            try {
                status.startResolutionForResult(LocalitySelectionActivity.this, 100);
            } catch (IntentSender.SendIntentException ex) {
                AppLogger.logException(ex);
            }
        }
    }
}
