package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one My Reports folder (MyReportsFragment): folders and records as grid cells (view
 * mode 0) or list rows, built in code. A tap opens the item, or toggles it in selection mode; a long
 * press toggles it; the options icon (hidden when the list is picked from Track My Medicine) asks
 * the host for the item's options.
 */
public class MyReportsAdapter extends RecyclerView.Adapter<MyReportsAdapter.ItemHolder> {

    private final Context context;
    private final ReportListCallback.ReportListener listener;
    private final boolean fromTrackMyMedicine;
    private final List<FolderItem> items = new ArrayList<>();

    public MyReportsAdapter(Context context, ReportListCallback.ReportListener listener, boolean fromTrackMyMedicine) {
        this.context = context;
        this.listener = listener;
        this.fromTrackMyMedicine = fromTrackMyMedicine;
    }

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
        items.add(Math.min(Math.max(position, 0), items.size()), item);
        notifyItemInserted(position);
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
        return isGrid() ? 0 : 1;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        boolean grid = viewType == 0;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        row.setGravity(grid ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        int pad = DensityUtils.toPixels(8);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int side = DensityUtils.toPixels(grid ? 96 : 48);
        row.addView(image, new LinearLayout.LayoutParams(grid ? ViewGroup.LayoutParams.MATCH_PARENT : side, side));
        LinearLayout texts = new LinearLayout(parent.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(parent.getContext());
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        TextView description = new TextView(parent.getContext());
        description.setMaxLines(1);
        description.setEllipsize(TextUtils.TruncateAt.END);
        description.setVisibility(grid ? View.GONE : View.VISIBLE);
        texts.addView(title);
        texts.addView(description);
        row.addView(texts, grid
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView options = new ImageView(parent.getContext());
        options.setImageResource(android.R.drawable.ic_menu_more);
        row.addView(options, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(row, image, title, description, options);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final FolderItem item = items.get(position);
        String name = StringUtils.hasText(item.getTitle()) ? item.getTitle() : item.getName();
        holder.title.setText(name);
        holder.description.setText(item.getDescription());
        if (item.getType() == 1) {
            holder.image.setImageResource(android.R.drawable.ic_menu_agenda);
        } else if (StringUtils.hasText(item.getThumbnailUrl())) {
            ImageLoaderHelper.displayImage(item.getThumbnailUrl(), holder.image);
        } else {
            ImageLoaderHelper.displayImage(item.getIcon(), holder.image);
        }
        boolean selected = listener != null && listener.isItemSelected(item);
        holder.itemView.setBackgroundColor(selected ? Color.LTGRAY : Color.TRANSPARENT);
        holder.options.setVisibility(fromTrackMyMedicine || (listener != null && listener.isSelectionMode())
                ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (listener.isSelectionMode()) {
                listener.toggleItemSelection(item);
                notifyItemChanged(holder.getAdapterPosition());
            } else {
                listener.openItem(item);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null && !fromTrackMyMedicine) {
                listener.toggleItemSelection(item);
                notifyDataSetChanged();
            }
            return true;
        });
        holder.options.setOnClickListener(v -> {
            if (listener != null) {
                listener.showItemOptions(item);
            }
        });
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView description;
        final ImageView options;

        ItemHolder(View itemView, ImageView image, TextView title, TextView description, ImageView options) {
            super(itemView);
            this.image = image;
            this.title = title;
            this.description = description;
            this.options = options;
        }
    }
}
