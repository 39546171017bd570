/*
 * Runs the report search-and-filter screen: a search box with autocomplete suggestions sits in the
 * action bar, and a filter fragment below it shows the filters and the results. The activity is
 * the view for an injected presenter that holds the query and all filter state, so most getters
 * and setters here only forward to it. Calls that touch the UI are passed to the fragment, which
 * is looked up by id. onCreate must inject, attach the presenter and set the layout before the
 * action bar is built, because the search box listeners call the presenter. Folders and records
 * are opened through one result launcher, and any RESULT_OK it gets back sets resultOk, which
 * onBackPressed reads.
 */
package com.hh.healthhub.myreports.ui.search;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;

import java.util.List;

import javax.inject.Inject;

import unnamed.AccountRepository;
import unnamed.VersionedRecord;
import unnamed.FolderItem;
import unnamed.FilterController;
import unnamed.ReportFilterModel;
import unnamed.Analytics2;
import unnamed.FolderItem;
import unnamed.DeviceUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LocalizedStrings;
import unnamed.LoadingDialog;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.MyReportSearchFilterPresenter;
import unnamed.MyReportSearchFilterView;
import unnamed.AppPrefs;
import unnamed.RecordRepository;
import unnamed.ScreenNames;
import unnamed.RecordSearchParams;
import unnamed.SearchSuggestion;
import unnamed.SearchSuggestionAdapter;
import unnamed.SearchFilterComponent;
import unnamed.SearchFilterModule;
import unnamed.StringUtils;
import timber.log.Timber;

public class MyReportSearchFilterActivity extends NewAbstractBaseActivity implements TagProcessDialogFragment.OnTagsPopulatedListener, MyReportSearchFilterView, FilterController {

    /**
     * Set to true when an activity started from here returns RESULT_OK, and reset to false in
     * onCreate. onBackPressed reads it only when neither presenter back rule applies, to decide
     * whether to finish with RESULT_OK.
     */
    public boolean resultOk = false;

    /**
     * Built in setupSearchBox through the overridable createSuggestionAdapter, and emptied by
     * clearSuggestions; it stays null if the action bar is unavailable.
     */
    public SearchSuggestionAdapter suggestionAdapter;
    /**
     * The search box and the clear button are inflated into the action bar's custom view, so both
     * stay null when getSupportActionBar returns null; several methods below check for that.
     */
    public UbuntuRegularAutoCompleteTextView searchBox;
    public ImageView clearButton;

    @Inject
    public MyReportSearchFilterPresenter presenter;

