/*
 * Each network load goes through checkNetwork, which reports the offline state or turns on
 * loading, then calls one OfferSource method with this presenter as the callback. Every callback
 * hides loading before it delivers items or an error. The id sets and addedItems are changed by
 * callers through the getters and add or remove methods. fetchFilterData saves the requested type
 * in pendingType, and onLoaded(Map) hands it back with the results.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the package filter values from an OfferRepository and keeps what is selected: the ids
 * per filter type and the items already passed on to the host. A type counts as "set" (reset to
 * no filter) while none of its ids is selected. Loaded values go back to the view when it is a
 * FilterItemListener.
 */
public class FilterPresenter implements OfferSource.LoadCallback, OfferSource.PriceLoadCallback {
    public final FilterView view;
    public final OfferSource repository = new OfferRepository();
    private final Set<Integer> priceIds = new HashSet<>();
    private final Set<Integer> providerIds = new HashSet<>();
    private final Set<Integer> conditionIds = new HashSet<>();
    private final List<ErrorInfo2> addedItems = new ArrayList<>();
    /**
     * -1 until the first fetchFilterData; it is never reset, so each onLoaded(Map) reports the
     * last type stored.
     */
    private int pendingType = -1;

    public FilterPresenter(FilterView view) {
        this.view = view;
    }

    /**
     * Does nothing here; FilterPresenterImpl overrides it to give a FilterOptionsView the type
     * list.
     */
    public void loadFilters() {
    }

    private FilterItemListener listener() {
        // Null when the view is not a FilterItemListener; then each result below is dropped.
        return view instanceof FilterItemListener ? (FilterItemListener) view : null;
    }

    public Set<Integer> getPriceIds() {
        return priceIds;
    }

    public Set<Integer> getProviderIds() {
        return providerIds;
    }

    public Set<Integer> getConditionIds() {
        return conditionIds;
    }

    /**
     * Returns the live set, so ids a caller adds change the selection: PROVIDER's type code gives
     * providerIds itself. Any other code gives null.
     */
    public Set<Integer> getSelectedIds(int filterType) {
        if (filterType == ProviderType.PRICE.getType()) {
            return priceIds;
        } else if (filterType == ProviderType.PROVIDER.getType()) {
            return providerIds;
        } else if (filterType == ProviderType.CONDITIONS.getType()) {
            return conditionIds;
        }
        return null;
    }

    public boolean isPriceFilterSet() {
        return priceIds.isEmpty();
    }

    public boolean isProviderFilterSet() {
        return providerIds.isEmpty();
    }

    public boolean isConditionsFilterSet() {
        return conditionIds.isEmpty();
    }

    /**
     * Relies on ErrorInfo2 equality. An item added twice needs two removeItem calls to go, because
     * List.remove drops only the first match.
     */
    public boolean isItemAdded(ErrorInfo2 item) {
        return addedItems.contains(item);
    }

    public void addItem(ErrorInfo2 item) {
        addedItems.add(item);
    }

    public void removeItem(ErrorInfo2 item) {
        addedItems.remove(item);
    }

    public void clearItems() {
        addedItems.clear();
    }

    public void showNoNetwork() {
        FilterItemListener listener = listener();
        if (listener != null) {
            listener.showNoNetwork();
        }
    }

    /**
     * Offline it reports the offline state and returns false. Otherwise it turns on loading first,
     * so the matching hideLoading comes from a callback.
     */
    private boolean checkNetwork(Context context) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            showNoNetwork();
            return false;
        }
        FilterItemListener listener = listener();
        if (listener != null) {
            listener.showLoading();
        }
        return true;
    }

    /** Shows the price options, which need no request. */
    public void applyFilters() {
        // No checkNetwork here, so neither the offline state nor a loading indicator is shown.
        repository.loadDefaults(this, ProviderType.PRICE.getType());
    }

    public void loadConditions(Context context, String condition) {
        if (checkNetwork(context)) {
            repository.loadCached(this, condition, ProviderType.CONDITIONS.getType());
        }
    }

    public void loadSpecializations(Context context, String specialization) {
        if (checkNetwork(context)) {
            repository.loadRemote(this, specialization, ProviderType.PROVIDER.getType());
        }
    }

    /** Loads all types at once; filterType is passed back with the result. */
    public void fetchFilterData(Context context, String categoryName, int filterType) {
        if (checkNetwork(context)) {
            // Stored before the request so onLoaded(Map) can pass it back with the results.
            pendingType = filterType;
            repository.loadPriceOffers(this, categoryName, -1);
        }
    }

    @Override
    public void onLoaded(List<ErrorInfo2> items, int type) {
        FilterItemListener listener = listener();
        if (listener != null) {
            listener.hideLoading();
            listener.onFilterDataLoaded(items, type);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoaded(Map offers) {
        // Looks each type up by getKey and stores it under getType. A missing entry or one that is
        // not a List is skipped, so that type's get returns null.
        Map<Integer, List<ErrorInfo2>> byType = new HashMap<>();
        for (ProviderType type : ProviderType.values()) {
            Object items = offers.get(type.getKey());
            if (items instanceof List) {
                byType.put(type.getType(), (List<ErrorInfo2>) items);
            }
        }
        FilterItemListener listener = listener();
        if (listener != null) {
            listener.hideLoading();
            listener.onAllFilterDataLoaded(byType.get(ProviderType.PRICE.getType()), byType, pendingType);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // A null exception gives a null message, which reaches showError as is.
        onError(exception == null ? null : exception.getMessage(), exception);
    }

    @Override
    public void onError(String message, Exception exception) {
        FilterItemListener listener = listener();
        if (listener != null) {
            listener.hideLoading();
            listener.showError(message);
        }
    }
}
