package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.myreports.ui.MyReportGridAdapterView;
import com.hh.healthhub.myreports.ui.MyReportListAdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one My Reports folder (MyReportsFragment): folders and records as grid cells
 * (MyReportGridAdapterView, view mode 0) or list rows (MyReportListAdapterView). A tap opens the
 * item, or toggles it in selection mode; a long press toggles it; the options icon asks the host
 * for the item's options. Picked from Track My Medicine, the grid cells show no options.
 */
public class MyReportsAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements ReportGridAdapter, ReportListAdapter {

    /** List view types are the item types shifted by this, grid ones are the item types. */
    private static final int LIST_TYPES = 10;

    private final Context context;
    private final ReportListCallback.ReportListener listener;
    private final boolean fromTrackMyMedicine;
    private final List<FolderItem> items = new ArrayList<>();
    private final MyReportGridAdapterView gridBinder = new MyReportGridAdapterView(this);
    private final MyReportListAdapterView listBinder = new MyReportListAdapterView(this);

    public MyReportsAdapter(Context context, ReportListCallback.ReportListener listener, boolean fromTrackMyMedicine) {
        this.context = context;
        this.listener = listener;
        this.fromTrackMyMedicine = fromTrackMyMedicine;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public List<FolderItem> getItems() {
        return items;
    }

    public void setItems(List<FolderItem> reports) {
        items.clear();
        if (reports != null) {
            items.addAll(reports);
        }
        notifyDataSetChanged();
    }

    public void addItem(FolderItem item, int position) {
        int index = Math.min(Math.max(position, 0), items.size());
        items.add(index, item);
        notifyItemInserted(index);
    }

    /** Replaces the item with the same id and type, if shown. */
    public void updateItem(FolderItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == item.getId() && items.get(i).getType() == item.getType()) {
                items.set(i, item);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** The view mode changed: every row is built again in the new shape. */
    public void resetLayout() {
        notifyDataSetChanged();
    }

    private boolean isGrid() {
        return listener == null || listener.getViewMode() == 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).getType();
        return isGrid() ? type : LIST_TYPES + type;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType >= LIST_TYPES
                ? listBinder.onCreateViewHolder(parent, viewType - LIST_TYPES)
                : gridBinder.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        FolderItem item = items.get(position);
        item.setSelected(listener != null && listener.isItemSelected(item));
        if (getItemViewType(position) >= LIST_TYPES) {
            listBinder.bindViewHolder(holder, position, item, fromTrackMyMedicine);
        } else {
            gridBinder.bindViewHolder(holder, position, item, fromTrackMyMedicine);
        }
    }

    @Override
    public void handleClick(FolderItem item, int position) {
        if (listener == null) {
            return;
        }
        if (listener.isSelectionMode()) {
            listener.toggleItemSelection(item);
            notifyItemChanged(position);
        } else {
            listener.openItem(item);
        }
    }

    @Override
    public void handleLongClick(View view, FolderItem item, int position) {
        if (listener != null && !fromTrackMyMedicine) {
            listener.toggleItemSelection(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public void handleOptionsClick(FolderItem item) {
        if (listener != null) {
            listener.showItemOptions(item);
        }
    }

    @Override
    public void notifyReportClick(FolderItem item, int position) {
        handleClick(item, position);
    }

    @Override
    public void notifyReportLongClick(View view, FolderItem item, int position) {
        handleLongClick(view, item, position);
    }

    @Override
    public void notifyOptionsClick(FolderItem item) {
        handleOptionsClick(item);
    }
}
