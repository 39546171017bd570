package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The cart screen as CartPresenter drives it. The screen (bat CartDetailActivity) implements the
 * abstract methods; the presenter calls its own names, which the default methods pass on to the
 * screen's counterparts.
 */
public interface CartView {

    Context getContext();

    void setItems(List<CartItem> items);

    void showMessage(String message);

    void showError(String message);

    void showLoading();

    void hideLoading();

    void displayInternetError(String message);

    void clearInternetError();

    void finishAllActivities();

    void onCartChanged();

    void setEmptyVisible(boolean isEmpty);

    void removeItem(CartItem cartItem);

    void displayConfirmButton();

    void hideConfirm();

    void hideCartLayout();

    void proceedToConfirmation();

    void showCheckout();

    void hideCheckout();

    void showRetry();

    void hideRetry();

    default void showProgress() {
        showLoading();
    }

    default void hideProgress() {
        hideLoading();
    }

    default void showConnectivityError(String message) {
        displayInternetError(message);
    }

    default void hideCartList() {
        hideCartLayout();
    }

    default void setEmptyCartVisible(boolean isEmpty) {
        setEmptyVisible(isEmpty);
    }

    default void setCartItems(List<CartItem> items) {
        setItems(items);
    }

    /** setItems with no items clears the shown list. */
    default void clearCartItems() {
        setItems(null);
    }

    default void refreshCart() {
        onCartChanged();
    }

    /** All items still valid: the cart can be confirmed. */
    default void onCartValid() {
        proceedToConfirmation();
    }

    /** Expired items in the cart: they can't be confirmed until removed. */
    default void showExpiredItems() {
        hideConfirm();
    }

    default void showValidItems() {
        hideConfirm();
    }

    default void showExpiredItemsMessage(String message) {
        showError(message);
    }

    /** The screen has no loading state besides the progress the presenter shows next (no counterpart). */
    default void onCartLoading() {
    }

    /** The screen shows no cart summary of its own (no counterpart). */
    default void updateCartSummary() {
    }
}
