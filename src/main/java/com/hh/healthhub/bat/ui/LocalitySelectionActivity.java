/*
 * Lets the user choose a city by one of three routes: a Places autocomplete search, the device's
 * current location, or a tap on a popular or recent city. The activity is the view for an injected
 * presenter. onCreate wires the views, attaches itself, reads the deep-link extras and starts the
 * presenter, which then calls back through the LocalityView methods to build the lists, show
 * dialogs and report errors. A current-location lookup arms a 45-second timeout message (what 200)
 * on timeoutHandler. That message is cleared when a location resolves, when the loading dialog
 * hides, or on destroy. A chosen city is posted as message 100, 300 ms later, to ActivityHandler,
 * which checks the network and calls navigateToPopularPackage; that method forwards the saved
 * deep-link state and finishes this screen.
 */
package com.hh.healthhub.bat.ui;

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

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import unnamed.City;
import unnamed.DownloadMessages;
import unnamed.StringUtils;
import unnamed.Analytics2;
import unnamed.ComponentBuilder;
import unnamed.LoadingDialog;
import unnamed.LocalityPresenter;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.Logger3;
import unnamed.ScreenNames;
import unnamed.LocalityView;
import unnamed.RecentSearchAdapter;
import unnamed.AppUtils2;
import unnamed.StringConstants2;
import unnamed.LocalizedStrings;
import unnamed.HealthHubAnalytics;
import unnamed.SettingsStore2;
import unnamed.ActivityModule4;
import unnamed.CityAdapter;
import unnamed.PermissionUtils2;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Serves as the presenter's view and as the listener for recent-search rows.
 */
public class LocalitySelectionActivity extends NewAbstractBaseActivity implements LocalityView, RecentSearchAdapter.RecentSearchListener {
   @BindView(R.id.book_test_search_layout)
   public RelativeLayout mBookATestSearchLayout;
   @BindView(R.id.get_current_location)
   public View mCurrentLocationView;
   @BindView(R.id.ll_popular_city)
   public LinearLayout mLinearLayoutPopularCity;
   @BindView(R.id.popular_city_gird_view)
   public RecyclerView mPopularCityGirdView;
   @BindView(R.id.recent_search_container)
   public View mRecentLayoutContainer;
   @BindView(R.id.recent_search_recycler)
   public RecyclerView mRecentSearchView;
   @BindView(R.id.search_box)
   public UbuntuRegularTextView mSearchTextView;
   @BindView(R.id.toolbar_actionbar)
   public Toolbar mToolbar;
   @BindView(R.id.toolbar_title)
   public TextView mToolbarTitle;
   @BindView(R.id.popular_cities_tv)
   public TextView popularCitiesTv;
   @BindView(R.id.recent_locations_tv)
   public TextView recentLocationsTv;
   @BindView(R.id.tvInternetNotAvailable)
   public UbuntuRegularTextView tvInternetNotAvailable;
   @BindView(R.id.useCurrentLocationTv)
   public TextView useCurrentLocationTv;
   /**
    * Stays null until the presenter calls createCityAdapter, which is why bindCityClickListener
    * checks for null.
    */
   public CityAdapter popularCityAdapter;
   public RecentSearchAdapter recentSearchAdapter;
   /**
    * Created first in onCreate; sendCitySelectedMessage uses it without a null check, so no city
    * can be selected before onCreate.
    */
   public LocalitySelectionActivity.ActivityHandler handler;
   @Inject
   public LocalityPresenter presenter;
   public LoadingDialog progressDialog;
   public Unbinder unbinder;
   public boolean cityChange = false;
   /**
    * Elapsed-realtime stamp of the last accepted search tap; starting at 0 lets the first tap
    * through.
    */
   public long lastClickTime = 0L;
   /**
    * Registered in the constructor because registerForActivityResult has to be called before the
    * activity reaches the created state.
    */
   public final ActivityResultLauncher<Intent> placeResultLauncher;
   public final View.OnClickListener searchClickListener;
   public final View.OnClickListener currentLocationClickListener;
   /**
    * Shares hideLoadingDialog's guards but leaves the timeout message alone; the isFinishing check
    * avoids dismissing a dialog whose window is going away.
    */
   private void dismissDialog() {
      if (this.progressDialog != null && this.progressDialog.isShowing() && !this.isFinishing()) {
         this.progressDialog.dismiss();
      }

   }

