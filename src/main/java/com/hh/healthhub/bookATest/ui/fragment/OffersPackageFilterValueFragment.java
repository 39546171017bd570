/*
 * Shows the values of the filter categories and keeps track of which are chosen. The chosen keys
 * live in three integer sets held by the presenter, one each for price, provider and conditions.
 * Values arrive through onItemsLoaded or onFilterResultsLoaded. They are first marked from the
 * saved sets, then each is written back into its set, with the host FilterNavigator told about it.
 * User taps go through onItemToggled to a per-category toggle. Price acts as single-choice,
 * because choosing a price value clears every other row. getSelectionsMap exports the sets as
 * lists keyed by FilterType key.
 */
package com.hh.healthhub.bookATest.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FilterValueAdapter;
import unnamed.ValuePresenter;
import unnamed.ValueSelectionListener;
import unnamed.FilterType;
import unnamed.FilterNavigator;
import unnamed.FilterValue;
import unnamed.ValueSelectionCallback;
import unnamed.FilterValueView;
import unnamed.AppUtils;

public class OffersPackageFilterValueFragment extends Fragment implements
        FilterValueView,
        ValueSelectionListener,
        ValueSelectionCallback {

    public ListView listView;
    public FilterValueAdapter adapter;
    public FilterNavigator listener;
    public ValuePresenter presenter;


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Throws ClassCastException unless the activity implements FilterNavigator. Many methods
        // below call listener without a null check, so they rely on this.
        listener = (FilterNavigator) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is only created in onCreateView, so callbacks that touch adapter need the
        // view to exist first.
        presenter = new ValuePresenter(this);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_test_filter_condition, container, false) ;
        view.setBackgroundColor(getResources().getColor(R.color.white));
        setupListView(view);
        return view;
    }


    public final void setupListView(View view) {
        listView = view.findViewById(R.id.filter_list);
        // The fragment passes itself to the adapter.
        adapter = new FilterValueAdapter(this.getContext(), this);
        listView.setAdapter(adapter);

    }

    @Override
    public void fetchValues(Context context, String type) {
        presenter.fetchValues(context, type);
    }

    @Override
    public void refreshValues(Context context, String type) {
        presenter.refreshValues(context, type);
    }

    @Override
    public void onItemsLoaded(List<FilterValue> filterValues, int type) {
        // A null list keeps the items already shown.
        if(filterValues == null)
            return;
        // Saved marks are applied before handleItemsForType, so the selected flags it writes back
        // into the sets already include saved choices.
        applySavedSelections(filterValues, type);
        handleItemsForType(filterValues, type);
        adapter.setItems(filterValues);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadValues(Context context, Map<String, List<Integer>> selectedFiltersMap, String type) {
        // With saved selections, values are requested for the first category that the presenter
        // does not report as selected. If there is no network, the presenter's offline path runs
        // instead. If all three categories report selected, or the map is null or empty, the
        // presenter's selections are reset.
        if(selectedFiltersMap != null && !selectedFiltersMap.isEmpty()) {
            int firstNonSelected = getFirstUnselectedType();
            if(firstNonSelected != -1) {
                if(!AppUtils.isNetworkAvailable(context)) {
                    presenter.onNoNetwork();
                } else {
                    presenter.requestValues(context, type, firstNonSelected);
                }
            } else {
                resetSelections();
            }
        } else {
            resetSelections();
        }
    }

    @Override
    public void onFilterResultsLoaded(List<FilterValue> filterValues, Map<Integer, List<FilterValue>> itemsMap, int selectedType) {
        // Every list in itemsMap updates selection state for its key's category, but only
        // filterValues is handed to the adapter for display.
        if(itemsMap != null && !itemsMap.isEmpty()) {
            Iterator<Map.Entry<Integer, List<FilterValue>>> iterator = itemsMap.entrySet().iterator();

            if(iterator != null) {

                while (iterator.hasNext()) {
                    Map.Entry<Integer, List<FilterValue>> entry = iterator.next();
                    if(entry != null) {
                        Integer type = entry.getKey();
                        List<FilterValue> items = entry.getValue();
                        if (items != null) {
                            applySavedSelections(items, type);
                            handleItemsForType(items, type);
                        }
                    }
                }
            }
        }
        adapter.setItems(filterValues);
        adapter.notifyDataSetChanged();
    }

    public final void applySavedSelections(List<FilterValue> filterValues, int type) {
        // A null set for this type leaves every value as it is.
        Set<Integer> typeSelections = presenter.getSelectedIds(type);
        if(typeSelections == null)
            return;
         applySelectionSet(filterValues, typeSelections);
    }

    /**
     * Only ever sets values to selected and never clears one. Price values match on their sort
     * key; all other values match on their id. For example, a price value labelled "Low to High"
     * has key 0, so it is marked when the set holds 0.
     */
    public final void applySelectionSet(List<FilterValue> filterValues, Set<Integer> selections) {
        if(filterValues == null)
            return;
        for(int i = 0; i < filterValues.size(); i++) {
            FilterValue value = filterValues.get(i);
            if(value == null)
                continue;

            int cmp = value.getId();
            if(selections == null)
                continue;
                if (value.getType() == FilterType.PRICE.getId())
                    cmp = getPriceSortKey(value);
                // A value whose key is in the set is marked selected.
                if (selections.contains(cmp))
                    value.setSelected(true);
        }
    }

    /**
     * The type argument, not each value's own type, picks the update. An unknown type changes
     * nothing.
     */
    public final void handleItemsForType(List<FilterValue> items, int type) {
        if(items == null)
            return;
        for(int i = 0; i < items.size(); i++) {
            FilterValue value = items.get(i);
            if(type == FilterType.PRICE.getId())
                updatePriceSelection(value);
            else if(type == FilterType.PROVIDER.getId())
                updateProviderSelection(value);
            else if(type == FilterType.CONDITIONS.getId())
                updateConditionSelection(value);
        }
    }

    /**
     * Records the value's key in the price set. If the presenter then reports price as selected,
     * the host gets onPriceSelectionChanged; otherwise the value goes to onPriceItemSelected. The
     * value is then synced with the presenter. The provider and condition versions below follow
     * the same steps with their own set and callbacks.
     */
    public final void updatePriceSelection(FilterValue value) {
        updateSelectionSet(value, presenter.getPriceIds());
        if(isPriceSelected())
            listener.onPriceSelectionChanged();
        else
            listener.onPriceItemSelected(value);
        syncSelection(value);
    }

    public final void updateProviderSelection(FilterValue value) {
        updateSelectionSet(value, presenter.getProviderIds());
        if(isProviderSelected())
            listener.onProviderSelectionChanged();
        else
            listener.onProviderItemSelected(value);
        syncSelection(value);
    }

    public final void updateConditionSelection(FilterValue value) {
        updateSelectionSet(value, presenter.getConditionIds());
        if(isConditionsSelected())
            listener.onConditionSelectionChanged();
        else
            listener.onConditionItemSelected(value);
        syncSelection(value);
    }

    /**
     * Adds the key when the value is selected and removes it otherwise, so the set mirrors the
     * flag. Adding an existing key or removing a missing one has no effect. A null value is
     * ignored.
     */
    public final void updateSelectionSet(FilterValue value, Set<Integer> selections) {
        if(value == null)
            return;
        int tag = value.getId();
        if(value.getType() == FilterType.PRICE.getId())
            tag = getPriceSortKey(value);
        if(value.isSelected())
            selections.add(tag);
        else
            selections.remove(tag);
    }

    /**
     * The label match ignores case. "High to Low" gives 1 and "Low to High" gives 0; any other
     * label gives -1, so all such price values share one key.
     */
    public final int getPriceSortKey(FilterValue value) {
        int sortKey = -1;
        if(value.getLabel().equalsIgnoreCase("High to Low"))
            sortKey = 1;
        if(value.getLabel().equalsIgnoreCase("Low to High"))
            sortKey = 0;
        return sortKey;
    }

    public final void syncSelection(FilterValue value) {
        // The first time the presenter sees a value, it is added. Then a selected value is
        // reported through onValueSelected, and an unselected one is persisted. For a value
        // already known, only a deselection is persisted.
        if(!presenter.containsValue(value)) {
            presenter.addValue(value);
            if (value != null) {
                if (value.isSelected())
                    notifyListenerSelected(value);
                else
                    persistSelection(value);
            }
        } else {
            if(!value.isSelected()) {
                persistSelection(value);
            }
        }
    }



    @Override
    public void onItemToggled(FilterValue value) {
        if(value == null)
            return;
        int type = value.getType();
        if(type == FilterType.PRICE.getId())
            togglePriceItem(value);
        else if(type == FilterType.PROVIDER.getId())
            toggleProviderItem(value);
        else if(type == FilterType.CONDITIONS.getId())
            toggleConditionItem(value);
    }

    /**
     * Price order: flip, record in the price set, then clear the other items, then notify and redraw.
     */
    public final void togglePriceItem(FilterValue value) {
        toggleSelected(value);
        updatePriceSelection(value);
        // Clearing the other rows after the tapped one is recorded is what makes price
        // single-choice.
        deselectOtherItems(value);
        // updatePriceSelection may already have sent this notification; it is sent again after the
        // other rows were cleared.
        if(isPriceSelected())
            listener.onPriceSelectionChanged();
        adapter.notifyDataSetChanged();
    }

    public final void toggleProviderItem(FilterValue value) {
        // Provider and condition values are multi-choice: no other row is touched.
        toggleSelected(value);
        updateProviderSelection(value);
        adapter.notifyDataSetChanged();
    }

    public final void toggleConditionItem(FilterValue value) {
        toggleSelected(value);
        updateConditionSelection(value);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rows are matched by id, so any row sharing the tapped value's id stays untouched. Each
     * cleared row is removed from the price set, which fits only because the sole caller is
     * togglePriceItem.
     */
    public final void deselectOtherItems(FilterValue value) {
        if(value == null)
            return;
        List<FilterValue> items = adapter.getItems();
        if(items == null)
            return;
        Iterator<FilterValue> iterator = items.iterator();

        while(iterator.hasNext()) {
            FilterValue other = iterator.next();
            if(other == null)
                continue;
            if(value.getId() == other.getId())
                continue;

            other.setSelected(false);
            updateSelectionSet(other, presenter.getPriceIds());
            persistSelection(other);
        }

    }


    @Override
    public void onItemDeselected(FilterValue item) {
        if(item != null) {
            item.setSelected(false);
            updateSelectionState(item);
            persistSelection(item);
            notifyAdapterItem(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the updateXSelection methods, only the category-level "selection changed" notice is
     * sent here. There is no per-item notice and no presenter sync.
     */
    public final void updateSelectionState(FilterValue value) {
        if(value == null)
            return;
        int type = value.getType();
        if(type == FilterType.PRICE.getId()) {
            updateSelectionSet(value, presenter.getPriceIds());
            if(isPriceSelected())
                listener.onPriceSelectionChanged();
        } else if (type == FilterType.PROVIDER.getId()) {
            updateSelectionSet(value, presenter.getProviderIds());
            if(isProviderSelected())
                listener.onProviderSelectionChanged();
        } else if(type == FilterType.CONDITIONS.getId()) {
            updateSelectionSet(value, presenter.getConditionIds());
            if(isConditionsSelected())
                listener.onConditionSelectionChanged();
        }
    }

    public final void notifyAdapterItem(FilterValue value) {
        if(value != null)
            adapter.updateItem(value);
    }

    public final void toggleSelected(FilterValue value) {
        if(value != null) {
            // A null value is ignored.
            boolean toggle = !value.isSelected();
            value.setSelected(toggle);
        }
    }

    public final boolean isPriceSelected() {
        return presenter.isPriceSelected();
    }

    public final boolean isProviderSelected() {
        return presenter.isProviderSelected();
    }

    public final boolean isConditionsSelected() {
        return presenter.isConditionsSelected();
    }


    public final int getFirstUnselectedType() {
        // Checks in the order price, provider, conditions. Returns -1 when the presenter reports
        // all three as selected.
        int type = -1;
        if(!isPriceSelected())
            type = FilterType.PRICE.getId();
        else if(!isProviderSelected())
            type = FilterType.PROVIDER.getId();
        else if(!isConditionsSelected())
            type = FilterType.CONDITIONS.getId();
        return type;
    }


    public final void notifyListenerSelected(FilterValue value) {
        listener.onValueSelected(value);
    }

    public final void persistSelection(FilterValue value) {
        if(value != null) {
            // The host is told first, then the presenter stores the new state.
            listener.onSelectionSaved(value);
            presenter.updateValue(value);
        }
    }

    @Override
    public void resetSelections() {
        presenter.resetSelections();
    }


    @Override
    public void showMessage(String message) {
        if(listener != null)
            listener.showMessage(message);
    }

    @Override
    public void onBack() {
        if(listener != null)
            listener.onBack();
    }

    @Override
    public void restoreSelections(Map<String, List<Integer>> selections) {
        if(selections == null)
            return;

        Iterator<Map.Entry<String, List<Integer>>> iterator = selections.entrySet().iterator();

        while(iterator.hasNext()) {

            Map.Entry<String, List<Integer>> entry = iterator.next();

            String filterKey = entry.getKey();

            List<Integer> filterValueIds = entry.getValue();
            if(filterValueIds == null || filterValueIds.isEmpty())
                continue;

            if(filterKey.equals(FilterType.PRICE.getKey())) {
                Set<Integer> priceIds = presenter.getPriceIds();
                addToSet(filterValueIds, priceIds);
            } else if(filterKey.equals(FilterType.CONDITIONS.getKey())) {
                Set<Integer> conditionIds = presenter.getConditionIds();
                addToSet(filterValueIds, conditionIds);
            } else if(filterKey.equals(FilterType.PROVIDER.getKey())) {
                Set<Integer> providerIds = presenter.getProviderIds();
                addToSet(filterValueIds, providerIds);
            }

        }
    }

    public final void addToSet(List<Integer> ids, Set<Integer> set) {
        if(ids == null)
            return;

        for(int i = 0; i < ids.size(); i++) {
            // A null set causes every id to be skipped, not an error.
            if(set != null)
                set.add(ids.get(i));
        }
    }

    @Override
    public void clearAllSelections() {
        // Empties all three id sets, the presenter's stored values and the adapter's marks, then
        // redraws.
        clearCollection(presenter.getConditionIds());
        clearCollection(presenter.getProviderIds());
        clearCollection(presenter.getPriceIds());

        presenter.clearValues();

        adapter.clearSelections();
        adapter.notifyDataSetChanged();
    }

    public final void clearCollection(Collection collection) {
        if(collection == null)
            return;
        collection.clear();
    }

    @Override
    public void onLoadFailed() {
        if(listener != null)
            listener.onLoadFailed();
    }

    @Override
    public void onApply() {
        if(listener != null)
            listener.onApply();
    }

    @Override
    public HashMap<String, ArrayList<Integer>> getSelectionsMap() {
        // Always returns all three keys, each with a new list, so callers cannot change the
        // presenter's sets through it. A category's ids are copied only when the presenter does
        // not report it as selected; otherwise its list is empty. For example, with the provider
        // set {3, 5} and isProviderSelected false, the provider key maps to those two ids in the
        // set's iteration order.
        ArrayList<Integer> providerIds = new ArrayList<>();
        ArrayList<Integer> priceIds = new ArrayList<>();
        ArrayList<Integer> conditionIds = new ArrayList<>();

        HashMap<String, ArrayList<Integer>> selectionsMap = new HashMap<>();

        if(presenter.getProviderIds() != null && !isProviderSelected())
            providerIds.addAll(presenter.getProviderIds());

        if(presenter.getPriceIds() != null && !isPriceSelected())
            priceIds.addAll(presenter.getPriceIds());

        if(presenter.getConditionIds() != null && !isConditionsSelected())
            conditionIds.addAll(presenter.getConditionIds());

        selectionsMap.put(FilterType.PROVIDER.getKey(), providerIds);
        selectionsMap.put(FilterType.PRICE.getKey(), priceIds);
        selectionsMap.put(FilterType.CONDITIONS.getKey(), conditionIds);

        return selectionsMap;
    }


}
