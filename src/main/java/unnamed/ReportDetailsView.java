/*
 * Callbacks for the report details screen: progress and errors, the network check, showing a
 * report or its update, the users it is shared with, and unsharing one of them after confirmation.
 */
package unnamed;

import java.util.List;

/**
 * The report details screen (ReportDetailsActivity) as its presenter drives it.
 */
public interface ReportDetailsView {

    void showConnectivityError();

    void showProgress();

    void dismissProgress();

    void onReportUpdated(FolderItem report);

    void showReportDetails(FolderItem report);

    void showError(String message);

    boolean isNetworkAvailable();

    void showSharedWith(List<SharedUser> list);

    void updateSharedWithVisibility();

    void onUnshareSuccess();

    void confirmUnshare(SharedUser sharedWithItem);

}
