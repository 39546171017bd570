/*
 * Builds each tile in code, as a vertical, centred LinearLayout with a square image over a title,
 * and binds a list of module items into it. Binding fills the title and loads an image only for
 * CollectionItem entries that carry a URL. It then applies the item's styles and sets a tap
 * handler, which forwards to the listener along with the component name stored by
 * setItemClickListener. displayMode and template are only stored and returned; the tile building
 * here does not read them.
 */
package unnamed;

import android.content.Context;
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
 * Tiles of a collection component: each item's image (its imageUrl when it is a CollectionItem)
 * above its title (HTML). A tap goes to the click listener with the item, its position and the
 * component's name. displayMode and template name the tile look the configuration asks for.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.TileHolder> {

    private final Context context;
    private final List<DashboardModuleItem> items;
    private final String displayMode;
    private final String template;
    private CollectionClickListener listener;
    private String componentName;

    public CollectionAdapter(Context context, List<DashboardModuleItem> items, String displayMode, String template) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.items = items == null ? new ArrayList<>() : items;
        this.displayMode = displayMode;
        this.template = template;
    }

    public void setItemClickListener(CollectionClickListener listener, String componentName) {
        this.listener = listener;
        this.componentName = componentName;
    }

    /**
     * Another name for setItemClickListener; both replace the listener and the component name
     * together.
     */
    public void bindClickListener(CollectionClickListener listener, String componentName) {
        setItemClickListener(listener, componentName);
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public String getTemplate() {
        return template;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout tile = new LinearLayout(context);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        // The result of parseDimension is cast to int, so any fraction is dropped; the same value
        // pads all four sides.
        int padding = (int) ViewStyleUtils.parseDimension("8", "dp");
        tile.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        int size = (int) ViewStyleUtils.parseDimension("48", "dp");
        tile.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        tile.addView(title);
        return new TileHolder(tile, image, title);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        final DashboardModuleItem item = items.get(position);
        holder.title.setText(item.getTitle() == null ? "" : DeviceUtils.fromHtml(item.getTitle()));
        // Holders are recycled, so the image is reset first; otherwise a tile whose item has no
        // URL would keep the picture of the item it showed before.
        ImageLoaderHelper.reset(holder.image);
        if (item instanceof CollectionItem && StringUtils.hasText(((CollectionItem) item).getImageUrl())) {
            ImageLoaderHelper.loadImage(((CollectionItem) item).getImageUrl(), holder.image);
        }
        ViewStyleUtils.applyStyle(holder.itemView, item.getStyles());
        // A new handler is set on every bind and captures this item, while listener and
        // componentName are read at tap time. Taps on items that are not a CollectionItem do
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && item instanceof CollectionItem) {
                listener.onItemClick(v, holder.getAdapterPosition(), (CollectionItem) item, componentName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        TileHolder(View itemView, ImageView image, TextView title) {
            super(itemView);
            this.image = image;
            this.title = title;
        }
    }
}
