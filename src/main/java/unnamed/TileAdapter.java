package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a dynamic-screen list (ListViewModule): each module item's title (HTML) and description;
 * a tap goes to the listener with the item and the list's component name.
 */
public class TileAdapter extends RecyclerView.Adapter<TileAdapter.TileViewHolder> {

    /** Told which row was tapped: its view, position, item and the name of the list it is in. */
    public interface ItemListener {
        void onTileClick(View view, int position, DashboardModuleItem item, String name);

        /** The list's "load more" was tapped; hosts that show every row leave it alone. */
        default void onLoadMoreClicked(View listView) {
        }
    }

    private final List<DashboardModuleItem> items = new ArrayList<>();
    private ItemListener listener;
    private String sectionTitle;
    private String componentName;

    public TileAdapter(List<DashboardModuleItem> items) {
        setItems(items);
    }

    public void setItems(List<DashboardModuleItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /** The listener of the rows and the title and component name they report with. */
    public void updateItemState(ItemListener listener, String sectionTitle, String componentName) {
        this.listener = listener;
        this.sectionTitle = sectionTitle;
        this.componentName = componentName;
        notifyDataSetChanged();
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    @NonNull
    @Override
    public TileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) ViewStyleUtils.parseDimension("16", "dp");
        row.setPadding(padding, padding / 2, padding, padding / 2);
        TextView title = new TextView(parent.getContext());
        TextView description = new TextView(parent.getContext());
        row.addView(title);
        row.addView(description);
        return new TileViewHolder(row, title, description);
    }

    @Override
    public void onBindViewHolder(@NonNull TileViewHolder holder, int position) {
        final DashboardModuleItem item = items.get(position);
        holder.title.setText(item.getTitle() == null ? "" : DeviceUtils.fromHtml(item.getTitle()));
        if (StringUtils.hasText(item.getDescription())) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(DeviceUtils.fromHtml(item.getDescription()));
        } else {
            holder.description.setVisibility(View.GONE);
        }
        ViewStyleUtils.applyStyle(holder.itemView, item.getStyles());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTileClick(v, holder.getAdapterPosition(), item, componentName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TileViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        TileViewHolder(View itemView, TextView title, TextView description) {
            super(itemView);
            this.title = title;
            this.description = description;
        }
    }
}
