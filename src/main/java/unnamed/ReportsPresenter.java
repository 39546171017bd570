/*
 * Keeps the state of a folder browser over records and folders fetched from the backend, and turns
 * screen events into requests and view updates. fetchFolder asks for one folder, onFolderLoaded
 * parses the reply into allItems, and applyFilterAndSort copies the items that pass the category
 * filter into reports, sorts them and pushes them to the view. Selection, deletion, marking,
 * editing and renaming all work on those two lists. The folder path is a stack of FolderPosition
 * in which an empty stack means the top level (-1). Replies for a folder that is not on top of the
 * path are dropped. The callbacks that update the screen check view for null first, so work that
 * finishes after detachView reaches no screen.
 */
package unnamed;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.hh.healthhub.data.dto.UserDto;
import com.hh.healthhub.myreports.ui.bottomsheet.RecordEditBottomSheet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Presenter of the My Reports screen (MyReportsActivity): the items of the folder shown (the top
 * level is folder -1) as the backend lists them, narrowed by the chosen categories and sorted
 * (1 A-Z, 2 Z-A, 3 newest first); the path of opened folders; the selection and what is done
 * with it (share, move, mark, download, delete); editing a record and renaming a folder.
 */
public class ReportsPresenter {

    /** Answer of getRecordIdsInFolder: the ids of the records in a folder. */
    public interface RecordIdsCallback {
        /**
         * Receives the ids of the folder's non-folder items only. An empty folder gives an empty
         * list.
         */
        void onRecordIdsLoaded(List<Integer> recordIds);

        /**
         * Called for both a status reply and an error from fetchFolder. The message is not passed
         * on.
         */
        void onFailure();
    }

    /**
     * Null until attachView and after detachView. Code that touches the screen tests it before
     * each use.
     */
    private ReportsView view;
    /**
     * Every item of the last folder loaded, before filtering. Deletions and the edit sheet's
     * lookup work on this list.
     */
    private final List<FolderItem> allItems = new ArrayList<>();
    /**
     * The filtered, sorted items that are shown. The indexes in updateUploadStatus, selectAll and
     * the counts all refer to this list, and getReports hands out the live list.
     */
    private final List<FolderItem> reports = new ArrayList<>();
    /**
     * Category ids to keep, where an empty set means no filter. A change takes effect at the next
     * applyFilterAndSort, which runs after a load or a delete.
     */
    private final Set<Integer> categoryFilters = new LinkedHashSet<>();
    /**
     * Entries are matched by id and type, not by reference (see indexOf), so a folder and a record
     * that share an id stay distinct.
     */
    private final List<FolderItem> selectedItems = new ArrayList<>();
    /**
     * Opened folders, with the newest on top. The top level is never pushed;
     * getCurrentFolderPosition builds it as -1 when the stack is empty.
     */
    private final Deque<FolderPosition> folderPath = new ArrayDeque<>();
    /**
     * The item that single-item sharing and folder renaming act on. It is set by startShare or
     * setSelectedItem.
     */
    private FolderItem selectedItem;
    /**
     * The record whose edit sheet is open. It is cleared when an edit is saved successfully or
     * discarded.
     */
    private FolderItem editingItem;
    private int selectedFolderId = -1;
    /**
     * The folder that isCurrentDirectory compares against. It is set on load, on pop and by
     * setCurrentDirectoryId.
     */
    private int currentDirectoryId = -1;
    private int viewMode;
    /**
     * The default 3 sorts by created date, newest first.
     */
    private int sortType = 3;
    private boolean selectionMode;
    /**
     * Set when an upload reports a status other than 3. Cleared by a completed folder load or by
     * reloadFolder.
     */
    private boolean refreshRequired;

