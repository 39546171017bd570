package unnamed;

import android.content.Context;
import java.util.List;

/**
 * Book-a-test cart and search requests. Each call reports through its callback; the cart calls
 * throw {@link ServiceException} before starting when there is no connectivity. Implemented by
 * {@link CartRequestHandler}.
 */
public interface SearchRepository2 {
    void queryPackages(Context context, List<Integer> cartSelection, String customerId, int dayOfMonth,
                       int monthOfYear, int month, int year, String emailId, QueryCallback callback)
            throws ServiceException;

    void updateCart(Context context, int cartId, int pinCode, UpdateCallback callback) throws ServiceException;

    void clearCartPackages(Context context, List<Integer> cartSelection, ClearCallback callback) throws ServiceException;

    void removeCartPackages(Context context, List<Integer> removePackages, RemoveCallback callback) throws ServiceException;

    void fetchDefaultCity(DefaultConfigCallback callback);

    void fetchHomeDetails(DetailsCallback callback);

    void fetchCityPackages(String location, int page, int pageCount, PackagesCallback callback);

    void fetchCart(boolean confirmCart, CartCallback callback);

    void fetchCity(String location, CityCallback callback);

    void fetchTestCategories(String cityName, CityListCallback callback);

    void searchSuggestions(String query, String queryId, SuggestionsCallback callback);

    /** Failure callbacks shared by every request. */
    interface RequestCallback {
        void onError(String tag);

        void onException(String tag, Exception exception);
    }

    interface QueryCallback {
        void onRequestStarted();

        void onPackagesReceived(List<CartItem> cartItems);

        void onError(String tag, String errorMessage);

        void onException(String tag, Exception exception);
    }

    interface UpdateCallback {
        void onCartReceived(List<CartItem> cartItems, String cartWarning);

        void onError(String tag, String errorMessage);

        void onException(String tag, Exception exception);
    }

    interface ClearCallback extends RequestCallback {
        void onRequestStarted();

        void onSuccess();
    }

    interface RemoveCallback extends RequestCallback {
        void onRequestStarted();

        void onSuccess();
    }

    interface DefaultConfigCallback extends RequestCallback {
        void onCityReceived(City city);
    }

    interface DetailsCallback extends RequestCallback {
        void onDetailsReceived(DetailsRef details);
    }

    interface PackagesCallback extends RequestCallback {
        void onPackagesCount(int count);

        void onPackagesReceived(List<CartItem> items);
    }

    interface CartCallback extends RequestCallback {
        void onCartReceived(List<CartItem> cartItems);
    }

    interface CityCallback extends RequestCallback {
        void onCityReceived(City city);
    }

    interface CityListCallback extends RequestCallback {
        void onCategoriesReceived(List<ConditionItem> conditions);
    }

    interface SuggestionsCallback extends RequestCallback {
        void onSuggestionsReceived(List<Suggestion> suggestions);
    }
}
