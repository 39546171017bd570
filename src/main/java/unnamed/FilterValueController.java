/*
 * Declares the calls the package filter screen makes on its value list. These fetch options for a
 * city, set and read selections keyed by string with integer id lists, and reset, refresh or drop
 * one removed filter.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the package filter screen asks of its filter value list.
 */
public interface FilterValueController {
    void onFilterRemoved(ErrorInfo2 filter);

    void reset();

    void refreshValues();

    void loadOptions(Context context, String cityName);

    void fetchOptions(Context context, String cityName);

    void setSelectedFilters(Map<String, List<Integer>> filters);

    void loadFilterValues(Context context, Map<String, List<Integer>> filters, String cityName);

    HashMap<String, ArrayList<Integer>> getSelectedFilters();
}
