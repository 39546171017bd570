/*
 * Shows site locations in a RecyclerView, one row per site with its name, and forwards a tapped
 * row's site to the owning activity's onListItemSelected. Rows are inflated from a shared item
 * layout, and their views are looked up once in SiteViewHolder. The adapter keeps the list it was
 * given, and replaceSites refills that same list in place, so the list must be mutable.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.sitelocation.SiteLocationModel;
import com.hh.healthhub.covid.ui.sitelocation.CovidPassSiteLocationActivity;

import java.util.List;

public class CovidSiteAdapter extends RecyclerView.Adapter<CovidSiteAdapter.SiteViewHolder> {

    public final List<SiteLocationModel> sites;
    public final CovidPassSiteLocationActivity activity;

    public CovidSiteAdapter(CovidPassSiteLocationActivity activity, List<SiteLocationModel> sites) {

        this.activity = activity;
        this.sites = sites;
    }

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.activity_covid_site_list_item, parent, false);
        return new SiteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SiteViewHolder holder, int position) {

        SiteLocationModel site = sites.get(position);
        holder.titleView.setText(site.getName());
        // The listener captures the site bound at this moment; rebinding the holder to another
        // position installs a new listener.
        holder.containerView.setOnClickListener(v -> onSiteClicked(site, v));
    }

    private void onSiteClicked(SiteLocationModel site, View v) {

        activity.onListItemSelected(site);
    }

    @Override
    public int getItemCount() {

        return sites.size();
    }

    public void replaceSites(List<SiteLocationModel> sites) {

        // Because the list is cleared first, passing the adapter's own list leaves it empty:
        // addAll then copies from a list that is already empty.
        this.sites.clear();
        this.sites.addAll(sites);
        // Redraws every row, since no finer-grained change is reported.
        notifyDataSetChanged();
    }

    public static class SiteViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final RelativeLayout containerView;

        public SiteViewHolder(View itemView) {

            super(itemView);
            titleView = itemView.findViewById(R.id.covid_site_loc_item_title);
            containerView = itemView.findViewById(R.id.covid_site_loc_item_container);
        }
    }
}
