/*
 * Callbacks the presenter uses to drive the screen: loader and empty-state toggles, folder rows,
 * messages, a network check, and closing with a result.
 */
package unnamed;

import java.util.List;

/**
 * The move-records screen (MoveRecordActivity) as its presenter drives it.
 */
public interface MoveRecordView {

    void showProgress();

    void hideProgress();

    void showItems(List<FolderItem> items);

    void showEmptyState();

    void hideEmptyState();

    void finishWithResult();

    void showConnectivityError();

    void showMoveSuccess();

    void showError(String message);

    boolean isNetworkAvailable();

    String getByMeText();

    void dismissFolderDialog();

    void onLoadComplete();

}
