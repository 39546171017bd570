/*
 * Lists the calls between the lab-test search screen and the code behind it. Setter and getter
 * pairs for the city, query, filters, deep-link flag, deep-link state and package id let the
 * screen store that state there and read it back.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drives the lab-test search by condition: the city, the packages and their pages, the search
 * suggestions, the cart (add, replace, reorder, quantities) and how a deep link opened the screen
 * (state 1 package, 2 filters, 3 search).
 */
public interface SearchContract {

    void initialize();

    void setSelectedCity(City city);

    City getSelectedCity();

    void setCityName(String cityName);

    void onCityHeaderClicked();

    void loadPackages();

    /**
     * Gets the list's scroll position as three counts and leaves it to the implementation to
     * decide when to fetch the next page.
     */
    void loadMore(int pastVisibleItems, int visibleItemCount, int totalItemCount);

    boolean isDataLoaded();

    List<CartItem> getPackages();

    boolean containsPackage(String packageName);

    void selectCondition(ConditionItem condition);

    void trackConditionSelected(ConditionItem condition);

    void fetchSuggestions(String query);

    void searchSuggestion(Suggestion suggestion);

    void setSearchQuery(String searchQuery);

    String getSearchQuery();

    /**
     * Each filter key maps to the list of integer values selected under it.
     */
    void setSelectedFilters(Map<String, List<Integer>> selectedFilters);

    Map<String, List<Integer>> getSelectedFilters();

    void addToCart(Context context, CartItem item);

    void addPackagesToCart(Context context, ArrayList<CartItem> items);

    void replaceCart(Context context, CartItem item, int quantity, int isReorder);

    void updateQuantity(Context context, CartItem item);

    void updateCartCity(Context context, List<CartItem> cartItems);

    void setOrderId(String orderId);

    void reorder(Context context, DetailsRef previousOrder, int confirmed);

    void clearCartAndReorder(DetailsRef previousOrder);

    void setDeepLink(boolean deepLink);

    boolean isDeepLink();

    void setDeepLinkState(int state);

    int getDeepLinkState();

    void setPackageId(int packageId);

    int getPackageId();

    /**
     * Kept separate from handleDeepLink, so a caller can check first and only then act.
     */
    boolean shouldHandleDeepLink();

    void handleDeepLink();

    void logEvent(String eventName);
}