    public void attachView(ReportsView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The screen is built: the top level loads. */
    public void onViewCreated() {
        loadRootReports();
    }

    // --- loading

    public void loadRootReports() {
        // Going to the top level drops the whole path, so the next back step starts from the root.
        folderPath.clear();
        currentDirectoryId = -1;
        // At the top level, -1 stands for both the folder and its parent.
        fetchFolder(-1, -1);
    }

    public void loadFolder(int folderId, int parentId) {
        // Only the id is recorded here; nothing is pushed. The caller must push the position
        // first, because onFolderLoaded drops a reply whose folder is not on top of the path.
        currentDirectoryId = folderId;
        fetchFolder(folderId, parentId);
    }

    public void reloadFolder(int folderId, int parentId) {
        // The flag is cleared before the fetch starts, so a reload that fails still leaves it
        // false.
        refreshRequired = false;
        loadFolder(folderId, parentId);
    }

    /** Loads the folder shown again (the top level, or the last folder opened). */
    public void reloadReports() {
        // With an empty path the root is reloaded; otherwise the top position's folder and parent
        // are fetched again.
        if (isRootFolder()) {
            loadRootReports();
        } else {
            FolderPosition position = getCurrentFolderPosition();
            loadFolder(position.getFolderId(), position.getParentId());
        }
    }

    /**
     * No request goes out without a view or without network. Both the status path and the error
     * path empty the lists and show the empty state. The message is shown only when it is
     * non-null.
     */
    private void fetchFolder(final int folderId, final int parentId) {
        if (view == null) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showNoInternetMessage();
            return;
        }
        view.showLoading();
        RecordRequests.fetchFolder(folderId, new Consent() {
            @Override
            public void onSuccess(Object result) {
                onFolderLoaded(result, folderId, parentId);
            }

            @Override
            public void onStatus(String message, Object result) {
                // A non-success status is handled exactly like an error and carries its message.
                onError(message, null);
            }

            @Override
            public void onError(String message, Exception exception) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Both lists are emptied, so the counts and the edit lookup no longer see the old
                // folder's items.
                allItems.clear();
                reports.clear();
                view.showEmptyState();
                if (message != null) {
                    view.showErrorMessage(message);
                }
            }
        });
    }

    /** A folder's contents arrived (fetchFolder's reply): they are filtered, sorted and shown. */
    public void onFolderLoaded(Object result, int folderId, int parentId) {
        if (view == null) {
            return;
        }
        // The loading indicator is hidden even for a reply that is then dropped.
        view.hideLoading();
        // A reply for a folder left before it arrived is not shown (the root is -1 in the path).
        if (getCurrentFolderPosition().getFolderId() != folderId) {
            return;
        }
        allItems.clear();
        // The whole list is replaced, so items from the previous folder never mix with the new
        // ones.
        allItems.addAll(parseItems(result, folderId, parentId));
        refreshRequired = false;
        applyFilterAndSort();
    }

    /** The items of a fetchFolder reply ("contents"): folders (type 1) and records (type 2). */
    static List<FolderItem> parseItems(Object result, int folderId, int parentId) {
        // Missing fields fall back as follows: type to 2 (record), name to title, title to name,
        // and the upload date to created_at. A folder takes its own id as its folder id and the
        // requested folder as its parent. A record takes the requested folder and that folder's
        // parent. For example, when folder 7 with parent -1 is loaded, a record with id 40 gets
        // folder 7 and parent -1, while a folder with id 9 gets folder 9 and parent 7.
        List<FolderItem> items = new ArrayList<>();
        // A reply that is not a JSONObject, or one without a contents array, gives an empty list
        // rather than an error.
        JSONArray array = result instanceof JSONObject ? ((JSONObject) result).optJSONArray("contents") : null;
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // Entries that are not objects are skipped without being counted.
            if (json == null) {
                continue;
            }
            FolderItem item = new FolderItem();
            item.setId(json.optInt("id"));
            item.setType(json.optInt("type", 2));
            item.setName(json.optString("name", json.optString("title")));
            item.setTitle(json.optString("title", item.getName()));
            item.setDescription(json.optString("description"));
            item.setCategoryId(json.optInt("category_id"));
            // The category name is looked up from the id and localised once, at parse time.
            AppMapping category = CategoryManager.DownloadRegistry.fromId(item.getCategoryId());
            item.setCategory(LocalizedStrings.getInstance().getString(category.getTitleKey()));
            // With a null default, both URLs stay null when their key is absent, rather than
            // becoming empty text.
            item.setThumbnailUrl(json.optString("thumbnail", null));
            item.setImageUrl(json.optString("url", null));
            item.setReportCount(json.optInt("count"));
            item.setBookmarked(json.optBoolean("marked"));
            item.setCreatedDate(HealthDateFormatter.parseIstDate(json.optString("created_at")));
            item.setModifiedDate(HealthDateFormatter.parseIstDate(json.optString("updated_at")));
            String uploadedOn = json.optString("uploaded_on");
            // org.json's optString gives empty text for an absent key, so uploaded_on is used when
            // present and created_at otherwise.
            item.setDateTime(HealthDateFormatter.parseIstDate(uploadedOn.isEmpty() ? json.optString("created_at") : uploadedOn));
            if (item.getType() == 1) {
                item.setFolderId(item.getId());
                item.setParentFolderId(folderId);
            } else {
                item.setFolderId(folderId);
                item.setParentFolderId(parentId);
            }
            items.add(item);
        }
        return items;
    }

    /** The loaded items that pass the category filters, in the chosen order, go to the screen. */
    private void applyFilterAndSort() {
        reports.clear();
        for (FolderItem item : allItems) {
            // Folders always pass. A record passes when no category is chosen or when its category
            // is one of the chosen ones.
            if (categoryFilters.isEmpty() || item.getType() == 1 || categoryFilters.contains(item.getCategoryId())) {
                reports.add(item);
            }
        }
        // Sorting runs before the view check, so reports is in order even while the screen is
        // detached.
        sortReports();
        if (view == null) {
            return;
        }
        if (reports.isEmpty()) {
            view.showEmptyState();
        } else {
            view.hideEmptyState();
        }
        view.showReports(reports);
        view.updateToolbarTitle();
    }

    private void sortReports() {
        // Types 1 and 2 compare titles ignoring case, and 2 is 1 reversed. Any other value,
        // including the default 3, sorts by created date. A null title compares as the text
        // "null".
        if (sortType == 1 || sortType == 2) {
            Collections.sort(reports, (a, b) -> String.valueOf(a.getTitle()).compareToIgnoreCase(String.valueOf(b.getTitle())));
            if (sortType == 2) {
                Collections.reverse(reports);
            }
        } else {
            // Putting b before a gives descending order. For example, created times 1000 and 2000
            // put 2000 first. Items without a created date count as 0 and sink to the end.
            Collections.sort(reports, (a, b) -> Long.compare(time(b), time(a)));
        }
    }

    private static long time(FolderItem item) {
        return item.getCreatedDate() == null ? 0L : item.getCreatedDate().getTime();
    }

    /**
     * Adding or removing a filter does not redraw the list; the next load or delete applies it.
     */
    public void addCategoryFilter(int categoryId) {
        categoryFilters.add(categoryId);
    }

    public void removeCategoryFilter(int categoryId) {
        categoryFilters.remove(categoryId);
    }

    /**
     * The live list, so a caller that changes it changes what the presenter shows and counts.
     */
    public List<FolderItem> getReports() {
        return reports;
    }

    /**
     * A copy, so changes to it do not reach the presenter's list.
     */
    public List<FolderItem> getReportList() {
        return new ArrayList<>(reports);
    }

    /**
     * Only records are counted. For example, 2 folders shown beside 5 records gives 5.
     */
    public int getReportsCount() {
        int count = 0;
        for (FolderItem item : reports) {
            if (item.getType() != 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * The contacts picked in the share screen (its "LIST"): the selected item is shared with them
     * (a folder's records, by their ids).
     */
    @SuppressWarnings("unchecked")
    public void updateRecords(final List<?> contacts) {
        // The target is read once, so a later change to selectedItem does not redirect this share.
        // A record is shared by its own id; a folder first has its record ids fetched, and those
        // are shared.
        final FolderItem item = selectedItem;
        if (view == null || item == null) {
            return;
        }
        if (item.getType() != 1) {
            shareWithContacts(Collections.singletonList(item.getId()), (List<UserDto>) contacts);
            return;
        }
        // If the folder lookup fails, the generic error is shown and nothing is shared.
        getRecordIdsInFolder(item.getFolderId(), new RecordIdsCallback() {
            @Override
            public void onRecordIdsLoaded(List<Integer> recordIds) {
                shareWithContacts(recordIds, (List<UserDto>) contacts);
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.showErrorMessage(ErrorMessages.GENERIC);
                }
            }
        });
    }

    /**
     * There is no network check on this path. A JSON reply counts as success, and a text reply is
     * shown as the error.
     */
    private void shareWithContacts(List<Integer> recordIds, List<UserDto> contacts) {
        if (view == null) {
            return;
        }
        view.showLoading();
        RecordRequests.sendRecordsToUsers(recordIds, contacts, new TextAndJsonCallback() {
            @Override
            public void onJsonReceived(JSONObject jsonObject) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_SHARED"));
                }
            }

            @Override
            public void onTextReceived(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorMessage(message);
                }
            }
        });
    }

    /** The upload of a new record moved on: the row at that index (or with that id) shows it. */
    public void updateUploadStatus(int index, long recordId, int status) {
        // An index inside reports wins, and it refers to the filtered, sorted list. Otherwise
        // reports is searched by id, and if several items match, the last one is used. An unknown
        // index and id leave everything unchanged.
        FolderItem item = null;
        if (index >= 0 && index < reports.size()) {
            item = reports.get(index);
        } else {
            for (FolderItem report : reports) {
                if (report.getId() == recordId) {
                    item = report;
                }
            }
        }
        if (item == null) {
            return;
        }
        // The status is stored on the item even with no view attached. Only the redraw and the
        // refresh flag need a view.
        item.setUploadStatus(status);
        if (view != null) {
            view.updateReportItem(item);
            // Any status other than 3 marks the folder for refresh. Status 3 leaves the flag as it
            // was.
            if (status != 3) {
                refreshRequired = true;
            }
        }
    }

    // --- view state

    public int getViewMode() {
        return viewMode;
    }

    /**
     * The value is only stored. pushFolder saves a mode with each position, and popFolderPosition
     * restores it.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * The new order is applied at the next applyFilterAndSort, not immediately.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isRefreshRequired() {
        return refreshRequired;
    }

    public void setRefreshRequired(boolean refreshRequired) {
        this.refreshRequired = refreshRequired;
    }

    public FolderItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(FolderItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setSelectedFolderId(int folderId) {
        selectedFolderId = folderId;
    }

    // --- folder path

    public void pushFolder(int folderId, int parentId, int viewMode) {
        // The pushed position becomes the top of the path. A loadFolder for the same id must
        // follow for its reply to be shown.
        folderPath.push(new FolderPosition(folderId, parentId, viewMode));
    }

    /** Leaves the folder shown; the position returned is the one shown now (the top level: -1). */
    public FolderPosition popFolderPosition() {
        // The view mode saved with the folder being left is restored. For example, with 7 pushed
        // and then 9, popping restores 9's saved mode and returns 7. At the top level nothing is
        // popped and -1 is returned. Nothing is fetched here; the caller loads the returned
        // folder.
        FolderPosition left = folderPath.poll();
        if (left != null) {
            viewMode = left.getViewMode();
        }
        FolderPosition current = getCurrentFolderPosition();
        currentDirectoryId = current.getFolderId();
        return current;
    }

    public FolderPosition getCurrentFolderPosition() {
        FolderPosition top = folderPath.peek();
        // A new root position is built on each call with the current view mode. It is never stored
        // in the path.
        return top != null ? top : new FolderPosition(-1, -1, viewMode);
    }

    public boolean isRootFolder() {
        return folderPath.isEmpty();
    }

    public void setCurrentDirectoryId(int directoryId) {
        currentDirectoryId = directoryId;
    }

    public boolean isCurrentDirectory(int directoryId) {
        return currentDirectoryId == directoryId;
    }

    // --- selection

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Leaving selection mode clears the selection but does not update the bottom bar.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            clearSelection();
        }
    }

    /**
     * Because items are matched by id and type, a different FolderItem instance for the same row
     * still toggles off.
     */
    public void toggleSelection(FolderItem item) {
        if (isItemSelected(item)) {
            removeSelected(item);
        } else {
            selectedItems.add(item);
        }
        updateBottomBar();
    }

    public boolean isItemSelected(FolderItem item) {
        return indexOf(item) >= 0;
    }

    /**
     * A linear scan by id and type. It returns -1 when the item is not selected.
     */
    private int indexOf(FolderItem item) {
        for (int i = 0; i < selectedItems.size(); i++) {
            FolderItem selected = selectedItems.get(i);
            if (selected.getId() == item.getId() && selected.getType() == item.getType()) {
                return i;
            }
        }
        return -1;
    }

    private void removeSelected(FolderItem item) {
        int index = indexOf(item);
        if (index >= 0) {
            selectedItems.remove(index);
        }
    }

    public void selectAll() {
        selectedItems.clear();
        // Every shown item is selected, folders included. Move and mark are therefore enabled only
        // when every shown item is a record.
        selectedItems.addAll(reports);
        updateBottomBar();
    }

    public void setAllSelected(boolean selected) {
        if (selected) {
            selectAll();
        } else {
            selectedItems.clear();
            updateBottomBar();
        }
    }

    /** One record chosen (from its options) as the whole selection. */
    public void selectRecord(FolderItem item) {
        // The selection is replaced without updating the bottom bar or selection mode, so delete
        // and download then act on this one record.
        selectedItems.clear();
        selectedItems.add(item);
    }

    public void selectFolder(FolderItem item) {
        selectedItems.clear();
        selectedItems.add(item);
        // onDeleteConfirmed sends the folder id of the first selected item when that item is a
        // folder.
        selectedFolderId = item.getFolderId();
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public int getTotalCount() {
        return reports.size();
    }

    /** Nothing selected: the actions are off; only records: move and mark too. */
    private void updateBottomBar() {
        if (view == null) {
            return;
        }
        // With nothing selected the bar is disabled and the record-only check is skipped.
        if (selectedItems.isEmpty()) {
            view.disableBottomBarItems();
            return;
        }
        view.enableBottomBarItems();
        // Equal sizes mean no folder is selected. A selection that includes a folder never gets
        // enableMoveAndBookmarkItems.
        if (selectedRecords().size() == selectedItems.size()) {
            view.enableMoveAndBookmarkItems();
        }
    }

    private List<FolderItem> selectedRecords() {
        List<FolderItem> records = new ArrayList<>();
        for (FolderItem item : selectedItems) {
            if (item.getType() != 1) {
                records.add(item);
            }
        }
        return records;
    }

    /**
     * Only the id and category are copied. Delete and mark send these records.
     */
    private static List<Record2> toRecords(List<FolderItem> items) {
        List<Record2> records = new ArrayList<>();
        for (FolderItem item : items) {
            Record2 record = new Record2();
            record.setId((long) item.getId());
            record.setCategoryId(item.getCategoryId());
            records.add(record);
        }
        return records;
    }

    private static List<Integer> ids(List<FolderItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (FolderItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    // --- item actions

    /** A row's action button: the status is the ReportAction asked for. */
    public void handleItemAction(FolderItem item, int status) {
        // Statuses outside the enum's range are ignored. The status indexes ReportAction by
        // declaration order, so reordering the enum changes which action a button triggers.
        if (view != null && status >= 0 && status < ReportAction.values().length) {
            view.handleReportAction(ReportAction.values()[status], item);
        }
    }

    public void closeItemOptions() {
        if (view != null) {
            view.dismissItemOptions();
        }
    }

    public void editRecord(FolderItem item) {
        editingItem = item;
        if (view != null) {
            view.showEditSheet(item);
        }
    }

    /** The edit sheet asks for the record it edits, by id. */
    public void loadRecordDetails(int recordId, RecordEditBottomSheet.RecordEditCallbacks.RecordLoadListener listener) {
        // allItems is searched, so a record hidden by the category filter is still found. Folders
        // with the same id are skipped. If no record matches, onLoadFailed is called.
        for (FolderItem item : allItems) {
            if (item.getId() == recordId && item.getType() != 1) {
                listener.onRecordLoaded(item);
                return;
            }
        }
        listener.onLoadFailed();
    }

    /** Sends the edited title, description, date and category of the record. */
    public void processRecord(final FolderItem record, final String title, final String description, final String date, final int categoryId) {
        if (view == null || record == null) {
            return;
        }
        // Without network the request is not sent and the edit sheet stays open.
        if (!view.isNetworkAvailable()) {
            view.showNoInternetMessage();
            return;
        }
        view.showLoading();
        RecordRequests.updateRecord(record.getId(), title, description, categoryId, date, new Consent() {
            @Override
            public void onSuccess(Object result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // The local item changes only after the server accepts the edit. Both name and
                // title take the new title.
                record.setTitle(title);
                record.setName(title);
                record.setDescription(description);
                record.setCategoryId(categoryId);
                AppMapping category = CategoryManager.DownloadRegistry.fromId(categoryId);
                record.setCategory(LocalizedStrings.getInstance().getString(category.getTitleKey()));
                // The sheet sends its date as shown, or null when it is unchanged.
                if (date != null) {
                    // The text is parsed with English month names: day, short month, year, then
                    // 12-hour time with AM or PM.
                    record.setDateTime(HealthDateFormatter.parseStrict(new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH), date));
                }
                // The sheet is closed and the row redrawn only after the local copy has been
                // updated.
                editingItem = null;
                view.updateReportItem(record);
                view.dismissEditSheet();
                view.onRecordEditClosed();
                view.showReportsUpdatedMessage();
            }

            @Override
            public void onStatus(String message, Object result) {
                onError(message, null);
            }

            @Override
            public void onError(String message, Exception exception) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorMessage(message);
                }
            }
        });
    }

    /** Save in the edit sheet: with changes the sheet hands them over, else it just closes. */
    public void saveRecordChanges() {
        if (view == null) {
            return;
        }
        if (view.hasPendingEdits()) {
            view.refreshEditSheet();
        } else {
            discardChanges();
        }
    }

    /**
     * The sheet closes without a request, and the row keeps its old values.
     */
    public void discardChanges() {
        editingItem = null;
        if (view != null) {
            view.dismissEditSheet();
            view.onRecordEditClosed();
        }
    }

    public void renameFolder(final String name) {
        // The folder comes from selectedItem. Its folder id, not its item id, is sent along with
        // the auth details added to the params.
        final FolderItem folder = selectedItem;
        if (view == null || folder == null) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showNoInternetMessage();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("folder_id", folder.getFolderId());
        params.put("name", name);
        UserSession.addAuthDetails(params);
        view.showLoading();
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // The name and title change locally only after success. The list is not re-sorted
                // here.
                folder.setName(name);
                folder.setTitle(name);
                view.dismissFolderDialog();
                view.updateReportItem(folder);
                view.onItemOptionHandled();
            }

            @Override
            public void onStatus(String message, Object result) {
                onError(message, null);
            }

            @Override
            public void onError(String message, Exception exception) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorMessage(message);
                }
            }
        }).execute(new AuthRequest(ApiUrls.FOLDER_RENAME_URL, params));
    }

    /** Deletes the selection (records, or a folder with what is in it) on the server. */
    public void onDeleteConfirmed() {
        if (view == null || selectedItems.isEmpty()) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showNoInternetMessage();
            return;
        }
        // The selection is copied, so changes made to it before the reply arrives do not alter
        // what is removed on success.
        final List<FolderItem> toDelete = new ArrayList<>(selectedItems);
        // Only the first item decides the folder id: its folder id when it is a folder, otherwise
        // -1. For example, a folder with folder id 9 selected alone sends folder id 9, and the
        // record list holds one entry with that folder's id.
        int folderId = toDelete.get(0).getType() == 1 ? toDelete.get(0).getFolderId() : -1;
        view.showLoading();
        RecordDownloader.deleteRecords(toRecords(toDelete), folderId, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                for (FolderItem item : toDelete) {
                    // Items are removed with List.remove, which matches by FolderItem's equals.
                    // The filter and sort then rebuild reports and redraw the list.
                    allItems.remove(item);
                }
                clearSelection();
                applyFilterAndSort();
                view.showReportsDeletedMessage();
                view.onSelectionActionCompleted();
            }

            @Override
            public void onFailure(String message, Object result) {
                onException(message, null);
            }

            @Override
            public void onException(String message, Exception exception) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorMessage(message);
                }
            }
        });
    }

    public void moveSelected() {
        if (view == null) {
            return;
        }
        // Only records can be moved. A selection of folders alone opens the information dialog.
        List<FolderItem> records = selectedRecords();
        if (records.isEmpty()) {
            view.showInformationDialog();
        } else {
            view.openMoveRecords(records);
        }
    }

    /** Marks the selected records as important. */
    public void bookmarkSelected() {
        // Folders in the selection are ignored. The set keeps the selection order.
        final List<FolderItem> records = selectedRecords();
        if (view == null || records.isEmpty()) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showNoInternetMessage();
            return;
        }
        view.showLoading();
        RecordUpdater.updateMarkStatus(new LinkedHashSet<>(toRecords(records)), true, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                for (FolderItem item : records) {
                    // Items are marked locally only after success. Each row is redrawn, then the
                    // number marked is reported.
                    item.setBookmarked(true);
                    view.updateReportItem(item);
                }
                view.onRecordsMarked(records.size());
            }

            @Override
            public void onFailure(String message, Object result) {
                onException(message, null);
            }

            @Override
            public void onException(String message, Exception exception) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorMessage(message);
                }
            }
        });
    }

    /** The download is for one record (not a folder, not one still uploading). */
    public boolean prepareDownload(FolderItem item) {
        // When it returns true, the selection is just this record, and downloadSelected acts on
        // it.
        if (item == null || item.getType() == 1 || item.isPending()) {
            return false;
        }
        selectRecord(item);
        return true;
    }

    /** The selected records' files go to the system download manager (Downloads folder). */
    public void downloadSelected() {
        if (view == null) {
            return;
        }
        // Each selected record with a URL is queued into Downloads under its URL's last path
        // segment, with a notification when it completes. Records without a URL are skipped, and
        // so is every record when no DownloadManager is available. If none was queued, the
        // connectivity message is shown. Completion of the selection action is signalled either
        // way.
        Context context = view.getActivityContext();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        int queued = 0;
        for (FolderItem item : selectedRecords()) {
            if (StringUtils.isEmpty(item.getImageUrl()) || manager == null) {
                continue;
            }
            Uri uri = Uri.parse(item.getImageUrl());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(item.getTitle());
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            manager.enqueue(request);
            queued++;
        }
        if (queued == 0) {
            view.showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
        view.onSelectionActionCompleted();
    }

    // --- sharing

    /** Share of one item from its options: needs the contacts permission first. */
    public void startShare(FolderItem item) {
        // selectedItem is set before the null checks, so updateRecords and renameFolder later act
        // on this item. Without READ_CONTACTS the permission is requested with code 104 instead of
        // opening the share sheet.
        selectedItem = item;
        if (view == null || item == null) {
            return;
        }
        if (!view.hasContactsPermission(Manifest.permission.READ_CONTACTS)) {
            view.requestPermission(Manifest.permission.READ_CONTACTS, 104);
        } else {
            view.showShareSheet(item);
        }
    }

    /** The items put aside for sharing go to the share screen (with the contacts permission). */
    public void startSharing(int shareType) {
        if (view == null) {
            return;
        }
        // Both checks look at the view's share selection, not selectedItems. The permission
        // request on this path uses code 109.
        if (!view.hasSharedRecords() && !view.hasSharedFolders()) {
            view.showNoUserSelectedMessage();
            return;
        }
        if (!view.hasContactsPermission(Manifest.permission.READ_CONTACTS)) {
            view.requestPermission(Manifest.permission.READ_CONTACTS, 109);
            return;
        }
        view.openRecordShareScreen(shareType);
    }

    public boolean canShareDirectly() {
        return view != null && view.hasContactsPermission(Manifest.permission.READ_CONTACTS);
    }

    public void requestShareAccess() {
        if (view != null) {
            view.requestPermission(Manifest.permission.READ_CONTACTS, 109);
        }
    }

    public void shareItem(FolderItem item) {
        if (view == null || item == null) {
            return;
        }
        // The view's share selection is replaced by this one item. Sharing itself does not start
        // here.
        view.clearShareSelection();
        view.addItemToShare(item);
    }

    /** The selection goes into the in-app share. */
    public void shareSelected() {
        if (view == null) {
            return;
        }
        // Folders and records both go into the share selection. 1101 is the share type passed on
        // to the share screen.
        view.clearShareSelection();
        for (FolderItem item : selectedItems) {
            view.addItemToShare(item);
        }
        startSharing(1101);
    }

    /** The selection goes to another app: the app chooser opens. */
    public void shareSelectionExternally() {
        if (view == null) {
            return;
        }
        // Only records can go to another app. With none selected, the no-selection message is
        // shown instead of the chooser.
        if (selectedRecords().isEmpty()) {
            view.showNoUserSelectedMessage();
        } else {
            view.showAppChooser();
        }
    }

    public void shareSelectedToApp(boolean passcodeEnabled, String appName) {
        // Folders are dropped from the selection. An empty list makes shareRecordsToApp return
        // without doing anything.
        shareRecordsToApp(passcodeEnabled, ids(selectedRecords()), appName);
    }

    public void shareRecordToApp(FolderItem item) {
        if (view != null) {
            view.showAppChooserForItem(item);
        }
    }

    /** The backend makes a share link for the records; its text goes to the chosen app. */
    public void shareRecordsToApp(boolean passcodeEnabled, List<Integer> recordIds, String appName) {
        if (view == null || recordIds == null || recordIds.isEmpty()) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showNoInternetMessage();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The ids are sent as JSON array text, for example [12,40], together with the passcode
        // flag and the app name.
        params.put("record_ids", new JSONArray(recordIds).toString());
        params.put("passcode_enabled", passcodeEnabled);
        params.put("app_name", appName);
        UserSession.addAuthDetails(params);
        view.showLoading();
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.closeAppChooser();
                JSONObject json = (JSONObject) result;
                // The reply's contents object is passed to the view when present; otherwise the
                // whole reply is passed.
                JSONObject contents = json.optJSONObject("contents");
                view.shareTextToSelectedApp(contents != null ? contents : json);
            }

            @Override
            public void onStatus(String message, Object result) {
                onError(message, null);
            }

            @Override
            public void onError(String message, Exception exception) {
                if (view != null) {
                    view.hideLoading();
                    // The app chooser is closed on failure as well, before the error is shown.
                    view.closeAppChooser();
                    view.showErrorMessage(message);
                }
            }
        }).execute(new AuthRequest(ApiUrls.RECORD_SHARE_LINK_URL, params));
    }

    /** The ids of the records in a folder, as the backend lists them. */
    public void getRecordIdsInFolder(final int folderId, final RecordIdsCallback callback) {
        // The folder's contents are fetched without a network check and without using the view.
        // They are parsed with parent -1, since only the ids are kept, and none of the presenter's
        // lists change.
        RecordRequests.fetchFolder(folderId, new Consent() {
            @Override
            public void onSuccess(Object result) {
                List<Integer> recordIds = new ArrayList<>();
                for (FolderItem item : parseItems(result, folderId, -1)) {
                    if (item.getType() != 1) {
                        recordIds.add(item.getId());
                    }
                }
                callback.onRecordIdsLoaded(recordIds);
            }

            @Override
            public void onStatus(String message, Object result) {
                callback.onFailure();
            }

            @Override
            public void onError(String message, Exception exception) {
                callback.onFailure();
            }
        });
    }
}
