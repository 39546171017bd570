package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Source of the package filter values: price options, providers and conditions.
 */
public interface OfferSource {
    void loadPriceOffers(PriceLoadCallback callback, String query, int count);

    void loadCached(LoadCallback callback, String query, int count);

    void loadDefaults(LoadCallback callback, int count);

    void loadRemote(LoadCallback callback, String query, int count);

    /** Receives price, provider and condition items together, keyed by ProviderType key. */
    interface PriceLoadCallback {
        void onLoaded(Map offers);

        void onFailure(Exception exception);

        void onError(String message, Exception exception);
    }

    /** Receives the items of one filter type, with the value passed to the load. */
    interface LoadCallback {
        void onLoaded(List<ErrorInfo2> items, int type);

        void onFailure(Exception exception);

        void onError(String message, Exception exception);
    }
}
