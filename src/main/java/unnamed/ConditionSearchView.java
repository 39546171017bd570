/*
 * Declares every operation the search-by-condition presenter can ask of its screen: loading and
 * error feedback, choosing a city, the condition grid, the package list and its paging footer,
 * search suggestions, the cart, and the previous order. The interface fixes only signatures; how
 * each call renders is left to the implementing screen.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/** The lab-test search-by-condition screen as its presenter (SearchContract) sees it. */
public interface ConditionSearchView {

    Context getContext();

    /**
     * Lets the caller tell whether the screen has gone before it updates any view.
     */
    boolean isScreenDestroyed();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showNoInternet();

    void onNetworkError();

    void showRetryDialog();

    void showMessage(String message);

    void showToast(String message);

    void showAlertDialog(String message);

    void showInfoDialog(String message);

    void updateCityHeader();

    void openCitySelection();

    void restartCitySelection();

    void confirmCartCityUpdate();

    void setConditions(List<ConditionItem> items);

    void attachConditionAdapter();

    void bindConditionClickListener();

    void refreshConditions();

    void setConditionsVisibility(int visibility);

    void openConditionPackages(ConditionItem conditionItem);

    void setPackages(List<CartItem> packages);

    void appendPackages(List<CartItem> packages);

    void addPackage(CartItem item);

    void attachPackageAdapter();

    void refreshPackages();

    void setPopularTestsVisibility(int visibility);

    void addPackageFooter();

    void hideListFooter();

    void onPackageViewUpdated();

    void showPackageDetails(CartItem packageInfo, boolean shouldFocus);

    void searchPackages(String query);

    void showSearchProgress();

    void hideSearchProgress();

    void showClearIcon();

    void hideClearIcon();

    void showSuggestions(List<Suggestion> suggestions);

    void openSearchResults(Suggestion suggestion);

    void openFilteredPackageList();

    boolean isOfferSelectable(CartItem item);

    /**
     * Looks a package up by its name, not by an id.
     */
    boolean containsPackage(String packageName);

    void updateCartCount(int count);

    void onCartUpdated();

    void addToLocalCart(List<CartItem> packages);

    void clearCart();

    void openCart();

    void addMoreLabs();

    void confirmQuantityUpdate(CartItem cartItem);

    /**
     * Carries what a city change needs to settle a cart conflict: the package being added, the
     * cart ids to remove, the new city's name and id against the old id, the cart size, and a
     * reorder flag passed as an int.
     */
    void showClearCartDialog(String message, CartItem packageInfo, List<Integer> removeCartIds, String newCityName, int cartSize,
                             int cityId, int oldCityId, int isReorder);

    /**
     * Paired with getPreviousOrder, which returns a DetailsRef to the caller.
     */
    void setPreviousOrder(DetailsRef ref);

    DetailsRef getPreviousOrder();

    void showPreviousOrder(DetailsRef orderDetailsInfo);

    void setPreviousOrderVisibility(int visibility);

    void showReorderConfirmation(String message);

    void showAllOrders(String orderId);

    void logLoadTime();
}
