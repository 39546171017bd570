/*
 * Shows a paged, searchable list of service listings for one city, driven by an injected presenter
 * that this activity attaches to as its view. onCreate binds views, injects, attaches the
 * presenter, passes it the launch intent's service info and asks it to load the city. The
 * presenter then calls back into the view methods here. Pages are requested through
 * PaginationScrollListener, typed text is debounced by SearchHandler into suggestion fetches, and
 * the filter and city screens return through two result launchers that reset state and reload.
 * Both nested classes hold the activity weakly and reach it through the static forwarders at the
 * end.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.service_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;
import com.hh.healthhub.service_listing.blood_bank.ui.filter.ServiceListingFilterActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.location_selection.ServiceLocationSelectionActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.map_detail.ServiceListMapDetailActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_list.holder.ServiceListViewHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import unnamed.AppModule;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.City3;
import unnamed.ContactOptionsDialog;
import unnamed.EmptyStateHelper;
import unnamed.EndlessScrollListener;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.NamedToggle;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ServiceInfo;
import unnamed.ServiceListAdapter;
import unnamed.DaggerServiceListingComponent;
import unnamed.ServiceListPresenter;
import unnamed.ServiceListView;
import unnamed.ServiceListing;
import unnamed.ServiceListingSummary;
import unnamed.StringUtils;
import unnamed.ServiceSuggestionAdapter;
import androidx.activity.result.contract.ActivityResultContracts;

public class ServiceListActivity extends NewAbstractBaseActivity implements ServiceListView, ServiceListViewHolder.ActionListener, TextWatcher
{
    @BindView(R.id.iv_cancel_icon)
    public ImageView cancelIconView;
    @BindView(R.id.filter_count_txt_view)
    public TextView filterCountTextview;
    @BindView(R.id.empty_view)
    public FrameLayout mEmptyLayout;
    @BindView(R.id.sp_cites)
    public RecyclerView mServiceRecyclerView;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.auto_actv_search)
    public UbuntuRegularAutoCompleteTextView searchAutoCompleteView;
    @BindView(R.id.relative_layout_search)
    public RelativeLayout searchLayout;
    @BindView(R.id.progress_bar_suggestion)
    public ProgressBar suggestionProgressBar;
    @BindView(R.id.toolbar_actionbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy releases it.
     */
    public Unbinder unbinder;
    public SearchHandler searchHandler;

    @Inject
    public ServiceListPresenter presenter;
    @Inject
    public LoadingDialog progressDialog;
    public ContactOptionsDialog optionsDialog;
    /**
     * This is an elapsedRealtime timestamp in milliseconds, shared by onItemClicked and
     * onMapRequested for their one-second debounce.
     */
    public long lastClickTime;
    public ServiceListAdapter serviceAdapter;
    public ServiceSuggestionAdapter suggestionAdapter;
    public PaginationScrollListener scrollListener;
    /**
     * A null value means no suggestion is picked. Every loadServices call passes the current
     * value, and a city change resets it to null.
     */
    public ServiceListingSummary selectedSuggestion = null;

    /**
     * The launchers are registered as field initializers, so registration happens while the
     * activity is still being constructed, before it is started, as the activity result API
     * requires.
     */
    public final ActivityResultLauncher<Intent> filterResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onFilterResult(result));

    public final ActivityResultLauncher<Intent> cityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onCityResult(result));

    public final AdapterView.OnItemClickListener suggestionClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The suggestion is read by position from the adapter currently attached to the search
            // box. If the presenter reports that id as already selected, the tap is ignored, so
            // picking the same entry again does not reload the list.
            ServiceListingSummary suggestion = getSuggestionAdapter(ServiceListActivity.this).getItem(position);

            if (!presenter.isAlreadySelected(suggestion.getId()))
            {
                if (searchAutoCompleteView != null) {
                    AppUtils2.hideKeyboard(ServiceListActivity.this, searchAutoCompleteView);
                }

                selectSuggestionFor(ServiceListActivity.this, suggestion);
            }
        }
    };

    private void onFilterResult(ActivityResult result) {
        // If the filter screen returns OK, its filters are applied. Any other result reloads only
        // when no city is set yet or the list is empty, so a cancel with data on screen leaves the
        // list untouched.
        if (result.getResultCode() == RESULT_OK) {
            applyFilters(result.getData());
        } else if(presenter.getSelectedCity() == null || serviceAdapter.getItemCount() == 0) {
            refreshServices();
        }
    }

    private void onCityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            applySelectedCity(result.getData());
        }
    }

    @Override
    public void onServicesLoaded(List<ServiceListing> list)
    {
        // There are three cases. An empty page with nothing listed shows the empty state. An empty
        // page after earlier pages removes the loading footer once the presenter has no more pages
        // and then clears the loading flag. A non-empty page is appended.
        if ((list == null) || (list.size() == 0))
        {
            if (serviceAdapter.getItemCount() == 0)
            {
                showEmptyState();
            }
            else
            {
                if (!presenter.hasMorePages()) {
                    serviceAdapter.removeLoadingItem();
                }
                scrollListener.setLoading(false);
            }
        }
        else
        {
            EmptyStateHelper.hideEmptyState(mEmptyLayout);
            onListShown();
            updateServiceList(list);
            // Clearing the flag only after the items are added lets the scroll listener request
            // the next page from the updated count.
            scrollListener.setLoading(false);
        }
    }

    @Override
    public void onItemClicked(final ServiceListing serviceListing)
    {
        // Ignore taps repeated within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // The timestamp is updated only for accepted taps. After a tap accepted at 5000 ms, taps
        // at 5600 and 5900 ms are dropped and a tap at 6000 ms is accepted.
        lastClickTime = SystemClock.elapsedRealtime();

        if (!isNetworkAvailable()) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        Intent intent = presenter.getDetailIntent(serviceListing);
        startIntent(intent);
    }

    @Override
    public void onMapRequested(final ServiceListing serviceListing)
    {
        // This shares lastClickTime with onItemClicked, so a tap on either one blocks both for
        // one second.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The network check comes after the timestamp update, so a tap made while offline still
        // starts the one-second window.
        if (!isNetworkAvailable()) {
            AppUtils2.showShortToast(asBaseActivity(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        if (serviceListing == null) {
            return;
        }

        openMapDetail(serviceListing);
    }

    public final void openMapDetail(final ServiceListing serviceListing) {
        Intent intent = new Intent(this, ServiceListMapDetailActivity.class);
        // The detail screen receives the tapped listing under "BLOOD_BANK" and the presenter's
        // service info under "SERVICE_INFO".
        intent.putExtra("BLOOD_BANK", serviceListing);
        intent.putExtra("SERVICE_INFO", presenter.getServiceInfo());
        startActivity(intent);
    }

    @Override
    public void onSuggestionsLoaded(List<ServiceListingSummary> list)
    {
        // If the box was emptied while the request was in flight, the results are dropped instead
        // of being shown under an empty query.
        if (StringUtils.isEmpty(searchAutoCompleteView.getText().toString().trim()))
        {
            suggestionAdapter.clear();
        }
        else
        {
            suggestionAdapter.setItems(list);
        }

        // The adapter is refreshed and then notified, so the dropdown redraws from the new item
        // set in both branches.
        suggestionAdapter.refresh();
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshServices()
    {
        // A reload needs a selected city. Without one, the presenter is only asked to load the
        // city.
        if (presenter.getSelectedCity() != null)
        {
            showCityTitle();
            reloadServices();
        }
        else
        {
            presenter.loadCity();
        }
    }

    /**
     * This method is used to set an empty view.
     */
    public void showEmptyState()
    {
        EmptyStateHelper.showEmptyState(mEmptyLayout, EmptyStateHelper.EmptyStateType.SERVICE_LISTING);
        hideProgress();
    }

    public final void startIntent(Intent serviceDetailsActivityIntent)
    {
        startActivity(serviceDetailsActivityIntent);
    }

    @Override
    public void hideProgress()
    {
        // The isShowing checks make both calls safe to repeat. isFinishing keeps the dialog from
        // being touched while the activity is closing.
        if ((progressDialog != null) && (progressDialog.isShowing()) && (!isFinishing())) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgress()
    {
        if ((progressDialog != null) && (!progressDialog.isShowing()) && (!isFinishing())) {
            progressDialog.show();
        }
    }

    @Override
    public void showMessage(String errorString)
    {
        AppUtils2.showShortToast(asBaseActivity(), errorString);
    }

    @Override
    public void onNetworkError()
    {
        // With nothing listed, the full error state replaces the list. Otherwise
        // the loaded items stay and only a toast is shown.
        if (serviceAdapter.getItemCount() <= 0)
        {
            EmptyStateHelper.showEmptyState(mEmptyLayout, EmptyStateHelper.EmptyStateType.SERVICE_INTERNET_ERROR);
            mServiceRecyclerView.setVisibility(View.GONE);
        }
        else
        {
            serviceAdapter.removeLoadingItem();
            scrollListener.setLoading(false);
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void onListShown() {}

    @Override
    public void setTotalItemCount(int offset)
    {
        // The offset becomes the threshold that PaginationScrollListener.isLastPage compares the
        // adapter's item count against.
        scrollListener.setVisibleThreshold(offset);
    }

    @Override
    public void hideSuggestionProgress()
    {
        // 8 is View.GONE and 0 is View.VISIBLE, the same pair used by the clear-icon helpers.
        setProgressVisibility(8);
    }

    @Override
    public void showSuggestionProgress()
    {
        setProgressVisibility(0);
    }

    @Override
    public void openLocationSelection(boolean isCityChange)
    {
        Intent intent = new Intent(getContext(), ServiceLocationSelectionActivity.class);
        intent.putExtra("CITY_CHANGE_REQUEST", isCityChange);
        intent.putExtra("SERVICE_INFO", presenter.getServiceInfo());
        // The result comes back through onCityResult. isCityChange is true from a toolbar tap.
        cityResultLauncher.launch(intent);
    }

    @Override
    public void showClearIcon()
    {
        setClearIconVisibility(0);
    }

    @Override
    public void hideClearIcon()
    {
        setClearIconVisibility(8);
    }

    @Override
    public boolean isNetworkAvailable()
    {
        return AppUtils2.isNetworkAvailable(getContext());
    }

    @Override
    public void onServicesError(String errorMessage)
    {
        // The loading footer is removed before the count is checked. Items still listed keep the
        // list and show only a toast. Otherwise the empty state replaces the list.
        scrollListener.setLoading(false);
        serviceAdapter.removeLoadingItem();
        if (serviceAdapter.getItemCount() >= 1)
        {
            showMessage(errorMessage);
        }
        else
        {
            showEmptyState();
            mServiceRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Query suggestions only after a short pause in typing
        searchHandler.removeMessages(897);
        String search = s.toString().trim();

        // Each keystroke cancels the pending 897 message first. Typing "ab" posts a fetch for "ab"
        // after 500 ms, and typing "c" within that time replaces it with one for "abc".
        if (search.length() >= 2)
        {
            Message message = Message.obtain();
            message.what = 897;
            message.obj = search;
            searchHandler.sendMessageDelayed(message, 500L);
            return;
        }

        // Text shorter than two characters, after trimming, hides the clear icon and leaves no
        // query scheduled.
        updateClearIconVisibility("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public Context getContext()
    {
        // Returns the application context, so the toasts and the network check made through
        // getContext do not hold this activity.
        return getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_list_activity);

        // Views are bound before injection and initViews, because setup code reads the bound
        // fields straight away.
        unbinder = ButterKnife.bind(this);

        DaggerServiceListingComponent.builder().appModule(new AppModule(this))
                .appComponent(((HealthHubApplication)getApplicationContext()).getAppComponent())
                .build()
                .inject(this);

        initViews();
        // The presenter is attached and given the service info before loadCity and the tracking
        // calls, which all read getServiceInfo.
        attachPresenter();
        readServiceInfoFromIntent();
        initPresenter();
        trackViewEvent();
        trackListView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        presenter.detachView();

        // A failing unbind is only logged, so onDestroy still finishes after presenter.detachView.
        try
        {
            unbinder.unbind();
        }
        catch (Exception exception)
        {
            Logger3.log("Unable to unbind views.");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        trackViewed();
    }

    public final void initViews()
    {
        // The handler is created before setupSearchView adds the TextWatcher, because
        // afterTextChanged posts to it.
        searchHandler = new SearchHandler(this);
        setupToolbar();
        setupServiceList();
        setupSearchView();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Any text shorter than three trimmed characters empties the dropdown, even while
        // afterTextChanged still schedules a fetch for two characters.
        if (searchAutoCompleteView.getText().toString().trim().length() < 3) {
            clearSuggestions();
        }
    }

    public final void setClearIconVisibility(int visibility)
    {
        if (cancelIconView != null) {
            cancelIconView.setVisibility(visibility);
        }
    }

    public final void setProgressVisibility(int visibility)
    {
        if (suggestionProgressBar != null) {
            suggestionProgressBar.setVisibility(visibility);
        }
    }

    public final void setupToolbar()
    {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onToolbarNavigationClick(v));
    }

    public final void setupSearchView()
    {
        searchAutoCompleteView.setHint(LocalizedStrings.getInstance().getString("SEARCH_BY_NAME"));
        // The dropdown size depends on the search layout's measured width. This waits for the
        // first pre-draw, applies the size once, then removes itself. Returning false skips that
        // one drawing pass.
        searchLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                updateDropDownSize(ServiceListActivity.this, searchLayout);
                searchLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        updateClearIconVisibility(searchAutoCompleteView.getEditableText().toString());
        setupSuggestions();
    }

    public final void setupSuggestions()
    {
        suggestionAdapter = new ServiceSuggestionAdapter(this);
        searchAutoCompleteView.setOnItemClickListener(suggestionClickListener);
        searchAutoCompleteView.addTextChangedListener(this);
        searchAutoCompleteView.setAdapter(suggestionAdapter);
    }

    public final void updateClearIconVisibility(String query)
    {
        // A null, empty or blank query hides the icon (8), and any other query shows it (0).
        if ((query == null) || (StringUtils.isEmpty(query.trim())) || (query.trim().length() <= 0)) {
            setClearIconVisibility(8);
        } else {
            setClearIconVisibility(0);
        }
    }

    public final void setupServiceList()
    {
        serviceAdapter = new ServiceListAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mServiceRecyclerView.setLayoutManager(linearLayoutManager);
        mServiceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mServiceRecyclerView.setAdapter(serviceAdapter);

        // The scroll listener shares the list's layout manager and holds this activity weakly.
        scrollListener = new PaginationScrollListener(this, linearLayoutManager);
        mServiceRecyclerView.addOnScrollListener(scrollListener);
    }

    public final void updateServiceList(List<ServiceListing> serviceList)
    {
        // The list may have been hidden by an error or empty state, so it is made visible again
        // before items are added.
        if (mServiceRecyclerView.getVisibility() != View.VISIBLE) {
            mServiceRecyclerView.setVisibility(View.VISIBLE);
        }

        // On the last page the loading footer is removed before the items are appended.
        if (!presenter.hasMorePages()) {
            serviceAdapter.removeLoadingItem();
        }
        serviceAdapter.addItems(serviceList);
    }

    @OnClick
    public void startFilterActvity(final View view)
    {
        // The current filters are sent only when the presenter has some, along with the service
        // info. The result returns through onFilterResult.
        final Intent intent = new Intent(view.getContext(), ServiceListingFilterActivity.class);
        HashMap<Integer, HashSet<Integer>> filters = presenter.getFilters();
        if (filters != null) {
            intent.putExtra("selected_filters", filters);
        }
        intent.putExtra("SERVICE_INFO", presenter.getServiceInfo());
        filterResultLauncher.launch(intent);
    }

    public final void resetSearchState()
    {
        presenter.resetSearch();
    }

    public final void resetPagination()
    {
        // A threshold of 0 makes isLastPage true for any item count, which blocks paging until
        // setTotalItemCount supplies the real total.
        scrollListener.setVisibleThreshold(0);
        presenter.resetPage();
        serviceAdapter.clear();
    }

    public final void reloadServices()
    {
        showProgress();
        resetPagination();

        // The loading flag is set before the request, so scrolling cannot start a second page load
        // while the first page is pending.
        scrollListener.setLoading(true);

        presenter.loadServices(selectedSuggestion);
    }

    public final void loadNextPage()
    {
        // The loading footer is added before the page number advances, so it shows while the next
        // page loads.
        serviceAdapter.addLoadingItem();
        presenter.incrementPage();

        scrollListener.setLoading(true);
        presenter.loadServices(selectedSuggestion);
    }

    public final void readServiceInfoFromIntent()
    {
        Intent intent = getIntent();
        // Without the extra, the presenter keeps whatever service info it already had, and the
        // tracking calls skip when it is null.
        if ((intent != null) && (intent.hasExtra("SERVICE_INFO")))
        {
            ServiceInfo serviceInfo = (ServiceInfo)getIntent().getSerializableExtra("SERVICE_INFO");
            presenter.setServiceInfo(serviceInfo);
        }
    }

    public final void initPresenter()
    {
        presenter.loadCity();
    }

    public final void attachPresenter()
    {
        presenter.attachView(this);
    }

    public final void setDropDownSize(RelativeLayout parentLayout)
    {
        // The dropdown width is the layout's width minus a dimension resource. For example, a
        // width of 1080 px and a difference of 48 px give 1032 px.
        searchAutoCompleteView.setDropDownWidth((int)(parentLayout
                .getWidth() - parentLayout
                .getResources()
                .getDimension(R.dimen.search_drop_down_width_diff)));
        searchAutoCompleteView.setDropDownHorizontalOffset((int)parentLayout
                .getResources()
                .getDimension(R.dimen.search_drop_down_horizantal_off_set));
    }

    public final void selectSuggestion(ServiceListingSummary suggestion)
    {
        // The suggestion is stored before reloadServices, which passes it to the presenter.
        // setText also fires this activity's TextWatcher.
        selectedSuggestion = suggestion;
        resetSearchState();
        searchAutoCompleteView.setText(suggestion.getName());
        searchAutoCompleteView.setSelection(suggestion.getName().length());
        reloadServices();
    }

    public final void clearSearchText()
    {
        if (searchAutoCompleteView != null)
        {
            // Setting empty text fires afterTextChanged, which cancels any pending suggestion
            // fetch and hides the clear icon.
            searchAutoCompleteView.setText("");
            clearSuggestions();
        }
    }

    public void clearSuggestions()
    {
        suggestionAdapter.clear();
        suggestionAdapter.refresh();
        suggestionAdapter.notifyDataSetChanged();
    }

    public final void showMessageAndDismiss(String contactName)
    {
        // The given value is passed to AppUtils2.dialPhone, and then any open options dialog is
        // dismissed.
        AppUtils2.dialPhone(getApplicationContext(), contactName);
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
    }

    public final void trackViewed()
    {
        if (presenter.getServiceInfo() != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent(presenter.getServiceInfo().getName() + " Viewed");
        }
    }

    public final void trackViewEvent()
    {
        if (presenter.getServiceInfo() != null)
        {
            String moduleName = presenter.getServiceInfo().getName();

            if (StringUtils.isNotEmpty(moduleName)) {
                Analytics2.logModuleEvent(moduleName, "Viewed", null, 0L);
            }
        }
    }

    public final void trackEvent(ServiceListing serviceListing, String eventType)
    {
        if ((presenter.getServiceInfo() == null) || (serviceListing == null)) {
            return;
        }

        // The keys and the event name are prefixed with the service name. With a name of "Blood
        // Bank", the keys are "Blood Bank Name" and "Blood Bank Id", and a call event is "Blood
        // Bank Call Clicked".
        HashMap metaData = new HashMap<>();
        metaData.put(presenter.getServiceInfo().getName() + " Name", serviceListing.getName());
        metaData.put(presenter.getServiceInfo().getName() + " Id", serviceListing.getId());
        HealthHubAnalytics.getInstance().recordEvent(presenter.getServiceInfo().getName() + " " + eventType, metaData);
    }

    public final void trackListView()
    {
        if (presenter.getServiceInfo() == null) {
            return;
        }
        String moduleName = presenter.getServiceInfo().getName();

        if (StringUtils.isNotEmpty(moduleName)) {
            Analytics.trackScreenView(moduleName + " - List View");
        }
    }

    public final void trackCallClicked(ServiceListing serviceListing)
    {
        if ((serviceListing == null) || (presenter.getServiceInfo() == null)) {
            return;
        }

        Analytics2.logServiceAction(presenter.getServiceInfo().getName(), serviceListing.getId() + "", serviceListing.getName(), "Call Clicked");
    }

    @Override
    public void onCallRequested(final ServiceListing serviceListing)
    {
        final List<NamedToggle> toggles = serviceListing.getContacts();
        // A listing with no contacts does nothing and records no event.
        if (toggles == null || toggles.isEmpty()) {
            return;
        }

        trackEvent(serviceListing, "Call Clicked");
        trackCallClicked(serviceListing);

        // A single contact is dialled at once without a dialog. Two or more contacts open the
        // options dialog.
        if (toggles.size() == 1)
        {
            showMessageAndDismiss(toggles.get(0).getName());
            return;
        }

        // Any earlier dialog is dismissed and dropped, so only one options dialog is shown at a
        // time.
        if (optionsDialog != null) {
            if (optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
            optionsDialog = null;
        }

        optionsDialog = new ContactOptionsDialog(asBaseActivity());
        optionsDialog.setOptions(toggles);
        optionsDialog.setOnOptionSelectedListener(this::onOptionSelected);
        optionsDialog.show();
    }

    private void onToolbarNavigationClick(View view)
    {
        onBackPressed();
    }

    private void onOptionSelected(NamedToggle option)
    {
        showMessageAndDismiss(option.getName());
    }

    @Override
    public void updateFilterCount()
    {
        // A count of 3 shows the badge with "3". A count of 0 or less hides it.
        int filterCount = presenter.getFilterCount();
        if (filterCount > 0) {
            filterCountTextview.setVisibility(View.VISIBLE);
            filterCountTextview.setText(String.valueOf(filterCount));
        } else {
            filterCountTextview.setVisibility(View.GONE);
        }
    }

    public NewAbstractBaseActivity asBaseActivity()
    {
        return this;
    }

    @OnClick
    public void onSearchCrossClick()
    {
        clearSearchText();
    }

    @OnClick
    public void onToolbarClicked()
    {
        openLocationSelection(true);
    }

    public final void showCityTitle()
    {
        // Only refreshServices calls this, after checking that a city is selected.
        City3 city = presenter.getSelectedCity();
        mToolbarTitle.setText(city.getName());
        if (StringUtils.isNotEmpty(city.getSubtitle()))
        {
            toolbarSubtitle.setText(city.getSubtitle());
            toolbarSubtitle.setVisibility(View.VISIBLE);
        }
        else
        {
            toolbarSubtitle.setVisibility(View.GONE);
        }
    }

    public final void applyFilters(final Intent result)
    {
        if (result != null)
        {
            HashMap<Integer, HashSet<Integer>> selectedFilters = (HashMap<Integer, HashSet<Integer>>)result.getSerializableExtra("selected_filters");
            // If the filter screen returned no "selected_filters" extra, the current filters and
            // list stay as they are.
            if (selectedFilters == null) {
                return;
            }
            presenter.clearFilters();
            presenter.setFilters(selectedFilters);

            refreshServices();
        }
    }

    public final void applySelectedCity(final Intent result)
    {
        if (result != null)
        {
            City3 selectedCity = (City3)result.getSerializableExtra("selectedCity");
            // A new city resets the chosen suggestion, the filters, the search state and the
            // search text before reloading. This keeps stale criteria from the old city out of the
            // new query.
            presenter.setSelectedCity(selectedCity);
            selectedSuggestion = null;
            presenter.clearFilters();
            presenter.resetSearch();
            clearSearchText();

            EmptyStateHelper.hideEmptyState(mEmptyLayout);

            refreshServices();
        }
    }

    /**
     * Decides whether a scroll should load another page. visibleThreshold holds the total set
     * through setTotalItemCount, and loading is the in-flight flag the activity sets and clears
     * around each request.
     */
    public static class PaginationScrollListener extends EndlessScrollListener
    {
        public final WeakReference<ServiceListActivity> activityRef;
        public int visibleThreshold = 0;
        public boolean loading = false;

        public PaginationScrollListener(ServiceListActivity activity,
                                        LinearLayoutManager linearManager) {
            super(linearManager);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void loadMore()
        {
            ServiceListActivity activity = activityRef.get();
            // The activity is held weakly, so a destroyed or collected activity turns a late
            // scroll callback into a no-op.
            if ((activityRef.get() == null) || (activity.isDestroyed())) {
                return;
            }

            // A page is requested only when the list is short of the total and no request is in
            // flight.
            if ((!isLastPage()) && (!isLoading())) {
                loadMoreServices(activityRef.get());
            }
        }

        @Override
        public boolean isLastPage()
        {
            ServiceListAdapter adapter = getServiceAdapter(activityRef.get());
            int itemCount = adapter.getItemCount();
            // With a threshold of 20, 10 listed items means more pages remain and 20 items means
            // this is the last page. A threshold of 0 always counts as the last page.
            return itemCount >= visibleThreshold;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }

        public void setLoading(boolean value) {
            loading = value;
        }

        public void setVisibleThreshold(int offset) {
            visibleThreshold = offset;
        }
    }

    public static class SearchHandler extends Handler
    {
        public final WeakReference<ServiceListActivity> activityRef;

        public SearchHandler(ServiceListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message)
        {
            ServiceListActivity activity = activityRef.get();
            // A message that arrives after the activity is gone is dropped. Otherwise the posted
            // query updates the clear icon and is sent to the presenter for suggestions.
            if ((activity != null) && (!activity.isDestroyed()))
            {
                String query = (String)message.obj;

                Logger3.log("USER ENTERED:::->>>>>>>>>>" + query);

                updateSearchQuery(activity, query);
                activity.presenter.fetchSuggestions(query);
            }
        }
    }

    /**
     * These static forwarders are the paths by which the nested classes and the anonymous listener
     * reach the activity's members.
     */
    public static void updateDropDownSize(ServiceListActivity activity, RelativeLayout layout) {
        activity.setDropDownSize(layout);
    }

    public static void updateSearchQuery(ServiceListActivity activity, String query) {
        activity.updateClearIconVisibility(query);
    }

    public static void selectSuggestionFor(ServiceListActivity activity, ServiceListingSummary suggestion) {
        activity.selectSuggestion(suggestion);
    }

    public static ServiceSuggestionAdapter getSuggestionAdapter(ServiceListActivity activity) {
        return activity.suggestionAdapter;
    }

    public static void loadMoreServices(ServiceListActivity activity) {
        activity.loadNextPage();
    }

    public static ServiceListAdapter getServiceAdapter(ServiceListActivity activity) {
        return activity.serviceAdapter;
    }
}
