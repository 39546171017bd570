/*
 * A RecyclerView adapter that shows AppMapping entries as dashboard tiles, each with a localized
 * title and an optional icon loaded through ImageLoaderHelper. onCreateViewHolder inflates the
 * tile layout into a DashboardViewHolder, and onBindViewHolder fills its title and icon for one
 * position. A tap on a tile goes to the listener set through setItemClickListener, together with
 * the item at the holder's current position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<AppMapping> items;
    public final LayoutInflater inflater;
    /**
     * Stays null until setItemClickListener is called, and taps are ignored until then.
     */
    public OnItemClickListener itemClickListener;

    public DashboardAdapter(Context context, List<AppMapping> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_dashboard_item, parent, false);
        return new DashboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DashboardViewHolder hodler = (DashboardViewHolder) holder;

        AppMapping appMapping = items.get(position);

        // The title key is resolved through LocalizedStrings, and its spaces are replaced by
        // replaceSpacesWithNbsp before the text is set.
        hodler.title.setText(AppUtils.replaceSpacesWithNbsp(LocalizedStrings.getInstance().getString(appMapping.getTitleKey())));

        // The icon loads only when both path and name have text. Otherwise any pending load is
        // cancelled and the icon is cleared.
        if(StringUtils.hasText(appMapping.getIconPath()) && StringUtils.hasText(appMapping.getIconName())) {
            // An icon name of "home" is passed to buildUrl as "/home.png", along with the icon
            // path.
            String url = AppUtils.buildUrl(context, appMapping.getIconPath(), "/" + appMapping.getIconName() + ".png");
            loadImage(url, hodler.icon);
        } else {
            // Holders are reused, so clearing the icon stops the previous row's image from showing
            // here.
            ImageLoaderHelper.reset(hodler.icon);
        }
    }

    public final void loadImage(String url, ImageView imgView) {
        // Returns without any loader call when the URL has no text or the view is null.
        if(!StringUtils.hasText(url) || imgView == null)
            return;

        // The earlier display on this reused view is cancelled before the new request starts.
        ImageLoaderHelper.cancelDisplay(imgView);
        // The listener's callbacks do nothing, so a failed load leaves the view as the loader
        // leaves it.
        ImageLoaderHelper.displayImage(url, imgView, 13, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    public static OnItemClickListener getItemClickListener(DashboardAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static List getItems(DashboardAdapter adapter) {
        return adapter.items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, AppMapping item);
    }

    /**
     * Not static, so onClick reads the adapter's current listener and list.
     */
    public class DashboardViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final TextView title;
        public final ImageView icon;

        public DashboardViewHolder(View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.dashboard_item_icon);
            this.title = itemView.findViewById(R.id.dashboard_item_title);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(itemClickListener != null) {
                // The position is taken when the tap happens, so the item matches the row as it is
                // bound now.
                itemClickListener.onItemClick(view, items.get(getBindingAdapterPosition()));
            }
        }
    }
}