   /**
    * Built with the no-argument Handler constructor while the constructor runs, so it is tied to
    * that thread's looper and its timeout messages are delivered there.
    */
   public final Handler timeoutHandler;

   public LocalitySelectionActivity() {
      this.placeResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPlaceResult);
      this.searchClickListener = this::onSearchClick;
      this.currentLocationClickListener = this::onCurrentLocationClick;
      // Fires when no location could be found within the timeout
      this.timeoutHandler = new Handler() {
         @Override
         public void handleMessage(Message message) {
            // Message 200 comes only from startLocationTimeout, 45 s after a lookup starts, so
            // reaching here means no location arrived in time; cancelLocationTimeout also
            // dismisses the loading dialog before the toast.
            if (message.what == 200) {
               LocalitySelectionActivity.this.cancelLocationTimeout();
               LocalitySelectionActivity.this.showErrorMessage(LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"));
            }

         }
      };
   }

   /**
    * Handles the autocomplete screen's reply. A cancelled result, which is neither OK nor
    * RESULT_ERROR, is ignored.
    */
   private void onPlaceResult(ActivityResult result) {
      if (result.getResultCode() == RESULT_OK) {
         if (result.getData() != null) {
            Place place = Autocomplete.getPlaceFromIntent(result.getData());
            StringBuilder message = new StringBuilder();
            message.append("Place Selected: ");
            message.append(place.getName());
            Logger3.log(message.toString());
            // The fetch only proceeds with a network connection and a non-blank address. A place
            // with an empty address gets the same connectivity toast as being offline.
            if (AppUtils2.isNetworkConnected(this.getApplicationContext()) && place.getAddress() != null && StringUtils.hasText(place.getAddress())) {
               this.showLoadingDialog();
               LatLng latLng = place.getLatLng();
               if (latLng != null) {
                  // Passes the place's address and true, unlike the current-location path, which
                  // passes an empty address and false.
                  this.presenter.fetchLocality(this, latLng.latitude, latLng.longitude, place.getAddress(), true);
                  return;
               }
            } else {
               this.showErrorToast(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
               return;
            }
         }
      } else if (result.getResultCode() == AutocompleteActivity.RESULT_ERROR) {
         if (result.getData() != null) {
            Logger3.log("Error: Status = " + Autocomplete.getStatusFromIntent(result.getData()));
         }

         this.showErrorToast(LocalizedStrings.getInstance().getString("ERROR_LOCATION_DATA"));
      }

   }

   private void onSearchClick(View view) {
      // Drops taps within one second of the last accepted one. For example, with the last tap at
      // 5000 ms, a tap at 5800 ms is ignored (800 < 1000); one at 6100 ms is accepted and becomes
      // the new stamp.
      if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000L) {
         return;
      }

      this.lastClickTime = SystemClock.elapsedRealtime();
      this.launchPlaceAutocomplete();
   }

   private void onCurrentLocationClick(View view) {
      // With the permission already granted the lookup starts at once; otherwise the request goes
      // out with code 106, and onRequestPermissionsResult resumes the flow.
      if (PermissionUtils2.hasPermission(view.getContext(), "android.permission.ACCESS_FINE_LOCATION")) {
         this.requestCurrentLocation(view.getContext());
         return;
      }

      PermissionUtils2.requestPermission(this, "android.permission.ACCESS_FINE_LOCATION", 106);
   }

   /**
    * The city is saved before it is selected, so the presenter has stored it before selection
    * starts the navigation.
    */
   private void onPopularCityClick(View view, City city) {
      Analytics2.logEvent(DownloadMessages.popularCityClick);
      presenter.saveCity(city);
      presenter.selectCity(city);
   }

