/*
 * Shows a list of filter options of three types (price, provider and conditions) and keeps the
 * chosen ids of each type in sets that FilterPresenter holds, mirroring every change to the
 * hosting activity through FilterHostCallback. Clicks and removals from FilterAdapter flip an
 * item's enabled flag, update the id set for its type, then sync the presenter's item list and the
 * host. Data loaded by the presenter comes back through onFilterDataLoaded or
 * onAllFilterDataLoaded, where saved ids re-enable matching items before their selections are
 * recorded again. The presenter and callback exist only after onCreate, and the adapter only after
 * onCreateView.
 */
package com.hh.healthhub.bat.ui.fragment;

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

import androidx.core.content.ContextCompat;
import unnamed.FilterPresenter;
import unnamed.FilterView;
import unnamed.ErrorInfo2;
import unnamed.FilterHostCallback;
import unnamed.ProviderType;
import unnamed.AppUtils2;
import unnamed.FilterAdapter;
import unnamed.FilterItemListener;
import unnamed.FilterListener;

public class OffersPackageFilterValueFragment extends Fragment implements FilterView, FilterListener, FilterItemListener {

    /**
     * Created in setupFilterList, so any method that touches the adapter needs onCreateView to
     * have run first.
     */
    public FilterAdapter mAdapter;
    /**
     * The hosting activity cast in onCreate; the show and hide methods guard it against null, but
     * the selection paths do not.
     */
    public FilterHostCallback mCallback;

