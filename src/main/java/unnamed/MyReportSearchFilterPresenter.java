/*
 * Turns the filter extras into id lists and flags, then searches the saved records within the
 * calling method each time the query, the filter or the records change. attach must come first:
 * search does nothing without a view, and handleIntent only pushes text to a view that is set.
 * Each search refills a single result list, which getSearchResults and getFolderItems both return.
 * While the screen is stopped, finished results are not shown; reloadPending marks them, and
 * shouldReloadFilters hands that mark out once. Tags removed from the list are mapped back by
 * field to the id list they came from before the search runs again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Presenter of the My Reports search screen (MyReportSearchFilterActivity and its result list,
 * MyReportSearchFilterFragment): the typed query and the filter chosen on the filter screen (the
 * same extras it reads and writes: ";"-separated ids, "from;to;label;" for the duration), the
 * saved records that match them (AccountRepository), and the screen's life-cycle flags.
 */
public class MyReportSearchFilterPresenter {

    private MyReportSearchFilterView view;
    /**
     * Final and cleared on each search rather than replaced, so a caller that keeps this list sees
     * every refill.
     */
    private final List<FolderItem> results = new ArrayList<>();
    /**
     * Tags added by addFilter; removeFilterAt removes by position and then drops that part of the
     * filter.
     */
    private final List<RecordSearchParams> filters = new ArrayList<>();
    private List<Integer> selectedReportIds = new ArrayList<>();
    private List<Integer> selectedFolderIds = new ArrayList<>();
    private List<Integer> categoryIds = new ArrayList<>();
    private List<Integer> recordTypeIds = new ArrayList<>();
    private List<Integer> userIds = new ArrayList<>();
    private List<Integer> partnerIds = new ArrayList<>();
    private List<Integer> accountIds = new ArrayList<>();
    private List<Integer> patientNameIds = new ArrayList<>();
    private List<Integer> sharedByMeIds = new ArrayList<>();
    private List<Integer> sharedWithMeIds = new ArrayList<>();
    private boolean myRecords;
    private boolean markedRecords;
    private boolean folderSelected;
    private String durationLabel = "";
    /**
     * -1 means no bound; search passes null for any negative value.
     */
    private Long durationStart = -1L;
    private Long durationEnd = -1L;
    private String searchQuery = "";
    private Long folderId = -1L;
    /**
     * Holds the only category when exactly one is chosen, and -1 otherwise.
     */
    private Long categoryId = -1L;
    private boolean active;
    private boolean stopped;
    private boolean resumed;
    private boolean busy;
    private boolean loading;
    private boolean searchActive;
    private boolean reloadPending;
    private boolean overrideBackPressed;
    private boolean returnToReports;

