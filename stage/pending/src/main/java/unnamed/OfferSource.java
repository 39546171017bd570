package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Offer lists of the lab-test search filters: price, provider and condition items. Implemented
 * by {@link OfferRepository}.
 */
public interface OfferSource {
    void loadPriceOffers(PriceLoadCallback callback, String query, int count);

    void loadCached(LoadCallback callback, String query, int count);

    void loadDefaults(LoadCallback callback, int count);

    void loadRemote(LoadCallback callback, String query, int count);

    /** Receives the offers of every kind, keyed by {@link ProviderType} key. */
    interface PriceLoadCallback {
        void onLoaded(Map offers);

        void onFailure(Exception e);

        void onError(String message, Exception e);
    }

    /** Receives one list of offers and the count or type it was requested with. */
    interface LoadCallback {
        void onLoaded(List<ErrorInfo2> offers, int type);

        void onFailure(Exception e);

        void onError(String message, Exception e);
    }
}
