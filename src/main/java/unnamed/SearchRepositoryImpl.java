/*
 * Wraps each BookingApi call in a Consent whose three outcomes map onto the repository's callback.
 * onSuccess parses the reply, onStatus becomes onError, and onFailure passes straight through. The
 * two requests that take a Context check connectivity first, throwing before any callback runs,
 * and only then call onStart; search and suggest skip both steps. A parse error during search or
 * the item query is logged and reported as onFailure.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The lab-package list screen's requests (SearchPresenterImpl), sent with BookingApi: the cart
 * update, the package search with its filters and pages, the search suggestions and the package
 * query that adds an item. Replies are parsed with LabJsonParser; the server's failure message goes
 * to onError, a failed request to onFailure.
 */
public class SearchRepositoryImpl implements SearchRepository {

    @Override
    public void loadItems(Context context, List<Integer> cartIds, final ListCallback callback) throws ServiceException {
        // Checked before onStart, so without connectivity the caller gets a ServiceException
        // holding the localized SERVER_CONNECTIVITY_ERROR text and no callback at all.
        if (!AppUtils2.isNetworkAvailable(context)) {
            throw new ServiceException(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
        // ListCallback has no end event, so whichever of onSuccess, onError or onFailure follows
        // also closes what onStart opened.
        callback.onStart();
        BookingApi.addCartPackage(cartIds, new Consent() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            // Only the server's message is passed on; the status result object is dropped.
            @Override
            public void onStatus(String message, Object result) {
                callback.onError(message);
            }

            @Override
            public void onFailure(String message, Exception exception) {
                callback.onFailure(message, exception);
            }
        });
    }

    @Override
    public void search(String providerId, String sortOrder, String searchText, Map<String, List<Integer>> timeSlots,
                       String sessionId, int pageIndex, int pageSize, final DetailCallback callback) {
        // The first argument is null and the order differs from this method's own: searchText goes
        // third, sortOrder fourth and providerId fifth.
        BookingApi.searchPackages(null, sessionId, searchText, sortOrder, providerId, timeSlots, pageIndex, pageSize,
                new Consent() {
                    @Override
                    public void onSuccess(Object data) {
                        List<CartItem> items = null;
                        try {
                            // The total is reported before the page is parsed, so if the count
                            // parses but the list does not, the caller receives onProgress and
                            // then onFailure.
                            callback.onProgress(LabJsonParser.parsePackagesCount(data));
                            items = LabJsonParser.parseLabPackages(data);
                        } catch (JSONException e) {
                            Logger3.logException(e);
                            callback.onFailure(e.getMessage(), e);
                            return;
                        }
                        callback.onSuccess(items);
                    }

                    @Override
                    public void onStatus(String message, Object result) {
                        callback.onError(message);
                    }

                    @Override
                    public void onFailure(String message, Exception exception) {
                        callback.onFailure(message, exception);
                    }
                });
    }

    @Override
    public void suggest(String text, String sessionId, final SuggestCallback callback) {
        BookingApi.searchTerm(text, sessionId, new Consent() {
            @Override
            public void onSuccess(Object data) {
                try {
                    callback.onSuccess(LabJsonParser.parseSuggestedItems(data));
                } catch (JSONException e) {
                    Logger3.log(e.getMessage());
                }
            }

            @Override
            public void onStatus(String message, Object result) {
                callback.onError(message);
            }

            @Override
            public void onFailure(String message, Exception exception) {
                callback.onFailure(message, exception);
            }
        });
    }

    @Override
    public void fetchItemDetail(Context context, List<Integer> cartIds, String bizCode, int demographic, int tabId,
                                int tabPos, int subItemPosition, String customerNotes, final ItemCallback callback)
            throws ServiceException {
        if (!AppUtils2.isNetworkAvailable(context)) {
            // The same connectivity rule as loadItems applies: the exception is thrown before
            // onStart and before the request.
            throw new ServiceException(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
        callback.onStart();
        BookingApi.postPackageQuery(cartIds, bizCode, demographic, tabId, tabPos, subItemPosition, customerNotes,
                new Consent() {
                    @Override
                    public void onSuccess(Object data) {
                        List<CartItem> items = null;
                        try {
                            items = LabJsonParser.parseCartPackages(data);
                        } catch (JSONException e) {
                            Logger3.log(e.getMessage());
                            // Unlike search, this path logs only the exception's message before
                            // reporting onFailure.
                            callback.onFailure(e.getMessage(), e);
                            return;
                        }
                        callback.onSuccess(items);
                    }

                    @Override
                    public void onStatus(String message, Object result) {
                        // If the error code cannot be read, the exception is only logged, and
                        // onError still fires with the message and this initial code value.
                        String code = "";
                        try {
                            code = LabJsonParser.parseErrorCode(result);
                        } catch (JSONException e) {
                            Logger3.log(e.getMessage());
                        }
                        callback.onError(message, code);
                    }

                    @Override
                    public void onFailure(String message, Exception exception) {
                        callback.onFailure(message, exception);
                    }
                });
    }
}
