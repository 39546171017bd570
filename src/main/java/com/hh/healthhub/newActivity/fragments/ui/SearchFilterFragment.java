/*
 * Shows the search results held by the hosting SearchFilterActivity, with one removable tag per
 * active filter, and opens either the filter screen or a tapped record. onAttach keeps the host,
 * onCreateView inflates and binds the views, and onActivityCreated registers this fragment as tag
 * listener, builds the tags and loads the records. The host owns all filter state: this fragment
 * reads its getters, sends tag removals back to it and re-reads results in refreshRecords.
 * applyFilters packs every active filter into semicolon-joined extras for ApplyFilterActivity, and
 * a tapped record either goes back to the caller as a result or opens the detail page.
 */
package com.hh.healthhub.newActivity.fragments.ui;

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
import android.widget.ListView;
import android.widget.TextView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.Beans.FilterTagBean;
import com.hh.healthhub.newActivity.activities.ApplyFilterActivity;
import com.hh.healthhub.newActivity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.newActivity.activities.SearchFilterActivity;
import com.hh.healthhub.newActivity.screens.SelectedSearchFilterView;
import com.hh.healthhub.newActivity.views.SectionListView;
import com.hh.healthhub.newActivity.views.UbuntuLightItalicTextView;

import java.util.List;

import unnamed.PatientInfo;
import unnamed.RestrictedUserData;
import unnamed.Category;
import unnamed.FilterTagEventListener;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.RecordListAdapter;
import unnamed.AnalyticsKeys;
import unnamed.StringUtils2;
import unnamed.Partner;
import unnamed.AnalyticsTracker;
import unnamed.RecordSource;
import unnamed.AppUtils;
import unnamed.AppPaths;
import unnamed.Record;

public class SearchFilterFragment extends Fragment implements FilterTagEventListener {
    public SelectedSearchFilterView selectedSearchFilterView;
    public ImageView filterIconView;
    public UbuntuLightItalicTextView applyFilterHintView;
    public TextView emptyScreenTitle;
    public RecordListAdapter adapter;
    public SectionListView listView;
    public FrameLayout emptyScreenLayout;
    /**
     * Set by showEmptyState and cleared by showList; applyFilters does not open the filter screen
     * while it is true.
     */
    public boolean isEmptyState = false;
    public SearchFilterActivity searchFilterActivity;
    /**
     * A one-shot flag that the next refreshRecords with non-null results consumes and resets.
     */
    public boolean scrollToTopPending = false;
    /**
     * True when the launching intent's "from_fragment" extra is "VCInformationFrag". It hides the
     * My Reports tag, is forwarded to the filter screen, and makes a record tap return that record
     * to the caller instead of opening it.
     */
    public boolean fromVCInformation = false;

    /**
     * Sent to ApplyFilterActivity as the FILTER_OVERRIDE_BACK_PRESSED extra.
     */
    public boolean overrideBackPressed = true;

    public void onVisibilityChanged(boolean active) {
    }

    /**
     * Tags without a type are ignored. Otherwise the host drops the filter, the list jumps back to
     * the first row, and the icon is refreshed because the set of active filters may now be empty.
     */
    @Override
    public void onFilterTagRemoved(FilterTagBean tagBean) {
        if (tagBean != null && tagBean.getTagType() != null) {
            searchFilterActivity.removeFilterTag(tagBean);
            scrollToTop();
            updateFilterIcon();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // searchFilterActivity is set only for a SearchFilterActivity host. Most methods below use
        // it without a null check, so this fragment expects to live inside that activity.
        if (getActivity() instanceof SearchFilterActivity) {
            searchFilterActivity = (SearchFilterActivity) activity;
        }
    }

    public View createFilterView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootLayout = inflater.inflate(R.layout.fragment_filter, container, false);
        return rootLayout;
    }

    public Intent createApplyFilterIntent() {
        Intent intent = new Intent(getActivity(), ApplyFilterActivity.class);
        return intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View filter = createFilterView(inflater, container);

        // This local hides the field of the same name; bindViews later stores the same view in the
        // field and sets the same string as its hint.
        TextView applyFilterHintView = (TextView) filter.findViewById(R.id.apply_filter_hint);
        applyFilterHintView.setText(LocalizedStrings.getInstance().getString("APPLY_FILTERS"));

        listView = (SectionListView) filter.findViewById(R.id.list_view);

        // Bind the views
        bindViews(filter);

        Intent intent = getActivity().getIntent();
        // Read from the host activity's intent. The match ignores case, and the flag is only ever
        // set to true here, never cleared.
        if (intent != null && intent.getStringExtra("from_fragment") != null && intent.getStringExtra("from_fragment").equalsIgnoreCase("VCInformationFrag")) {
            fromVCInformation = true;
        }
        return filter;
    }

