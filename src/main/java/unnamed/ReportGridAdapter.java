package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The My Reports adapter as its grid cells (MyReportGridAdapterView) see it: the context, and the
 * taps that the cells hand back.
 */
public interface ReportGridAdapter {

    Context getContext();

    void handleClick(FolderItem item, int position);

    void handleLongClick(View view, FolderItem item, int position);

    void handleOptionsClick(FolderItem item);

    /** Builds and binds the grid cells: view type 1 is a folder, the others records. */
    interface ViewBinder {
        BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void bindViewHolder(BaseViewHolder holder, int position, FolderItem item, Boolean shouldShowMoreOptions);
    }
}
