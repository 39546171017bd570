/*
 * Declares the calls a presenter makes on the My Reports screen: it reads the screen's contexts,
 * network state, permissions and share selection, and it drives the loading indicator, empty
 * state, selection mode, bottom bar, edit and share sheets, app choosers and messages.
 */
package unnamed;

import android.content.Context;
import java.util.List;
import org.json.JSONObject;

/**
 * The My Reports screen (MyReportsActivity) as its presenter drives it.
 */
public interface ReportsView {

    Context getContext();

    void updateToolbarTitle();

    void onReloadRequested();

    /**
     * Receives how many records are now marked.
     */
    void onRecordsMarked(int count);

    void setAddButtonVisible(boolean show);

    void setAddButtonSuppressed(boolean isVisible);

    /**
     * Pairs with getSharedRecords, so a caller can test for a selection before it reads the list.
     */
    boolean hasSharedRecords();

    List<FolderItem> getSharedRecords();

    /**
     * Pairs with getSharedFolders in the same way as the record pair above.
     */
    boolean hasSharedFolders();

    List<FolderItem> getSharedFolders();

    void addItemToShare(FolderItem item);

    void showNoUserSelectedMessage();

    /**
     * Receives the report data as a JSON object for the chosen app.
     */
    void shareTextToSelectedApp(JSONObject pdfData);

    boolean hasContactsPermission(String permissions);

    boolean shouldSkipTagProcess();

    void showTagProcessDialog();

    void onItemOptionHandled();

    void dismissItemOptions();

    boolean hasPendingEdits();

    void refreshEditSheet();

    void handleBackNavigation();

    void showReportsDeletedMessage();

    void showReportsUpdatedMessage();

    void showEditSheet(FolderItem item);

    void handleReportAction(ReportAction reportAction, FolderItem item);

    void showErrorMessage(String errorMessage);

    void updateReportItem(FolderItem folderItem);

    void openIdWallet();

    void showShareSheet(FolderItem item);

    void showShareOptions();

    void showAppChooser();

    void showAppChooserForItem(FolderItem item);

    void closeAppChooser();

    void openMoveRecords(List<FolderItem> reports);

    void onSuccess();

    void showInformationDialog();

    void openRecordShareScreen(int shareType);

    void notifyReportsChanged();

    /**
     * Receives the list of reports to display.
     */
    void showReports(List<FolderItem> reports);

    /**
     * Pairs with hideEmptyState.
     */
    void showEmptyState();

    void hideEmptyState();

    void closeSelectionMode();

    void clearShareSelection();

    void onRecordEditClosed();

    void dismissEditSheet();

    void dismissFolderDialog();

    boolean isNetworkAvailable();

    void reloadCurrentFolder();

    void showMessage(String message);

    Context getActivityContext();

    /**
     * Works with disableBottomBarItems and resetBottomBarItems on the same bottom bar.
     */
    void enableBottomBarItems();

    void disableBottomBarItems();

    void resetBottomBarItems();

    void enableMoveAndBookmarkItems();

    /**
     * Takes the permission name together with the request code it is asked under.
     */
    void requestPermission(String permission, int permissionCode);

    void hideLoading();

    void showNoInternetMessage();

    void showLoading();

    void startSelectionMode();

    void onSelectionActionCompleted();

}
