package unnamed;

import java.util.List;

import org.json.JSONException;

/**
 * Callback for condition data; adds it to the price callback's offers and delivers the result.
 */
public class ConditionsCallback implements Consent {

    /** Parent price callback that holds the offers map. */
    public final PriceCallback priceCallback;

    /**
     * Creates a ConditionsCallback wrapping a PriceCallback.
     *
     * @param priceCallback parent callback
     */
    public ConditionsCallback(PriceCallback priceCallback) {
        this.priceCallback = priceCallback;
    }

    @Override
    public void onSuccess(Object data) {
        List<ErrorInfo2> conditions;
        try {
            conditions = LabJsonParser.toConditionItems(data);
        } catch (JSONException e) {
            Logger3.logError(e.getMessage());
            conditions = null;
        }
        // A parse failure stores null under the conditions key, and the map is still delivered.
        this.priceCallback.offers.put(ProviderType.CONDITIONS.getKey(), conditions);
        // This is the last step of the price chain; the map goes to the final callback only here.
        this.priceCallback.callback.onLoaded(this.priceCallback.offers);
    }

    @Override
    public void onStatus(String message, Object data) {
        // The cast expects data to be an Exception or null; any other type throws
        // ClassCastException.
        this.priceCallback.callback.onFailure((Exception) data);
    }

    @Override
    public void onError(String message, Exception exception) {
        this.priceCallback.callback.onError(message, exception);
    }
}
