/*
 * Shows the results of a report search as a list and the active search filters as removable tags,
 * and launches the screen where filters are chosen. All search state (results, selected ids,
 * duration, flags) is read from a FilterController, which here is the hosting
 * MyReportSearchFilterActivity. onCreateView binds views and builds the adapter, onActivityCreated
 * registers this fragment as the tag listener and builds the tags, and onStop unregisters it and
 * drops the tag views. loadFilters pushes fresh results into the list and can rebuild the tags.
 * applyFilters packs the current selection into intent extras for the apply-filter screen.
 */
package com.hh.healthhub.myreports.ui.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.screens.SelectedSearchFilterView;
import com.hh.healthhub.new_activity.views.UbuntuLightItalicTextView;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.FilterController;
import unnamed.LocalizedStrings;
import unnamed.ProviderInfo;
import unnamed.FolderItem;
import unnamed.RecordSearchParams;
import unnamed.FilterTagEventListener;
import unnamed.StringUtils;
import androidx.core.content.res.ResourcesCompat;

/**
 * Acts as both the tag-removal listener of the selected-filter view and the click listener of the
 * result adapter, so both kinds of event come back into this fragment.
 */
public class MyReportSearchFilterFragment extends Fragment implements FilterTagEventListener, MyReportSearchFilterListAdapter.OnItemClickListener {

    public ImageView filterIcon;
    public UbuntuLightItalicTextView applyFilterHint;
    public SelectedSearchFilterView selectedFilterView;
    public FrameLayout emptyScreen;
    public TextView emptyTitle;
    public RecyclerView searchList;
    public MyReportSearchFilterListAdapter adapter;
    /**
     * True while the empty screen is showing; applyFilters checks it and does not open the filter
     * screen then.
     */
    public boolean isEmptyState;
    public FilterController filterController;
    /**
     * Set from outside; loadFilters consumes it only when the controller returns a non-null result
     * list, then resets it to false.
     */
    public boolean pendingRefresh = false;
    /**
     * Passed unchanged to the apply-filter screen as the FILTER_OVERRIDE_BACK_PRESSED extra.
     */
    public boolean overrideBackPressed = true ;

    public MyReportSearchFilterFragment() {
        super();
        // Starts in list mode; showEmptyState and showList flip this flag together with the view
        // visibility.
        isEmptyState = false;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The controller is set only when the host is MyReportSearchFilterActivity; otherwise it
        // stays null, and every method that calls it without a null check requires a controller.
        if(getActivity() instanceof MyReportSearchFilterActivity){
            filterController = (MyReportSearchFilterActivity)activity;
        }
    }

