package unnamed;

import java.util.List;

/**
 * A folder opened from the My Reports search (SearchFolderDetailActivity) as its presenter drives it.
 */
public interface SearchFolderDetailView {

    void finishWithResult();

    void showProgress();

    void showRecords( List<FolderItem> filteredRecords);

    void hideProgress();

    void closeScreen();

    void openRecordDetail(int position, Integer pos);

    void showEmptyState();

    void hideEmptyState();

}