    public void attach(MyReportSearchFilterView view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    // --- life cycle

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isLoading() {
        return loading;
    }

    /** A search finished while the screen was away: its results are shown on return. */
    public boolean shouldReloadFilters() {
        // Read-and-clear: true once after a search that finished while stopped, then false until
        // that happens again.
        boolean reload = reloadPending;
        reloadPending = false;
        return reload;
    }

    public boolean isSessionValid() {
        // Tries to restore the stored session before checking; without a view only the current
        // session is checked.
        if (!UserSession.hasUserId() && view != null) {
            UserSession.loadSession(view.getContext());
        }
        return UserSession.hasUserId();
    }

    /** Without a session there is nothing to search: the screen closes. */
    public void onSessionInvalid() {
        // Closes only when the view's context is an Activity.
        if (view != null && view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }

    // --- intent

    public void initFromIntent(Intent intent) {
        handleIntent(intent);
    }

    /** Reads the suggestion, category or filter the screen was opened with. */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Both flags are re-read from every intent and default to false.
        overrideBackPressed = intent.getBooleanExtra("FILTER_OVERRIDE_BACK_PRESSED", false);
        returnToReports = intent.getBooleanExtra("is_from_notification", false);
        Bundle bundle = intent.getBundleExtra("bundle");
        // A suggestion becomes the query and is shown in the search box; no search runs here.
        if (bundle != null && bundle.containsKey("SUGGESTED_NAME_KEY")) {
            searchQuery = text(bundle.getString("SUGGESTED_NAME_KEY"));
            if (view != null) {
                view.setSearchText(searchQuery);
            }
        }
        readFilter(intent);
        if (view != null) {
            view.setOverrideBackPressed(overrideBackPressed);
        }
    }

    /** The filter extras (as MyReportApplyFilterActivity writes them back). */
    private void readFilter(Intent intent) {
        // The list sections change only when their extra is present, so a result without a
        // category extra keeps the earlier categories. The shared and record-type extras are
        // always overwritten, and a missing one becomes empty or false.
        if (intent.hasExtra("FILTER_CATEGORY_TYPE")) {
            categoryIds = ids(intent.getStringExtra("FILTER_CATEGORY_TYPE"));
            categoryId = categoryIds.size() == 1 ? (long) categoryIds.get(0) : -1L;
        }
        if (intent.hasExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE")) {
            accountIds = ids(intent.getStringExtra("FILTER_ASSOCIATED_ACCOUNT_TYPE"));
        }
        if (intent.hasExtra("FILTER_USER_TYPE")) {
            userIds = ids(intent.getStringExtra("FILTER_USER_TYPE"));
        }
        if (intent.hasExtra("FILTER_PARTNER_TYPE")) {
            partnerIds = ids(intent.getStringExtra("FILTER_PARTNER_TYPE"));
        }
        if (intent.hasExtra("FILTER_PATIENT_NAME_TYPE")) {
            patientNameIds = ids(intent.getStringExtra("FILTER_PATIENT_NAME_TYPE"));
        }
        sharedWithMeIds = ids(intent.getStringExtra("SHARED_WITH_ME_TYPE"));
        sharedByMeIds = ids(intent.getStringExtra("FILTER_SHARED_BY_ME"));
        myRecords = intent.getBooleanExtra("MY_RECORDS_TYPE", false);
        markedRecords = intent.getBooleanExtra("MARK_RECORDS_TYPE", false);
        folderSelected = intent.getBooleanExtra("FOLDER_TYPE", false);
        // Cleared before parsing so a missing or short duration extra drops the old range;
        // "1000;2000;Last month;" gives start 1000, end 2000.
        durationLabel = "";
        durationStart = -1L;
        durationEnd = -1L;
        String duration = intent.getStringExtra("FILTER_DURATION_TYPE");
        if (duration != null) {
            String[] parts = duration.split(";");
            if (parts.length >= 3) {
                try {
                    durationStart = Long.parseLong(parts[0]);
                    durationEnd = Long.parseLong(parts[1]);
                    durationLabel = parts[2];
                } catch (NumberFormatException ignored) {
                    // The label is assigned last, so after a failed parse it is still "", as are
                    // both bounds.
                    durationStart = -1L;
                    durationEnd = -1L;
                }
            }
        }
        // Rebuilt on every read: 1 for my records, 2 for marked, 3 for folders. removeFilter
        // removes these same numbers.
        recordTypeIds = new ArrayList<>();
        if (myRecords) {
            recordTypeIds.add(1);
        }
        if (markedRecords) {
            recordTypeIds.add(2);
        }
        if (folderSelected) {
            recordTypeIds.add(3);
        }
    }

    /**
     * Null gives an empty list; blank and non-numeric parts are skipped without logging: "3;x; 5"
     * gives [3, 5].
     */
    private static List<Integer> ids(String value) {
        List<Integer> ids = new ArrayList<>();
        if (value == null) {
            return ids;
        }
        for (String part : value.split(";")) {
            try {
                if (!part.trim().isEmpty()) {
                    ids.add(Integer.parseInt(part.trim()));
                }
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return ids;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    // --- searching

    public void loadData() {
        search();
    }

    /** The saved records that pass the filter and whose title or description holds the query. */
    private void search() {
        if (view == null) {
            return;
        }
        // The repository call below is made within this method, so loading is true only while this
        // method runs.
        loading = true;
        view.showProgress();
        RecordFilter filter = RecordFilter.create(null);
        // Empty lists and negative bounds pass null, which leaves that criterion unset rather than
        // asking for no match.
        RecordFilter.setAccountTypes(accountIds.isEmpty() ? null : accountIds);
        RecordFilter.setCategoryTypes(categoryIds.isEmpty() ? null : categoryIds);
        RecordFilter.setUserTypes(userIds.isEmpty() ? null : userIds);
        RecordFilter.setPartnerTypes(partnerIds.isEmpty() ? null : partnerIds);
        RecordFilter.setSharedWithMeTypes(sharedWithMeIds.isEmpty() ? null : sharedWithMeIds);
        RecordFilter.setSharedByMeTypes(sharedByMeIds.isEmpty() ? null : sharedByMeIds);
        RecordFilter.setPatientNameTypes(patientNameIds.isEmpty() ? null : patientNameIds);
        RecordFilter.setStartDate(durationStart != null && durationStart >= 0 ? durationStart : null);
        RecordFilter.setEndDate(durationEnd != null && durationEnd >= 0 ? durationEnd : null);
        RecordFilter.setMyRecords(myRecords);
        RecordFilter.setMarkRecords(markedRecords);
        List<Record2> records = AccountRepository.getInstance(view.getContext()).getFilteredRecords(filter);
        // The query and each title or description go through the same normalizeText and
        // Locale.ROOT lower-casing, so matching ignores case; an empty query keeps every filtered
        // record.
        String query = AppUtils2.normalizeText(searchQuery.trim()).toLowerCase(Locale.ROOT);
        results.clear();
        for (Record2 record : records) {
            if (query.isEmpty() || contains(record.getTitle(), query) || contains(record.getDescription(), query)) {
                results.add(toItem(record));
            }
        }
        loading = false;
        busy = false;
        // The view is checked again after the repository call before it is used.
        if (view == null) {
            return;
        }
        view.dismissProgress();
        // A stopped screen keeps the new results without showing them; loading and busy are
        // already cleared.
        if (stopped) {
            reloadPending = true;
            return;
        }
        view.setEmptyState(results.isEmpty());
        view.loadFilters();
    }

    private static boolean contains(String value, String query) {
        return value != null && AppUtils2.normalizeText(value).toLowerCase(Locale.ROOT).contains(query);
    }

    private static FolderItem toItem(Record2 record) {
        FolderItem item = new FolderItem();
        // A null id becomes 0. Items built here have type 2, so getFilterModel returns null for
        // them.
        item.setId(record.getId() == null ? 0 : record.getId().intValue());
        item.setType(2);
        item.setItemType(2);
        item.setTitle(record.getTitle());
        item.setName(record.getTitle());
        item.setDescription(record.getDescription());
        item.setCategoryId(record.getCategoryId() == null ? 0 : record.getCategoryId());
        item.setThumbnailUrl(record.getThumbnailUrl());
        item.setDate(record.getUploadedDate());
        if (record.getCreatedAt() != null) {
            // The created date is set only when the record has one.
            item.setCreatedDate(new Date(record.getCreatedAt()));
        }
        return item;
    }

    public void onSearchTextChanged(CharSequence text) {
        if (view == null) {
            return;
        }
        // Clearing the box hides the clear button and the suggestions; it does not start a search.
        if (text == null || text.length() == 0) {
            view.hideClearButton();
            view.clearSuggestions();
        } else {
            view.showClearButton();
        }
    }

    public void setSearchQuery(String query) {
        searchQuery = text(query);
        // searchActive needs non-blank text, but the search runs either way, so a blank query
        // shows every filtered record.
        searchActive = !searchQuery.trim().isEmpty();
        search();
    }

    public void applySuggestion(SearchSuggestion suggestion) {
        if (suggestion == null) {
            return;
        }
        if (view != null) {
            view.setSearchText(suggestion.getName());
        }
        // A null name becomes "" through text().
        setSearchQuery(suggestion.getName());
    }

    public boolean shouldRefreshFolders() {
        // True only while a folder-type filter is set and the screen is active.
        return folderSelected && active;
    }

    /** Folders were shared with the user: the results are searched again. */
    public void refreshReceivedFolders() {
        search();
    }

    /** 100: the filter screen's answer; any other (a record screen): the records may have changed. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with data replaces the filter; every result, including a cancelled one,
        // searches again.
        if (requestCode == 100 && data != null) {
            readFilter(data);
            if (view != null) {
                view.reloadFilters(true);
            }
        }
        search();
    }

    public boolean shouldCloseOnBack() {
        return overrideBackPressed;
    }

    public boolean shouldReturnToReports() {
        return returnToReports;
    }

    /** Before another screen opens over the results: the keyboard goes away. */
    public void dismissPasscodeDialog() {
        if (view != null && view.getFocusedView() != null) {
            DeviceUtils.hideKeyboard(view.getFocusedView());
        }
    }

    // --- the filter as the screen and its list read it

    public void addFilter(RecordSearchParams filter) {
        filters.add(filter);
    }

    public void removeFilterAt(int index) {
        if (index >= 0 && index < filters.size()) {
            removeFilter(filters.remove(index));
        }
    }

    /** A tag removed in the list: its part of the filter goes, and the search runs again. */
    public void removeFilter(RecordSearchParams filter) {
        // Tags without a field are ignored; the page index holds the id that addTags stored.
        if (filter == null || filter.getSortField() == null) {
            return;
        }
        Integer id = filter.getPageIndex();
        switch (filter.getSortField()) {
            case RECORD_CATEGORY:
                // id is an Integer, so remove(Object) drops the value rather than a position: [7,
                // 3] with id 3 becomes [7].
                categoryIds.remove(id);
                break;
            case RECORD_SOURCE:
                accountIds.remove(id);
                break;
            case RECORD_USER:
                userIds.remove(id);
                break;
            case RECORD_PARTNER:
                partnerIds.remove(id);
                break;
            case PATIENT_NAME:
                patientNameIds.remove(id);
                break;
            case RECORD_DURATION:
                // A single tag stands for the whole range, so all three parts are reset.
                durationLabel = "";
                durationStart = -1L;
                durationEnd = -1L;
                break;
            case RECORD_SHARED_WITH_ME:
                // One tag stands for all shared ids, so the whole list is cleared.
                sharedWithMeIds.clear();
                break;
            case RECORD_SHARED_BY_ME:
                sharedByMeIds.clear();
                break;
            case MY_RECORDS:
                myRecords = false;
                recordTypeIds.remove(Integer.valueOf(1));
                break;
            case MARK_RECORDS:
                markedRecords = false;
                recordTypeIds.remove(Integer.valueOf(2));
                break;
            case FOLDER_TYPE:
                folderSelected = false;
                recordTypeIds.remove(Integer.valueOf(3));
                break;
            default:
                break;
        }
        // The search runs after every removal, including fields that change nothing.
        search();
    }

    public boolean hasActiveFilters() {
        return !categoryIds.isEmpty() || !accountIds.isEmpty() || !userIds.isEmpty() || !partnerIds.isEmpty()
                || !patientNameIds.isEmpty() || !sharedWithMeIds.isEmpty() || !sharedByMeIds.isEmpty()
                || myRecords || markedRecords || folderSelected || !durationLabel.isEmpty();
    }

    /** One tag per id of that kind, named by the provider or user. */
    public void addTags(List<Integer> ids, RecordSearchParams.RecordField field) {
        if (view == null || ids == null || ids.isEmpty()) {
            return;
        }
        AccountRepository repository = AccountRepository.getInstance(view.getContext());
        List<RecordSearchParams> tags = new ArrayList<>();
        for (Integer id : ids) {
            RecordSearchParams tag = new RecordSearchParams();
            // Patient tags take the contact's name and all other tags use getDisplayName; with no
            // name found, the tag shows the id as text.
            String name = field == RecordSearchParams.RecordField.PATIENT_NAME
                    ? (repository.getContactById(id) == null ? null : repository.getContactById(id).getName())
                    : repository.getDisplayName(id);
            tag.setKeyword(name == null ? String.valueOf(id) : name);
            tag.setSortField(field);
            // The id is carried in the page index so removeFilter can find it again.
            tag.setPageIndex(id);
            tags.add(tag);
        }
        view.showFilters(tags);
    }

    public List<FolderItem> getSearchResults() {
        return results;
    }

    public List<FolderItem> getFolderItems() {
        return results;
    }

    /** A folder result opens with the search it was found by. */
    public ReportFilterModel getFilterModel(FolderItem item) {
        // Only items of type 1 get a model. It carries the query and the category, user, partner,
        // account and record-type ids, but not patients, shared ids or the duration.
        if (item == null || item.getType() != 1) {
            return null;
        }
        ReportFilterModel model = new ReportFilterModel();
        model.setSearchText(searchQuery);
        model.setCategoryIds(categoryIds);
        model.setUserIds(userIds);
        model.setPartnerIds(partnerIds);
        model.setAccountIds(accountIds);
        model.setRecordTypeIds(recordTypeIds);
        return model;
    }

    public boolean isSearchActive() {
        return searchActive;
    }

    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
    }

    public List<Integer> getSelectedReportIds() {
        return selectedReportIds;
    }

    public void setSelectedReportIds(List<Integer> ids) {
        // Null is replaced by a new empty list, so the getter never returns null;
        // setSelectedFolderIds and setCategoryIds below do the same.
        selectedReportIds = ids == null ? new ArrayList<>() : ids;
    }

    public List<Integer> getSelectedFolderIds() {
        return selectedFolderIds;
    }

    public void setSelectedFolderIds(List<Integer> ids) {
        selectedFolderIds = ids == null ? new ArrayList<>() : ids;
    }

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Integer> ids) {
        categoryIds = ids == null ? new ArrayList<>() : ids;
    }

    public List<Integer> getRecordTypeIds() {
        return recordTypeIds;
    }

    public boolean hasRecordTypeFilter() {
        // True when any of my-records, marked or folder was chosen.
        return !recordTypeIds.isEmpty();
    }

    public List<Integer> getUserIds() {
        return userIds;
    }

    public List<Integer> getPartnerIds() {
        return partnerIds;
    }

    public List<Integer> getAssociatedAccountIds() {
        return accountIds;
    }

    public List<Integer> getPatientNameIds() {
        return patientNameIds;
    }

    public List<Integer> getSharedByMeIds() {
        return sharedByMeIds;
    }

    public List<Integer> getSharedWithMeIds() {
        return sharedWithMeIds;
    }

    public boolean isSharedByMe() {
        return !sharedByMeIds.isEmpty();
    }

    public boolean isSharedWithMe() {
        return !sharedWithMeIds.isEmpty();
    }

    public boolean isMyRecordsSelected() {
        return myRecords;
    }

    public boolean isMarkedRecordsSelected() {
        return markedRecords;
    }

    public boolean isFolderSelected() {
        return folderSelected;
    }

    public Long getFolderId() {
        return folderId;
    }

    public Long getCategoryId() {
        // This is the sole chosen category, or -1 when none or several are chosen.
        return categoryId;
    }

    public String getDurationType() {
        return durationLabel;
    }

    public Long getDurationStart() {
        return durationStart;
    }

    public Long getDurationEnd() {
        return durationEnd;
    }
}
