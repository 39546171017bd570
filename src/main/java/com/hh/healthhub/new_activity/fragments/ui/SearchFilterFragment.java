/*
 * Shows a host SearchFilterActivity's search results as a record list with removable filter tags,
 * and passes the current filter selection to ApplyFilterActivity. The host owns both the filter
 * state and the results, and the fragment reads them through its getters. It builds one tag per
 * selected value in selectedFilterView and sends tag removals back through onFilterItemRemoved.
 * After attach, onCreateView binds the views; onActivityCreated then registers the tag listener,
 * builds the tags and fills the list, and onStop drops the tags and the listener again. A
 * "from_fragment" launch extra of "VCInformationFrag" switches a record click from opening its
 * details to returning the picked record to the caller.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.ApplyFilterActivity;
import com.hh.healthhub.new_activity.activities.SearchFilterActivity;
import com.hh.healthhub.new_activity.screens.SelectedSearchFilterView;
import com.hh.healthhub.new_activity.views.SectionListView;
import com.hh.healthhub.new_activity.views.UbuntuLightItalicTextView;

import java.util.List;

import unnamed.AppMapping;
import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.CategoryManager;
import unnamed.Contact;
import unnamed.DownloadMessages;
import androidx.core.content.ContextCompat;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import unnamed.FilterTagEventListener;
import unnamed.AccountRepository;
import unnamed.LocalizedStrings;
import unnamed.Partner;
import unnamed.ProviderInfo;
import unnamed.Record2;
import unnamed.RecordSearchParams;
import unnamed.RecordsAdapter;
import unnamed.StringUtils;
import unnamed.UserInfo2;
import unnamed.UserSession;

public class SearchFilterFragment extends Fragment implements FilterTagEventListener {

    public ImageView filterIcon;
    public FrameLayout emptyScreenLayout;
    public SectionListView listView;
    /**
     * Host activity, assigned only when the container is a SearchFilterActivity; most methods here
     * dereference it without a null check, so they need that host.
     */
    public SearchFilterActivity activity;
    public TextView emptyScreenTitle;
    public RecordsAdapter adapter;
    /**
     * Set by showEmptyState and showListState; while true, startApplyFilterActivity stops after
     * the search and does not open the filter screen.
     */
    public boolean empty = false;
    public SelectedSearchFilterView selectedFilterView;
    public UbuntuLightItalicTextView applyFilterHint;
    /**
     * Consumed by refreshFilters, which schedules one scroll to the top and then clears the flag.
     */
    public boolean scrollToTopPending = false;
    public boolean fromVcInformation = false;
    /**
     * Sent as the FILTER_OVERRIDE_BACK_PRESSED extra each time the filter screen is started.
     */
    public boolean overrideBackPressed = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The type check uses getActivity(), which after super.onAttach is the same host as the
        // parameter; any other host leaves activity null.
        Activity containerActivity = getActivity();

        if (containerActivity instanceof SearchFilterActivity) {
            this.activity = (SearchFilterActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // buildFilterTags resolves category labels through CategoryManager.getCategory, so the
        // categories are loaded here if the cache is still empty.
        if (CategoryManager.Companion.getCategories().isEmpty()) {
            CategoryManager.Companion.loadCategories();
        }

        View view = inflateLayout(inflater, container);
        TextView tvOverflow = view.findViewById(R.id.apply_filter_hint);
        tvOverflow.setText(LocalizedStrings.get().getString("APPLY_FILTERS"));
        listView = view.findViewById(R.id.list_view);

        bindViews(view);

        // The mode is read from the host's launch intent and matched case-insensitively; a missing
        // or different value keeps the normal behaviour of opening the record's details.
        Intent intent = getActivity().getIntent();
        if(intent != null && intent.getStringExtra("from_fragment") != null &&
                intent.getStringExtra("from_fragment").equalsIgnoreCase("VCInformationFrag")) {
            fromVcInformation = true;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so selectedFilterView and listView are bound by now; the
        // listener is set again here because clearFilterTags in onStop removes it.
        registerTagListener();
        buildFilterTags();
        setupListView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every tag view and detaches the listener; tags come back only through
        // buildFilterTags, via onActivityCreated or refreshFilters(true).
        clearFilterTags();
    }

    /**
     * Calls the host's performSearch(false) first and checks empty afterwards, so the decision
     * uses whatever list state the last update left. Each non-empty selection list is flattened
     * into a string with a semicolon after every id. For example, account types [2, 5] become
     * "2;5;". A null or empty list adds no extra at all.
     */
    public void startApplyFilterActivity() {
        activity.performSearch(false);

        if (empty) {

            return;
        }


        Intent intent = createApplyFilterIntent();
        intent.putExtra("FILTER_OVERRIDE_BACK_PRESSED", overrideBackPressed);

        List<Integer> accounts = activity.getAccountTypes();
        String finalAssociatedAccounts = "";

        if (accounts != null && !activity.getAccountTypes().isEmpty()) {
            for (int i = 0; i < activity.getAccountTypes().size(); i++) {
                Integer account = activity.getAccountTypes().get(i);
                finalAssociatedAccounts += account + ";";
            }

            intent.putExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE", finalAssociatedAccounts);
        }

        if (activity.getCategoryTypes() != null && !activity.getCategoryTypes().isEmpty()) {
            String finalCategories = "";

            for (int i = 0; i < activity.getCategoryTypes().size(); i++) {
                String category = activity.getCategoryTypes().get(i) + "";
                finalCategories += category + ";";
            }

            intent.putExtra("FILTER_CATEGORY_TYPE", finalCategories);
            // Only the category selection and the shared-with-me filter are reported to analytics
            // from here.
            Analytics2.trackSelection(finalCategories, DownloadMessages.filterScreen);
        }

        if (activity.getUserTypes() != null && !activity.getUserTypes().isEmpty()) {
            String finalUserTypes = "";

            for (int i = 0; i < activity.getUserTypes().size(); i++) {
                Integer userId = activity.getUserTypes().get(i);
                finalUserTypes += userId + ";";
            }

            intent.putExtra("FILTER_USER_TYPE", finalUserTypes);
        }

        if (!StringUtils.isEmptyOrNull(activity.getDurationType())) {
            // Packed as start;end;type; for example start 1000, end 2000 and type "T" give
            // "1000;2000;T;". The start and end values are unboxed with longValue, so they must be
            // non-null whenever a duration type is set.
            String duration = activity.getDurationStart().longValue() + ";" + activity.getDurationEnd().longValue() + ";" +
                    activity.getDurationType() + ";";
            intent.putExtra("FILTER_DURATION_TYPE", duration);
        }
        if (activity.getPartnerTypes() != null && !activity.getPartnerTypes().isEmpty()) {
            String finalPartnerTypes = "";

            for (int i = 0; i < activity.getPartnerTypes().size(); i++) {
                Integer partnerId = activity.getPartnerTypes().get(i);
                finalPartnerTypes += partnerId + ";";
            }
            intent.putExtra("FILTER_PARTNER_TYPE", finalPartnerTypes);
        }
        if (activity.getSharedWithMeTypes() != null && !activity.getSharedWithMeTypes().isEmpty()) {
            String finalPartnerTypes = "";

            for (int i = 0; i < activity.getSharedWithMeTypes().size(); i++) {
                Integer partnerId = activity.getSharedWithMeTypes().get(i);
                finalPartnerTypes += partnerId + ";";
            }
            intent.putExtra("SHARED_WITH_ME_TYPE", finalPartnerTypes);
            Analytics2.track(DownloadMessages.filterScreen, DownloadMessages.sharedWithMeFilterApplied, 0L);
        }
        if (activity.getSharedByMeTypes() != null && !activity.getSharedByMeTypes().isEmpty()) {
            String finalPartnerTypes = "";

            for (int i = 0; i < activity.getSharedByMeTypes().size(); i++) {
                Integer partnerId = activity.getSharedByMeTypes().get(i);
                finalPartnerTypes += partnerId + ";";
            }
            intent.putExtra("FILTER_SHARED_BY_ME", finalPartnerTypes);
        }

        if (activity.getPatientNameFilter() != null && !activity.getPatientNameFilter().isEmpty()) {
            String finalPatientType = "";
            for (int i = 0; i < activity.getPatientNameFilter().size(); i++) {
                Integer contactId = activity.getPatientNameFilter().get(i);
                finalPatientType += contactId + ";";
            }
            intent.putExtra("FILTER_PATIENT_NAME_TYPE", finalPatientType);
        }

        // Both boolean filters are added only when true, so a false value is signalled by the
        // extra being absent.
        if (activity.isMyRecords()) {
            intent.putExtra("MY_RECORDS_TYPE", activity.isMyRecords());
        }
        if (activity.isMarkRecords()) {
            intent.putExtra("MARK_RECORDS_TYPE", activity.isMarkRecords());
        }
        if(fromVcInformation) {
            intent.putExtra("from_fragment", "VCInformationFrag");
        }
        // Started from the host activity rather than the fragment, so the result arrives at the
        // host under request code 100.
        getActivity().startActivityForResult(intent, 100);
    }

    /**
     * Logs the icon click, then follows the same path as a tap on the hint.
     */
    private void onFilterIconClick(View view) {
        Analytics2.track(DownloadMessages.filterScreen, DownloadMessages.filterIconClicked, 0L);
        startApplyFilterActivity();
    }

    private void onApplyFilterClick(View view) {
        startApplyFilterActivity();
    }

    private void scrollToTop() {
        listView.setSelection(0);
    }

    public void setScrollToTopPending(boolean scrollToTopPending) {
        this.scrollToTopPending = scrollToTopPending;
    }

    /**
     * Posting to the current thread's queue lets the scroll run after work already queued there,
     * such as a layout pass after notifyDataSetChanged. It does nothing before listView is bound.
     */
    public void scheduleScrollToTop() {
        if (listView != null) {
            new Handler().post(() -> scrollToTop());
        }
    }

    /**
     * Rows without a ViewHolder tag and header rows are ignored. For an item row, its recordId is
     * looked up in AccountRepository, and a null result shows the REPORT_UNSHARED_DELETE toast
     * instead of opening anything.
     */
    private void onRecordItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecordsAdapter.ViewHolder holder;
        holder = (RecordsAdapter.ViewHolder) view.getTag();

        if (holder == null || holder instanceof RecordsAdapter.HeaderViewHolder) {
            return;
        }

        RecordsAdapter.ItemViewHolder itemHolder = (RecordsAdapter.ItemViewHolder) holder;

        int objId = itemHolder.recordId;
        AccountRepository repository = AccountRepository.getInstance(getActivity().getApplicationContext());
        Record2 record = repository.getDocumentById(objId);

        if (record != null) {
            // Collects the ids of all current results in order, so the detail screen can page
            // through them, and finds the clicked record's index. For example, ids [7, 3, 9] with
            // a click on 3 give Position 1. If the id is absent, Position stays 0; if an id
            // appears twice, the last match wins.
            int[] recordsIdArray = new int[activity.getResults().size()];
            int actualPositionOfRecord = 0;

            // Get actual position of report in the complete list
            for (int i = 0; i < activity.getResults().size(); i++) {
                Record2 recordObj = activity.getResults().get(i);
                recordsIdArray[i] = recordObj.getId().intValue();

                if (recordsIdArray[i] == record.getId().intValue()) {
                    actualPositionOfRecord = i;
                }
            }
            // Return the selected record to the calling screen instead of opening its details
            if(fromVcInformation) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("RECORD_REFERENCE_ID", record.getId());
                // The name returned is the title, or the file name when the title is null or
                // empty; the host is then finished with RESULT_OK.
                if (StringUtils.isEmptyOrNull(record.getTitle())) {
                    resultIntent.putExtra("RECORD_NAME", record.getFileName());
                } else {
                    resultIntent.putExtra("RECORD_NAME", record.getTitle());
                }
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
            } else {
                Intent intent = new Intent(getActivity(), HealthDataDetailRecordPageActivity.class);
                intent.putExtra("recordsIdArray", recordsIdArray);
                intent.putExtra("Position", actualPositionOfRecord);
                intent.putExtra("objId", record.getId().intValue());

                // A folderId is sent only for non-folder records, taken from the association
                // account of the record's id.
                if (!record.isFolder()) {
                    intent.putExtra("folderId", AccountRepository.getInstance(HealthHubApplication.getAppContext()).
                            getAssociationAccount(record.getId().intValue()).getFolderId());
                }

                intent.putExtra("screenType", 4);
                activity.refreshSelectedItems();

                // Started from the host activity, so this result reaches the host under request
                // code 101.
                getActivity().startActivityForResult(intent, 101);
            }
        } else {
            AppUtils2.showShortToast(getActivity().getApplicationContext(), LocalizedStrings.get().getString("REPORT_UNSHARED_DELETE"));
        }
    }

    /**
     * A null list changes nothing. An empty list shows the empty screen but leaves the adapter's
     * old records in place. Otherwise the list is shown, and the adapter is created on first use
     * or handed the new records and notified.
     */
    public final void updateRecordList(List<Record2> records) {
        if (records != null) {
            if (records.size() > 0) {
                showListState();

                if (adapter == null) {
                    adapter = new RecordsAdapter(getActivity(), records);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setRecords(records);
                    adapter.notifyDataSetChanged();
                }
            } else {
                showEmptyState();
            }
        }
    }

    public void setupListView() {
        // Fills the list from the host's current results; a null result list leaves it unfilled.
        updateRecordList(activity.getResults());

        listView.setOnItemClickListener((parent, view, position, id) -> onRecordItemClick(parent, view, position, id));
    }

    public void bindViews(View view) {
        filterIcon = view.findViewById(R.id.iv_filter);
        // setImageAlpha takes a 0–255 value and is separate from the view alpha that
        // setFilterEnabled changes.
        filterIcon.setImageAlpha(90);
        emptyScreenLayout = view.findViewById(R.id.empty_screen);
        emptyScreenTitle = emptyScreenLayout.findViewById(R.id.empty_screen_title);
        selectedFilterView = view.findViewById(R.id.selectedSearchFilterView);
        applyFilterHint = view.findViewById(R.id.apply_filter_hint);
        applyFilterHint.setHint(LocalizedStrings.get().getString("APPLY_FILTERS"));

        // The hint and the filter icon both end in startApplyFilterActivity; only the icon also
        // sends an analytics event.
        applyFilterHint.setOnClickListener(v -> onApplyFilterClick(v));

        filterIcon.setOnClickListener(v -> onFilterIconClick(v));
    }

    /**
     * Re-attaches the tag listener before anything else, so it is set even when the result list is
     * null and the rest is skipped. With clear set to true, buildFilterTags runs again. That
     * method only adds tags through addFilterTag and removes none. A pending scroll request is
     * consumed once here.
     */
    public void refreshFilters(boolean clear) {
        List<Record2> records = activity.getResults();
        selectedFilterView.setFilterTagEventListener(this);

        if (records != null) {
            updateRecordList(records);

            if (clear) {
                buildFilterTags();
            }

            if (scrollToTopPending) {
                scheduleScrollToTop();
                setScrollToTopPending(false);
            }
        }
    }

    public void addFilterTag(RecordSearchParams searchParams) {
        // Guards against calls made before bindViews has run; such tags are dropped.
        if (selectedFilterView != null) {
            selectedFilterView.addFilterTag(searchParams);
        }
    }

    public void clearFilterTags() {
        // Has no null guard, so it needs bindViews to have run first.
        selectedFilterView.setFilterTagEventListener(null);
        selectedFilterView.removeAllViews();
    }

    /**
     * Turns the host's filter state into tags, each a RecordSearchParams with the shown label as
     * keyword, the filter kind as sortField and, for per-value filters, the selected id as
     * pageIndex. Duration, my-records and marked-records give one tag without an id.
     * Shared-with-me and shared-by-me give one tag that carries the whole id list. It ends by
     * refreshing the filter icon.
     */
    public void buildFilterTags() {
        // Build Duration tag
        String durationType = activity.getDurationType();

        if (durationType != null && durationType.length() > 0) {
            RecordSearchParams searchParams = new RecordSearchParams();
            searchParams.setKeyword(durationType);
            searchParams.setSortField(RecordSearchParams.RecordField.RECORD_DURATION);

            addFilterTag(searchParams);
        }

        // Build Account type tag
        List<Integer> accountTypes = activity.getAccountTypes();

        if (accountTypes != null && !accountTypes.isEmpty()) {
            for (int i = 0; i < accountTypes.size(); i++) {
                ProviderInfo accountType = ProviderInfo.fromId(accountTypes.get(i));
                RecordSearchParams searchParams = new RecordSearchParams();
                searchParams.setKeyword(accountType.getName());
                searchParams.setSortField(RecordSearchParams.RecordField.RECORD_SOURCE);
                searchParams.setPageIndex(accountTypes.get(i));

                addFilterTag(searchParams);
            }
        }
        // Build Partner type tag
        List<Integer> partnerTypes = activity.getPartnerTypes();

        if (partnerTypes != null && !partnerTypes.isEmpty()) {
            for (int i = 0; i < partnerTypes.size(); i++) {
                int partnerId = partnerTypes.get(i);
                Partner partner = AccountRepository.getCurrentInstance().getPartnerById(partnerId);
                RecordSearchParams searchParams = new RecordSearchParams();
                searchParams.setKeyword(partner.getName());
                searchParams.setSortField(RecordSearchParams.RecordField.RECORD_PARTNER);
                searchParams.setPageIndex(partnerTypes.get(i));

                addFilterTag(searchParams);
            }
        }
        // Build Provider type tag
        List<Integer> userTypes = activity.getUserTypes();

        if (userTypes != null && !userTypes.isEmpty()) {
            for (int i = 0; i < userTypes.size(); i++) {
                int userId = userTypes.get(i);
                // When no provider matches, the id is still accepted if it equals the signed-in
                // user's id, and a UserInfo2 is built from UserSession for it; any other unmatched
                // id gets no tag. Integer.parseInt needs UserSession.userId to be numeric.
                UserInfo2 userInfo = AccountRepository.getCurrentInstance().findProvider(userId);

                if (userInfo == null) {
                    if (AccountRepository.getCurrentInstance().findProvider(userId) == null) {
                        if (userTypes.get(i) == Integer.parseInt(UserSession.userId)) {
                            userInfo = new UserInfo2();
                            userInfo.setId(Integer.parseInt(UserSession.userId));
                            userInfo.setName(UserSession.name);
                        }
                    }
                }

                if (userInfo != null) {
                    RecordSearchParams searchParams = new RecordSearchParams();
                    // The signed-in user's own tag reads "Me"; the ids are compared as strings.
                    if (UserSession.userId.equalsIgnoreCase(userInfo.getId() + ""))
                        searchParams.setKeyword("Me");
                    else
                        searchParams.setKeyword(userInfo.getName());
                    searchParams.setSortField(RecordSearchParams.RecordField.RECORD_USER);
                    searchParams.setPageIndex(userTypes.get(i));

                    addFilterTag(searchParams);
                }
            }
        }

        // Build category type tag
        List<Integer> categoryTypes = activity.getCategoryTypes();

        if (categoryTypes != null && !categoryTypes.isEmpty()) {
            for (int i = 0; i < categoryTypes.size(); i++) {
                AppMapping category = CategoryManager.Companion.getCategory(categoryTypes.get(i));
                RecordSearchParams searchParams = new RecordSearchParams();
                searchParams.setKeyword(LocalizedStrings.get().getString(category.getLabelKey()));
                searchParams.setSortField(RecordSearchParams.RecordField.RECORD_CATEGORY);
                searchParams.setPageIndex(categoryTypes.get(i));

                addFilterTag(searchParams);
            }
        }
        // Add Patient name tag
        List<Integer> patientNameFilter = activity.getPatientNameFilter();

        if (patientNameFilter != null && !patientNameFilter.isEmpty()) {
            for (int i = 0; i < patientNameFilter.size(); i++) {
                int selectedContactId = patientNameFilter.get(i);
                Contact patient = null;
                // A contact id of -100 is resolved with getTopContact rather than by id; a contact
                // that resolves to null gets no tag.
                if (selectedContactId == -100) {
                    patient = AccountRepository.getCurrentInstance().getTopContact();
                } else {
                    patient = AccountRepository.getCurrentInstance().getContactById(patientNameFilter.get(i));
                }
                if (patient != null) {
                    RecordSearchParams searchParams = new RecordSearchParams();
                    searchParams.setKeyword(patient.getName());
                    searchParams.setSortField(RecordSearchParams.RecordField.PATIENT_NAME);
                    searchParams.setPageIndex(patientNameFilter.get(i));

                    addFilterTag(searchParams);
                }
            }
        }
        // Add Shared With Me tag
        List<Integer> selectedSharedWithMe = activity.getSharedWithMeTypes();

        if (selectedSharedWithMe != null && !selectedSharedWithMe.isEmpty()) {
            RecordSearchParams searchParams = new RecordSearchParams();
            searchParams.setKeyword(LocalizedStrings.get().getString("SHARED_WITH_ME"));
            searchParams.setSortField(RecordSearchParams.RecordField.RECORD_SHARED_WITH_ME);
            searchParams.setSelectedIds(selectedSharedWithMe);

            addFilterTag(searchParams);
        }
        // Add Shared By Me tag
        List<Integer> selectedSharedByMe = activity.getSharedByMeTypes();

        if (selectedSharedByMe != null && !selectedSharedByMe.isEmpty()) {
            RecordSearchParams searchParams = new RecordSearchParams();
            searchParams.setKeyword(LocalizedStrings.get().getString("SHARED_BY_ME"));
            searchParams.setSortField(RecordSearchParams.RecordField.RECORD_SHARED_BY_ME);
            searchParams.setSelectedIds(selectedSharedByMe);

            addFilterTag(searchParams);
        }
        // Add My Reports tag
        Boolean myRecordsType = activity.isMyRecords();

        // The my-reports tag is not shown when the fragment was opened from VCInformationFrag.
        if (myRecordsType && !fromVcInformation) {
            RecordSearchParams searchParams = new RecordSearchParams();
            searchParams.setKeyword(LocalizedStrings.get().getString("MY_REPORTS"));
            searchParams.setSortField(RecordSearchParams.RecordField.MY_RECORDS);

            addFilterTag(searchParams);
        }
        // Add Marked Reports tag
        Boolean markRecordsType = activity.isMarkRecords();
        if (markRecordsType) {
            RecordSearchParams searchParams = new RecordSearchParams();
            searchParams.setKeyword(LocalizedStrings.get().getString("MARKED_REPORTS"));
            searchParams.setSortField(RecordSearchParams.RecordField.MARK_RECORDS);

            addFilterTag(searchParams);
        }

        updateFilterIcon();
    }

    public View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    public Intent createApplyFilterIntent() {
        return new Intent(getActivity(), ApplyFilterActivity.class);
    }

    public void registerTagListener() {
        selectedFilterView.setFilterTagEventListener(this);
    }

    @Override
    public void onFilterTagRemoved(RecordSearchParams searchParam) {

        if (searchParam != null) {
            if (searchParam.getSortField() != null) {
                activity.onFilterItemRemoved(searchParam);

                scheduleScrollToTop();

                updateFilterIcon();
            }
        }
    }

    public void onFilterStateChanged(boolean filterEnabled) {
    }

    /**
     * Disabling dims both controls to 40% alpha and sets the empty-screen title. The title asks
     * the user to widen the search when filters are active. Enabling restores full alpha but
     * leaves the title unchanged.
     */
    public void setFilterEnabled(boolean filterEnabled) {

        filterIcon.setEnabled(filterEnabled);
        applyFilterHint.setEnabled(filterEnabled);


        if (!filterEnabled) {
            filterIcon.setAlpha(0.4f);
            applyFilterHint.setAlpha(0.4f);

            if (activity != null && activity.hasActiveFilters()) {
                emptyScreenTitle.setText(LocalizedStrings.get().getString("NO_REPORTS_FOUND_REMOVE_FILTERS_WIDEN_SEARCH"));
            } else {
                emptyScreenTitle.setText(LocalizedStrings.get().getString("NO_REPORTS_FOUND"));
            }
        } else {
            filterIcon.setAlpha(1.0f);
            applyFilterHint.setAlpha(1.0f);
        }
    }

    /**
     * With any active filter, the icon becomes ic_sort and the hint is hidden; with none, the
     * filter icon and the hint are both shown.
     */
    public void updateFilterIcon() {
        boolean activeFilters = activity.hasActiveFilters();

        if (activeFilters) {
            filterIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_sort_black_24dp));
            applyFilterHint.setVisibility(View.GONE);
        } else {
            filterIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter_list_black_24dp));
            applyFilterHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from updateRecordList for an empty result list; the empty flag it sets blocks the
     * next attempt to open the filter screen.
     */
    public void showEmptyState() {
        empty = true;

        setEmptyScreenVisibility(View.VISIBLE);
        setListVisibility(View.GONE);
        setFilterEnabled(false);
    }

    public void showListState() {
        empty = false;

        setEmptyScreenVisibility(View.GONE);
        setListVisibility(View.VISIBLE);
        setFilterEnabled(true);
    }

    /**
     * Both visibility setters do nothing before their views are bound.
     */
    public void setEmptyScreenVisibility(int visibility) {
        if (emptyScreenLayout != null) {
            emptyScreenLayout.setVisibility(visibility);
        }
    }

    public void setListVisibility(int visibility) {
        if (listView != null) {
            listView.setVisibility(visibility);
        }
    }

    /**
     * Read only when the filter screen is started, so a change takes effect at the next launch.
     */
    public void setOverrideBackPressed(boolean overrideBackPressed) {
        this.overrideBackPressed = overrideBackPressed;
    }

}
