/*
 * Declares each cart and lab-search request twice. The abstract methods carry the handler's names,
 * and every default method forwards its arguments unchanged to one of them, so an implementation
 * must supply the eleven abstract methods. The callback interfaces mirror this pattern: the
 * abstract methods are what a caller writes, and each default method is a further name that
 * forwards to one of them. Narrower callback types extend broader ones without adding members, so
 * one callback object fits either name of a request.
 */
package unnamed;

import android.content.Context;
import java.util.List;

/**
 * Book-a-test cart and search requests. Each call reports through its callback; the cart calls
 * throw {@link ServiceException} before starting when there is no connectivity. Implemented by
 * {@link CartRequestHandler}; {@link SearchPresenter} uses the same requests under its own names
 * (the default methods below) with callbacks that take onSuccess/onFailure/onError.
 */
public interface SearchRepository2 {
    /**
     * The four int date parameters are filled positionally by addToCart from its m, count, flag
     * and n, in that order.
     */
    void queryPackages(Context context, List<Integer> cartSelection, String customerId, int dayOfMonth,
                       int monthOfYear, int month, int year, String emailId, QueryCallback callback)
            throws ServiceException;

    void updateCart(Context context, int cartId, int pinCode, UpdateCallback callback) throws ServiceException;

    void clearCartPackages(Context context, List<Integer> cartSelection, ClearCallback callback) throws ServiceException;

    void removeCartPackages(Context context, List<Integer> removePackages, RemoveCallback callback) throws ServiceException;

    /**
     * Takes the broader DefaultConfigCallback, so fetchCurrentCity can pass its CityCallback,
     * which extends it.
     */
    void fetchDefaultCity(DefaultConfigCallback callback);

    void fetchHomeDetails(DetailsCallback callback);

    void fetchCityPackages(String location, int page, int pageCount, PackagesCallback callback);

    void fetchCart(boolean confirmCart, CartCallback callback);

    void fetchCity(String location, CityCallback callback);

    void fetchTestCategories(String cityName, CityListCallback callback);

    /**
     * The second argument is named queryId here, yet fetchSuggestions passes a city name into it.
     */
    void searchSuggestions(String query, String queryId, SuggestionsCallback callback);

    // The names SearchPresenter uses for the same requests.

    default void fetchCurrentCity(CityCallback callback) {
        fetchDefaultCity(callback);
    }

    default void resolveCity(String name, CityLookupCallback callback) {
        // This compiles because CityLookupCallback extends CityCallback; the same subtype chains
        // let every default below hand its narrower callback to the broader parameter.
        fetchCity(name, callback);
    }

    default void fetchLastOrder(DetailsCallback callback) {
        fetchHomeDetails(callback);
    }

    default void fetchSuggestions(String text, String cityName, SuggestionsCallback callback) {
        searchSuggestions(text, cityName, callback);
    }

    default void fetchConditions(String cityName, ConditionsCallback callback) {
        fetchTestCategories(cityName, callback);
    }

    default void fetchItems(String cityName, int page, int count, ItemsCallback callback) {
        fetchCityPackages(cityName, page, count, callback);
    }

    default void addToCart(Context context, List<Integer> ids, String name, int m, int count, int flag, int n,
                           String desc, CartSaveCallback callback) throws ServiceException {
        // The argument order is kept exactly: name becomes customerId and desc becomes emailId.
        queryPackages(context, ids, name, m, count, flag, n, desc, callback);
    }

    default void removeCartItems(Context context, List<Integer> ids, CartAddCallback callback) throws ServiceException {
        clearCartPackages(context, ids, callback);
    }

    default void deleteItems(Context context, List<Integer> ids, CartRemoveCallback callback) throws ServiceException {
        removeCartPackages(context, ids, callback);
    }

    default void reorder(Context context, int orderId, int pinCode, ReorderCallback callback) throws ServiceException {
        // orderId is passed on as updateCart's cartId.
        updateCart(context, orderId, pinCode, callback);
    }

    /**
     * Result of a request: the value, a failure reported by the server (its tag or message), or an
     * exception. {@link CartRequestHandler} reports failures as onError(tag) and onException.
     */
    interface ResultCallback<T> {
        void onSuccess(T data);

