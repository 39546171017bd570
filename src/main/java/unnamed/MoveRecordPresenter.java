/*
 * Drives the move-records screen through MoveRecordView. loadFolderContents asks
 * RecordRequests.fetchFolder for a folder, and onFoldersLoaded turns the reply into folder rows or
 * the empty state. moveRecords sends the chosen records to destinationFolderId and closes the
 * screen on success. The records and the destination come from the setters, so they must be set
 * before canMove or moveRecords reads them. Each reply callback checks for a null view first,
 * because a reply can arrive after detachView.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter of the move-records screen: lists the folders of one level (folder id -1 is the top
 * level), keeps the chosen destination and moves the records there (or into a new folder named by
 * the user, sent with destination -1).
 */
public class MoveRecordPresenter {

    private MoveRecordView view;
    /**
     * A private list: setRecordsToMove copies the caller's items into it, so later changes to the
     * caller's list do not reach it.
     */
    private final List<FolderItem> recordsToMove = new ArrayList<>();
    /**
     * Starts at -1, so a move made before setDestinationFolderId is sent with -1.
     */
    private int destinationFolderId = -1;
    private int currentFolderId = -1;
    private int parentFolderId = -1;
    private String newFolderName;

    public MoveRecordPresenter(MoveRecordView view) {
        this.view = view;
    }

    public void attachView(MoveRecordView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void setRecordsToMove(List<FolderItem> items) {
        // Cleared first, so a null argument leaves no records and canMove returns false.
        recordsToMove.clear();
        if (items != null) {
            recordsToMove.addAll(items);
        }
    }

    public void setDestinationFolderId(int folderId) {
        destinationFolderId = folderId;
    }

    public void setNewFolderName(String name) {
        newFolderName = name;
    }

    public void updateFolderPath(int folderId, int parentId) {
        currentFolderId = folderId;
        parentFolderId = parentId;
    }

    /** Records can move when there are some and the destination is not the folder they are in. */
    public boolean canMove() {
        if (recordsToMove.isEmpty()) {
            return false;
        }
        // True as soon as any record is outside the destination. For example, records in folders 3
        // and 5 with destination 3 give true because of 5. Records all in 3 give false.
        for (FolderItem item : recordsToMove) {
            if (item.getFolderId() != destinationFolderId) {
                return true;
            }
        }
        return false;
    }

    public void loadFolders() {
        // -1 for both the folder and its parent is the top level.
        loadFolderContents(-1, -1);
    }

    public void loadFolderContents(int folderId, int parentId) {
        // With no view, nothing is fetched and no callback is registered.
        if (view == null) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showConnectivityError();
            return;
        }
        view.showProgress();
        RecordRequests.fetchFolder(folderId, new Consent() {
            @Override
            public void onSuccess(Object result) {
                onFoldersLoaded(result);
            }

            @Override
            public void onStatus(String message, Object result) {
                // A status reply is handled like an error with its message. The loader is hidden
                // and the load is still reported complete.
                onError(message, null);
            }

            @Override
            public void onError(String message, Exception exception) {
                if (view != null) {
                    view.hideProgress();
                    view.showError(message);
                    view.onLoadComplete();
                }
            }
        });
    }

    /** A folder's contents arrived (fetchFolder's reply): its folders are shown. */
    public void onFoldersLoaded(Object result) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        // The view's by-me text is the creator name for folders whose reply lacks created_by.
        List<FolderItem> folders = parseFolders(result, view.getByMeText());
        if (folders.isEmpty()) {
            view.showEmptyState();
        } else {
            view.hideEmptyState();
            view.showItems(folders);
        }
        // Also reached on the empty path; the error callback calls onLoadComplete too. Every
        // finished load therefore ends with it.
        view.onLoadComplete();
    }

    public void moveRecords() {
        if (view == null) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showConnectivityError();
            return;
        }
        view.showProgress();
        // Each FolderItem becomes a Record2 carrying only its id, widened to long, and its
        // category id.
        List<Record2> records = new ArrayList<>();
        for (FolderItem item : recordsToMove) {
            Record2 record = new Record2();
            record.setId((long) item.getId());
            record.setCategoryId(item.getCategoryId());
            records.add(record);
        }
        RecordRequests.moveRecordsToDirectory(records, destinationFolderId, new Consent() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.hideProgress();
                    // On success the dialog is dismissed and the screen closes with a result, in
                    // that order, after the success message.
                    view.dismissFolderDialog();
                    view.showMoveSuccess();
                    view.finishWithResult();
                }
            }

            @Override
            public void onStatus(String message, Object result) {
                onError(message, null);
            }

            @Override
            public void onError(String message, Exception exception) {
                if (view != null) {
                    view.hideProgress();
                    // On failure the dialog stays open and the screen does not finish, so the user
                    // can try again.
                    view.showError(message);
                }
            }
        });
    }

    /** The folders of a fetchFolder reply ("contents" array); items without a name are by the user. */
    static List<FolderItem> parseFolders(Object result, String byMe) {
        List<FolderItem> folders = new ArrayList<>();
        // A reply that is not a JSONObject, or has no "contents" array, gives an empty list and so
        // the empty state.
        JSONArray array = result instanceof JSONObject ? ((JSONObject) result).optJSONArray("contents") : null;
        if (array == null) {
            return folders;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // An entry without "type" counts as a folder (default 1). Entries of any other type
            // are skipped.
            if (json == null || json.optInt("type", 1) != 1) {
                continue;
            }
            FolderItem folder = new FolderItem();
            folder.setId(json.optInt("id"));
            folder.setType(1);
            // Falls back to "title" when "name" is missing, and to "" when both are.
            folder.setName(json.optString("name", json.optString("title")));
            // A missing parent_id becomes -1, the top level.
            folder.setParentFolderId(json.optInt("parent_id", -1));
            folder.setReportCount(json.optInt("count"));
            folder.setCreatorName(json.optString("created_by", byMe));
            folder.setModifiedDate(HealthDateFormatter.parseIstDate(json.optString("updated_at")));
            folders.add(folder);
        }
        return folders;
    }
}
