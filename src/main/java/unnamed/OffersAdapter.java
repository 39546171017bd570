/*
 * Builds each card in code as a vertical LinearLayout holding a fixed-size image over a title. It
 * binds the DashboardModuleItem at the same index of the given list and sends taps to the
 * ItemBinder, with the component name, both set through updateItemView.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Cards of a horizontal offers strip (OffersRecyclerView): each item's image (when it is a
 * CollectionItem with one) above its title; a tap goes to the item binder with the real position
 * (the strip may be wrapped by a CyclicAdapter).
 */
public class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied; getItemCount and binding read it directly, so changes must be
     * followed by a notify call.
     */
    private final List<DashboardModuleItem> items;
    private CyclicAdapter<RecyclerView.ViewHolder> cyclicAdapter;
    /**
     * Null until updateItemView runs; taps before then do nothing.
     */
    private ItemBinder itemBinder;
    private String componentName;

    public OffersAdapter(Context context, List<DashboardModuleItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setCyclicAdapter(CyclicAdapter<RecyclerView.ViewHolder> cyclicAdapter) {
        this.cyclicAdapter = cyclicAdapter;
    }

    /** The binder of the cards and the component name they report with. */
    public void updateItemView(ItemBinder itemBinder, String componentName) {
        this.itemBinder = itemBinder;
        this.componentName = componentName;
        // The click listener reads itemBinder and componentName when tapped, so cards already
        // bound also use the new values.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        // One 160 dp width serves both the card and its image, so the 96 dp high image spans the
        // full card.
        int width = (int) ViewStyleUtils.parseDimension("160", "dp");
        card.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(image, new LinearLayout.LayoutParams(width, (int) ViewStyleUtils.parseDimension("96", "dp")));
        // Child order matters: onBindViewHolder finds the image at index 0 and the title at index
        // 1.
        card.addView(new TextView(context));
        // ViewHolder is abstract, so an empty anonymous subclass is created.
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DashboardModuleItem item = items.get(position);
        LinearLayout card = (LinearLayout) holder.itemView;
        ImageView image = (ImageView) card.getChildAt(0);
        TextView title = (TextView) card.getChildAt(1);
        title.setText(item.getTitle() == null ? "" : DeviceUtils.fromHtml(item.getTitle()));
        // Holders are recycled, so the old image is cleared first; otherwise an item without an
        // image URL would show the previous item's picture.
        ImageLoaderHelper.reset(image);
        if (item instanceof CollectionItem && StringUtils.hasText(((CollectionItem) item).getImageUrl())) {
            ImageLoaderHelper.loadImage(((CollectionItem) item).getImageUrl(), image);
        }
        ViewStyleUtils.applyStyle(card, item.getStyles());
        card.setOnClickListener(v -> {
            // Items that are not a CollectionItem still get a listener, but their tap is dropped
            // here.
            if (itemBinder != null && item instanceof CollectionItem) {
                itemBinder.onItemClick(v, position, (CollectionItem) item, componentName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