   /**
    * When offline, all three ways to choose a city are hidden and only the connectivity message
    * remains.
    */
   private void showNoInternetLayout() {
      this.mCurrentLocationView.setVisibility(View.GONE);
      this.mLinearLayoutPopularCity.setVisibility(View.GONE);
      this.mRecentLayoutContainer.setVisibility(View.GONE);
      this.tvInternetNotAvailable.setVisibility(View.VISIBLE);
   }

   @Override
   public void onLocationResolved(double latitude, double longitude) {
      Handler handler = this.timeoutHandler;
      if (handler != null) {
         handler.removeMessages(200);
      }

      this.presenter.fetchLocality(this, latitude, longitude, "", false);
   }

   /**
    * Removing any pending message 100 first collapses quick repeated selections: two picks 100 ms
    * apart navigate only with the second city, 300 ms after it.
    */
   public final void sendCitySelectedMessage(int arg, City city) {
      Message message = Message.obtain();
      message.what = 100;
      message.obj = city;
      message.arg1 = arg;
      this.handler.removeMessages(100);
      this.handler.sendMessageDelayed(message, 300L);
   }

   /**
    * Must run after injectDependencies, because every value is stored on the presenter. The
    * presenter is used here through its SettingsStore2 type.
    */
   public final void readIntentExtras() {
      Intent intent = this.getIntent();
      if (intent != null) {
         if (intent.hasExtra("CITY_CHANGE")) {
            this.cityChange = intent.getBooleanExtra("CITY_CHANGE", false);
         }

         if (intent.hasExtra(StringConstants2.DEEP_LINK_KEY)) {
            boolean fromDeepLink = intent.getBooleanExtra(StringConstants2.DEEP_LINK_KEY, false);
            SettingsStore2 settings = this.presenter;
            if (settings != null) {
               settings.setExpanded(fromDeepLink);
            }

            // The extra values are read only when the deep-link flag is true; missing int extras
            // default to -1. navigateToPopularPackage later reads them back to rebuild the extras
            // for the next screen.
            if (fromDeepLink) {
               int value;
               if (intent.hasExtra("packageId")) {
                  value = intent.getIntExtra("packageId", -1);
                  LocalityPresenter localityPresenter = this.presenter;
                  if (localityPresenter != null) {
                     localityPresenter.setPackageId(value);
                  }
               }

               SettingsStore2 store;
               if (intent.hasExtra("selected_filters")) {
                  Map filters = (Map)intent.getSerializableExtra("selected_filters");
                  store = this.presenter;
                  if (store != null) {
                     store.setFilters(filters);
                  }
               }

               if (intent.hasExtra("search_query")) {
                  String query = intent.getStringExtra("search_query");
                  store = this.presenter;
                  if (store != null) {
                     store.setFilterName(query);
                  }
               }

               if (intent.hasExtra("deep_link_state")) {
                  value = intent.getIntExtra("deep_link_state", -1);
                  store = this.presenter;
                  if (store != null) {
                     store.setPageIndex(value);
                  }
               }
            }
         }
      }

   }

   public final void injectDependencies() {
      // Casts the application context to HealthHubApplication to reach the app-wide component. The
      // built component fills the @Inject presenter field.
      ComponentBuilder.builder().activityModule(new ActivityModule4(this)).appComponent(((HealthHubApplication)this.getAppContext()).getAppComponent()).build().inject(this);
   }

   @Override
   public void bindCityClickListener() {
      CityAdapter adapter = this.popularCityAdapter;
      if (adapter != null) {
         // Does nothing if the presenter has not yet created the adapter.
         adapter.setOnCityClickListener(this::onPopularCityClick);
      }

   }

   public final void setupToolbar() {
      this.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
      this.setToolbarTitle(LocalizedStrings.getInstance().getString("BOOK_A_TEST"));
      this.setSupportActionBar(this.mToolbar);
      if (this.getSupportActionBar() != null) {
         // Hides the action bar's own title so that only mToolbarTitle, set just above, is shown.
         this.getSupportActionBar().setDisplayShowTitleEnabled(false);
      }

      // The navigation arrow behaves like the system back button.
      this.mToolbar.setNavigationOnClickListener(this::onNavigateBack);
   }

