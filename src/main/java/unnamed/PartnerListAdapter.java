/*
 * Backs a RecyclerView list of partners with an optional loading row at the end. showLoadingMore
 * appends an empty PartnerBean as that row and sets loadingMore, so the last position gets view
 * type 1; hideLoadingMore removes it again, and every other row uses view type 2 and binds a
 * PartnerListViewHolder. Each mutator reports its change to the RecyclerView so positions stay in
 * step with the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.report_interpretation.model.PartnerBean;
import com.hh.healthhub.report_interpretation.ui.partner_list.viewholder.PartnerListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PartnerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * True from showLoadingMore until hideLoadingMore or clearPartners.
     */
    public boolean loadingMore;
    public final LayoutInflater inflater;
    public final PartnerListViewHolder.OnPartnerClickListener listener;
    /**
     * Partner rows plus, while loading, one placeholder at the end; the adapter owns this list.
     */
    public final List<PartnerBean> partners = new ArrayList();

    public PartnerListAdapter(Context context, PartnerListViewHolder.OnPartnerClickListener onPartnerClickListener) {
        this.loadingMore = false;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = onPartnerClickListener;
    }

    public void addPartners(List<PartnerBean> list) {
        // New items go after the current last position, so they are announced as one inserted
        // range starting there.
        int size = this.partners.size();
        this.partners.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    public void clearPartners() {
        this.partners.clear();
        this.loadingMore = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the placeholder too, since it sits in partners.
        return this.partners.size();
    }

    // The last row is the loading indicator while more partners are being fetched.
    @Override
    public int getItemViewType(int position) {
        // Any position other than the last, or the last while not loading, is a partner row.
        return (position == this.partners.size() - 1 && this.loadingMore) ? 1 : 2;
    }

    public void hideLoadingMore() {
        // The flag is cleared before the checks, so it ends false even when nothing is removed.
        this.loadingMore = false;
        if (this.partners.isEmpty()) {
            return;
        }
        List<PartnerBean> list = this.partners;
        int size = list.size() - 1;
        PartnerBean partnerBean = list.get(size);
        // Only a last item with a null partner name is taken as the placeholder; a real partner at
        // the end stays in place.
        if (partnerBean == null || partnerBean.getPartnerName() != null) {
            return;
        }
        this.partners.remove(size);
        notifyItemRemoved(size);
    }

    public boolean isLoadingMore() {
        return this.loadingMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shown again, undoing the GONE set when the loading view was created.
        if (getItemViewType(position) == 1) {
            ((LoadingViewHolder) holder).itemView.setVisibility(View.VISIBLE);
        } else {
            ((PartnerListViewHolder) holder).bind(this.partners.get(position), this.context);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than 1 gets a partner row.
        if (viewType != 1) {
            return new PartnerListViewHolder(this.inflater.inflate(R.layout.partner_list_item, viewGroup, false), this.listener);
        }
        // Inflated without a parent, so layout params are set by hand.
        View loadingView = this.inflater.inflate(R.layout.service_list_loading_more, (ViewGroup) null, false);
        ((TextView) loadingView.findViewById(R.id.empty_textview)).setText(LocalizedStrings.getInstance().getString("FETCHING_MORE_RESULTS"));
        // Fills the row's width and wraps its height.
        loadingView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        loadingView.setVisibility(View.GONE);
        return new LoadingViewHolder(loadingView);
    }

    // Appends an empty placeholder bean that is shown as the loading row.
    public void showLoadingMore() {
        this.loadingMore = true;
        // hideLoadingMore removes this item only while its partner name is null.
        this.partners.add(new PartnerBean());
        // Announces the one new row at the last index.
        notifyItemInserted(this.partners.size() - 1);
    }
}