    public void onControllerAttached(FilterController filterController) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // searchList is bound before bindViews and initAdapter run, because initAdapter installs
        // the layout manager and adapter on it.
        View rootView = inflateLayout(inflater, container);
        searchList = (RecyclerView) rootView.findViewById(R.id.search_list);
        bindViews(rootView);
        // onAttach runs before onCreateView, so the controller is already set when initAdapter
        // reads the search results from it.
        initAdapter();
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is registered before the tags are built, so removal events from the new
        // tags reach onFilterTagRemoved.
        registerTagListener();
        rebuildAllTags();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Unregisters the listener and also removes all tag views, so the tags have to be added
        // again, for example with loadFilters(true), before they show.
        clearTagListener();
    }


    @Override
    public void onItemClick(FolderItem item) {
        onReportItemSelected(item);
    }


    public final void onReportItemSelected(FolderItem reportDetail) {
        if (reportDetail != null) {
            // Items of type 1 are handed to the controller whole; any other type is opened by its
            // id alone.
            if (reportDetail.getType() == 1) {
                filterController.openReport(reportDetail);
            } else {
                filterController.openReportById(reportDetail.getId());
            }
        }else{
            // A null item means the report can't be opened; a localized toast is shown instead.
            AppUtils2.showShortToast(getActivity(), LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"));
        }
    }


    public Intent createApplyIntent() {
        return new Intent(getActivity(), MyReportApplyFilterActivity.class);
    }

    public View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.report_fragment_filter, container, false);
    }


    public void bindViews(View rootView) {

        filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter);
        // Image alpha is on a 0 to 255 scale, so 90 draws the icon at about a third of full
        // opacity.
        filterIcon.setImageAlpha(90);
        emptyScreen = (FrameLayout) rootView.findViewById(R.id.empty_screen);
        emptyTitle = emptyScreen.findViewById(R.id.empty_screen_title);
        selectedFilterView = (SelectedSearchFilterView) rootView.findViewById(R.id.selectedSearchFilterView);
        applyFilterHint = (UbuntuLightItalicTextView) rootView.findViewById(R.id.apply_filter_hint);
        applyFilterHint.setHint(LocalizedStrings.getInstance().getString("APPLY_FILTERS"));
        // The hint and the icon both lead to applyFilters; only the icon click also logs an
        // analytics event.
        applyFilterHint.setOnClickListener(this::onApplyHintClick);
        filterIcon.setOnClickListener(this::onFilterIconClick);
    }

    private void onFilterIconClick(View view) {
        AnalyticsEvents.logEvent(AnalyticsConstants.REPORT_SEARCH, AnalyticsConstants.FILTER_ICON_CLICK, 0L);
        applyFilters();
    }

    private void onApplyHintClick(View view) {
        applyFilters();
    }

    public void onEmptyStateChanged(boolean isEmptyState) {

    }


    public void registerTagListener() {
        selectedFilterView.setFilterTagEventListener(this);
    }


    public void clearTagListener() {
        selectedFilterView.setFilterTagEventListener(null);
        selectedFilterView.removeAllViews();
    }


    /**
     * Takes a View visibility constant (VISIBLE or GONE here) and ignores the call if the views
     * are not bound yet.
     */
    public void setEmptyVisibility(int timesVisible) {
        if (emptyScreen != null) {
            emptyScreen.setVisibility(timesVisible);
        }
    }


    public void setListVisibility(int timesVisible) {
        if (searchList != null) {
            searchList.setVisibility(timesVisible);
        }
    }


    public void showList() {
        isEmptyState = false;
        setEmptyVisibility(View.GONE);
        setListVisibility(View.VISIBLE);
        setFilterEnabled(true);
    }

    /**
     * Must run after bindViews, since setFilterEnabled(false) writes into emptyTitle and the
     * filter controls.
     */
    public void showEmptyState() {
        isEmptyState = true;
        setEmptyVisibility(View.VISIBLE);
        setListVisibility(View.GONE);
        setFilterEnabled(false);
    }

    public void loadFilters(final boolean forceRebuildTags) {
        List<FolderItem> resultSet = filterController.getSearchResults();
        // Re-registers the listener on each load, because onStop clears it.
        selectedFilterView.setFilterTagEventListener(this);
        // With null results nothing changes, not even the pending refresh flag; an empty list
        // still goes to updateList and switches to the empty screen.
        if (resultSet != null) {
            updateList(resultSet);
            if (forceRebuildTags) {
                rebuildAllTags();
            }
            if (pendingRefresh) {
                // The flag is cleared only after the refresh is posted, so a pending request is
                // used exactly once.
                scheduleRefresh();
                setPendingRefresh(false);
            }
        }

    }

    /**
     * Tags appear in this fixed order: duration, accounts, partners, users, categories, patient
     * names, shared with me, shared by me, my/marked reports, folder. Partner, user and
     * patient-name tags are added by the controller from the lists it returns, the rest by this
     * fragment; the icon is updated last, once every tag has been added.
     */
    public void rebuildAllTags() {
        addDurationTag();
        addAssociatedAccountTags();
        List<Integer> partnerList = filterController.getSelectedPartners();
        filterController.addPartnerTags(partnerList);
        List<Integer> userList = filterController.getSelectedUsers();
        filterController.addUserTags(userList);
        addCategoryTags();
        List<Integer> patientList = filterController.getSelectedPatientNames();
        filterController.addPatientNameTags(patientList);
        addSharedWithMeTag();
        addSharedByMeTag();
        addMyReportsTags();
        addFolderTag();
        updateFilterIcon();
    }

    public final void addMyReportsTags() {
        // My-reports and marked-reports are independent flags, so zero, one or two tags can be
        // added here.
        if (filterController.isMyRecordsSelected()) {
            // Tags for boolean filters carry only a localized title and the field that identifies
            // the filter; they have no ids.
            RecordSearchParams searchFilter = new RecordSearchParams();
            searchFilter.setKeyword(LocalizedStrings.getInstance().getString("MY_REPORTS"));
            searchFilter.setSortField(RecordSearchParams.RecordField.MY_RECORDS);
            addFilterTag(searchFilter);
        }
        if (filterController.isMarkedRecordsSelected()) {
            RecordSearchParams searchFilter = new RecordSearchParams();
            searchFilter.setKeyword(LocalizedStrings.getInstance().getString("MARKED_REPORTS"));
            searchFilter.setSortField(RecordSearchParams.RecordField.MARK_RECORDS);
            addFilterTag(searchFilter);
        }
    }

    public final void addFolderTag() {
        if (filterController.isFolderSelected()) {
            RecordSearchParams searchFilter = new RecordSearchParams();
            searchFilter.setKeyword(LocalizedStrings.getInstance().getString("FOLDERS"));
            searchFilter.setSortField(RecordSearchParams.RecordField.FOLDER_TYPE);
            addFilterTag(searchFilter);
        }
    }

    public final void addSharedByMeTag() {
        List<Integer> sharedByMeList = filterController.getSharedByMeIds();
        // Unlike accounts and categories, all shared-by-me ids go into one tag, carried in its
        // selected ids; with a null or empty list no tag is added.
        if (sharedByMeList != null && !sharedByMeList.isEmpty()) {
            RecordSearchParams searchFilter = new RecordSearchParams();
            searchFilter.setKeyword(LocalizedStrings.getInstance().getString("SHARED_BY_ME"));
            searchFilter.setSortField(RecordSearchParams.RecordField.RECORD_SHARED_BY_ME);
            searchFilter.setSelectedIds(sharedByMeList);
            addFilterTag(searchFilter);
        }

    }

    public final void addSharedWithMeTag() {
        List<Integer> sharedWithMeList = filterController.getSharedWithMeIds();
        // Same pattern as shared-by-me: one tag holding every shared-with-me id, or no tag at all.
        if (sharedWithMeList != null && !sharedWithMeList.isEmpty()) {
            RecordSearchParams searchFilter = new RecordSearchParams();
            searchFilter.setKeyword(LocalizedStrings.getInstance().getString("SHARED_WITH_ME"));
            searchFilter.setSortField(RecordSearchParams.RecordField.RECORD_SHARED_WITH_ME);
            searchFilter.setSelectedIds(sharedWithMeList);
            addFilterTag(searchFilter);
        }

    }

    public final void addAssociatedAccountTags() {
        List<Integer> selectedAccountIds = filterController.getSelectedAccountIds();

        // A null or empty selection adds no account tags.
        if (selectedAccountIds == null || selectedAccountIds.isEmpty())
            return;

        for (int i = 0; i < selectedAccountIds.size(); i++) {
            // Adds one tag per selected id, titled with the name of the matching ProviderInfo.
            ProviderInfo associatedAccount = ProviderInfo.fromId(selectedAccountIds.get(i));
            RecordSearchParams searchFilter = new RecordSearchParams();
            searchFilter.setKeyword(associatedAccount.getName());
            searchFilter.setSortField(RecordSearchParams.RecordField.RECORD_SOURCE);
            // The account id is carried in the tag's page index field, not in its selected ids, so
            // two accounts give two tags each holding its own id.
            searchFilter.setPageIndex(selectedAccountIds.get(i));
            addFilterTag(searchFilter);
        }
    }


    public final void addCategoryTags() {

        List<Integer> selectedCategoryIds = filterController.getSelectedCategoryIds();

        if (selectedCategoryIds == null || selectedCategoryIds.isEmpty())
            return;

        for (int i = 0; i < selectedCategoryIds.size(); i++) {
            // Each category id is looked up in the CategoryManager registry; the tag title is the
            // localized string for the category's title key.
            AppMapping categoryItem = CategoryManager.registry.getCategory(selectedCategoryIds.get(i));
            RecordSearchParams searchFilter = new RecordSearchParams();
            searchFilter.setKeyword(LocalizedStrings.getInstance().getString(categoryItem.getTitleKey()));
            searchFilter.setSortField(RecordSearchParams.RecordField.RECORD_CATEGORY);
            // As with accounts, the category id is stored in the page index field of the tag.
            searchFilter.setPageIndex(selectedCategoryIds.get(i));
            addFilterTag(searchFilter);
        }
    }


    public final void addDurationTag() {
        String duration = filterController.getDurationLabel();
        // The duration tag shows the controller's label as its text; a null or empty label means
        // no duration filter and adds no tag.
        if (duration != null && duration.length() > 0) {
            RecordSearchParams durationFilterObj = new RecordSearchParams();
            durationFilterObj.setKeyword(duration);
            durationFilterObj.setSortField(RecordSearchParams.RecordField.RECORD_DURATION);
            addFilterTag(durationFilterObj);
        }
    }

    public void updateFilterIcon() {
        // With any active filter the icon switches to the sort drawable and the hint is hidden;
        // with none the filter-list drawable and the hint come back.
        if (filterController.hasActiveFilters()) {
            filterIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sort_black_24dp, null));
            applyFilterHint.setVisibility(View.GONE);
        } else {
            filterIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_filter_list_black_24dp, null));
            applyFilterHint.setVisibility(View.VISIBLE);
        }
    }

    public void setOverrideBackPressed(boolean overrideBackPressed) {
        this.overrideBackPressed = overrideBackPressed;
    }

    public void setFilterEnabled(boolean isEnabled) {
        filterIcon.setEnabled(isEnabled);
        applyFilterHint.setEnabled(isEnabled);

        // Disabled controls are faded to 40% opacity and the empty-screen title is chosen: with
        // active filters the message suggests removing filters to widen the search, otherwise it
        // only says no reports were found.
        if (!isEnabled) {
            filterIcon.setAlpha(0.4f);
            applyFilterHint.setAlpha(0.4f);
            // The controller is null-checked here because this runs through showEmptyState, which
            // is reachable from updateList.
            if (filterController != null && filterController.hasActiveFilters()) {
                emptyTitle.setText(LocalizedStrings.getInstance().getString("NO_REPORTS_FOUND_REMOVE_FILTERS_WIDEN_SEARCH"));
            } else {
                emptyTitle.setText(LocalizedStrings.getInstance().getString("NO_REPORTS_FOUND"));
            }
        } else {
            filterIcon.setAlpha(1f);
            applyFilterHint.setAlpha(1f);
        }
    }

    @Override
    public void onFilterTagRemoved(RecordSearchParams searchFilter) {
        // Tags without a sort field can't be matched to a filter, so they are ignored and nothing
        // is removed or refreshed.
        if (searchFilter == null || searchFilter.getSortField() == null)
            return;

        // The controller drops the filter first, so the icon update below sees the new state;
        // removing the last filter brings back the filter-list icon and hint.
        filterController.removeFilter(searchFilter);
        scheduleRefresh();
        updateFilterIcon();
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }


    /** Shows these filters as tags. */
    public void showFilters(List<RecordSearchParams> filters) {
        if (filters != null) {
            for (RecordSearchParams filter : filters) {
                addFilterTag(filter);
            }
        }
    }

    /**
     * Calls made before the views are bound are dropped.
     */
    public void addFilterTag(RecordSearchParams searchFilter) {
        if (selectedFilterView != null) {
            selectedFilterView.addFilterTag(searchFilter);
        }
    }

    public void scheduleRefresh() {
        if (searchList != null) {
            // new Handler() binds to the Looper of the calling thread, so this must run on a
            // thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.post(() -> {
            });
        }
    }

    public final void initAdapter() {
        // Builds the adapter from whatever the controller holds at view creation; updateList later
        // reuses this adapter.
        List<FolderItem> reportItemList = filterController.getSearchResults();
        adapter = new MyReportSearchFilterListAdapter(getActivity(), reportItemList, this);
        searchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchList.setAdapter(adapter);
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    public void addTags(List<RecordSearchParams> searchFilterList) {
        // A null or empty list adds nothing; otherwise tags are added in list order.
        if (searchFilterList == null || searchFilterList.isEmpty()) {
            return;
        }

        for (int i = 0; i < searchFilterList.size(); i++) {
            addFilterTag(searchFilterList.get(i));
        }

    }


    public final void updateList(List<FolderItem> resultSet) {
        if (resultSet != null) {
            // Zero results switch to the empty screen, which also disables the filter controls.
            if (resultSet.size() > 0) {
                // Only a newly created adapter receives resultSet; an existing adapter reloads its
                // own data and is then told the whole data set changed.
                if (adapter == null) {
                    adapter = new MyReportSearchFilterListAdapter(getActivity(), resultSet, this);
                    searchList.setAdapter(adapter);
                } else {
                    adapter.reload();
                    adapter.notifyDataSetChanged();
                }
                showList();
            } else {
                showEmptyState();
            }
        }
    }
    public void applyFilters(){

        // Without a controller there is no selection to send, so nothing happens.
        if (filterController == null){
            return;
        }

        // Search is turned off before the empty-state check, so even in the empty state the search
        // becomes inactive although no screen is opened.
        filterController.setSearchActive(false);

        if (isEmptyState){
            return;
        }

        Intent intent = createApplyIntent();
        intent.putExtra("FILTER_OVERRIDE_BACK_PRESSED", overrideBackPressed);

        // Each helper adds its extra only when that filter is set, so the filter screen can treat
        // a missing key as an unset filter.
        putAssociatedAccountExtra(intent);
        putCategoryExtra(intent);
        putUserExtra(intent);
        putDurationExtra(intent);
        putPartnerExtra(intent);
        putSharedWithMeExtra(intent);
        putSharedByMeExtra(intent);
        putPatientNameExtra(intent);
        putRecordTypeExtras(intent);
        putFolderExtra(intent);

        // Started from the activity, so result code 100 is delivered to the activity's
        // onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, 100);
    }

    public final void putFolderExtra(Intent intent) {
        // The extra is written only when it would be true; an unset folder filter leaves the key
        // out.
        if (intent != null && filterController.isFolderSelected()) {
            intent.putExtra("FOLDER_TYPE", filterController.isFolderSelected());
        }
    }

    public final void putRecordTypeExtras(Intent intent) {
        if (intent == null) {
            return;
        }

        // Each flag gets its own extra, present only when true.
        if (filterController.isMyRecordsSelected()) {
            intent.putExtra("MY_RECORDS_TYPE", filterController.isMyRecordsSelected());
        }
        if (filterController.isMarkedRecordsSelected()) {
            intent.putExtra("MARK_RECORDS_TYPE", filterController.isMarkedRecordsSelected());
        }
    }

    public final void putPatientNameExtra(Intent intent) {
        if (intent != null &&
                filterController.getSelectedPatientNames() != null &&
                !filterController.getSelectedPatientNames().isEmpty()) {

            // Names are joined with a trailing separator after each one, e.g. two names A and B
            // become "A;B;".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < filterController.getSelectedPatientNames().size(); i++) {
                stringBuilder.append(filterController.getSelectedPatientNames().get(i))
                        .append(";");
            }
            intent.putExtra("FILTER_PATIENT_NAME_TYPE", stringBuilder.toString());
        }
    }

    public final void putSharedByMeExtra(Intent intent) {
        if (intent == null) {
            return;
        }

        List<Integer> sharedByMeList = filterController.getSharedByMeIds();

        // Ids are joined with a ";" after every id, e.g. [3, 7] becomes "3;7;"; a null or empty
        // list adds no extra.
        if (sharedByMeList != null && !sharedByMeList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < sharedByMeList.size(); i++) {
                stringBuilder.append(sharedByMeList.get(i))
                        .append(";");
            }
            intent.putExtra("FILTER_SHARED_BY_ME", stringBuilder.toString());
        }
    }

    public final void putSharedWithMeExtra(Intent intent) {
        if (intent == null) {
            return;
        }

        List<Integer> sharedWithMeList = filterController.getSharedWithMeIds();

        // Same encoding as shared-by-me, e.g. [5] becomes "5;"; sending this filter is also logged
        // to analytics.
        if (sharedWithMeList != null && !sharedWithMeList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < sharedWithMeList.size(); i++) {
                stringBuilder.append(sharedWithMeList.get(i))
                        .append(";");
            }
            intent.putExtra("SHARED_WITH_ME_TYPE", stringBuilder.toString());
            AnalyticsEvents.logEvent(AnalyticsConstants.REPORT_SEARCH, AnalyticsConstants.SHARED_WITH_ME_FILTER, 0L);
        }
    }

    public final void putPartnerExtra(Intent intent) {
        if (intent != null &&
                filterController.getSelectedPartners() != null &&
                !filterController.getSelectedPartners().isEmpty()) {

            // Partner ids use the same trailing-separator encoding, e.g. [2, 9] gives "2;9;".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < filterController.getSelectedPartners().size(); i++) {
                stringBuilder.append(filterController.getSelectedPartners().get(i))
                        .append(";");
            }
            intent.putExtra("FILTER_PARTNER_TYPE", stringBuilder.toString());
        }
    }

    public final void putDurationExtra(Intent intent) {

        // The label decides whether a duration is set; start and end are read only when it is
        // non-empty.
        if (intent != null && !StringUtils.isEmpty(filterController.getDurationLabel())) {
            // Encoded as start;end;label; with a trailing separator, e.g. start 1000, end 2000 and
            // label "Last month" give "1000;2000;Last month;".
            intent.putExtra("FILTER_DURATION_TYPE", filterController.getDurationStart().longValue() + ";"
                    + filterController.getDurationEnd().longValue() + ";" + filterController.getDurationLabel() + ";");
        }
    }

    public final void putUserExtra(Intent intent) {
        if (intent != null &&
                filterController.getSelectedUsers() != null &&
                !filterController.getSelectedUsers().isEmpty()) {

            // User ids are joined the same way, each followed by ";".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < filterController.getSelectedUsers().size(); i++) {
                stringBuilder.append(filterController.getSelectedUsers().get(i))
                        .append(";");
            }
            intent.putExtra("FILTER_USER_TYPE", stringBuilder.toString());
        }
    }

    public final void putAssociatedAccountExtra(Intent intent) {
        if (intent != null &&
                filterController.getSelectedAccountIds() != null &&
                !filterController.getSelectedAccountIds().isEmpty()) {

            // Account ids use the same trailing-separator encoding as the other id lists.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < filterController.getSelectedAccountIds().size(); i++) {
                stringBuilder.append(filterController.getSelectedAccountIds().get(i))
                        .append(";");
            }
            intent.putExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE", stringBuilder.toString());
        }
    }

    public final void putCategoryExtra(Intent intent) {
        if (intent != null &&
                filterController.getSelectedCategoryIds() != null &&
                !filterController.getSelectedCategoryIds().isEmpty()) {

            // Category ids use the same encoding, e.g. [1, 4] gives "1;4;".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < filterController.getSelectedCategoryIds().size(); i++) {
                stringBuilder.append(filterController.getSelectedCategoryIds().get(i))
                        .append(";");
            }
            intent.putExtra("FILTER_CATEGORY_TYPE", stringBuilder.toString());
            // The same encoded string sent in the intent is also logged as the applied category
            // filter.
            AnalyticsEvents.logFilter(stringBuilder.toString(), AnalyticsConstants.REPORT_SEARCH);
        }
    }
}