   /**
    * Depends on bindViews having run, since every view field is null before binding. Popular
    * cities are laid out four per row.
    */
   public final void initViews() {
      this.mCurrentLocationView.setOnClickListener(this.currentLocationClickListener);
      this.setupToolbar();
      this.progressDialog = new LoadingDialog(this);
      this.mPopularCityGirdView.setLayoutManager(new GridLayoutManager(this, 4));
      this.mBookATestSearchLayout.setOnClickListener(this.searchClickListener);
      this.mRecentSearchView.setLayoutManager(new LinearLayoutManager(this));
      this.recentSearchAdapter = new RecentSearchAdapter(this);
      this.mRecentSearchView.setAdapter(this.recentSearchAdapter);
      this.mSearchTextView.setHint(LocalizedStrings.getInstance().getString("SEARCH_LOCATION"));
      this.useCurrentLocationTv.setText(LocalizedStrings.getInstance().getString("USE_MY_CURRENT_LOCATION"));
      this.popularCitiesTv.setText(LocalizedStrings.getInstance().getString("POPULAR_CITIES"));
      this.recentLocationsTv.setText(LocalizedStrings.getInstance().getString("RECENT_LOCATIONS"));
      this.tvInternetNotAvailable.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
   }

   @Override
   public void cancelLocationTimeout() {
      // Dismissal goes through runOnUiThread, which runs it at once when already on the UI thread.
      // The Thread object only serves as a Runnable; it is never started.
      this.timeoutHandler.removeMessages(200);
      this.runOnUiThread(new Thread(this::dismissDialog));
   }

   @Override
   public void showDialog() {
      // Shows the dialog only if it exists, is not already up and the activity is not finishing;
      // it has the same guards as showLoadingDialog.
      if (this.progressDialog != null && !this.progressDialog.isShowing() && !this.isFinishing()) {
         this.progressDialog.show();
      }

   }

   @Override
   public void hideLoadingDialog() {
      // Hiding the dialog also ends the 45 s location watch, so every path that calls this,
      // including launchPlaceAutocomplete, cancels a pending timeout.
      Handler handler = this.timeoutHandler;
      if (handler != null) {
         handler.removeMessages(200);
      }

      if (this.progressDialog != null && this.progressDialog.isShowing() && !this.isFinishing()) {
         this.progressDialog.dismiss();
      }

   }

   @Override
   public void showLoadingDialog() {
      if (this.progressDialog != null && !this.progressDialog.isShowing() && !this.isFinishing()) {
         this.progressDialog.show();
      }

   }

   @Override
   public void onRecentLocationsLoaded(List<City> cities) {
      // A null or empty list hides the recent section; otherwise the section is shown and the
      // adapter's items are replaced.
      if (cities != null && !cities.isEmpty()) {
         this.mRecentLayoutContainer.setVisibility(View.VISIBLE);
         this.recentSearchAdapter.setItems(cities);
         this.recentSearchAdapter.notifyDataSetChanged();
      } else {
         this.hideRecentSection();
      }
   }

   @Override
   public void resolveLocationStatus(Status status) {
      if (status != null) {
         try {
            // The settings-resolution dialog answers with request code 100 in onActivityResult; if
            // it cannot be started, the error is only logged.
            status.startResolutionForResult(this, 100);
         } catch (IntentSender.SendIntentException e) {
            Logger3.logException(e);
         }
      }

   }

