package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Callback for provider data, chains into conditions callback.
 */
public class PriceCallback implements Consent {

    /** Map accumulating offers before delivery. */
    public final Map offers;
    /** Query key for secondary request. */
    public final String query;
    /** Callback for final result delivery. */
    public final OfferSource.PriceLoadCallback callback;
    /** Parent repository reference. */
    public final OfferRepository repository;

    /**
     * Creates a PriceCallback.
     *
     * @param repository parent repository
     * @param offers     the accumulating offers map
     * @param query      the query key for secondary request
     * @param callback   final result callback
     */
    public PriceCallback(OfferRepository repository, Map offers, String query, OfferSource.PriceLoadCallback callback) {
        this.repository = repository;
        // The map is kept by reference. ConditionsCallback writes into this same instance before
        // it is delivered.
        this.offers = offers;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        try {
            List<ErrorInfo2> providerItems = LabJsonParser.toProviderItems(data);
            offers.put(ProviderType.PROVIDER.getKey(), providerItems);
            // Conditions are requested only after provider items parse, with the same query as the
            // first request.
            BookingApi.fetchFieldsForCity(ProviderType.CONDITIONS.getKey(), query, new ConditionsCallback(this));
        } catch (JSONException e) {
            // On a parse failure the conditions request is never made and the final callback
            // receives the failure.
            Logger3.logError(e.getMessage());
            callback.onFailure(e);
        }
    }

    @Override
    public void onStatus(String message, Object data) {
        callback.onFailure((Exception) data);
    }

    @Override
    public void onError(String message, Exception exception) {
        callback.onError(message, exception);
    }
}
