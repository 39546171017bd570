/*
 * Shows the filtered records of the offers flow as a list, lets the user pick records, and sends
 * the picks to a sharing screen with the offer's order and partner ids. The host activity is
 * reached through ActivityProvider in onAttach. It owns the record list, the filter values and the
 * presenter; this fragment asks the presenter to fetch, and results come back in onRecordsLoaded.
 * Scrolling to the end appends a footer item and calls the load callback for the next page, and
 * loadingMore blocks repeat requests until a result arrives. Selection is held by the adapter and
 * selectedReports, and it drives the count label and the share bar.
 */
package com.hh.healthhub.searchfilter.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.fragments.ui.SearchFilterFragment;
import com.hh.healthhub.outsideappsharing.ui.SelectedRecordsSharingIntentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.StringUtils;
import unnamed.Record2;
import unnamed.AppPrefs;
import unnamed.LoadingDialog;
import unnamed.RecordDividerDecoration;
import unnamed.Logger3;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import unnamed.ImageListItem;
import unnamed.ListItem;
import unnamed.LoadingFooterItem;
import unnamed.AccountRepository;

public class SearchFilterOffersSectionFragment extends SearchFilterFragment implements SearchFilterAdapter.SelectionListener {
    public RecyclerView recyclerView;
    public SearchFilterAdapter searchFilterAdapter;
    public LoadingDialog progressDialog;
    public TextView selectedCountText;
    /**
     * Maps a record id to its record. It is built on the first non-empty load, and ids that were
     * preselected but are not in the list map to null while still counting toward the selected
     * total.
     */
    public Map<Integer, Record2> selectedReports;
    public LinearLayoutManager layoutManager;
    /**
     * Set in setupListView to refreshSearchFilters; while it is null the scroll listener never
     * asks for another page.
     */
    public LoadCallback loadCallback = null;
    /**
     * True from the moment a page request is sent until onRecordsLoaded runs, so fast scrolling
     * cannot send the same request twice.
     */
    public boolean loadingMore = false;
    public final boolean isPaginationEnable = false;
    /**
     * A single footer instance, so that onRecordsLoaded can remove exactly the item the scroll
     * listener appended.
     */
    public final LoadingFooterItem emptyRecord = new LoadingFooterItem();
    public LinearLayout shareContainer;
    /**
     * Requests another page only when every condition holds: the list scrolls down, the last item
     * is visible, the host reports more records than are loaded, and no request is pending.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {

                if (layoutManager != null) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPositions = layoutManager.findFirstVisibleItemPosition();
                    // For example, with 20 items loaded, 8 visible children and the first visible
                    // at index 12, 8 + 12 == 20 and the end is reached.
                    if (visibleItemCount + firstVisibleItemPositions == totalItemCount) {

                            // totalItemCount includes the footer once one has been added, so the
                            // footer counts as a loaded item in this comparison.
                            if (offersActivity.getRecordsCount() > totalItemCount) {
                                if (!loadingMore) {
                                    if (loadCallback != null) {
                                        List<ListItem> recordList = offersActivity.getRecordDetails();
                                        // The footer is added to the host's list first and then
                                        // pushed to the adapter, so both hold the same list.
                                        recordList.add(emptyRecord);
                                        Logger3.debug("mSearchFilterOffersActivity.getRecordModelsList().size() on scroll: " + recordList.size());
                                        offersActivity.setRecordDetails(recordList);
                                        searchFilterAdapter.setRecords(recordList);

                                        // The notify is posted rather than called here, so the
                                        // adapter refresh runs after this scroll callback returns
                                        // instead of during it.
                                        recyclerView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                refreshAdapter();
                                            }
                                        });

                                        loadCallback.loadMore();
                                        // The flag is set after loadMore. If results are delivered
                                        // synchronously inside loadMore, onRecordsLoaded clears
                                        // the flag and this line then sets it back to true.
                                        loadingMore = true;
                                    }
                                }
                            }

                    }
                }
            }
        }

        private void refreshAdapter() {
            searchFilterAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Assigned in onAttach and left null if the host does not supply this activity type.
     */
    public SearchFilterOffersSectionActivity offersActivity;