    /**
     * Owns the per-type id sets and the list of added items that this fragment reads and changes
     * in place.
     */
    public FilterPresenter mFilterManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the activity does not implement
        // FilterHostCallback.
        mCallback = (FilterHostCallback) getActivity();
        // The presenter gets this fragment as its view, so its results come back through the
        // FilterView methods below.
        mFilterManager = new FilterPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_book_test_filter_condition, container, false);
        // The white background is set in code, on top of whatever the layout defines.
        convertView.setBackgroundColor(ContextCompat.getColor(convertView.getContext(), R.color.white));

        setupFilterList(convertView);

        return convertView;
    }

    public final void setupFilterList(View convertView) {
        ListView filterListView = (ListView) convertView.findViewById(R.id.filter_list);
        mAdapter = new FilterAdapter(getActivity(), this);
        filterListView.setAdapter(mAdapter);
    }

    @Override
    public void loadConditionFilters(Context context, String condition) {
        mFilterManager.loadConditions(context, condition);
    }

    /**
     * Sends the click to the handler for the item's type, judged by getSortKey; an item of any
     * other type, or a null item, is ignored.
     */
    @Override
    public void onItemClicked(ErrorInfo2 errorInfo2) {
        if (errorInfo2 != null) {
            int sortOrder = errorInfo2.getSortKey();
            if (sortOrder == ProviderType.PRICE.getType()) {
                applyPriceSelection(errorInfo2);
            } else if (sortOrder == ProviderType.PROVIDER.getType()) {
                applyProviderSelection(errorInfo2);
            } else if (sortOrder == ProviderType.CONDITIONS.getType()) {
                applyConditionSelection(errorInfo2);
            }
        }
    }

    /**
     * Unlike a click, this always turns the item off rather than flipping it, so removing an item
     * already off only removes its id again.
     */
    @Override
    public void onItemRemoved(ErrorInfo2 errorInfo2) {
        if (errorInfo2 != null) {
            errorInfo2.setEnabled(false);
            updateSelectedSet(errorInfo2);
            removeFilterItem(errorInfo2);
            updateAdapterItem(errorInfo2);
        }

        // Runs even when the item is null, so the list is redrawn in every case.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFilterDataLoaded(List<ErrorInfo2> errorInfoList, int sortOrder) {
        if (errorInfoList == null)
            return;

        // Must run before applySelectionsForType: the select methods add or remove an id by the
        // item's enabled flag, so an item left off would have its saved id removed from the set.
        toggleItemsForType(errorInfoList, sortOrder);
        applySelectionsForType(errorInfoList, sortOrder);
        mAdapter.setItems(errorInfoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAllFilterDataLoaded(List<ErrorInfo2> priceDataList, Map<Integer, List<ErrorInfo2>> filterItemMap, int sortOrder) {
        if (filterItemMap != null && !filterItemMap.isEmpty()) {
            for (Map.Entry<Integer, List<ErrorInfo2>> entry : filterItemMap.entrySet()) {
                if (entry == null)
                    continue;

                Integer filterType = entry.getKey();
                List<ErrorInfo2> list = entry.getValue();
                if (list != null) {
                    toggleItemsForType(list, filterType);
                    applySelectionsForType(list, filterType);
                }
            }
        }

        mAdapter.setItems(priceDataList);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * All three keys are always present. A type's ids are copied only while the presenter reports
     * that type's filter as not set; otherwise its list stays empty.
     */
    @Override
    public HashMap<String, ArrayList<Integer>> getSelectedFilterIds() {
        HashMap<String, ArrayList<Integer>> arrayListHashMap = new HashMap<>();
        ArrayList<Integer> sortedPriceList = new ArrayList<>();
        ArrayList<Integer> sortedProvidersList = new ArrayList<>();
        ArrayList<Integer> sortedPkgSpotOfferList = new ArrayList<>();

        if (mFilterManager.getProviderIds() != null && !isProviderFilterSet()) {
            sortedProvidersList.addAll(mFilterManager.getProviderIds());
        }

        if (mFilterManager.getPriceIds() != null && !isPriceFilterSet
                ()) {
            sortedPriceList.addAll(mFilterManager.getPriceIds());
        }
        if (mFilterManager.getConditionIds() != null && !isConditionsFilterSet()) {
            sortedPkgSpotOfferList.addAll(mFilterManager.getConditionIds());
        }
        arrayListHashMap.put(ProviderType.PROVIDER.getKey(), sortedProvidersList);
        arrayListHashMap.put(ProviderType.PRICE.getKey(), sortedPriceList);
        arrayListHashMap.put(ProviderType.CONDITIONS.getKey(), sortedPkgSpotOfferList);

        return arrayListHashMap;
    }

    @Override
    public void loadPendingFilters(Context pContext, Map<String, List<Integer>> filterMap, String currentCategoryName) {
        if (filterMap == null || filterMap.isEmpty()) {
            applyFilters();
            return;
        }

        int emptysortFilter = getPendingFilterType();

        if (emptysortFilter != -1) {
            if (AppUtils2.isNetworkAvailable(pContext)) {
                mFilterManager.fetchFilterData(pContext, currentCategoryName, emptysortFilter);
            } else {
                mFilterManager.showNoNetwork();
            }
        } else {
            applyFilters();
        }

    }

    @Override
    public void applyFilters() {
        mFilterManager.applyFilters();
    }

    @Override
    public void loadSpecializationFilters(Context context, String specilization) {
        mFilterManager.loadSpecializations(context, specilization);
    }

    /**
     * Returns the activity, so it is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Called when an item has already been turned off; the host is told only about a reset, never
     * about a new selection.
     */
    public final void updateSelectedSet(ErrorInfo2 errorInfo2) {
        if (errorInfo2 != null) {
            int sortOrder = errorInfo2.getSortKey();
            if (sortOrder == ProviderType.PRICE.getType()) {
                updateSelectedIds(errorInfo2, mFilterManager.getPriceIds());
                if (isPriceFilterSet()) {
                    mCallback.onPriceFilterReset();
                }
            } else if (sortOrder == ProviderType.PROVIDER.getType()) {
                updateSelectedIds(errorInfo2, mFilterManager.getProviderIds());
                if (isProviderFilterSet()) {
                    mCallback.onProviderFilterReset();
                }
            } else if (sortOrder == ProviderType.CONDITIONS.getType()) {
                updateSelectedIds(errorInfo2, mFilterManager.getConditionIds());
                if (isConditionsFilterSet()) {
                    mCallback.onConditionFilterReset();
                }
            }
        }
    }

    public final void clearCollection(Collection<Integer> collection) {
        if (collection != null) {
            collection.clear();
        }
    }

    /**
     * Flips the item first so that selectConditionItem records its new state; the price and
     * provider handlers follow the same order.
     */
    public final void applyConditionSelection(ErrorInfo2 errorInfo2) {
        toggleSelected(errorInfo2);
        selectConditionItem(errorInfo2);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * After the id set changes, the host gets a reset if the presenter reports the filter as set,
     * or a selection event otherwise, and then the item list is synced.
     */
    public final void selectConditionItem(ErrorInfo2 errorInfo2) {
        if (errorInfo2 != null) {
            updateSelectedIds(errorInfo2, mFilterManager.getConditionIds());
            if (isConditionsFilterSet()) {
                mCallback.onConditionFilterReset();
            } else {
                mCallback.onConditionSelected(errorInfo2);
            }
            syncItemState(errorInfo2);
        }
    }

    public final void applyProviderSelection(ErrorInfo2 errorInfo2) {
        toggleSelected(errorInfo2);
        selectProviderItem(errorInfo2);
        mAdapter.notifyDataSetChanged();
    }

    public final void selectProviderItem(ErrorInfo2 errorInfo2) {
        if (errorInfo2 != null) {
            updateSelectedIds(errorInfo2, mFilterManager.getProviderIds());
            if (isProviderFilterSet()) {
                mCallback.onProviderFilterReset();
            } else {
                mCallback.onProviderSelected(errorInfo2);
            }
            syncItemState(errorInfo2);
        }
    }

    public final void applyPriceSelection(ErrorInfo2 errorInfo2) {
        toggleSelected(errorInfo2);
        selectPriceItem(errorInfo2);
        // Price acts as a single choice: after the clicked option is recorded, the adapter entries
        // with a different id are deselected and dropped.
        clearOtherSelections(errorInfo2);
        // Checked again because clearOtherSelections may have removed ids, so the host can get
        // onPriceFilterReset twice in one click.
        if (isPriceFilterSet()) {
            mCallback.onPriceFilterReset();
        }
        mAdapter.notifyDataSetChanged();
    }

    public final void selectPriceItem(ErrorInfo2 errorInfo2) {
        if (errorInfo2 != null) {
            updateSelectedIds(errorInfo2, mFilterManager.getPriceIds());
            if (isPriceFilterSet()) {
                mCallback.onPriceFilterReset();
            } else {
                mCallback.onPriceSelected(errorInfo2);
            }
            syncItemState(errorInfo2);
        }
    }

    /**
     * The first time the presenter sees an item, it is added and then forwarded to the host or
     * removed by its flag. An item already known is only ever removed here, when it is off.
     */
    public final void syncItemState(ErrorInfo2 errorInfo2) {
        if (!mFilterManager.isItemAdded(errorInfo2)) {
            mFilterManager.addItem(errorInfo2);
            if (errorInfo2 != null) {
                if (errorInfo2.isEnabled()) {
                    forwardItemToCallback(errorInfo2);
                } else {
                    removeFilterItem(errorInfo2);
                }
            }
        } else {
            if (!errorInfo2.isEnabled()) {
                removeFilterItem(errorInfo2);
            }
        }
    }

    public final void forwardItemToCallback(ErrorInfo2 errorInfo2) {
        mCallback.addSelectedItem(errorInfo2);
    }

    /**
     * Removes the item from the host first and then from the presenter's list.
     */
    public final void removeFilterItem(ErrorInfo2 errorInfo2) {
        if (errorInfo2 != null) {
            mCallback.removeSelectedItem(errorInfo2);
            mFilterManager.removeItem(errorInfo2);
        }
    }

    // Deselects the other price options in the adapter
    public final void clearOtherSelections(ErrorInfo2 errorInfo2) {
        if (errorInfo2 == null)
            return;
        // Items are turned off and their ids removed, but none is taken out of the adapter's list.
        // Items are compared by getErrorCode, while their price ids come from getSortOrder.
        List<ErrorInfo2> list = mAdapter.getItems();
        if (list != null) {
            Iterator<ErrorInfo2> iterator = list.iterator();
            while (iterator.hasNext()) {
                ErrorInfo2 item = iterator.next();
                if (item != null && errorInfo2.getErrorCode() != item.getErrorCode()) {
                    item.setEnabled(false);
                    updateSelectedIds(item, mFilterManager.getPriceIds());
                    removeFilterItem(item);
                }
            }
        }
    }

    /**
     * Each item goes through the select method for its type, so the host gets one selection or
     * reset call per item in the list.
     */
    public final void applySelectionsForType(List<ErrorInfo2> errorInfoList, int sortOrder) {
        if (errorInfoList == null) return;

        for (int index = 0; index < errorInfoList.size(); index++) {
            ErrorInfo2 item = errorInfoList.get(index);
            if (sortOrder == ProviderType.PRICE.getType()) {
                selectPriceItem(item);
            } else if (sortOrder == ProviderType.PROVIDER.getType()) {
                selectProviderItem(item);
            } else if (sortOrder == ProviderType.CONDITIONS.getType()) {
                selectConditionItem(item);
            }

        }

    }

    /**
     * Only adds ids, so ids already in the set stay; a null list or null set leaves nothing
     * changed.
     */
    public final void addAllIds(List<Integer> itemList, Set<Integer> idsSet) {
        if (itemList != null) {
            for (int index = 0; index < itemList.size(); index++) {
                if (idsSet != null) {
                    idsSet.add(itemList.get(index).intValue());
                }
            }
        }
    }

    @Override
    public void addSelectedIds(Map<String, List<Integer>> updatedFilterIds) {
        if (updatedFilterIds != null) {
            for (Map.Entry<String, List<Integer>> entry : updatedFilterIds.entrySet()) {
                String key = entry.getKey();
                List<Integer> value = entry.getValue();
                if (value != null && !value.isEmpty()) {
                    if (key.equals(ProviderType.PRICE.getKey())) {
                        addAllIds(value, mFilterManager.getPriceIds());
                    } else if (key.equals(ProviderType.CONDITIONS.getKey())) {
                        addAllIds(value, mFilterManager.getConditionIds());
                    } else if (key.equals(ProviderType.PROVIDER.getKey())) {
                        addAllIds(value, mFilterManager.getProviderIds());
                    }
                }
            }
        }
    }

    /**
     * Price items are keyed by their text order rather than getErrorCode. For example, a price
     * item with message "low to high" gets id 0, and when enabled it adds 0 to the set, while when
     * off it removes 0.
     */
    public final void updateSelectedIds(ErrorInfo2 errorInfo2, Set<Integer> idsSet) {
        if (errorInfo2 != null) {
            int id = errorInfo2.getErrorCode();
            if (errorInfo2.getSortKey() == ProviderType.PRICE.getType()) {
                id = getSortOrder(errorInfo2);
            }

            if (errorInfo2.isEnabled()) {
                idsSet.add(id);
            } else {
                idsSet.remove(id);
            }
        }
    }

    public final void toggleSelected(ErrorInfo2 errorInfo2) {
        if (errorInfo2 != null) {
            errorInfo2.setEnabled(!errorInfo2.isEnabled());
        }
    }

    /**
     * Matching ignores case: "High to Low" gives 1, "Low to High" gives 0, and any other text
     * gives -1, so all such price items share the id -1.
     */
    public final int getSortOrder(ErrorInfo2 errorInfo2) {
        int sortOrder = -1;
        if (errorInfo2.getMessage().equalsIgnoreCase("High to Low")) {
            sortOrder = 1;
        } else if (errorInfo2.getMessage().equalsIgnoreCase("Low to High")) {
            sortOrder = 0;
        }
        return sortOrder;
    }

    public final void updateAdapterItem(ErrorInfo2 errorInfo2) {
        if (errorInfo2 != null) {
            mAdapter.deselectItem(errorInfo2);
        }
    }

    /**
     * The show and hide methods pass straight to the host and do nothing before onCreate has set
     * mCallback.
     */
    @Override
    public void showLoading() {
        if (mCallback != null) {
            mCallback.showLoading();
        }
    }

    @Override
    public void showError(String message) {
        if (mCallback != null) {
            mCallback.showError(message);
        }
    }

    @Override
    public void hideLoading() {
        if (mCallback != null) {
            mCallback.hideLoading();
        }
    }

    @Override
    public void showNoNetwork() {
        if (mCallback != null) {
            mCallback.showNoNetwork();
        }
    }

    public final boolean isPriceFilterSet() {
        return mFilterManager.isPriceFilterSet();
    }

    public final boolean isProviderFilterSet() {
        return mFilterManager.isProviderFilterSet();
    }

    public final boolean isConditionsFilterSet() {
        return mFilterManager.isConditionsFilterSet();
    }

    /**
     * Clears the three id sets in place, then the presenter's items and the adapter's selections;
     * the host receives no reset callbacks from here.
     */
    @Override
    public void resetFilters() {
        clearCollection(mFilterManager.getConditionIds());
        clearCollection(mFilterManager.getProviderIds());
        clearCollection(mFilterManager.getPriceIds());
        mFilterManager.clearItems();
        mAdapter.clearSelections();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the ids saved for this type in the presenter; a null list or a null set leaves the
     * items as they were.
     */
    public final void toggleItemsForType(List<ErrorInfo2> list, int sortOrder) {
        Set<Integer> keySet = mFilterManager.getSelectedIds(sortOrder);
        if (list != null && keySet != null)
            toggleMatchingItems(list, keySet);
    }

    /**
     * Items are only turned on, never off, so an item not in the set keeps whatever state it had.
     */
    public final void toggleMatchingItems(List<ErrorInfo2> list, Set<Integer> keySet) {
        for (int index = 0; index < list.size(); index++) {
            ErrorInfo2 item = list.get(index);
            if (item != null) {
                int id = item.getErrorCode();
                if (item.getSortKey() == ProviderType.PRICE.getType()) {
                    id = getSortOrder(item);
                }
                // A matching item is marked selected. Keys follow the same rule as
                // updateSelectedIds.
                if (keySet.contains(id))
                    item.setEnabled(true);

            }

        }
    }

    // Returns the first filter type that is not yet set, or -1 when all are set
    public final int getPendingFilterType() {

        // The types are checked in a fixed order: price, then provider, then conditions.
        int sortValue;
        if (!isPriceFilterSet()) {
            sortValue = ProviderType.PRICE.getType();
        } else if (!isProviderFilterSet()) {
            sortValue = ProviderType.PROVIDER.getType();
        } else if (!isConditionsFilterSet()) {
            sortValue = ProviderType.CONDITIONS.getType();
        } else {
            sortValue = -1;
        }
        return sortValue;
    }
}
