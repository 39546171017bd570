/*
 * Connects a cart view to a remote data service. Each public entry point calls the model with an
 * anonymous callback, and the callback turns the service's outcomes into view calls: progress,
 * messages, the item list, checkout visibility and retry. reload forwards to loadAllCartItems.
 * syncItems first checks the context and the network. Lists from either path go through
 * checkExpired; when an item is expired, the shared Cart singleton's expired state is updated and
 * a localized message may be shown. A ServiceException thrown during the model call is handled as
 * a connectivity failure: an error is shown, the list and checkout are hidden and retry is
 * offered.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CartPresenter implements CartPresenterContract {

    /**
     * Every callback below writes to this view, so it must stay valid for as long as model
     * callbacks can arrive.
     */
    public final CartView view;
    public PanoramaDataService model;

    public CartPresenter(CartView view) {
        this.view = view;
        // Runs in the constructor, so model is set before reload, addItem or syncItems can use it;
        // being final, initModel cannot be overridden to skip that.
        initModel();
    }

    public final void initModel() {
        model = new ReadingRemoteSource();
    }

    @Override
    public void reload(boolean shouldSync) {
        loadAllCartItems(shouldSync);
    }

    @Override
    public void addItem(Context context, CartItem newItem) {
        try {
            // Progress is shown on the updated callback and hidden on the added, failed and
            // progress callbacks.
            model.updateItem(context, newItem, new PanoramaDataService.ItemCallback() {
                @Override
                public void onItemAdded(CartItem item) {
                    view.removeItem(item);
                    view.refreshCart();
                    view.hideProgress();
                }

                @Override
                public void onItemUpdated(CartItem item) {
                    view.showProgress();
                }

                @Override
                public void onItemFailed(String errorMessage, Exception e) {
                    view.showMessage(errorMessage);
                    view.hideProgress();
                }

                @Override
                public void onItemProgress(String simpleName) {
                    view.showMessage(simpleName);
                    view.hideProgress();
                }
            });
        } catch (ServiceException e) {
            // Unlike the other catch blocks in this class, this one shows the
            // SERVER_CONNECTIVITY_ERROR text rather than INTERNET_NOT_AVAILABLE.
            view.showConnectivityError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            view.hideCartList();
            view.hideCheckout();
            view.showRetry();
        }
    }

    public void loadAllCartItems(boolean shouldSync) {
        try {
            // The shouldSync flag from reload goes straight to the model, together with the view's
            // context.
            model.setSyncEnabled(view.getContext(), shouldSync, new PanoramaDataService.SyncCallback() {
                @Override
                public void onStart(String userMessage) {
                    view.showMessage(userMessage);
                    view.hideProgress();
                }

                @Override
                public void onError(String errorMessage, Exception e) {
                    // A load error clears items already shown, so no stale cart stays visible
                    // behind the retry option.
                    view.clearCartItems();
                    view.hideCartList();
                    view.hideCheckout();
                    view.showRetry();
                    view.showConnectivityError(LocalizedStrings.getInstance().getString("INTERNET_NOT_AVAILABLE"));
                    view.hideProgress();
                }

                @Override
                public void onSuccess(List<CartItem> data) {
                    Logger3.debug("inside onGetAllCartItemsSuccess");
                    // Only a non-null empty list counts as an empty cart; a null list goes to the
                    // else branch, where checkExpired returns false for null.
                    if (data != null && data.isEmpty()) {
                        view.setEmptyCartVisible(true);
                        view.clearCartItems();
                        view.updateCartSummary();
                        view.hideCheckout();
                    } else {
                        boolean isExpire = checkExpired(data);

                        if (isExpire) {
                            Cart cart = Cart.getInstance();
                            cart.updateExpiredState();

                            if (data != null && !data.isEmpty()) {
                                view.setCartItems(data);
                                view.refreshCart();
                                view.showExpiredItems();
                                // Whether the expired-items message is shown is decided by the
                                // Cart singleton after updateExpiredState has run.
                                if (cart.shouldShowExpiredMessage()) {
                                    showExpiredMessage();
                                }
                            } else {
                                view.setEmptyCartVisible(true);
                                view.hideCheckout();
                            }
                        } else {
                            view.setCartItems(data);
                            view.refreshCart();
                            view.showValidItems();
                        }
                        // The summary is refreshed for both expired and all-valid carts.
                        view.updateCartSummary();
                    }
                    view.hideProgress();
                }

                @Override
                public void onComplete() {
                    // onComplete puts the view back into its loading state with progress shown.
                    view.onCartLoading();
                    view.showProgress();
                }
            });

        } catch (ServiceException e) {
            view.showConnectivityError(LocalizedStrings.getInstance().getString("INTERNET_NOT_AVAILABLE"));
            view.hideCartList();
            view.hideCheckout();
            view.showRetry();
        }
    }

    @Override
    public void syncItems(Context context, ArrayList<CartItem> cartItems) {
        // With no context, the method returns without touching the view.
        if (context == null) {
            return;
        }
        // The network check runs before any model call; when offline, the same error, hide and
        // retry steps as a service failure run.
        if (!AppUtils2.isNetworkAvailable(context)) {
            view.showConnectivityError(LocalizedStrings.getInstance().getString("INTERNET_NOT_AVAILABLE"));
            view.hideCartList();
            view.hideCheckout();
            view.showRetry();
            return;
        }
        // Progress is shown before the empty check, so a null or empty list returns here with
        // progress still visible and no model call.
        view.showProgress();

        if (cartItems == null || cartItems.isEmpty()) {
            return;
        }

        // Only the first item's assignment id is sent: for items with ids 7 and 9, fetchItems gets
        // 7.
        int assignmentId = cartItems.get(0).getAssignmentId();
        try {
            model.fetchItems(context, assignmentId, cartItems, new PanoramaDataService.FetchCallback() {
                @Override
                public void onProgress(String message) {
                    view.showMessage(message);
                    view.hideProgress();
                }

                @Override
                public void onSuccess(List<CartItem> data) {
                    // An empty non-null result shows the empty cart and returns early, skipping
                    // the expiry check.
                    if (data != null && data.isEmpty()) {
                        view.setEmptyCartVisible(true);
                        view.clearCartItems();
                        view.updateCartSummary();
                        view.hideCheckout();
                        view.hideProgress();
                        return;
                    }
                    boolean isExpire = checkExpired(data);

                    if (isExpire) {
                        Cart cart = Cart.getInstance();
                        cart.updateExpiredState();

                        if (data != null && !data.isEmpty()) {
                            view.setCartItems(data);
                            view.refreshCart();
                            view.showExpiredItems();
                            if (cart.shouldShowExpiredMessage()) {
                                showExpiredMessage();
                            }
                        } else {
                            view.setEmptyCartVisible(true);
                            view.hideCheckout();
                        }
                        view.updateCartSummary();
                        view.hideProgress();
                    } else {
                        // When nothing is expired, the view gets onCartValid instead of a new item
                        // list, unlike loadAllCartItems, which sets and refreshes the items.
                        view.hideProgress();
                        view.onCartValid();
                    }

                }

                @Override
                public void onError(String message, Exception e) {
                    // The message and exception passed in are not shown; the
                    // INTERNET_NOT_AVAILABLE text is always used.
                    view.showConnectivityError(LocalizedStrings.getInstance().getString("INTERNET_NOT_AVAILABLE"));
                    view.hideProgress();
                    view.hideCartList();
                    view.hideCheckout();
                    view.showRetry();
                }
            });
        } catch (ServiceException e) {
            view.showConnectivityError(LocalizedStrings.getInstance().getString("INTERNET_NOT_AVAILABLE"));
            view.hideCartList();
            view.hideCheckout();
            view.showRetry();
        }

    }

    public void showExpiredMessage() {
        // Both the view and its context must be present; otherwise no message is shown.
        if (view == null || view.getContext() == null) {
            return;
        }
        String message = LocalizedStrings.getInstance().getString("REMOVE_EXPIRE_ITEM");
        view.showExpiredItemsMessage(message);

    }

    // True as soon as one non-null item reports itself expired
    public final boolean checkExpired(List<CartItem> data) {
        if (data != null) {
            // Returns false for a null or empty list, and null entries are skipped. For example,
            // [null, valid, expired, valid] returns true at index 2 without reading the last item.
            boolean isExpire = false;
            for (int i = 0; i < data.size(); i++) {
                CartItem item = data.get(i);
                if (item != null) {
                    isExpire = item.isExpired();
                    if (isExpire) {
                        break;
                    }
                }
            }
            return isExpire;
        } else {
            return false;
        }

    }

}