    private void scrollRecyclerToTop() {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so the scroll to position 0 runs on a
     * later turn of that loop, after work already queued there.
     */
    @Override
    public void scheduleScrollToTop() {

        if (recyclerView != null) {
            new Handler().post(this::scrollRecyclerToTop);
        }

    }

    /**
     * The callback is registered first so paging works. The initial fetch passes true as its first
     * argument and runs only when AppPrefs.isCompleted() holds and the host is known.
     */
    @Override
    public void setupListView() {
        setLoadCallback(this::refreshSearchFilters);

        if (AppPrefs.isCompleted() && offersActivity != null) {
            offersActivity.getPresenter().fetchFilteredRecords(true, offersActivity.getSearchTag(), offersActivity.getPatientNameTypes(), offersActivity.getSelectedRecordIds(), offersActivity.getAccountTypes(), offersActivity.getCategoryTypes(), offersActivity.getUserTypes(),
                    offersActivity.getDurationStart(), offersActivity.getDurationEnd(), offersActivity.getPartnerTypes(), offersActivity.getSharedWithMeTypes(), offersActivity.getSharedByMeTypes(), offersActivity.isMyRecords(), offersActivity.isMarkRecords());
        }
    }

    /**
     * Used as the page-loading callback. It sends the same filter values as the initial fetch but
     * passes false as the first argument.
     */
    private void refreshSearchFilters() {

        if (offersActivity != null)
            offersActivity.getPresenter().fetchFilteredRecords(false, offersActivity.getSearchTag(), offersActivity.getPatientNameTypes(), offersActivity.getSelectedRecordIds(), offersActivity.getAccountTypes(), offersActivity.getCategoryTypes(), offersActivity.getUserTypes(),
                    offersActivity.getDurationStart(), offersActivity.getDurationEnd(), offersActivity.getPartnerTypes(), offersActivity.getSharedWithMeTypes(), offersActivity.getSharedByMeTypes(), offersActivity.isMyRecords(), offersActivity.isMarkRecords());
    }

    /**
     * Preselected ids found among the list's RBO items are looked up in the repository and stored
     * only if found. Ids not in the list are stored with a null value. For example, ids [5, 9]
     * with only 5 listed give {5: record, 9: null}.
     */
    public final void markSelectedReports(List<ListItem> recordModels, int[] recordsIdArray) {
        if (recordsIdArray != null && recordsIdArray.length > 0) {
            final int size = recordsIdArray.length;
            for (int idx = 0; idx < size; idx++) {
                int reportId = recordsIdArray[idx];
                if (containsReportId(recordModels, reportId)) {
                    Record2 record = fetchRecord(reportId);
                    if (record != null) {
                        selectedReports.put(reportId, record);
                    }
                } else {
                    selectedReports.put(reportId, null);
                }
            }
        }
    }

    /**
     * Counts every key in selectedReports, null values included, so {5: record, 9: null} shows 2.
     * When the map is null or empty, the share container is hidden.
     */
    @SuppressLint("StringFormatMatches")
    public final void updateSelectedCountLabel() {
        if (selectedReports != null && selectedReports.size() > 0) {
            String selectedCount = selectedReports.size() + " " + LocalizedStrings.getInstance()
                    .getString("REPORTS_SELECTED");
            selectedCountText.setText(selectedCount);
            shareContainer.setVisibility(View.VISIBLE);
        } else {
            selectedCountText.setText(LocalizedStrings.getInstance()
                    .getString("NO_REPORTS_SELECTED"));
            shareContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the paging footer before use. On the first non-empty load it builds the selection
     * map, marks the host's preselected ids and creates the adapter; later loads only replace the
     * adapter's records. An empty result shows the empty state, and a null result changes nothing
     * except the paging flag.
     */
    @SuppressLint("StringFormatMatches")
    public void onRecordsLoaded(List<ListItem> records) {
        if (records != null) {
            records.remove(emptyRecord);
        }
        if (records != null) {
            if (records.size() > 0) {
                showListState();
                if (searchFilterAdapter == null) {
                    selectedReports = new HashMap<>();
                    markSelectedReports(records, offersActivity.getRecordsIdArray());
                    updateSelectedCountLabel();
                    searchFilterAdapter = new SearchFilterAdapter(getActivity(), records, true, selectedReports, this);
                    recyclerView.setAdapter(searchFilterAdapter);
                } else {
                    searchFilterAdapter.setRecords(records);
                    searchFilterAdapter.notifyDataSetChanged();
                }
            } else {
                updateSelectedCountLabel();
                showEmptyState();
            }
        }
        // Cleared for every outcome, including a null list, so paging can resume.
        loadingMore = false;
    }

    /**
     * Only items typed RBO are cast to ImageListItem and compared, so footer and other item types
     * never match.
     */
    public final boolean containsReportId(List<ListItem> recordModels, int reportId) {
        for (ListItem recordModel : recordModels) {
            if (recordModel.getType().equals("RBO")) {
                ImageListItem imageRecordModel = (ImageListItem) recordModel;
                if (imageRecordModel.getRecordId() == reportId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both progress methods touch the dialog only while the activity exists and is not finishing.
     * Show is skipped if the dialog is already showing, and dismiss is skipped if it is not.
     */
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.show();
            }
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Hides the share bar at zero. Above zero it shows the bar and pushes the adapter's current
     * selection to the host; clearing the selection does not push anything.
     */
    @Override
    @SuppressLint("StringFormatMatches")
    public void onSelectionCountChanged(int selectedCount) {
        if (selectedCount > 0) {
            shareContainer.setVisibility(View.VISIBLE);
            // The label uses the adapter's own count rather than the selectedCount argument.
            String selectedReportsCount = searchFilterAdapter.getSelectedCount() + " " + LocalizedStrings.getInstance()
                    .getString("REPORTS_SELECTED");
            selectedCountText.setText(selectedReportsCount);
            offersActivity.setSelectedReports(searchFilterAdapter.getSelectedReports());
        } else {
            selectedCountText.setText(LocalizedStrings.getInstance()
                    .getString("NO_REPORTS_SELECTED"));
            shareContainer.setVisibility(View.GONE);
        }
    }

    /**
     * called when user clicks the item
     */
    @Override
    public void onRecordSelected(Record2 record) {
        if (record != null) {
            List<ListItem> recordModelList = offersActivity.getRecordDetails();
            // The id array matches the list's length, and slots for footer or untyped entries stay
            // 0. For example, [item 7, item 9, footer] with record 9 gives [7, 9, 0] and pos 1. If
            // the record is absent, pos stays 0.
            int[] recordModelIds = new int[recordModelList.size()];
            int pos = 0;
            for (int i = 0; i < recordModelList.size(); i++) {
                ListItem listItem = recordModelList.get(i);
                if (listItem != null) {
                    if (!StringUtils.hasText(listItem.getType()) || listItem.getType().equalsIgnoreCase("FOOTER"))
                        continue;
                    recordModelIds[i] = ((ImageListItem) listItem).getRecordId();
                    if (recordModelIds[i] == record.getId().intValue())
                        pos = i;
                }
            }
            Intent intent = new Intent(getActivity(), RecordDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("recordsIdArray", recordModelIds);
            intent.putExtra("Position", pos);
            intent.putExtra("objId", record.getId().intValue());

            // A folder id is added only for records the user owns, taken from the record's
            // association account.
            if (!record.isShared()) {
                intent.putExtra("folderId", AccountRepository.getInstance(HealthHubApplication.getInstance()).getAssociationAccount(record.getId().intValue()).getFolderId());
            }

            intent.putExtra("screenType", 4);
            getActivity().startActivityForResult(intent, 101);
        } else {
            // A null record means there is nothing to open, so only a toast is shown.
            AppUtils2.showShortToast(getActivity().getApplicationContext(), LocalizedStrings.getInstance()
                    .getString("REPORT_UNSHARED_DELETE"));
        }
    }

    /** Share: the picked records go to the sharing screen with the offer's order and partner; its back reopens this list. */
    public final void openSelectedRecordsSharing() {
        Intent intent = new Intent(getActivity(), SelectedRecordsSharingIntentActivity.class);
        intent.putExtra("recordsIdArray", searchFilterAdapter.getSelectedIds());
        intent.putExtra("ORDER_ID", offersActivity.getOrderId());
        intent.putExtra("PARTNER_AUTH_ID", offersActivity.getPartnerAuthId());
        intent.putExtra("SEARCH_TAG", offersActivity.getSearchTag());
        startActivity(intent);
        // The host activity is finished right after the sharing screen starts.
        getActivity().finish();
    }

    /**
     * Uses the repository's current instance and may return null, which markSelectedReports skips.
     */
    public final Record2 fetchRecord(int reportId) {
        return AccountRepository.getCurrentInstance().getDocumentById(reportId);
    }

    /**
     * Carries the offers context to the filter screen: the FROM_OFFERS flag, the preselected id
     * array, the order id and the partner auth id.
     */
    @Override
    public Intent createApplyFilterIntent() {
        Intent intent = new Intent(getActivity(), ApplyFilterOffersSectionActivity.class);
        intent.putExtra("FROM_OFFERS", offersActivity.isFromOffers());
        intent.putExtra("recordsIdArray", offersActivity.getRecordsIdArray());
        intent.putExtra("ORDER_ID", offersActivity.getOrderId());
        intent.putExtra("PARTNER_AUTH_ID", offersActivity.getPartnerAuthId());

        return intent;
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void setListVisibility(int visibility) {
        if (recyclerView != null) {
            recyclerView.setVisibility(visibility);
        }
    }

    /**
     * If the host is not an ActivityProvider, or returns a different activity type, the cast
     * failure is only logged and offersActivity stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            ActivityProvider activityProvider = (ActivityProvider) activity;
            offersActivity = (SearchFilterOffersSectionActivity) activityProvider.getHostActivity();
        } catch (ClassCastException e) {
            Logger3.error(e);
        }

    }

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_filter_offers_section, container, false);
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflateLayout(inflater, container);
        TextView applyFilters = view.findViewById(R.id.apply_filter_hint);
        applyFilters.setText(LocalizedStrings.getInstance()
                .getString("APPLY_FILTERS"));
        bindViews(view);

        TextView share = view.findViewById(R.id.share_tv);
        share.setText(LocalizedStrings.getInstance()
                .getString("SHARE"));

        progressDialog = new LoadingDialog(getActivity());
        recyclerView = view.findViewById(R.id.recycler_view);
        // The layout manager is stored in the field that the scroll listener reads, and this
        // happens before the listener is attached below.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecordDividerDecoration(getActivity()));

        selectedCountText = view.findViewById(R.id.tvRecordsSelected);
        selectedCountText.setVisibility(View.VISIBLE);
        selectedCountText.setText(LocalizedStrings.getInstance()
                .getString("NO_REPORTS_SELECTED"));

        shareContainer = view.findViewById(R.id.search_filter_share_container);
        shareContainer.setOnClickListener(v -> openSelectedRecordsSharing());

        // The listener is added last, after the adapter's surroundings and the layout manager
        // exist.
        recyclerView.addOnScrollListener(scrollListener);
        return view;
    }

    /**
     * Returns without fetching when the flag set by onFilterStateChanged is true. If setup is not
     * completed, it shows the tag dialog instead of fetching.
     */
    @Override
    public void refreshFilters(boolean isFiltered) {
        if (empty)
            return;
        if (!AppPrefs.isCompleted() && offersActivity != null) {
            offersActivity.showTagDialog();
            return;
        }
        if (selectedFilterView != null) {
            selectedFilterView.setFilterTagEventListener(this);
        }

        if (offersActivity != null && offersActivity.getRecordDetails() != null) {
            // The host's list is cleared before the fresh fetch, so the new results do not pile
            // onto the old pages.
            offersActivity.getRecordDetails().clear();
            offersActivity.getPresenter().fetchFilteredRecords(true, offersActivity.getSearchTag(), offersActivity.getPatientNameTypes(), offersActivity.getSelectedRecordIds(), offersActivity.getAccountTypes(), offersActivity.getCategoryTypes(), offersActivity.getUserTypes(),
                    offersActivity.getDurationStart(), offersActivity.getDurationEnd(), offersActivity.getPartnerTypes(), offersActivity.getSharedWithMeTypes(), offersActivity.getSharedByMeTypes(), offersActivity.isMyRecords(), offersActivity.isMarkRecords());
            if (isFiltered) {
                buildFilterTags();
            }
        }
    }

    /**
     * Stores isFiltered in the inherited empty flag that refreshFilters checks first.
     */
    @Override
    public void onFilterStateChanged(boolean isFiltered) {
        empty = isFiltered;
    }

    /**
     * Implemented by refreshSearchFilters and called by the scroll listener when another page is
     * needed.
     */
    public interface LoadCallback {
        void loadMore();
    }

    /**
     * The host activity must implement this so that onAttach can obtain the offers activity.
     */
    public interface ActivityProvider {
        Activity getHostActivity();
    }
}