    /**
     * Removes the listener and every tag view. Tags come back only through buildFilterTags, via
     * onActivityCreated or refreshRecords(true).
     */
    public void clearFilterTags() {
        selectedSearchFilterView.setFilterTagEventListener(null);
        selectedSearchFilterView.removeAllViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        clearFilterTags();
    }

    public void registerFilterListener() {
        selectedSearchFilterView.setFilterTagEventListener(this);
    }

    public void addFilterTag(FilterTagBean tagBean) {
        if (selectedSearchFilterView != null) {
            selectedSearchFilterView.addTag(tagBean);
        }
    }

    /**
     * Re-registers the listener because clearFilterTags may have removed it. Null results leave
     * the list, the tags and a pending scroll untouched. buildFilterTags adds to whatever tags the
     * view already holds.
     */
    public void refreshRecords(boolean rebuildFilters) {
        List<Record> records = searchFilterActivity.getResults();
        selectedSearchFilterView.setFilterTagEventListener(this);
        if (records != null) {
            setRecords(records); // Refresh the list

            if (rebuildFilters) {
                buildFilterTags();
            }
            if (scrollToTopPending) {
                scrollToTop();
                setScrollToTopPending(false);
            }
        }
    }

    public void setScrollToTopPending(boolean pending) {
        scrollToTopPending = pending;
    }

