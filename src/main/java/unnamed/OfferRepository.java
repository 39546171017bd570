package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Loads offer lists (price, provider and condition items) and delivers them to callbacks.
 */
public class OfferRepository implements OfferSource {

    /**
     * Loads price, provider and condition items; only requests when {@code count} is -1.
     * Results are delivered via callback.
     *
     * @param callback callback for price load result
     * @param query    search query parameter
     * @param count    request value; -1 starts the request
     */
    @Override
    public void loadPriceOffers(PriceLoadCallback callback, String query, int count) {
        // This raw map is keyed by ProviderType keys and is shared with both chained callbacks,
        // which fill it in turn.
        final Map offerMap = new HashMap<>();
        // For any other count the method returns without a request and without calling the
        // callback.
        if (count == -1) {
            // Defaults go in before the request, so the delivered map holds price, provider and
            // condition entries together.
            offerMap.put(ProviderType.PRICE.getKey(), buildDefaultList());
            BookingApi.fetchCatalogFields(ProviderType.PROVIDER.getKey(), query, new PriceCallback(this, offerMap, query, callback));
        }

    }

    /**
     * Creates default price and alternate price offers list.
     *
     * @return list of default offer items
     */
    public final ArrayList<ErrorInfo2> buildDefaultList() {
        // Null factory results are skipped, so the list holds 0 to 2 items, with alt price ahead
        // of default price.
        final ErrorInfo2 altInfo = ErrorInfo2.createAltPrice();
        final ArrayList<ErrorInfo2> defaultList = new ArrayList<>();
        if (altInfo != null) {
            defaultList.add(altInfo);
        }
        final ErrorInfo2 defaultPrice = ErrorInfo2.createDefaultPrice();
        if (defaultPrice != null) {
            defaultList.add(defaultPrice);
        }
        return defaultList;
    }

    /**
     * Fetches condition items for the given query.
     *
     * @param callback callback for load result
     * @param query    search query parameter
     * @param type     value passed back with the result
     */
    public final void fetchOffersFromCache(final LoadCallback callback, String query, final int type) {
        // A parse failure is logged and delivered through onLoaded as a null list, not through
        // onFailure.
        BookingApi.fetchFieldsForCity(ProviderType.CONDITIONS.getKey(), query, new Consent() {
            @Override
            public void onSuccess(Object data) {
                List<ErrorInfo2> offers;
                try {
                    offers = LabJsonParser.toConditionItems(data);
                } catch (JSONException e) {
                    Logger3.logError(e.getMessage());
                    offers = null;
                }
                callback.onLoaded(offers, type);
            }

            @Override
            public void onStatus(String message, Object data) {
                // The cast expects data to be an Exception or null; any other type throws
                // ClassCastException here.
                callback.onFailure((Exception) data);
            }

            @Override
            public void onError(String message, Exception exception) {
                callback.onError(message, exception);
            }
        });
    }

    /**
     * Fetches provider items for the given query.
     *
     * @param callback callback for load result
     * @param query    search query parameter
     * @param type     value passed back with the result
     */
    public final void fetchOffersFromServer(final LoadCallback callback, String query, int type) {
        // This mirrors the condition fetch but parses provider items and logs the whole exception
        // on a parse failure.
        BookingApi.fetchCatalogFields(ProviderType.PROVIDER.getKey(), query, new Consent() {
            @Override
            public void onSuccess(Object data) {
                List<ErrorInfo2> results;
                try {
                    results = LabJsonParser.toProviderItems(data);
                } catch (JSONException e) {
                    Logger3.logException(e);
                    results = null;
                }
                callback.onLoaded(results, type);
            }

            @Override
            public void onStatus(String errorCode, Object data) {
                callback.onFailure((Exception) data);
            }

            @Override
            public void onError(String message, Exception exception) {
                callback.onError(message, exception);
            }
        });
    }
    /**
     * Delivers default offers immediately via the callback.
     *
     * @param callback callback for load result
     * @param count    value passed back with the result
     */
    public final void deliverDefaults(LoadCallback callback, int count) {
        // The defaults are delivered at once on the calling thread, with no request.
        callback.onLoaded(buildDefaultList(), count);
    }

    /**
     * Loads condition items.
     *
     * @param callback callback for load result
     * @param query    search query parameter
     * @param count    value passed back with the result
     */
    @Override
    public void loadCached(LoadCallback callback, String query, int count) {
        fetchOffersFromCache(callback, query, count);
    }

    /**
     * Loads default offer items (alt price and default price).
     *
     * @param callback callback for load result
     * @param count    value passed back with the result
     */
    @Override
    public void loadDefaults(LoadCallback callback, int count) {
        deliverDefaults(callback, count);
    }

    /**
     * Loads provider items.
     *
     * @param callback callback for load result
     * @param query    search query parameter
     * @param count    value passed back with the result
     */
    @Override
    public void loadRemote(LoadCallback callback, String query, int count) {
        fetchOffersFromServer(callback, query, count);
    }
}
