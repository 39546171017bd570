/*
 * Adapter that shows recent city searches and reports taps back to the hosting Context, which must
 * implement RecentSearchListener. Each row switches between a city-only layout and a
 * city-plus-sublocality layout, depending on whether the item has a sublocality. setItems only
 * swaps the list reference, and the item count is 0 until a list is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.List;

public class RecentSearchAdapter2 extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final RecentSearchListener listener;
    public List<City2> items;

    public RecentSearchAdapter2(Context context) {
        this.inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException when the context does not implement
        // RecentSearchListener.
        this.listener = (RecentSearchListener) context;
    }

    private void onItemClicked(City2 item, View view) {
        listener.onRecentSearchClicked(item);
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecentSearchViewHolder vh = (RecentSearchViewHolder) holder;
        final City2 item = items.get(position);
        // An empty or null sublocality shows only the city name; INVISIBLE rather than GONE keeps
        // the hidden container's space in the layout.
        if(StringUtils.isEmptyOrNull(item.getSublocality())){
            vh.getNameLocalityContainer().setVisibility(View.INVISIBLE);
            vh.localityContainer.setVisibility(View.VISIBLE);
            vh.onlyCity.setText(item.getCityName());
        } else {
            vh.getNameLocalityContainer().setVisibility(View.VISIBLE);
            vh.localityContainer.setVisibility(View.INVISIBLE);
            vh.cityName.setText(item.getCityName());
            vh.sublocality.setText(item.getSublocality());
        }

        // The listener is reattached on every bind, so a recycled row reports the item it
        // currently shows.
        vh.locationLayout.setOnClickListener(view -> onItemClicked(item, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the inflated row itself, while
        // parent still supplies the layout params.
        View v = inflater.inflate(R.layout.pharmacy_recent_search_item, parent, false);
        return new RecentSearchViewHolder(v);
    }

    public void setItems(List<City2> items) {
        this.items = items;
    }

    public class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        public final TextView cityName;
        public final TextView sublocality;
        public final ConstraintLayout locationLayout;
        public final RelativeLayout localityContainer;
        public final RelativeLayout nameLocalityContainer;
        public final TextView onlyCity;

        /**
         * Views are looked up once per holder, so binding only sets text and visibility.
         */
        public RecentSearchViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.tv_city_name);
            sublocality = itemView.findViewById(R.id.tv_sublocality);
            locationLayout = itemView.findViewById(R.id.ll_location);
            localityContainer = itemView.findViewById(R.id.locality_container);
            nameLocalityContainer = itemView.findViewById(R.id.name_locality_container);
            onlyCity = itemView.findViewById(R.id.tv_only_city);
        }

        public RelativeLayout getNameLocalityContainer() {
            return nameLocalityContainer;
        }
    }

    public interface RecentSearchListener {
        void onRecentSearchClicked(City2 item);
    }
}
