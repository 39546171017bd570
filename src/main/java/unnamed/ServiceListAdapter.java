package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.blood_bank.ui.service_list.holder.ServiceListViewHolder;

/** Rows of the blood-bank list, with a progress row at the end while the next page loads. */
public class ServiceListAdapter extends PagingListAdapter<ServiceListing> {
    public final Context context;
    public final ServiceListViewHolder.ActionListener listener;

    public ServiceListAdapter(Context context, ServiceListViewHolder.ActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The blood-bank screen's name for showLoader. */
    public void addLoadingItem() {
        showLoader();
    }

    /** The blood-bank screen's name for hideLoader. */
    public void removeLoadingItem() {
        hideLoader();
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        return new ServiceListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_list_item, parent, false), listener);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ServiceListing item) {
        ((ServiceListViewHolder) holder).bind(item);
    }
}