        void onFailure(String text);

        void onError(String text, Exception e);

        /**
         * The one-argument onError is a server failure routed to onFailure; the two-argument
         * onError, carrying an exception, is a separate abstract overload.
         */
        default void onError(String tag) {
            onFailure(tag);
        }

        default void onException(String tag, Exception exception) {
            onError(tag, exception);
        }
    }

    interface DefaultConfigCallback extends ResultCallback<City> {
        default void onCityReceived(City city) {
            onSuccess(city);
        }
    }

    interface CityCallback extends DefaultConfigCallback {
    }

    interface CityLookupCallback extends CityCallback {
    }

    interface DetailsCallback extends ResultCallback<DetailsRef> {
        default void onDetailsReceived(DetailsRef details) {
            onSuccess(details);
        }
    }

    interface CartCallback extends ResultCallback<List<CartItem>> {
        default void onCartReceived(List<CartItem> cartItems) {
            onSuccess(cartItems);
        }
    }

    interface SuggestionsCallback extends ResultCallback<List<Suggestion>> {
        default void onSuggestionsReceived(List<Suggestion> suggestions) {
            onSuccess(suggestions);
        }
    }

    interface CityListCallback extends ResultCallback<List<ConditionItem>> {
        default void onCategoriesReceived(List<ConditionItem> conditions) {
            onSuccess(conditions);
        }
    }

    interface ConditionsCallback extends CityListCallback {
    }

    /**
     * Unlike the other ResultCallback types, this one adds an abstract method, so implementers
     * must also supply onTotalCount, which onPackagesCount forwards to.
     */
    interface PackagesCallback extends ResultCallback<List<CartItem>> {
        void onTotalCount(int count);

        default void onPackagesCount(int count) {
            onTotalCount(count);
        }

        default void onPackagesReceived(List<CartItem> items) {
            onSuccess(items);
        }
    }

    interface ItemsCallback extends PackagesCallback {
    }

    /** A cart change without a result body: started, then success or failure. */
    interface ChangeCallback {
        void onStart();

        void onSuccess();

        void onFailure(String text);

        void onError(String text, Exception e);

        default void onRequestStarted() {
            onStart();
        }

        /**
         * Server failures and exceptions reach the implementer on separate methods: onFailure for
         * a tag, the two-argument onError for an exception.
         */
        default void onError(String tag) {
            onFailure(tag);
        }

        default void onException(String tag, Exception exception) {
            onError(tag, exception);
        }
    }

    interface ClearCallback extends ChangeCallback {
    }

    interface CartAddCallback extends ClearCallback {
    }

    interface RemoveCallback extends ChangeCallback {
    }

    interface CartRemoveCallback extends RemoveCallback {
    }

    interface QueryCallback {
        void onStart();

        void onSuccess(List<CartItem> items);

        void onFailure(String errorMessage, String code);

        void onError(String text, Exception e);

        default void onRequestStarted() {
            onStart();
        }

        default void onPackagesReceived(List<CartItem> cartItems) {
            onSuccess(cartItems);
        }

        /**
         * The arguments swap places: the tag comes first here but becomes onFailure's second
         * argument, the code, e.g. onError("E1", "Cart full") calls onFailure("Cart full", "E1").
         */
        default void onError(String tag, String errorMessage) {
            onFailure(errorMessage, tag);
        }

        default void onException(String tag, Exception exception) {
            onError(tag, exception);
        }
    }

    interface CartSaveCallback extends QueryCallback {
    }

    interface UpdateCallback {
        /**
         * The message travels beside the list; onCartReceived calls it cartWarning.
         */
        void onSuccess(List<CartItem> items, String message);

        void onFailure(String errorMessage, String code);

        void onError(String text, Exception e);

        default void onCartReceived(List<CartItem> cartItems, String cartWarning) {
            onSuccess(cartItems, cartWarning);
        }

        /**
         * Swaps the arguments the same way as QueryCallback, with the tag landing in onFailure's
         * code parameter.
         */
        default void onError(String tag, String errorMessage) {
            onFailure(errorMessage, tag);
        }

        default void onException(String tag, Exception exception) {
            onError(tag, exception);
        }
    }

    interface ReorderCallback extends UpdateCallback {
    }
}