   public final void launchPlaceAutocomplete() {
      ArrayList<Place.Field> fields = new ArrayList<>();
      fields.add(Place.Field.ADDRESS_COMPONENTS);
      fields.add(Place.Field.ADDRESS);
      fields.add(Place.Field.ID);
      fields.add(Place.Field.LAT_LNG);
      fields.add(Place.Field.NAME);
      fields.add(Place.Field.TYPES);
      // Results are limited to country code "IN", and a null type filter allows every place type.
      Intent intent = (new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)).setCountry("IN").setTypeFilter(null).build(this);
      // Clears any dialog and pending location timeout before the full-screen search opens.
      this.hideLoadingDialog();
      this.placeResultLauncher.launch(intent);
   }

   public final void requestCurrentLocation(Context context) {
      Analytics2.logEvent(DownloadMessages.currentLocationClick);
      this.presenter.fetchCurrentLocation(context);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Code 100 is the location-settings resolution started in resolveLocationStatus. If the user
      // accepts, the location fetch is retried; otherwise the presenter is told and its pending
      // request is cleared.
      if (requestCode == 100) {
         if (resultCode == RESULT_OK) {
            this.presenter.fetchCurrentLocation(this);
         } else {
            this.presenter.onLocationSettingsDenied(this);
            this.presenter.clearLocationRequest();
         }
      }

   }

   /**
    * The order matters: injection precedes readIntentExtras, binding precedes initViews, and the
    * presenter starts last, because its callbacks touch the bound views.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_book_test_select_location);
      this.handler = new LocalitySelectionActivity.ActivityHandler(this);
      this.injectDependencies();
      this.bindViews();
      this.attachPresenterView();
      this.readIntentExtras();
      this.initViews();
      ScreenNames.companion.logScreen(60);
      this.presenter.init();
      this.presenter.loadData();
      this.presenter.trackEvent("BAT Location Selection Viewed");
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Only 106, the code used in onCurrentLocationClick, is handled here; other codes go to the
      // base class.
      if (requestCode == 106) {
         if (PermissionUtils2.isGranted(grantResults)) {
            HealthHubAnalytics.getInstance().recordNamedEvent("GPS Allowed");
            this.requestCurrentLocation(this);
         } else {
            HealthHubAnalytics.getInstance().recordNamedEvent("GPS Denied");
            // After a denial, a rationale dialog is shown if the system says to explain; otherwise
            // a permanent denial leads to a settings dialog. In every denied case the denial is
            // logged.
            if (PermissionUtils2.shouldShowRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
               this.showSessionDialog(this, "android.permission.ACCESS_FINE_LOCATION", this.getResources().getString(R.string.location_msg));
            } else if (PermissionUtils2.isPermanentlyDenied(this, permissions)) {
               PermissionUtils2.showSettingsDialog(this, String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), this.getString(R.string.permission_location)));
            }

            Logger3.log("permission_location permission was NOT granted.");
         }
      } else {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }

   }

   /**
    * Opens the package screen with the city and finishes this one.
    */
   @Override
   public void navigateToPopularPackage(City city) {
      this.presenter.setSelectedCity(city);
      Intent intent = new Intent(this, PopularConditionPackageActivity.class);
      intent.putExtra("selectedCity", city);
      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      if (this.presenter.isDeepLink()) {
         intent.putExtra(StringConstants2.DEEP_LINK_KEY, true);
         // Only one extra matches the page index: 1 forwards packageId, 2 the filters and 3 the
         // search query. For example, page index 2 sends selected_filters plus deep_link_state=2.
         // deep_link_state is sent for any deep link.
         if (this.presenter.getPageIndex() == 1) {
            intent.putExtra("packageId", this.presenter.getPackageId());
         } else if (this.presenter.getPageIndex() == 2) {
            intent.putExtra("selected_filters", (Serializable)this.presenter.getFilters());
         } else if (this.presenter.getPageIndex() == 3) {
            intent.putExtra("search_query", this.presenter.getFilterName());
         }

         intent.putExtra("deep_link_state", this.presenter.getPageIndex());
      }

      // The same intent serves as this activity's result and as the launch intent; finish() then
      // takes this screen off the back stack.
      this.setResult(RESULT_OK, intent);
      this.startActivity(intent);
      this.finish();
   }

   private void showPlayServicesError() {
      AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
   }

   private void showLocationServiceError() {
      AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENABLE_LOCATION_SERVICE"));
   }

   private void onNavigateBack(View view) {
      this.onBackPressed();
   }

   private void refreshCityAdapter() {
      this.popularCityAdapter.notifyDataSetChanged();
   }

   private void applyPopularCityVisibility(int visibility) {
      this.mLinearLayoutPopularCity.setVisibility(visibility);
   }

   private void showToastMessage(String message) {
      AppUtils2.showShortToast(this, message);
   }

   @Override
   public Context getAppContext() {
      return this.getApplicationContext();
   }

   @Override
   public void setPopularCityVisibility(int visibility) {
      // Posts the change to the UI thread so the presenter may call it from any thread.
      this.runOnUiThread(new Thread(() -> this.applyPopularCityVisibility(visibility)));
   }

   @Override
   public void onCitySelected(City city) {
      // Goes through the delayed, de-duplicated message rather than navigating directly.
      this.sendCitySelectedMessage(100, city);
   }

   @Override
   public void onLocationServiceDisabled(Context context) {
      this.runOnUiThread(this::showLocationServiceError);
   }

   public final void setToolbarTitle(String title) {
      this.mToolbarTitle.setText(title);
   }

   public final void bindViews() {
      // Fills the @BindView fields and keeps the Unbinder that can clear them again.
      this.unbinder = ButterKnife.bind(this);
   }

   public final void attachPresenterView() {
      this.presenter.attachView(this);
   }

   @Override
   public void onPlayServicesUnavailable(Context context) {
      this.runOnUiThread(this::showPlayServicesError);
   }

   public void showErrorToast(String message) {
      AppUtils2.showShortToast(this.getAppContext(), message);
   }

   @Override
   public void showErrorMessage(String message) {
      this.runOnUiThread(new Thread(() -> this.showToastMessage(message)));
   }

   @Override
   public void onNetworkUnavailable() {
      this.runOnUiThread(new Thread(this::showNoInternetLayout));
   }

   @Override
   public void bindCityAdapter() {
      this.mPopularCityGirdView.setAdapter(this.popularCityAdapter);
   }

   @Override
   public Context getContext() {
      // Returns the application context, not the activity, so it must not be used for anything
      // that needs an activity.
      return this.getApplicationContext();
   }

   @Override
   public void onRetryRequested() {
      this.presenter.retry();
   }

   @Override
   public void startLocationTimeout() {
      // Arms the 45 000 ms (45 s) timeout that timeoutHandler turns into an error toast.
      this.timeoutHandler.sendEmptyMessageDelayed(200, 45000L);
   }

   @Override
   public void onDestroy() {
      // Drops a pending timeout so no toast fires, and the handler no longer holds a message for
      // this activity after it is gone.
      this.timeoutHandler.removeMessages(200);
      super.onDestroy();
   }

   @Override
   public void hideRecentSection() {
      this.mRecentLayoutContainer.setVisibility(View.GONE);
   }

   @Override
   public void refreshCityList() {
      this.runOnUiThread(new Thread(this::refreshCityAdapter));
   }

   @Override
   public void createCityAdapter(List<City> cities) {
      // A new adapter appears in the grid only after bindCityAdapter, and responds to taps only
      // after bindCityClickListener.
      this.popularCityAdapter = new CityAdapter(this, cities);
   }

   // Opens the package screen for the selected city, or shows the offline layout
   public static class ActivityHandler extends Handler {
      /**
       * The weak reference lets the activity be collected while a 300 ms selection message is
       * still queued.
       */
      public final WeakReference<LocalitySelectionActivity> activityRef;

      public ActivityHandler(LocalitySelectionActivity activity) {
         this.activityRef = new WeakReference<>(activity);
      }

      @Override
      public void handleMessage(@NotNull Message message) {
         LocalitySelectionActivity activity = this.activityRef.get();
         // Ignores the message if the activity was collected or destroyed during the delay.
         if (activity != null && !activity.isDestroyed()) {
            // Connectivity is checked at delivery time, so going offline within the delay shows
            // the offline layout instead of navigating.
            if (AppUtils2.isNetworkAvailable(activity)) {
               activity.navigateToPopularPackage((City)message.obj);
            } else {
               activity.onNetworkUnavailable();
            }
         }
      }
   }
}
