/*
 * Shows a list of City objects as padded plain text rows; the screen gives a listener at
 * construction and the list through setItems, and each bound row passes a tap on its city to that
 * listener.
 */
package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The cities the user searched lab tests in before, newest first; a tap picks the city again. */
public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.CityHolder> {

    public interface RecentSearchListener {
        void onCitySelected(City city);
    }

    public static final class CityHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public CityHolder(TextView nameView) {
            super(nameView);
            this.nameView = nameView;
        }
    }

    public final RecentSearchListener listener;
    public List<City> items = new ArrayList<>();

    public RecentSearchAdapter(RecentSearchListener listener) {
        this.listener = listener;
    }

    /**
     * A null list becomes a new empty one, and a given list is kept as is, not copied. Nothing is
     * notified here, so the caller must refresh the adapter after setting items.
     */
    public void setItems(List<City> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 12 dp is converted to pixels for the current screen: at density 2.0 that is 24 px on
        // each side, at 1.5 it is 18 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(padding, padding, padding, padding);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {
        final City city = items.get(position);
        holder.nameView.setText(city.getName());
        // The click listener captures the city bound at this position; rebinding a recycled holder
        // replaces it.
        holder.nameView.setOnClickListener(v -> listener.onCitySelected(city));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
