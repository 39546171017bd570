/*
 * Shows pharmacy listings for a service, switching between a list fragment and a map fragment. An
 * injected presenter holds the city, filters, search and service info, and it calls back through
 * the PharmacyListView methods here. onCreate binds views, injects and attaches the presenter, and
 * reads the service info from the intent. It then adds the list fragment, and a delayed message
 * finishes showing it and requests a location when there is no city. The toolbar and filter taps
 * open other activities. Their results reset the presenter and the current fragment and reload.
 * Handlers and the pagination listener reach back to the activity only through weak references.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.filter.PharmacyListingFilterActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection.PharmacyLocationSelectionActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityModule;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.City2;
import unnamed.PharmacyListingComponent;
import unnamed.FilterSelection;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.PharmacyContent;
import unnamed.PharmacyListPresenter;
import unnamed.PharmacyListView;
import unnamed.RecyclerScrollListener;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ServiceInfo;
import unnamed.ServiceListItem;
import unnamed.StringUtils;
import androidx.activity.result.contract.ActivityResultContracts;

public class PharmacyListActivity extends NewAbstractBaseActivity implements PharmacyListView {

	/**
	 * Most user actions are forwarded here, and the activity's own state stays limited to view
	 * mode, the filter selection and the current fragment.
	 */
	@Inject public PharmacyListPresenter presenter;
	@Inject public LoadingDialog progressDialog;

	@BindView(R.id.toolbar_actionbar)
	public Toolbar toolbar;

	@BindView(R.id.toolbar_title)
	public TextView mToolbarTitle;

	@BindView(R.id.toolbar_subtitle) public TextView toolbarSubtitle;
	@BindView(R.id.filter_count_text_view) public TextView filterCountTextview;
	@BindView(R.id.map_img) public ImageView mapListView;
	
	// 0 means the list is shown, any other value means the map is shown.
	public int viewMode = 0;
	/**
	 * Points at whichever fragment is shown. addListFragment sets it to the list, and
	 * switchFragment replaces it with the incoming fragment, which can be null.
	 */
	public PharmacyContent contentFragment;
	public SwitchHandler switchMapHandler = null;
	public PaginationScrollListener scrollListener;
	public LinearLayoutManager layoutManager;
	public FilterSelection filterSelection;
	public boolean useCurrentLocation = true;
	public ListSwitchHandler delayHandler;
	public Unbinder unbinder;
    /**
     * Both launchers are registered as field initializers, so registration happens during
     * construction, before the activity starts, as the result API requires.
     */
    public final ActivityResultLauncher<Intent> filterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onFilterResult(result));

	public final ActivityResultLauncher<Intent> locationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onLocationResult(result));
	private void onLocationResult(ActivityResult result) {
		if (result.getResultCode() == RESULT_OK) {
			onCitySelected(result.getData());
		}
	}

	/**
	 * A cancelled filter screen only reloads when there is still no city, and then loadPharmacies
	 * falls through to a location request.
	 */
	private void onFilterResult(ActivityResult result) {
		if (result.getResultCode() == RESULT_OK) {
			onFilterSelected(result.getData());
		} else if( presenter.getCity() == null ){
			loadPharmacies();
		}
	}

	@Override
	public void showPharmacies(List<ServiceListItem> pharmacies) {
		// When presenter.isLoaded() is false, existing rows are cleared first. Otherwise the new
		// items go to the fragment with nothing cleared.
		if( null != contentFragment) {
			if( !presenter.isLoaded() ) {
				contentFragment.clearPharmacies();
			}
			contentFragment.showPharmacies(pharmacies);
		}
	}

	@Override
	public void updateCity(City2 updateCity) {
		if( null != contentFragment ) {
			contentFragment.setCity(updateCity);
		}
	}

	@Override
	public void loadPharmacies() {
		// With a city, the title is updated and the list restarted. Without one, the presenter is
		// asked for a location instead.
		if( null != presenter.getCity() ) {
			updateToolbarTitle();
			refreshList();
		} else {
			presenter.requestLocation();
		}
	}

	/**
	 * Method that adds the list fragment.
	 */
	public final void addListFragment() {
        PharmacyListFragment listFragment = new PharmacyListFragment();

        // The layout manager and scroll listener are created only here. searchPharmacies,
        // setSearchText and getSearchText all use scrollListener, so they depend on this having
        // run in onCreate.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        scrollListener = new PaginationScrollListener(this, layoutManager);
        contentFragment = listFragment;

        listFragment.setLayoutManager(layoutManager);
        listFragment.setPresenter(scrollListener);
        listFragment.setServiceInfo(presenter.getServiceInfo());

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The tag "list" is what switchFragment and the handlers later use to find this fragment.
		transaction.replace(R.id.fragment_container, listFragment, "list");
		transaction.commit();

        // commit() is asynchronous, so the handler runs switchFragment("map", "list") 300 ms
        // later, once the fragment can be found by tag. Removing message 1 first keeps only one
        // pending switch.
        delayHandler.removeMessages(1);
        delayHandler.sendEmptyMessageDelayed(1, 300);
	}

    /**
	 * Method that adds the map fragment.
	 * @param fragmentTag The tag of the map fragment.
	 */
	public final PharmacyBaseFragment addMapFragment(String fragmentTag) {

		// Only the tag "map" builds a fragment, so an empty or any other tag, "list" included,
		// returns null.
		if( TextUtils.isEmpty(fragmentTag) ) {
			return null;
		}

		if( fragmentTag.equalsIgnoreCase("map") ) {
			PharmacyMapFragment mapFragment = new PharmacyMapFragment();
			mapFragment.setServiceInfo(presenter.getServiceInfo());

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.fragment_container, mapFragment, fragmentTag);
			// The commit runs synchronously so that findFragmentByTag below can already return the
			// new fragment.
			transaction.commitNowAllowingStateLoss();

			return (PharmacyBaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
		}

		return null;
	}
	
	public final void resetMapView() {
		// Goes through toggleViewMode, so while offline this shows the toast and leaves the map
		// visible.
		if( viewMode != 0 ) {
			toggleViewMode();
		}
	}

    public NewAbstractBaseActivity getBaseActivity() {
    	return this;
    }

	public final void requestCityLocation() {
		presenter.requestLocation();
	}

	/**
	 * The presenter keeps its previous service info when there is no intent, no "SERVICE_INFO"
	 * extra, or a null value.
	 */
	public final void loadServiceInfoFromIntent() {
		Intent intent = getIntent();
		if( null != intent ) {
			if( intent.hasExtra("SERVICE_INFO") ) {
				ServiceInfo serviceInfo = (ServiceInfo)intent.getSerializableExtra("SERVICE_INFO");
				if( null != serviceInfo ) {
					presenter.setServiceInfo(serviceInfo);
				}
			}
		}
	}

	public final void onFilterSelected(Intent result) {
		if( null == result ) {
			return;
		}
		// The extra maps integer keys to sets of integers. If it is absent, nothing changes.
		HashMap<Integer, HashSet<Integer>> filters = (HashMap<Integer, HashSet<Integer>>)result.getSerializableExtra("selected_filters");
		if( null != filters ) {
			// Clear the search text.
			setSearchText("");
			presenter.setFilters(filters);
			contentFragment.reset();
			loadPharmacies();
		}
	}
	
	public final void onCitySelected(Intent intent) {

		if( null == intent ) {
			return;
		}
		// The search filter is dropped and the map turned back to the list before the new city
		// replaces the old data.
		filterSelection = null;
		resetMapView();
		City2 selectedCity = (City2)intent.getSerializableExtra("selectedCity");
		// If "selectedCity" is absent this sets a null city, and loadPharmacies then requests a
		// location instead of listing.
		presenter.setCity(selectedCity);
		presenter.clearPharmacies();
		contentFragment.clearList();
		refreshMapFragment();
		loadPharmacies();
	}

	public final void setupToolbar() {
		toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener( v -> onNavigationClicked(v));
	}

	private void onNavigationClicked(View view) {
		onBackPressed();
	}
	
	@Override
	public void hideProgress() {
		// Dismisses only while the dialog is showing and the activity is not finishing. With no
		// dialog it does nothing.
		if( null != progressDialog && progressDialog.isShowing() && !isFinishing() ) {
			progressDialog.dismiss();
		}
	}

	public final void refreshList() {
		// Both the fragment and the presenter are reset before the loading flag is set. The
		// current filterSelection, null when there is no search, is handed over last.
		showProgress();
		contentFragment.reset();
		presenter.reset();
		contentFragment.setLoading(true);
		presenter.setSearch(filterSelection);
	}
	
	/**
	 * Loads the next page of the list with the current filter selection.
	 */
	public final void reloadWithFilter() {
		// Called from PaginationScrollListener.loadMore. It keeps the loaded rows and refreshes
		// pagination instead of resetting.
		contentFragment.refreshPagination();
		presenter.setSearch(filterSelection);
	}
	
	@Override
    public void showProgress() {
		if( null != progressDialog && !progressDialog.isShowing() && !isFinishing() ) {
            progressDialog.show();
        }
    }

	@Override
	public void searchPharmacies(String query) {
		// Clearing the loading flag lets loadMore page again for the new query.
		scrollListener.setLoading(false);
		contentFragment.search(query);
	}
	
	/**
	 * Will load the list with Search requsted by the user.
	 * @param searchText The text of the search.
	 */
	public void applySearch(String searchText) {

		// Any previous selection is replaced by one that carries only the search text.
		FilterSelection filter = new FilterSelection();
		filter.setSearchText(searchText);
		filterSelection = filter;

		presenter.clearPharmacies();
		presenter.requestPharmacies();

		refreshList();
	}

	/**
	 * Will switch between 'List' and 'Map' view depending on the current mode the app is in.
	 */
	public final void toggleViewMode() {

		// While offline the mode and fragments stay as they are.
		if( !AppUtils2.isNetworkConnected(getAppContext()) ) {
			AppUtils2.showShortToast(getBaseActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
			return;
		}
		
		if( viewMode == 0 ) {
			// Means that we are going to "map" view.
			viewMode = Integer.MAX_VALUE;
			switchFragment("list", "map");

			logActionEvent("Map View Toggled");
			logAnalyticsEvent("Map View Toggled");

		} else {
			// Means that we are going to "list" view.
			viewMode = 0;
			switchFragment("map", "list");

			logActionEvent("List View Toggled");
			logAnalyticsEvent("List View Toggled");
		}
	}
	
	@Override
	public void updateFilterCount() {
		// Get the current filter count.
		int filterCount = presenter.getFilterCount();

		// If the filter count is greater than zero then show the count.
		if( filterCount > 0 ) {
			filterCountTextview.setVisibility(View.VISIBLE);
			filterCountTextview.setText(String.valueOf(filterCount));
		}
		// Otherwise, hide the count text view.
		else {
			filterCountTextview.setVisibility(View.GONE);
		}
	}

	public void onCityChanged(City2 city) {
		// Unlike onCitySelected this keeps the current list or map view. It sets the query to
		// null, which isQueryEmpty treats as not empty, so paging stays allowed.
		filterSelection = null;
		contentFragment.reset();
		contentFragment.clearList();
		contentFragment.setCity(city);
		presenter.setCity(city);
		presenter.clearPharmacies();
		presenter.requestPharmacies();
		scrollListener.setQuery(null);
		loadPharmacies();
	}

	public final void refreshMapFragment() {
		PharmacyMapFragment fragment = (PharmacyMapFragment) getSupportFragmentManager().findFragmentByTag("map");
		// Does nothing when the map has never been created.
		if( null != fragment ) {
			fragment.resetCameraFollow();
		}
	}

	public void clearFilterSelection() {
		// A reload happens only when a selection existed, so repeated calls do not refetch.
		if( null != filterSelection) {
			filterSelection = null;
			presenter.requestPharmacies();
			refreshList();
		}
	}

	public final void logActionEvent(String action) {
		if( null != presenter.getServiceInfo() ) {
			// The label is the service name, a space, and the action. For a service named X and
			// action "Viewed", the label is "X Viewed".
			String label = presenter.getServiceInfo().getName()+" "+action;
			HealthHubAnalytics.getInstance().recordNamedEvent(label);
		}
	}

	public final void logAnalyticsEvent(String action) {
		if( null != presenter.getServiceInfo() ) {
			String name = presenter.getServiceInfo().getName();
			// Skipped when either the name or the action has no text.
			if( StringUtils.hasText(name) && StringUtils.hasText(action) ) {
				Analytics.trackEvent(name, action, null, 0l);
			}
		}
	}

	public final void logListViewed() {
		if( null != presenter.getServiceInfo() ) {
			String name = presenter.getServiceInfo().getName();
			if( StringUtils.hasText(name) ) {
				Analytics.trackScreenView(name+" - List View");
			}
		}
	}

	public final void updateToolbarTitle() {
		// The presenter's city must be non-null. loadPharmacies checks this before calling.
		City2 city = presenter.getCity();
		mToolbarTitle.setText(city.getName());
		if( StringUtils.hasText(city.getSubtitle())) {
			toolbarSubtitle.setText(city.getSubtitle());
			toolbarSubtitle.setVisibility(View.VISIBLE);
		} else {
			toolbarSubtitle.setVisibility(View.GONE);
		}
	}

    public void openPharmacy(ServiceListItem pharmacy) {

		if( !AppUtils2.isNetworkConnected(getAppContext()) ) {
			AppUtils2.showShortToast(getBaseActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
			return;
		}
		// The intent comes from the presenter, and nothing is started while offline.
		startActivity(presenter.buildPharmacyIntent(pharmacy));
    }

	/**
	 * Switches to the given fragment pretaining to the tag that is passed on to it.
	 * 
	 * @param hideFragment The fragment that has to be hidden.
	 * @param showFragment The fragment that has to be shown.
	 */
	public final void switchFragment(String hideFragment, String showFragment) {
		// Looks up both fragments by tag. A missing incoming fragment can only be created for
		// "map", because addMapFragment returns null for any other tag.
		FragmentManager fragmentManager = getSupportFragmentManager();

		PharmacyBaseFragment incomingFragment = (PharmacyBaseFragment) fragmentManager.findFragmentByTag(showFragment);
		PharmacyBaseFragment outgoingFragment = (PharmacyBaseFragment) fragmentManager.findFragmentByTag(hideFragment);

		if( null == incomingFragment ) {
			incomingFragment = addMapFragment(showFragment);
		}

		FragmentTransaction ft = fragmentManager.beginTransaction();
		
		// Reassigned before the null check, so contentFragment becomes null when the incoming
		// fragment could not be found or created.
		contentFragment = incomingFragment;

		if( null != incomingFragment ) {
			// The incoming fragment gets the current filter, location flag, city and search, so it
			// matches what the other view was showing.
			incomingFragment.setFilterSelection(filterSelection);
			incomingFragment.setUseCurrentLocation(useCurrentLocation);
			incomingFragment.setCity(null == presenter ? null : presenter.getCity());
			incomingFragment.setSearch( null == presenter ? null : presenter.getSearch() );
		}

		if( null != outgoingFragment ) {
			ft.hide(outgoingFragment);
		}
		
		if( null != incomingFragment ) {
			ft.show(incomingFragment);
		}
		
		// Commit the transaction.
		ft.commitAllowingStateLoss();

		// Forces the hide and show to be applied now, before the icon below is updated.
		fragmentManager.executePendingTransactions();
		
		// Check that the map list view is set. If it is, update it.
		if (this.mapListView != null) {

			// Determine which view the page is in.
			int resourceId;

			// List view is shown.
			if (viewMode == 0) {

				// As the app is currently showing the list view, update the icon
				// to show the map icon.
				resourceId = R.drawable.pharmacy_menu_map;
			} else {

				// As the app is currently showing the map view, update the icon
				// to show the list icon.
				resourceId = R.drawable.pharmacy_menu_list;
			}

			this.mapListView.setImageResource(resourceId);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is passed on only for request code 100 while the map is shown.
		if( requestCode == 100 && viewMode != 0 ) {
			contentFragment.onContentResult(resultCode);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		delayHandler = new ListSwitchHandler(this);
		
		// Injection must come before attachView and any presenter use. loadServiceInfoFromIntent
		// runs before addListFragment so the list fragment receives the service info.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pharmacy_list_activity);

		unbinder = ButterKnife.bind(this);

		switchMapHandler = new SwitchHandler(this);
		PharmacyListingComponent
				.builder()
				.activityModule(new ActivityModule(this))
				.appComponent(((HealthHubApplication)getApplicationContext()).getAppComponent())
				.build()
				.inject(this);
		presenter.attachView(this);

		setupToolbar();
		loadServiceInfoFromIntent();
		addListFragment();
		logListViewed();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops a pending list switch; ListSwitchHandler also checks isDestroyed itself.
		delayHandler.removeMessages(1);
		delayHandler = null;
        presenter.release();
		// unbind() throws IllegalStateException if the bindings were already cleared, so the
		// failure is only logged.
		try {
			unbinder.unbind();
		} catch (Exception e) {
			Logger3.error("Unable to unbind views.");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		logActionEvent("Viewed");
		logAnalyticsEvent("Viewed");
	}
	
	@OnClick(R.id.map_layout)
	public void onSwitchMapClicked(View v) {
		// This is done to de-bounce the Map/List view switch. This will switch the view after the time interval specified.
		switchMapHandler.removeMessages(SwitchHandler.SWITCH_MAP_LIST);
		// For example, three taps within 300 ms cancel each other's message and toggle the view
		// only once.
		switchMapHandler.sendEmptyMessageDelayed(SwitchHandler.SWITCH_MAP_LIST, 300);
	}

	@Override
	public void openLocationSelection(boolean changeCity) {

	    Intent intent = new Intent(getAppContext(), PharmacyLocationSelectionActivity.class);
		// The result arrives in onLocationResult, which passes the data to onCitySelected.
		intent.putExtra("CITY_CHANGE_REQUEST", changeCity);
		intent.putExtra("SERVICE_INFO", presenter.getServiceInfo());
		locationLauncher.launch(intent);

	}

	@OnClick(R.id.included_heading_layout)
	public void onToolbarClicked() {
       openLocationSelection(true);
	}

	@OnClick(R.id.filter_layout)
	public void startFilterActvity(View view) {
		
		Intent filterIntent = new Intent(view.getContext(), PharmacyListingFilterActivity.class);

		// Get the filter selections that are currently selected.
		HashMap<Integer, HashSet<Integer>> selectedFilters = presenter.getFilters();
		// Check that the filter selection is set. If it is, then set it into the filter intent.
		// This is so that any filters that have already been selected will be made to apply in the intent.
		if (selectedFilters != null) {
		
			filterIntent.putExtra("selected_filters", selectedFilters);
		}
		
		filterIntent.putExtra("SERVICE_INFO", presenter.getServiceInfo());
		filterLauncher.launch(filterIntent);
	}

	/**
	 * Every message is handled the same way. It only acts while the activity is alive and not
	 * finishing.
	 */
	public static class ListSwitchHandler extends Handler {
		public final WeakReference<PharmacyListActivity> activityRef;

		public ListSwitchHandler(PharmacyListActivity activity) {
			activityRef = new WeakReference<PharmacyListActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			PharmacyListActivity activity = activityRef.get();
			if( null != activity && !activity.isDestroyed() && !activity.isFinishing()) {
				activity.switchFragment("map", "list");
				// The flag is cleared after the switch, so this first switch passes true to the
				// list fragment and every later switch passes false.
				activity.useCurrentLocation = false;

				if( activity.presenter.getCity() == null ) {
					activity.requestCityLocation();
				}
			}
		}
	}

	/**
	 * Runs the debounced list/map toggle. The cast assumes the referenced activity is a
	 * PharmacyListActivity.
	 */
	public static class SwitchHandler extends Handler {

		public static final int SWITCH_MAP_LIST = 100;
		
		public WeakReference<Activity> activityRef = null;
		
		public SwitchHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			Activity activity = activityRef.get();
			if( null != activity ) {
				if( !activity.isDestroyed() ) {
					((PharmacyListActivity)activity).toggleViewMode();
				}
			}
		}
	}

	/**
	 * Search text lives in query and the paging flag in loading. This class never sets loading to
	 * true itself; only setLoading changes it.
	 */
	public static class PaginationScrollListener extends RecyclerScrollListener {
		public final WeakReference<PharmacyListActivity> activityRef;
		public String query = null;
		public boolean loading = false;
		
		public PaginationScrollListener(PharmacyListActivity activity, LinearLayoutManager layoutManager) {
			super(layoutManager);
			activityRef = new WeakReference<PharmacyListActivity>(activity);
		}
		
		@Override
		public void loadMore() {
			// Stops when the activity has been collected or destroyed.
			if( null == activityRef.get() || activityRef.get().isDestroyed() ) {
				return;
			}
			
			// Load more only when the query is not an empty string and nothing is loading.
			if (!isQueryEmpty() && !isLoading()) {
				activityRef.get().reloadWithFilter();
			}
		}

		@Override
        public boolean isQueryEmpty() {
			// Only an exact "" counts as empty. For example, a null query pages, "" stops paging,
			// and "abc" pages.
			return query != null && query.equals("");
		}

		@Override
        public boolean isLoading() {
			return loading;
		}
		
		@Override
		public void setLoading(boolean loading) {
			this.loading = loading;
		}

		@Override
		public void setQuery(String query) {
			this.query = query;
		}
		
		public String getQuery() {
			return query;
		}
	}
	
	/**
	 * @return Application context for activity.
	 */
	@Override
	public Context getAppContext() {
		return getApplicationContext();
	}

	@Override
	public boolean isConnected() {
		return AppUtils2.isNetworkConnected(getAppContext());
	}

	@Override
	public String getSearchText() {

		// Returns the listener's query, which is null until setQuery runs.
		return this.scrollListener.getQuery();
	}

	@Override
	public void onRefresh() {
		contentFragment.refresh();
	}

	@Override
	public void setSearchText(String text) {
		scrollListener.setQuery(text);
	}
}