    public void scrollToTop() {
        if (listView != null) {
            // Posting through a new Handler, which uses the calling thread's Looper, delays
            // setSelection(0) until the current message has finished. A list update made in the
            // same pass is therefore handled before the jump to the top.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    getListView(SearchFilterFragment.this).setSelection(0);
                }
            });
        }
    }

    /**
     * Adds tags in a fixed order: duration, sources, partners, users, categories, patients,
     * shared-with-me, shared-by-me, my reports and marked reports. The icon is updated at the end
     * to match the result.
     */
    public void buildFilterTags() {
        String durationType = searchFilterActivity.getDurationType();
        if (durationType != null && durationType.length() > 0) {
            FilterTagBean tagDTO = new FilterTagBean();
            tagDTO.setName(durationType);
            tagDTO.setTagType(FilterTagBean.TAG_TYPE.RECORD_DURATION);
            addFilterTag(tagDTO);
        }
        List<Integer> associatedAccountIds = searchFilterActivity.getAssociatedAccountIds();
        if (associatedAccountIds != null && associatedAccountIds.size() > 0) {
            for (int i = 0; i < associatedAccountIds.size(); i++) {
                RecordSource rs = RecordSource.fromId(associatedAccountIds.get(i));
                FilterTagBean tagDTO = new FilterTagBean();
                tagDTO.setName(rs.getName());
                tagDTO.setTagType(FilterTagBean.TAG_TYPE.RECORD_SOURCE);
                tagDTO.setId(associatedAccountIds.get(i));
                addFilterTag(tagDTO);
            }
        }
        List<Integer> partnerFilter = searchFilterActivity.getPartnerFilter();
        if (partnerFilter != null && !partnerFilter.isEmpty()) {
            for (int i = 0; i < partnerFilter.size(); i++) {
                Partner partner = LocalDatabase.getInstance().getPartner(partnerFilter.get(i));
                FilterTagBean tagDTO = new FilterTagBean();
                tagDTO.setName(partner.getName());
                tagDTO.setTagType(FilterTagBean.TAG_TYPE.RECORD_PARTNER);
                tagDTO.setId(partnerFilter.get(i));
                addFilterTag(tagDTO);
            }
        }
        List<Integer> userFilter = searchFilterActivity.getUserIds();
        if (userFilter != null && userFilter.size() > 0) {
            for (int i = 0; i < userFilter.size(); i++) {
                // Users with no stored entry get a tag only when they are the signed-in user.
                RestrictedUserData userInfo = LocalDatabase.getInstance().getUser(userFilter.get(i));

                // Both sides are compared as int values after unboxing. Integer.parseInt throws
                // NumberFormatException if AppPaths.userId is not numeric.
                if(userInfo == null && LocalDatabase.getInstance().getUser(userFilter.get(i)) == null && userFilter.get(i) == Integer.parseInt(AppPaths.userId)) {
                    userInfo = new RestrictedUserData();
                    userInfo.setId(Integer.parseInt(AppPaths.userId));
                    userInfo.setName(AppPaths.userName);
                }

                if (userInfo != null) {
                    FilterTagBean tag = new FilterTagBean();
                    // The comparison is on strings: with userId "42" and getId() 42, "42" equals
                    // "42", so the tag reads "Me" instead of the stored name.
                    if(AppPaths.userId.equalsIgnoreCase(userInfo.getId()+""))
                    {
                        tag.setName("Me");
                    }
                    else
                    {
                        tag.setName(userInfo.getName());
                    }
                    tag.setTagType(FilterTagBean.TAG_TYPE.RECORD_USER);
                    tag.setId(userFilter.get(i));
                    addFilterTag(tag);
                }
            }
        }

        List<Integer> categoryFilter = searchFilterActivity.getCategoryIds();
        if (categoryFilter != null && categoryFilter.size() > 0) {
            for (int i = 0; i < categoryFilter.size(); i++) {
                Category category = Category.fromId(categoryFilter.get(i));
                FilterTagBean tag = new FilterTagBean();
                tag.setName(category.getName());
                tag.setTagType(FilterTagBean.TAG_TYPE.RECORD_CATEGORY);
                tag.setId(categoryFilter.get(i));
                addFilterTag(tag);
            }
        }
        List<Integer> patientNameFilter = searchFilterActivity.getPatientNameIds();
        if (patientNameFilter != null && patientNameFilter.size() > 0) {
            for (int i = 0; i < patientNameFilter.size(); i++) {
                PatientInfo patientInfo = null;

                // -100 marks the signed-in user's own patient entry
                if (patientNameFilter.get(i) == -100) {
                    patientInfo = LocalDatabase.getInstance().getSelfPatient();
                }
                else {
                    patientInfo = LocalDatabase.getInstance().getPatient(patientNameFilter.get(i));
                }

                // Patients missing from the database get no tag, unlike sources, partners and
                // categories, whose lookups have no such check.
                if (patientInfo != null) {
                    FilterTagBean tag = new FilterTagBean();
                    tag.setName(patientInfo.getName());
                    tag.setTagType(FilterTagBean.TAG_TYPE.PATIENT_NAME);
                    tag.setId(patientNameFilter.get(i));
                    addFilterTag(tag);
                }
            }
        }
        List<Integer> sharedWithMeIds = searchFilterActivity.getSharedWithMeFilter();
        if (sharedWithMeIds != null && !sharedWithMeIds.isEmpty()) {
            // One tag carries the whole shared-with-me id list via setIds, rather than one tag per
            // id.
            FilterTagBean tagDTO = new FilterTagBean();
            tagDTO.setName(LocalizedStrings.getInstance().getString("SHARED_WITH_ME"));
            tagDTO.setTagType(FilterTagBean.TAG_TYPE.RECORD_SHARED_WITH_ME);
            tagDTO.setIds(sharedWithMeIds);
            addFilterTag(tagDTO);
        }
        List<Integer> sharedByMeIds = searchFilterActivity.getSharedByMeFilter();
        if (sharedByMeIds != null && !sharedByMeIds.isEmpty()) {
            FilterTagBean tagDTO = new FilterTagBean();
            tagDTO.setName(LocalizedStrings.getInstance().getString("SHARED_BY_ME"));
            tagDTO.setTagType(FilterTagBean.TAG_TYPE.RECORD_SHARED_BY_ME);
            tagDTO.setIds(sharedByMeIds);
            addFilterTag(tagDTO);
        }

        // Boolean.valueOf only boxes the flag, so this tests isMyRecordsFilter() directly. The tag
        // is skipped when the screen was opened from VCInformationFrag.
        if(Boolean.valueOf(searchFilterActivity.isMyRecordsFilter()) && !fromVCInformation) {
            FilterTagBean tag = new FilterTagBean();
            tag.setName(LocalizedStrings.getInstance().getString("MY_REPORTS"));
            tag.setTagType(FilterTagBean.TAG_TYPE.MY_RECORDS);
            addFilterTag(tag);
        }

        if(Boolean.valueOf(searchFilterActivity.isMarkRecordsFilter())) {
            FilterTagBean tag = new FilterTagBean();
            tag.setName(LocalizedStrings.getInstance().getString("MARKED_REPORTS"));
            tag.setTagType(FilterTagBean.TAG_TYPE.MARK_RECORDS);
            addFilterTag(tag);
        }

        updateFilterIcon();
    }

    /**
     * With active filters the icon becomes the sort drawable and the hint is hidden; without them
     * the filter drawable and the hint come back. ListView.GONE and VISIBLE are the View
     * constants.
     */
    public void updateFilterIcon() {
        if (searchFilterActivity.hasActiveFilters()) {
            filterIconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_black_24dp));
            applyFilterHintView.setVisibility(ListView.GONE);
        }
        else {
            filterIconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter_list_black_24dp));
            applyFilterHintView.setVisibility(ListView.VISIBLE);
        }
    }

    /**
     * submitSearch(false) runs first, and isEmptyState is read after it returns. Each id list is
     * joined with a ';' after every id, so ids [3, 7] become "3;7;". A list that is null or empty
     * adds no extra.
     */
    public void applyFilters() {
        searchFilterActivity.submitSearch(false);
        if (!isEmptyState) {
            Intent intent = createApplyFilterIntent();
            intent.putExtra("FILTER_OVERRIDE_BACK_PRESSED", overrideBackPressed);
            List<Integer> associatedAccountTypeIds = searchFilterActivity.getAssociatedAccountIds();

            if(associatedAccountTypeIds != null && searchFilterActivity.getAssociatedAccountIds().size() > 0)
            {
                String associatedAccountIds = "";
                for(int i=0;i< searchFilterActivity.getAssociatedAccountIds().size();i++)
                {
                    associatedAccountIds = associatedAccountIds + searchFilterActivity.getAssociatedAccountIds().get(i)+";";
                }
                intent.putExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE", associatedAccountIds);
            }

            List<Integer> categoryIds = searchFilterActivity.getCategoryIds();
            if(categoryIds != null && searchFilterActivity.getCategoryIds().size() > 0)
            {
                String cat = "";
                for(int i = 0; i< searchFilterActivity.getCategoryIds().size(); i++)
                {
                    cat = cat + searchFilterActivity.getCategoryIds().get(i) + ";";
                }
                intent.putExtra("FILTER_CATEGORY_TYPE", cat);
                AnalyticsTracker.trackValue(cat, AnalyticsKeys.SEARCH_FILTER);
            }

            List<Integer> userIds = searchFilterActivity.getUserIds();
            if(userIds != null && searchFilterActivity.getUserIds().size() > 0)
            {
                String userTypeId = "";
                for(int i = 0; i< searchFilterActivity.getUserIds().size(); i++)
                {
                    userTypeId = userTypeId + searchFilterActivity.getUserIds().get(i) + ";";
                }
                intent.putExtra("FILTER_USER_TYPE", userTypeId);
            }

            // Start and end are unboxed with longValue(), so both must be non-null whenever the
            // duration type is non-empty. For example, start 1000, end 2000 and type "W" give
            // "1000;2000;W;".
            if(!StringUtils2.isEmpty(searchFilterActivity.getDurationType()))
            {
                intent.putExtra("FILTER_DURATION_TYPE", searchFilterActivity.getDurationStart().longValue() + ";" + searchFilterActivity.getDurationEnd().longValue() + ";"+ searchFilterActivity.getDurationType() + ";");
            }

            List<Integer> partnerFilterIds = searchFilterActivity.getPartnerFilter();
            if(partnerFilterIds != null && searchFilterActivity.getPartnerFilter().size() > 0)
            {
                String partnerTypeId = "";
                for(int i=0;i< searchFilterActivity.getPartnerFilter().size();i++)
                {
                    partnerTypeId = partnerTypeId + searchFilterActivity.getPartnerFilter().get(i)+";";
                }
                intent.putExtra("FILTER_PARTNER_TYPE", partnerTypeId);
            }

            List<Integer> sharedWithMeFilterIds = searchFilterActivity.getSharedWithMeFilter();
            if (sharedWithMeFilterIds != null && !sharedWithMeFilterIds.isEmpty()) {
                String sharedWithMeTypeId = "";
                for (int i = 0; i < sharedWithMeFilterIds.size(); i++) {
                    sharedWithMeTypeId = sharedWithMeTypeId + sharedWithMeFilterIds.get(i) + ";";
                }
                intent.putExtra("SHARED_WITH_ME_TYPE", sharedWithMeTypeId);
                AnalyticsTracker.trackEvent(AnalyticsKeys.SEARCH_FILTER, AnalyticsKeys.SHARED_WITH_ME,0);

            }

            List<Integer> sharedByMeFilterIds = searchFilterActivity.getSharedByMeFilter();
            if (sharedByMeFilterIds != null && !sharedByMeFilterIds.isEmpty()) {
                String imageviewId = "";
                for (int j = 0; j < sharedByMeFilterIds.size(); j++) {
                    imageviewId = imageviewId + sharedByMeFilterIds.get(j) + ";";
                }
                intent.putExtra("FILTER_SHARED_BY_ME", imageviewId);
            }

            if(searchFilterActivity.getPatientNameIds() != null && searchFilterActivity.getPatientNameIds().size() > 0)
            {
                String patientTypeId = "";
                for(int i = 0; i< searchFilterActivity.getPatientNameIds().size(); i++)
                {
                    patientTypeId = patientTypeId + searchFilterActivity.getPatientNameIds().get(i) + ";";
                }
                intent.putExtra("FILTER_PATIENT_NAME_TYPE", patientTypeId);
            }
            // The boolean extras are added only when true, so a missing extra means false.
            if(searchFilterActivity.isMyRecordsFilter()) {
                intent.putExtra("MY_RECORDS_TYPE", searchFilterActivity.isMyRecordsFilter());
            }

            if(searchFilterActivity.isMarkRecordsFilter()) {
                intent.putExtra("MARK_RECORDS_TYPE", searchFilterActivity.isMarkRecordsFilter());
            }
            if(fromVCInformation){
                intent.putExtra("from_fragment", "VCInformationFrag");
            }
            // The request runs through the host activity, so request code 100's result arrives in
            // the activity's onActivityResult, not in this fragment's.
            getActivity().startActivityForResult(intent, 100);
        }
    }

    /**
     * A null list changes nothing; an empty list switches to the empty screen. A non-empty list
     * shows the list: the adapter is created once, and later calls swap its items and notify it.
     */
    public void setRecords(final List<Record> entityList) {

        if (entityList != null) {
            if (entityList.size() > 0) {
                showList();

                if (adapter == null) {
                    adapter = new RecordListAdapter(getActivity(), entityList);
                    listView.setAdapter(adapter);
                }
                else {
                    adapter.setItems(entityList);
                    adapter.notifyDataSetChanged();
                }
            }
            else {
                showEmptyState();
            }
        }
    }

    /**
     * The filter icon is dimmed with ImageView.setAlpha(int), which takes 90 on a 0 to 255 scale
     * and applies to the image. This is separate from the view alpha that setControlsEnabled sets
     * as a float. A tap on either the icon or the hint runs applyFilters; only the icon tap is
     * also sent to analytics.
     */
    public void bindViews(View rootView) {
        filterIconView = rootView.findViewById(R.id.iv_filter);
        // Dim the filter icon
        filterIconView.setAlpha(90);

        emptyScreenLayout = rootView.findViewById(R.id.empty_screen);
        emptyScreenTitle = emptyScreenLayout.findViewById(R.id.empty_screen_title);
        selectedSearchFilterView = rootView.findViewById(R.id.selectedSearchFilterView);
        applyFilterHintView = rootView.findViewById(R.id.apply_filter_hint);

        applyFilterHintView.setHint(LocalizedStrings.getInstance().getString("APPLY_FILTERS"));
        applyFilterHintView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilters();
            }
        });
        filterIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(AnalyticsKeys.SEARCH_FILTER, AnalyticsKeys.FILTER_ICON, 0);
                applyFilters();
            }
        });
    }

    /**
     * The flag is set before the views change, so applyFilters is blocked as soon as the empty
     * screen shows.
     */
    public void showEmptyState() {
        isEmptyState = true;
        setFrameLayoutVisibility(View.VISIBLE);
        setListViewVisibility(View.GONE);
        setControlsEnabled(false);
    }

    public void showList() {
        isEmptyState = false;
        setFrameLayoutVisibility(View.GONE);
        setListViewVisibility(View.VISIBLE);
        setControlsEnabled(true);
    }

    public void setFrameLayoutVisibility(int visibility) {
        if (emptyScreenLayout != null) {
            emptyScreenLayout.setVisibility(visibility);
        }
    }

    public void setListViewVisibility(int visibility) {
        if (listView != null) {
            listView.setVisibility(visibility);
        }
    }

    /**
     * Disabling dims both controls to 0.4 and sets the empty screen title. With active filters it
     * asks the user to remove filters; otherwise it only says nothing was found. Enabling sets
     * both back to full opacity.
     */
    public void setControlsEnabled(boolean enabled) {
        filterIconView.setEnabled(enabled);
        applyFilterHintView.setEnabled(enabled);
        if (!enabled) {
            filterIconView.setAlpha(0.4f);
            applyFilterHintView.setAlpha(0.4f);

            // The only place that checks the host for null, so the empty title can still be set
            // before onAttach has stored it.
            if (searchFilterActivity != null && searchFilterActivity.hasActiveFilters()) {
                emptyScreenTitle.setText(LocalizedStrings.getInstance().getString("NO_REPORTS_FOUND_REMOVE_FILTERS_WIDEN_SEARCH"));
            }
            else {
                emptyScreenTitle.setText(LocalizedStrings.getInstance().getString("NO_REPORTS_FOUND"));
            }
        }
        else {
            filterIconView.setAlpha(1.0f);
            applyFilterHintView.setAlpha(1.0f);
        }
    }

    public void setOverrideBackPressed(boolean overrideState) {
        this.overrideBackPressed = overrideState;
    }

    /**
     * Reached from the posted Runnable in scrollToTop.
     */
    public static SectionListView getListView(SearchFilterFragment fragment) {
        return fragment.listView;
    }

    /**
     * The listener is registered before the tags are built, so every new tag can report its
     * removal. setItemClickListener then loads the current results into the list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        registerFilterListener();
        buildFilterTags();
        setItemClickListener();
    }

    public static boolean isFromVCInformation(SearchFilterFragment fragment) {
        return fragment.fromVCInformation;
    }

    /**
     * Loads the host's current results before attaching the tap handler; the handler reads the
     * results again on every tap.
     */
    public void setItemClickListener() {
        List<Record> entityList = searchFilterActivity.getResults();
        setRecords(entityList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                RecordListAdapter.ViewHolder viewHolder = (RecordListAdapter.ViewHolder) view.getTag();
                // Section header rows are skipped. Any other holder is cast to RecordViewHolder to
                // get the record id.
                if (null != viewHolder && !(viewHolder instanceof RecordListAdapter.SectionViewHolder)) {
                    int recordId = ((RecordListAdapter.RecordViewHolder) viewHolder).recordId;
                    LocalDatabase databaseHelper = LocalDatabase.forContext(getActivity().getApplicationContext());
                    // The record is read again from the database by id; if it is gone, the
                    // REPORT_UNSHARED_DELETE message is shown instead.
                    Record record = databaseHelper.getRecord(recordId);
                    if (record != null) {
                        int startPosition = 0;
                        // Collects every result id in list order and finds the tapped record's
                        // index. For ids [5, 9, 12] and a tap on 9, startPosition is 1. If the id
                        // is absent it stays 0, and with duplicate ids the last match wins.
                        int []recordsIdArray = new int [searchFilterActivity.getResults().size()];
                        for(int k = 0; k < searchFilterActivity.getResults().size(); k++) {
                            recordsIdArray[k] = searchFilterActivity.getResults().get(k).getId();
                            if(recordsIdArray[k] == record.getId())
                            {
                                startPosition = k;
                            }
                        }

                        // When called from VCInformationFrag, the record's id and name go back as
                        // RESULT_OK and the host finishes. The title is preferred, with the name
                        // used when the title is empty.
                        if(SearchFilterFragment.isFromVCInformation(SearchFilterFragment.this)) {
                            Intent intent = new Intent();
                            intent.putExtra("RECORD_REFERENCE_ID", record.getId());
                            if (StringUtils2.isEmpty(record.getTitle())) {
                                intent.putExtra("RECORD_NAME", record.getName());
                            }
                            else {
                                intent.putExtra("RECORD_NAME", record.getTitle());
                            }
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                        else {
                            Intent intent = new Intent(getActivity(), HealthDataDetailRecordPageActivity.class);
                            intent.putExtra("recordsIdArray", recordsIdArray);
                            intent.putExtra("Position", startPosition);
                            intent.putExtra("objId", record.getId());
                            // A folder id is added only for records that are not shared.
                            if (!record.isShared()) {
                                intent.putExtra("folderId", LocalDatabase
                                        .forContext(HealthHubApplication.getInstance())
                                        .getRecordFolder(record.getId())
                                        .getId());
                            }
                            intent.putExtra("screenType", 4);
                            // Suggestions are reloaded before the detail page opens. Request code
                            // 101 also goes through the host activity.
                            searchFilterActivity.reloadSuggestions();
                            getActivity().startActivityForResult(intent, 101);
                        }
                    }
                    else {
                        AppUtils.showToast(getActivity().getApplicationContext(), LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"));
                    }
                }
            }
        });
    }
}
