/*
 * A presenter drives the package list through these calls: filling and refreshing the list,
 * loading and progress indicators, the empty screen and error messages, the cart bar that slides
 * in and out, and the search box with its suggestions and cancel button. It also uses them to
 * navigate to the cart or to an item's detail. isCartContinueVisible and isSelectedSearchType let
 * the presenter read state back before acting. getContext supplies the Context that the
 * repository's cart requests take.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/** The lab-test package list (search results) screen as its presenter sees it. */
public interface SearchView {

    Context getContext();

    void addPackagesToList(List<CartItem> packages);

    List<CartItem> getPackages();

    void refreshPackages();

    void onPackagesFetched(List<CartItem> packages);

    void onPackagesLoaded(List<CartItem> packages);

    void onPackageAdded(CartItem item);

    void onLoadError();

    void setPackageListVisible(boolean visible);

    void scrollToTop();

    void showEmptyScreen();

    void hideEmptyScreen();

    void showLoading();

    void dismissLoading();

    void showProgress();

    void hideProgress();

    void showConnectivityError();

    void showErrorMessage(String errorMessage);

    void showAlert(String alert);

    void showMessageDialog(String message);

    void showCloseDialog();

    void confirmAddToCart(CartItem selectedPackage);

    void updateCartCount(int cartCount);

    void updateFilterCount(int filterCount);

    void updateCartTotal(int count, double totalCost);

    void showPackagesCost();

    boolean isCartContinueVisible();

    void slideInCartContinue();

    void slideOutCartContinue();

    void showFooter();

    void hideFooter();

    void showSuggestions(List<Suggestion> suggestions);

    void showSearchCancel();

    void hideSearchCancel();

    boolean isSelectedSearchType(String type);

    void onFilterSelected();

    void openCart();

    void proceedToCart();

    void finishAllActivities();

    void trackScreen();

    void clearSearch();

    void onItemDetailRequested(String name, CartItem cartItem, List<Integer> ratings, String query, int start, int count,
                               int threshold, boolean ignoreCache);
}
