/*
 * Each default method maps one FilterValueController call onto one abstract method of this
 * interface, passing its arguments unchanged, so an implementing fragment writes the abstract set
 * and gets the controller calls with it. FilterPresenter drives the loading side: it calls
 * showLoading before a request and hideLoading just before onFilterDataLoaded,
 * onAllFilterDataLoaded or showError.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter value list fragment: receives loaded filter values from its FilterPresenter and
 * keeps the selected ids. The screen's reset, selection, load and result calls are served by
 * the list's own operations.
 */
public interface FilterItemListener extends FilterValueController {
    void onItemRemoved(ErrorInfo2 item);

    void onFilterDataLoaded(List<ErrorInfo2> items, int filterType);

    /**
     * priceItems is the price entry of itemsByType passed a second time, so it is null when the
     * load had no price list; filterType is the value FilterPresenter stored in fetchFilterData.
     */
    void onAllFilterDataLoaded(List<ErrorInfo2> priceItems, Map<Integer, List<ErrorInfo2>> itemsByType, int filterType);

    HashMap<String, ArrayList<Integer>> getSelectedFilterIds();

    void loadPendingFilters(Context context, Map<String, List<Integer>> filterMap, String categoryName);

    void applyFilters();

    void loadConditionFilters(Context context, String condition);

    void loadSpecializationFilters(Context context, String specialization);

    void addSelectedIds(Map<String, List<Integer>> filterIds);

    void showLoading();

    void showError(String message);

    void hideLoading();

    void showNoNetwork();

    void resetFilters();

    @Override
    default void reset() {
        resetFilters();
    }

    @Override
    default void setSelectedFilters(Map<String, List<Integer>> filters) {
        addSelectedIds(filters);
    }

    @Override
    default void loadFilterValues(Context context, Map<String, List<Integer>> filters, String cityName) {
        loadPendingFilters(context, filters, cityName);
    }

    @Override
    default HashMap<String, ArrayList<Integer>> getSelectedFilters() {
        return getSelectedFilterIds();
    }

    @Override
    default void onFilterRemoved(ErrorInfo2 filter) {
        onItemRemoved(filter);
    }

    @Override
    default void refreshValues() {
        applyFilters();
    }

    @Override
    default void loadOptions(Context context, String cityName) {
        // loadOptions goes to the condition loader and fetchOptions to the specialization loader;
        // swapping them would request the other filter type.
        loadConditionFilters(context, cityName);
    }

    @Override
    default void fetchOptions(Context context, String cityName) {
        loadSpecializationFilters(context, cityName);
    }
}
