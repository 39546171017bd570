/*
 * Shows a list of City objects as tiles, each with a name under its initials, and passes taps to
 * one listener. The list comes from the constructor or setItems, and getItemCount, binding and
 * each holder's click all read it through the same field. The listener is looked up only when a
 * tap happens, so one set after the rows exist still gets the taps.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.List;

/**
 * The popular cities grid of the book-a-test city selection (LocalitySelectionActivity): each city
 * as its initials in a rounded badge with its name, the same rows as the blood bank's CityAdapter.
 */
public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public List<City> cities;
    /**
     * Null until setOnCityClickListener is called; taps made before then are dropped.
     */
    public OnCityClickListener listener;

    public CityAdapter(Context context, List<City> cities) {
        inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return cities != null ? cities.size() : 0;
    }

    public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView initialText;
        public final TextView fullNameText;
        public final View parentView;

        public CityViewHolder(View itemView) {
            super(itemView);
            initialText = itemView.findViewById(R.id.book_test_name_initial_text_view);
            fullNameText = itemView.findViewById(R.id.book_test_full_name_text_view);
            parentView = itemView.findViewById(R.id.popular_rounded_name_parent_view);
            // The three findViewById lookups need these ids in the inflated layout; a missing
            // parent id returns null, and this line then throws.
            parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            // NO_POSITION (-1) comes while the row is being removed or rebound; without this check
            // cities.get(-1) would throw.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onCityClick(view, cities.get(position));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityViewHolder cityHolder = (CityViewHolder) holder;
        City city = cities.get(position);
        cityHolder.fullNameText.setText(city.getName());
        cityHolder.initialText.setText(AppUtils2.getInitials(city.getName()));
        // A TextView must be selected before marquee ellipsizing will scroll a long name.
        cityHolder.fullNameText.setSelected(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(inflater.inflate(R.layout.book_a_test_rounded_initial_and_name_text, parent, false));
    }

    public void setItems(List<City> cities) {
        this.cities = cities;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public interface OnCityClickListener {
        void onCityClick(View view, City city);
    }
}
