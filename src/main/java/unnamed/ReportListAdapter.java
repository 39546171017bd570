package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The My Reports adapter as its list rows (MyReportListAdapterView) see it: the context, and the
 * taps that the rows hand back.
 */
public interface ReportListAdapter {

    Context getContext();

    void notifyReportClick(FolderItem item, int position);

    void notifyReportLongClick(View view, FolderItem item, int position);

    void notifyOptionsClick(FolderItem item);

    /** Builds and binds the list rows: view type 1 is a folder, the others records. */
    interface Listener {
        BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void bindViewHolder(BaseViewHolder holder, int position, FolderItem item, Boolean isTermAndPolicyRead);
    }
}