    @Inject
    public LoadingDialog progressDialog;    //inject progress dialog

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED. openFolder and openRecordDetail both launch
     * through it.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResultReceived);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: attachPresenter and every later step dereference the
        // injected presenter field.
        injectDependencies();
        attachPresenter();
        resultOk = false;
        setLayout();
        presenter.setActive(true);
        presenter.setStopped(false);
        setupActionBar();
        ScreenNames.Companion.logScreen(27);
        // With an invalid session the intent is not read, no data loads and the refresh receiver
        // is not registered; the presenter alone handles the case.
        if (presenter.isSessionValid()) {
            presenter.initFromIntent(getIntent());
            presenter.loadData();
            registerRefreshReceiver();
        } else {
            presenter.onSessionInvalid();
        }
    }

    /**
     * Public and not final, so a subclass can supply another layout. The layout must contain the
     * fragment with id report_filter_fragment that getFilterFragment looks up.
     */
    public void setLayout() {
        setContentView(R.layout.activity_report_filter);
    }

    public final void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        // setElevation exists only from API 21, hence the version check; 1dp is converted to
        // pixels for this display.
        if (AppUtils2.isLollipopOrAbove() && actionBar != null) {
            actionBar.setElevation(AppUtils2.dpToPx(this, 1.0F));
        }

        if(actionBar !=null) {
            // Shows the back arrow together with the custom view, so the inflated search box takes
            // the place of the title.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_navigation_arrow_back);
            setupSearchBox(actionBar);
        }
    }

    public final void setupSearchBox(final ActionBar actionBar) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View searchCustomView = inflater.inflate(R.layout.search_box_toolbar, null);
        searchBox = (UbuntuRegularAutoCompleteTextView) searchCustomView.findViewById(R.id.search_box);
        // Asks the keyboard not to offer its own word suggestions, leaving the adapter's dropdown
        // as the only source of suggestions.
        searchBox.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        clearButton = searchCustomView.findViewById(R.id.search_box_clear);
        searchBox.setHint(LocalizedStrings.getInstance().getString("SEARCH"));

        suggestionAdapter = createSuggestionAdapter();
        searchBox.setAdapter(suggestionAdapter);
        // With a threshold of 1, the dropdown starts filtering from the first typed character.
        searchBox.setThreshold(1);
        searchBox.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The presenter gets the whole current text on every edit; the other two watcher
                // hooks do nothing.
                presenter.onSearchTextChanged(s);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            }
        });

        searchBox.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));

        searchBox.setOnItemClickListener((parent, view, position, id) -> onSuggestionItemClick(parent, view, position, id));

        clearButton.setOnClickListener(v -> onClearClicked(v));

        // The touch handler returns false, so the box still handles the touch normally. It turns
        // focus back on, which onResume and setSearchText switch off, so the keyboard only appears
        // once the user taps the box.
        searchBox.setOnTouchListener((v, event) -> onSearchBoxTouch(v, event));
        actionBar.setCustomView(searchCustomView);
    }

    public SearchSuggestionAdapter createSuggestionAdapter() {
        return new SearchSuggestionAdapter(this);
    }

    /**
     * Runs on the keyboard's search action or a hardware Enter. Blank input is ignored: "  " trims
     * to empty and returns false, so the event is not consumed. Otherwise the untrimmed text
     * becomes the query and true marks the event as handled.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean newAction = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (searchBox != null && !searchBox.getText().toString().trim().isEmpty()) {

                presenter.setBusy(true);
                presenter.setSearchQuery(searchBox.getText().toString());

                // In right-to-left layouts the caret moves to index 0, so the start of the text
                // stays in view.
                if (AppUtils2.isRtl(searchBox)) {
                    searchBox.setSelection(0);
                }
                newAction = true;
            }
        }
        return newAction;
    }

    private void onSuggestionItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the dropdown's adapter at the clicked position. Its name is set as
        // the query before the presenter applies the suggestion itself.
        SearchSuggestion suggestion = (SearchSuggestion) parent.getItemAtPosition(position);
        presenter.setSearchQuery(suggestion.getName());
        presenter.applySuggestion(suggestion);
    }

    private void onClearClicked(View view) {
        // Empties both the visible text and the presenter's query, marks the presenter busy, and
        // then has the fragment rerun its list. The pending-refresh flag is set before
        // scheduleRefresh is called.
        searchBox.setText("");
        presenter.setSearchQuery("");
        presenter.setBusy(true);
        MyReportSearchFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            filterFragment.setPendingRefresh(true);
            filterFragment.scheduleRefresh();
        }
    }

    private boolean onSearchBoxTouch(View view, MotionEvent motionEvent) {
        searchBox.setFocusableInTouchMode(true);
        return false;
    }

    @Override
    public void registerRefreshReceiver() {
        // Listens only for app-local broadcasts with the action "LOCAL BROADCAST"; onReceive then
        // filters on the bundled "action" string.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("LOCAL BROADCAST"));
    }

    public final void unregisterRefreshReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    public final void injectDependencies() {
        // Builds a component from a SearchFilterModule bound to this activity and the
        // application's app component, then fills the @Inject fields presenter and progressDialog.
        // The application context must be the HealthHubApplication instance.
        SearchFilterComponent.builder().searchFilterModule(new SearchFilterModule(this)).appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent()).build().inject(this);
    }

    public final void closeActivity() {
        // When this is the last activity in the task, a flag is written to preferences before
        // finishing.
        if (DeviceUtils.isLastActivity(this)) {
            AppPrefs.setFlag(this, true);
        }
        try {
            // Any exception thrown by finish is logged and not rethrown.
            finish();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a "bundle" extra, or with an empty "action" inside it, are
            // dropped; only "refresh_received_folders" has any effect.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                String action = bundle.getString("action");
                if (!StringUtils.isEmpty(action)) {
                    if (action.equals("refresh_received_folders")) {
                        MyReportSearchFilterFragment filterFragment = getFilterFragment();
                        //refreshing of folders
                        if (filterFragment != null && presenter.shouldRefreshFolders()) {
                            // Detaching and attaching the same fragment in one transaction tears
                            // down and rebuilds its view, which redraws the folders. This happens
                            // only when the presenter asks for it; refreshReceivedFolders on the
                            // presenter runs in either case.
                            FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
                            fragTransaction.detach(filterFragment);
                            fragTransaction.attach(filterFragment);
                            fragTransaction.commit();
                        }
                        presenter.refreshReceivedFolders();
                    }
                }
            }
        }
    };

    /**
     * categoryType must be a decimal integer string. Null or empty input is skipped. Input such as
     * "abc" throws NumberFormatException, which the catch swallows, so no event is logged.
     */
    public static void logFilterCategory(String categoryType) {
        if (!StringUtils.isEmpty(categoryType)) {
            try {
                String filterCategory = Analytics2.getCategoryLabel(Integer.parseInt(categoryType));
                AnalyticsEvents.logEvent(AnalyticsConstants.EVENT_SEARCH_FILTER, filterCategory, 0L);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Puts the suggestion's name, and its id only when the id is non-zero, into a Bundle under
     * "bundle"; an id of 0 therefore looks the same as no id. The analytics event is logged even
     * when suggestion is null.
     */
    public static Intent createSuggestionIntent(final Context context, final SearchSuggestion suggestion) {
        final Intent intent = new Intent(context, MyReportSearchFilterActivity.class);
        if (suggestion != null) {
            final Bundle bundle = new Bundle();
            bundle.putString("SUGGESTED_NAME_KEY", suggestion.getName());

            if (suggestion.getId() != 0) {
                bundle.putInt("SUGGESTED_ID_KEY", suggestion.getId());
            }
            intent.putExtra("bundle", bundle);
        }
        AnalyticsEvents.logEvent(AnalyticsConstants.EVENT_SEARCH_FILTER, AnalyticsConstants.ACTION_SEARCH_SUGGESTION, 0L);
        return intent;
    }

    public static Intent createCategoryIntent(final Context context, final String categoryType) {
        final Intent intent = new Intent(context, MyReportSearchFilterActivity.class);
        // The string concatenation turns a null categoryType into the literal "null".
        intent.putExtra("FILTER_CATEGORY_TYPE", "" + categoryType);
        intent.putExtra("FILTER_OVERRIDE_BACK_PRESSED", false);
        logFilterCategory(categoryType);
        return intent;
    }

    public static Intent createMarkRecordsIntent(final Context context) {
        final Intent intent = new Intent(context, MyReportSearchFilterActivity.class);
        intent.putExtra("MARK_RECORDS_TYPE", true);
        intent.putExtra("FILTER_OVERRIDE_BACK_PRESSED", false);
        return intent;
    }

    /**
     * Handles results that arrive through the platform callback; only RESULT_OK reaches the
     * presenter, with the caller's request code unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            resultOk = true;
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Every launch made through resultLauncher lands here, and the presenter receives the same
     * fixed request code 101 whether a folder or a record detail was opened. Other result codes
     * are ignored.
     */
    private void onActivityResultReceived(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            resultOk = true;
            presenter.handleActivityResult(101, result.getResultCode(), result.getData());
        }
    }

    @Override
    public void onBackPressed() {
        // The checks run in priority order. Presenter-driven close comes first, then a return to
        // MyReportsActivity carrying is_to_handle_common_back_press. After that, a pending
        // RESULT_OK from a child screen is reported; otherwise the default back handling runs.
        if (presenter.shouldCloseOnBack()) {
            closeActivity();
        } else if (presenter.shouldReturnToReports()) {
            Intent iHealthRecordHubIntent = new Intent(this, MyReportsActivity.class);
            iHealthRecordHubIntent.putExtra("is_to_handle_common_back_press", true);
            startActivity(iHealthRecordHubIntent);
            closeScreen();
        } else if (resultOk) {
            setResult(RESULT_OK);
            closeScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through the same back rules; the superclass handler is
            // still called afterwards for every item.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the presenter's lifecycle flags in step with the activity, so it can tell whether
        // the view is resumed, active or stopped.
        presenter.setResumed(false);
        presenter.setStopped(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchBox != null) {
            // The box loses focusability on each resume so the keyboard does not pop up by itself;
            // onSearchBoxTouch restores focus when the user taps.
            searchBox.setFocusable(false);
        }
        presenter.setResumed(true);
        presenter.setActive(true);

        // Filters are forced to reload on resume only when the presenter is not already loading
        // and reports that a reload is needed.
        if (!presenter.isLoading() && presenter.shouldReloadFilters()) {
            MyReportSearchFilterFragment filterFragment = getFilterFragment();
            if (filterFragment != null) {
                filterFragment.loadFilters(true);
            }
        }
        presenter.setStopped(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.setStopped(true);
        presenter.setActive(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the local receiver and detaches the presenter, so it stops calling back into
        // a destroyed view.
        unregisterRefreshReceiver();
        presenter.detach();
    }

    public void dismissPasscodeDialog() {
        // The presenter is asked to dismiss the passcode dialog only while the filter fragment is
        // visible.
        Fragment fragment = getFilterFragment();
        if (fragment != null && fragment.isVisible()) {
            presenter.dismissPasscodeDialog();
        }
    }

    @Override
    public MyReportSearchFilterFragment getFilterFragment() {
        // Looks the fragment up in the platform fragment manager. Each lookup also calls
        // onControllerAttached(this), so every helper that goes through this method rebinds the
        // fragment to this controller.
        MyReportSearchFilterFragment filterFragment = (MyReportSearchFilterFragment) getFragmentManager().findFragmentById(R.id.report_filter_fragment);
        filterFragment.onControllerAttached(this);
        return filterFragment;
    }

    public void attachPresenter() {
        presenter.attach(this);
    }

    /**
     * The view and controller accessors from here on hold no state of their own; they return or
     * update the presenter's filter lists and flags.
     */
    @Override
    public void addFilter(RecordSearchParams filter) {
        presenter.addFilter(filter);
    }

    @Override
    public List<Integer> getSelectedReportIds() {
        return presenter.getSelectedReportIds();
    }

    @Override
    public void setSelectedReportIds(List<Integer> selectedRecordIds) {
        presenter.setSelectedReportIds(selectedRecordIds);
    }

    @Override
    public List<Integer> getCategoryIds() {
        return presenter.getCategoryIds();
    }

    @Override
    public void setCategoryIds(List<Integer> categoryIds) {
        presenter.setCategoryIds(categoryIds);
    }

    @Override
    public List<Integer> getRecordTypeIds() {
        return presenter.getRecordTypeIds();
    }

    @Override
    public List<Integer> getUserIds() {
        return presenter.getUserIds();
    }

    @Override
    public List<Integer> getSelectedFolderIds() {
        return presenter.getSelectedFolderIds();
    }

    @Override
    public void setSelectedFolderIds(List<Integer> selectedFolderIds) {
        presenter.setSelectedFolderIds(selectedFolderIds);
    }

    @Override
    public List<Integer> getPartnerIds() {
        return presenter.getPartnerIds();
    }

    @Override
    public List<FolderItem> getFolderItems() {
        return presenter.getFolderItems();
    }

    @Override
    public Long getFolderId() {
        return presenter.getFolderId();
    }

    @Override
    public Long getCategoryId() {
        return presenter.getCategoryId();
    }

    @Override
    public void removeFilterAt(int index) {
        presenter.removeFilterAt(index);
    }

    @Override
    public List<Integer> getAssociatedAccountIds() {
        return presenter.getAssociatedAccountIds();
    }

    @Override
    public boolean hasRecordTypeFilter() {
        return presenter.hasRecordTypeFilter();
    }

    @Override
    public String getDurationType() {
        return presenter.getDurationType();
    }

    @Override
    public void handleIntent() {
        presenter.handleIntent(getIntent());
    }

    @Override
    public void setPendingRefresh(boolean pendingRefresh) {
        // Sets the fragment's pending-refresh flag without starting a refresh; refreshList or
        // onClearClicked does that.
        MyReportSearchFilterFragment fragment = getFilterFragment();
        if (fragment != null) {
            fragment.setPendingRefresh(pendingRefresh);
        }
    }

    @Override
    public boolean isSharedByMe() {
        return presenter.isSharedByMe();
    }

    @Override
    public boolean isSharedWithMe() {
        return presenter.isSharedWithMe();
    }

    @Override
    public void setBusy(boolean isBusy) {
        presenter.setBusy(isBusy);
    }

    /** The record tags are ready: the results and their filters load again. */
    @Override
    public void onTagsPopulated() {
        loadFilters();
    }

    @Override
    public void clearSuggestions() {
        if (suggestionAdapter != null) {
            suggestionAdapter.clearItems();
        }
    }

    @Override
    public void loadFilters() {
        // Always forces the reload, unlike reloadFilters, which lets the caller choose.
        MyReportSearchFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            filterFragment.loadFilters(true);
        }
    }

    @Override
    public void setOverrideBackPressed(boolean overrideBackPressed) {
        MyReportSearchFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            filterFragment.setOverrideBackPressed(overrideBackPressed);
        }
    }

    @Override
    public void reloadFilters(boolean forceLoadFilters) {
        MyReportSearchFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            filterFragment.loadFilters(forceLoadFilters);
        }
    }

    @Override
    public void refreshList() {
        MyReportSearchFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            // Only schedules the fragment's refresh; the list is redrawn later by the fragment.
            filterFragment.scheduleRefresh();
        }
    }

    @Override
    public void refreshAdapter() {
        MyReportSearchFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            filterFragment.refreshAdapter();
        }
    }

    @Override
    public void showEmptyState() {
        MyReportSearchFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            filterFragment.showEmptyState();
        }
    }

    @Override
    public void setEmptyState(boolean emptyState) {
        MyReportSearchFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            // The boolean is handed to the fragment's onEmptyStateChanged, while showEmptyState
            // and showList switch the view directly.
            filterFragment.onEmptyStateChanged(emptyState);
        }
    }

    @Override
    public void showList() {
        MyReportSearchFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            filterFragment.showList();
        }
    }

    @Override
    public void setSearchText(String searchText) {
        // Empty text is ignored, so this cannot clear the box; onClearClicked does that. For "ecg"
        // the caret goes to 3 in left-to-right layouts and to 0 in right-to-left ones. The
        // keyboard is then hidden and focus turned off until the next touch.
        if (StringUtils.isNotEmpty(searchText)) {
            searchBox.setText(searchText);
            if (AppUtils2.isRtl(searchBox)) {
                searchBox.setSelection(0);
            } else {
                searchBox.setSelection(searchText.length());
            }
            DeviceUtils.hideKeyboard(searchBox);
            searchBox.setFocusable(false);
        }
    }

    @Override
    public String getNormalizedSearchText() {
        // Trims the raw text before AppUtils2.normalizeText runs, so surrounding spaces never
        // reach the normalized query.
        return AppUtils2.normalizeText(searchBox.getText().toString().trim());
    }

    @Override
    public String getSearchText() {
        // Returns "" while the search box does not exist, and the raw untrimmed text otherwise.
        String searchTxt = "";
        if (searchBox != null) {
            searchTxt = searchBox.getText().toString();
        }
        return searchTxt;
    }

    @Override
    public boolean isSearchActive() {
        return presenter.isSearchActive();
    }

    @Override
    public void openFolder(FolderItem reportItem) {
        // Nothing opens when the presenter builds no filter model for the item. Otherwise the
        // folder and its filter model go to SearchFolderDetailActivity as extras, and its result
        // comes back through resultLauncher.
        ReportFilterModel filter = presenter.getFilterModel(reportItem);
        if (filter != null) {
            Intent intent = new Intent(this, SearchFolderDetailActivity.class);
            intent.putExtra("FOLDER", reportItem);
            intent.putExtra("MyReportFilterModel", filter);
            resultLauncher.launch(intent);
        }
    }

    @Override
    public void showTagProcessDialog() {
        TagProcessDialogFragment.showTagProcessDialog(this);
    }

    @Override
    public void openRecordDetail(int recordId, Integer tagId) {

        // The id array has one slot per folder item, so its indexes match list positions. Slots of
        // type 1 items keep the default 0. Position is the index of the item whose id equals
        // recordId, or 0 when none matches. Example: items [type 1, id 7, id 9] with recordId 9
        // give [0, 7, 9] and Position 2.
        final int count = getFolderItems().size();
        final int[] itemsArray = new int[count];
        int currentPos = 0;

        // type 1 entries are skipped; the rest keep their record ids
        for (int i = 0; i < getFolderItems().size(); i++) {
            // getFolderItems asks the presenter again on each call, so the list should not change
            // while this loop runs.
            FolderItem folderItem = (FolderItem) getFolderItems().get(i);
            if (folderItem.getItemType() != 1) {
                itemsArray[i] = folderItem.getId();
                if (itemsArray[i] == recordId) {
                    currentPos = i;
                }
            }

        }

        Intent itemDetailIntent = new Intent(this, HealthDataDetailRecordPageActivity.class);
        itemDetailIntent.putExtra("recordsIdArray", itemsArray);
        itemDetailIntent.putExtra("Position", currentPos);
        itemDetailIntent.putExtra("objId", recordId);
        itemDetailIntent.putExtra("folderId", tagId);

        // MyReportFolderId is added only when an associated account record exists for this record
        // id.
        VersionedRecord reportFolder = AccountRepository.getInstance(this).getAssociationAccount(recordId);
        if (reportFolder != null) {
            itemDetailIntent.putExtra("MyReportFolderId", reportFolder.getFolderId());
        }
        itemDetailIntent.putExtra("screenType", 4);
        // The passcode dialog is closed before the detail screen is launched.
        dismissPasscodeDialog();
        resultLauncher.launch(itemDetailIntent);

    }

    @Override
    public void showClearButton() {
        if (clearButton != null) {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideClearButton() {
        if (clearButton != null) {
            // INVISIBLE keeps the button's space in the layout, so the search box does not shift
            // as the button shows and hides.
            clearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismissProgress() {
        // The isShowing checks make repeated show or dismiss calls do nothing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void showFilters(List<RecordSearchParams> filters) {
        MyReportSearchFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            filterFragment.showFilters(filters);
        }
    }

    @Override
    public View getFocusedView() {
        return getCurrentFocus();
    }

    // --- FilterController: the result list's calls, answered by the presenter

    @Override
    public List<FolderItem> getSearchResults() {
        // Returns the presenter's current result list, which the result list renders.
        return presenter.getSearchResults();
    }

    @Override
    public void openReport(FolderItem folder) {
        openFolder(folder);
    }

    @Override
    public void openReportById(int recordId) {
        Long folderId = presenter.getFolderId();
        // The presenter's Long folder id is narrowed with intValue, so only its low 32 bits reach
        // the detail screen; a null id stays null.
        openRecordDetail(recordId, folderId != null ? Integer.valueOf(folderId.intValue()) : null);
    }

    @Override
    public void setSearchActive(boolean active) {
        presenter.setSearchActive(active);
    }

    @Override
    public boolean hasActiveFilters() {
        return presenter.hasActiveFilters();
    }

    @Override
    public void removeFilter(RecordSearchParams filter) {
        presenter.removeFilter(filter);
    }

    @Override
    public List<Integer> getSelectedPartners() {
        // Returns the same list as getPartnerIds; getSelectedUsers and getSelectedAccountIds
        // likewise reuse getUserIds and getAssociatedAccountIds.
        return presenter.getPartnerIds();
    }

    @Override
    public void addPartnerTags(List<Integer> partnerIds) {
        // Each add method passes the ids to one presenter addTags call, with the RecordField
        // naming which kind of tag they are.
        presenter.addTags(partnerIds, RecordSearchParams.RecordField.RECORD_PARTNER);
    }

    @Override
    public List<Integer> getSelectedUsers() {
        return presenter.getUserIds();
    }

    @Override
    public void addUserTags(List<Integer> userIds) {
        presenter.addTags(userIds, RecordSearchParams.RecordField.RECORD_USER);
    }

    @Override
    public List<Integer> getSelectedPatientNames() {
        return presenter.getPatientNameIds();
    }

    @Override
    public void addPatientNameTags(List<Integer> patientIds) {
        presenter.addTags(patientIds, RecordSearchParams.RecordField.PATIENT_NAME);
    }

    @Override
    public List<Integer> getSelectedAccountIds() {
        return presenter.getAssociatedAccountIds();
    }

    @Override
    public List<Integer> getSelectedCategoryIds() {
        return presenter.getCategoryIds();
    }

    @Override
    public List<Integer> getSharedByMeIds() {
        return presenter.getSharedByMeIds();
    }

    @Override
    public List<Integer> getSharedWithMeIds() {
        return presenter.getSharedWithMeIds();
    }

    @Override
    public boolean isMyRecordsSelected() {
        return presenter.isMyRecordsSelected();
    }

    @Override
    public boolean isMarkedRecordsSelected() {
        return presenter.isMarkedRecordsSelected();
    }

    @Override
    public boolean isFolderSelected() {
        return presenter.isFolderSelected();
    }

    @Override
    public String getDurationLabel() {
        // Returns the duration type, the same value getDurationType gives.
        return presenter.getDurationType();
    }

    @Override
    public Long getDurationStart() {
        // The start and end bounds come from the presenter as Long values.
        return presenter.getDurationStart();
    }

    @Override
    public Long getDurationEnd() {
        return presenter.getDurationEnd();
    }
}
