/*
 * Lists everything the package presenter asks of its screen: showing and paging packages, loading
 * states, cart count, dialogs, booking confirmation and navigation.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/** The recommended lab-test packages screen as its presenter sees it. */
public interface RecommendedPackageView {

    Context getContext();

    /**
     * setPackages replaces the list with the first page, and appendPackages adds each later page.
     * addPackages receives the items that an add-to-cart call returns.
     */
    void setPackages(List<CartItem> packages);

    void addPackages(List<CartItem> packages);

    void appendPackages(List<CartItem> packages);

    List<CartItem> getSelectedPackages();

    void notifyAdapterChanged();

    void scrollToTop();

    void setLoading(boolean loading);

    void showLoadingItems();

    void hideLoadingItems();

    void onLoadingFinished();

    void showEmptyScreen();

    void hideEmptyScreen();

    void updateCartCount(int cartCount);

    void openCartWithSelection();

    void openNewCart();

    /**
     * Receives the failed cart request's arguments, in the order in which sendToCart passes them,
     * so that the booking can be retried.
     */
    void confirmAndBook(String docTypeName, CartItem packageInfo, List<Integer> packageIds, String localityName, int cityId,
                        int localityId, int salesArea, boolean uniqueCartSelect);

    boolean validateInput(String docType);

    void showExitConfirmation();

    void showPermissionDialog(String message);

    void showProgressDialog();

    void hideProgressDialog();

    void showError(String text);

    void showMessage(String message);

    void finishAllActivities();

    void logTrackingEvent();
}
