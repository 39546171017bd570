/*
 * Fetches one folder's contents through RecordRequests.fetchFolder and keeps in records only the
 * parsed items that the current filter accepts. It then either shows them or tells the view the
 * folder is empty. The callback reads the view and filter fields when the reply arrives, so a
 * later attachView or setFilter call takes effect for a load already in flight. openRecord
 * searches that same records list, so it only finds items of the last completed load.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter of a folder opened from the My Reports search: loads the folder's items and shows those
 * that match the search (ReportFilterModel); opening one hands its position to the view.
 */
public class SearchFolderDetailPresenter {

    private SearchFolderDetailView view;
    private ReportFilterModel filter;
    /**
     * Cleared on every reply, success or error, so two loads never mix; getRecords returns this
     * very list.
     */
    private final List<FolderItem> records = new ArrayList<>();

    public SearchFolderDetailPresenter(SearchFolderDetailView view) {
        this.view = view;
    }

    public void attachView(SearchFolderDetailView view) {
        this.view = view;
    }

    public void setFilter(ReportFilterModel filter) {
        this.filter = filter;
    }

    public List<FolderItem> getRecords() {
        return records;
    }

    public void loadFolder(int folderId, int parentFolderId) {
        // Progress is shown before the request, and every reply path below hides it again.
        view.showProgress();
        RecordRequests.fetchFolder(folderId, new Consent() {
            @Override
            public void onSuccess(Object result) {
                view.hideProgress();
                records.clear();
                records.addAll(parseItems(result, folderId, filter));
                if (records.isEmpty()) {
                    view.showEmptyState();
                } else {
                    view.hideEmptyState();
                    view.showRecords(records);
                }
            }

            // A status reply is treated exactly like an error: the list is emptied and the empty
            // state shown.
            @Override
            public void onStatus(String message, Object result) {
                onError(message, null);
            }

            @Override
            public void onError(String message, Exception exception) {
                view.hideProgress();
                records.clear();
                view.showEmptyState();
            }
        });
    }

    /** Opens the record with this id; ids not among the loaded records are ignored. */
    public void openRecord(int recordId) {
        // Linear search where the first matching id wins and its index goes as the second
        // argument, e.g. id 42 found at index 3 gives openRecordDetail(42, 3).
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getId() == recordId) {
                view.openRecordDetail(recordId, i);
                return;
            }
        }
    }

    /** The items of a fetchFolder reply ("contents" array) that pass the filter. */
    static List<FolderItem> parseItems(Object result, int folderId, ReportFilterModel filter) {
        List<FolderItem> items = new ArrayList<>();
        // A reply that is not a JSONObject, or has no contents array, yields an empty list rather
        // than an error.
        JSONArray array = result instanceof JSONObject ? ((JSONObject) result).optJSONArray("contents") : null;
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            FolderItem item = new FolderItem();
            item.setId(json.optInt("id"));
            // With the key absent, type becomes 2, while id and category_id become 0.
            item.setType(json.optInt("type", 2));
            item.setFolderId(folderId);
            // When the title key is missing the name value is used, and with neither key optString
            // yields the empty string.
            item.setTitle(json.optString("title", json.optString("name")));
            item.setName(item.getTitle());
            item.setDescription(json.optString("description", null));
            item.setCategoryId(json.optInt("category_id"));
            item.setThumbnailUrl(json.optString("thumbnail", null));
            // A null filter keeps every parsed item.
            if (filter == null || filter.matches(item)) {
                items.add(item);
            }
        }
        return items;
    }
}
