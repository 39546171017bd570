package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * City names of the city picker; {@link #filter(String)} narrows the shown list to the cities
 * whose name contains the typed text.
 */
public class CityListAdapter extends BaseAdapter {
    private final Context context;
    private final List<City> allCities;
    private final ArrayList<City> cities = new ArrayList<>();

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.allCities = cities != null ? cities : new ArrayList<City>();
        this.cities.addAll(this.allCities);
    }

    /** The cities shown now, in list order. */
    public ArrayList<City> getCities() {
        return cities;
    }

    /** Shows the cities whose name contains {@code text}, ignoring case; empty text shows all. */
    public void filter(String text) {
        String query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        cities.clear();
        for (City city : allCities) {
            if (query.isEmpty()
                    || (city != null && city.getName() != null
                    && city.getName().toLowerCase(Locale.getDefault()).contains(query))) {
                cities.add(city);
            }
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        City city = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(city != null ? city.getName() : "");
        return view;
    }
}
