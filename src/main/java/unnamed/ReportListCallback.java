package unnamed;

import android.view.View;

/** Callbacks of the My Reports list (MyReportsFragment and its adapter) to the screen hosting it. */
public final class ReportListCallback {

    private ReportListCallback() {
    }

    public interface ReportListener {

        boolean isSelectionMode();

        /** 0 grid, otherwise list. */
        int getViewMode();

        boolean isItemSelected(FolderItem item);

        void toggleItemSelection(FolderItem item);

        void openItem(FolderItem item);

        void showItemOptions(FolderItem item);

        /** A row's action button: the item and the action (status) it asks for. */
        void onReportItemAction(View view, FolderItem item, int status);

        /** The list was scrolled to its end (or away from it). */
        void setListEndReached(boolean endReached);

        /** Shows or hides the screen's floating controls (add button) over the list. */
        void setControlsVisible(boolean visible);
    }
}
