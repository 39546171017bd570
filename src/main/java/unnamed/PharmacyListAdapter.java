/*
 * Supplies pharmacy rows to PagingListAdapter through two hooks: createItemHolder inflates
 * pharmacy_list_item with the click listener, and bindItem fills a holder with one
 * ServiceListItem.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.holder.PharmacyListViewHolder;

/** Rows of the pharmacy list, with a progress row at the end while the next page loads. */
public class PharmacyListAdapter extends PagingListAdapter<ServiceListItem> {
    public final Context context;
    public final PharmacyListViewHolder.OnItemClickListener clickListener;

    public PharmacyListAdapter(Context context, PharmacyListViewHolder.OnItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        // The parent is passed so the row gets its layout params. attachToRoot is false because
        // the RecyclerView adds the row itself.
        return new PharmacyListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pharmacy_list_item, parent, false), clickListener);
    }

    /**
     * The cast holds because item holders come from createItemHolder above, which always builds a
     * PharmacyListViewHolder.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ServiceListItem item) {
        ((PharmacyListViewHolder) holder).bind(item);
    }
}
