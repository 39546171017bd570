/*
 * Implements Repository by passing loading and saving of cities to an injected LocalStore, and by
 * fetching from the server through ServerApi for lookups. Each server call wraps the caller's
 * callback in a ResponseCallback. That wrapper parses the response with LabJsonParser and sends
 * the parsed result to onSuccess. A parse error goes to onError after being logged, server
 * failures go to onFailure with the message only, and transport errors pass through unchanged.
 */
package unnamed;

import io.reactivex.Observable;
import android.location.Address;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class RepositoryAdapter implements Repository {

    public final LocalStore delegate;

    @Inject
    public RepositoryAdapter(LocalStore delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<List<City>> loadAll() {
        // Returns the store's Observable as is; nothing is cached or transformed here.
        return delegate.loadAll();
    }

    @Override
    public Observable<Boolean> save(City city) {
        return delegate.save(city);
    }

    @Override
    public void lookupAddress(
            String id, Address address, final LookupCallback callback) {
        // Looks up the city for an id and address on the server; the result arrives asynchronously
        // through the callback.
        ServerApi.fetchCityByLocation(
                id,
                address,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // If parsing throws, the error is logged and passed to the callback's
                        // onError.
                        City city = null;
                        try {
                            city = LabJsonParser.parseCity(data);
                        } catch (JSONException e) {
                            AppLogger.log(e.getMessage());
                            callback.onError(e.getMessage(), e);
                            // Returning here keeps onSuccess from also being called with a null
                            // city after onError.
                            return;
                        }
                        callback.onSuccess(city);
                    }

                    @Override
                    public void onFailure(String message, Object data) {
                        // The response data is dropped; only the failure message reaches the
                        // caller.
                        callback.onFailure(message);
                    }

                    @Override
                    public void onError(String message, Exception e) {
                        callback.onError(message, e);
                    }
                });
    }

    @Override
    public void fetchAll(final FetchAllCallback callback) {
        // Parses the server's categories response as a list of cities.
        ServerApi.fetchCategories(
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            List<City> cities = LabJsonParser.parseCityList(data);
                            // onSuccess sits inside the try, so it runs only when the whole list
                            // has parsed.
                            callback.onSuccess(cities);
                        } catch (JSONException e) {
                            AppLogger.log(e.getMessage());
                            callback.onError(e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onFailure(String message, Object data) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onError(String message, Exception e) {
                        callback.onError(message, e);
                    }
                });
    }
}
