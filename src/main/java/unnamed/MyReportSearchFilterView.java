/*
 * Declares the calls through which a presenter reads and drives the report search screen. These
 * cover the active filters and the id lists they select, the search text and whether a search is
 * active, and which of progress, empty state or result list is visible. Implementations hold all
 * of this state.
 */
package unnamed;

import com.hh.healthhub.myreports.ui.search.MyReportSearchFilterFragment;

import android.content.Context;
import android.view.View;
import java.util.List;

/**
 * The My Reports search screen (MyReportSearchFilterActivity) as its presenter and its filter
 * fragment drive it.
 */
public interface MyReportSearchFilterView {

    void registerRefreshReceiver();

    MyReportSearchFilterFragment getFilterFragment();

    /**
     * Filters go in as RecordSearchParams, the same type showFilters takes, so a list of added
     * filters can be shown as it is.
     */
    void addFilter(RecordSearchParams filter);

    List<Integer> getSelectedReportIds();

    void setSelectedReportIds(List<Integer> selectedRecordIds);

    List<Integer> getCategoryIds();

    void setCategoryIds(List<Integer> categoryIds);

    List<Integer> getRecordTypeIds();

    List<Integer> getUserIds();

    List<Integer> getSelectedFolderIds();

    void setSelectedFolderIds(List<Integer> selectedFolderIds);

    List<Integer> getPartnerIds();

    List<FolderItem> getFolderItems();

    /**
     * Folder and category ids are boxed Longs, unlike the Integer id lists, so an implementation
     * may return null where no single folder or category applies.
     */
    Long getFolderId();

    Long getCategoryId();

    void removeFilterAt(int index);

    List<Integer> getAssociatedAccountIds();

    boolean hasRecordTypeFilter();

    String getDurationType();

    void handleIntent();

    void setPendingRefresh(boolean pendingRefresh);

    boolean isSharedByMe();

    boolean isSharedWithMe();

    void setBusy(boolean isBusy);

    void clearSuggestions();

    void loadFilters();

    void setOverrideBackPressed(boolean overrideBackPressed);

    void reloadFilters(boolean forceLoadFilters);

    void refreshList();

    void refreshAdapter();

    void showEmptyState();

    void setEmptyState(boolean emptyState);

    void showList();

    void setSearchText(String searchText);

    String getNormalizedSearchText();

    String getSearchText();

    boolean isSearchActive();

    void openFolder(FolderItem reportItem);

    void showTagProcessDialog();

    void openRecordDetail(int recordId, Integer tagId);

    void showClearButton();

    void hideClearButton();

    void dismissProgress();

    Context getContext();

    void showProgress();

    void showFilters(List<RecordSearchParams> filters);

    View getFocusedView();

}
