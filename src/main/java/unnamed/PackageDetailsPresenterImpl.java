/*
 * A package reference, either a cart item or a recommended PackageInfo, is turned into a full
 * CartItem by a network read on a plain background thread. Every result and cart answer reaches
 * the view on its Activity's UI thread through runOnUi. Cart changes go through the
 * CartRequestHandler repository. The stored showRecommended flag lets refreshPackage repeat the
 * last load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter of the book-a-test package details screen (PackageDetailsActivity). The package is
 * read again for the chosen city/center/locality (BookingApi.fetchLocalityPackages, off the main
 * thread); adding to the cart, booking (cart cleared first) and placing the order after the
 * server's EC149 answer go through the same cart requests and answer codes as the package list's
 * SearchPresenter (EC148 alert, EC149 confirm with the order details, EC150/EC151 info).
 */
public class PackageDetailsPresenterImpl implements PackageDetailsPresenter {

    public final PackageDetailsView view;
    public final SearchRepository2 repo;
    /**
     * Set by setSelectedCity or changeCity; only changeCity also tells the view that its filter
     * changed.
     */
    public City selectedCity;
    public boolean eliteUser;
    /**
     * Remembered from the last load so refreshPackage can pass it on.
     */
    public boolean showRecommended;

    public PackageDetailsPresenterImpl(PackageDetailsView view) {
        this.view = view;
        this.repo = new CartRequestHandler();
    }

    @Override
    public void loadPackageDetails(CartItem selectedPackage, boolean showRecommended) {
        this.showRecommended = showRecommended;
        // A null package loads nothing and leaves the screen as it is.
        if (selectedPackage != null) {
            fetchPackage(selectedPackage.getCityId(), selectedPackage.getCenterId(), selectedPackage.getLocalityId(),
                    selectedPackage.getId(), selectedPackage.getCityName());
        }
    }

    @Override
    public void loadRecommendedPackage(PackageInfo packageInfo, boolean showRecommended, boolean panelPackage) {
        this.showRecommended = showRecommended;
        if (packageInfo != null) {
            fetchPackage(packageInfo.getCityId(), packageInfo.getCenterId(), packageInfo.getLocalityId(),
                    packageInfo.getId(), packageInfo.getCityName());
        }
    }

    @Override
    public void refreshPackage(CartItem currentPackage) {
        loadPackageDetails(currentPackage, showRecommended);
    }

    public final void fetchPackage(int cityId, int centerId, int localityId, int packageId, String cityName) {
        Context context = view.getContext();
        // Without a network, no request is made and no progress dialog is shown.
        if (!AppUtils2.isNetworkAvailable(context)) {
            view.showNoInternet();
            return;
        }
        view.showProgressDialog();
        // The request blocks, so it runs on a new thread; the view is touched only inside runOnUi.
        new Thread(() -> {
            CartItem item = null;
            String error = null;
            try {
                JSONObject response = BookingApi.fetchLocalityPackages(cityId, centerId, localityId, packageId, cityName,
                        -1, -1, null);
                item = LabJsonParser.parseLabPackage(response);
            } catch (Exception | NetworkException e) {
                Logger3.logException(e);
                error = e.getMessage();
            }
            final CartItem loaded = item;
            final String message = error;
            runOnUi(() -> {
                view.hideProgressDialog();
                // No item, for either reason, closes the screen with the message, which can be
                // null.
                if (loaded != null) {
                    view.onPackageLoaded(loaded);
                } else {
                    view.showErrorAndFinish(message);
                }
            });
        }).start();
    }

    @Override
    public City getSelectedCity() {
        return selectedCity;
    }

    @Override
    public void setSelectedCity(City city) {
        this.selectedCity = city;
    }

    @Override
    public void changeCity(City city) {
        // Stores the city first, so the view can read it back through getSelectedCity when it
        // reacts to onFilterChanged.
        setSelectedCity(city);
        view.onFilterChanged();
    }

    @Override
    public void setEliteUser(boolean eliteUser) {
        this.eliteUser = eliteUser;
    }

    @Override
    public void addToCart(Context context, CartItem item) {
        if (item != null) {
            // Sends the item's own name, type, count and flag with n = 0 and mode = 0, so a
            // successful add opens the cart.
            sendToCart(context, item, item.getName(), item.getType(), item.getCount(), item.getFlag(), 0, 0);
        }
    }

    /**
     * Empties the cart first, then adds the item, and the cart opens.
     */
    @Override
    public void bookPackage(Context context, CartItem item) {
        final Cart cart = Cart.getInstance();
        try {
            // Removes every id the local cart holds. The item is added only after the server
            // confirms, and the local cart is cleared at that point. A failure leaves both carts
            // unchanged and shows the error.
            repo.removeCartItems(context, cart.getItemIds(), new SearchRepository2.CartAddCallback() {
                @Override
                public void onStart() {
                    runOnUi(view::showProgressDialog);
                }

                @Override
                public void onSuccess() {
                    runOnUi(() -> {
                        cart.clear();
                        view.hideProgressDialog();
                        addToCart(context, item);
                    });
                }

                @Override
                public void onFailure(String text) {
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        view.showError(text);
                    });
                }

                @Override
                public void onError(String text, Exception e) {
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        view.showError(text);
                    });
                }
            });
        } catch (ServiceException e) {
            view.showNoInternet();
        }
    }

    @Override
    public void placeOrder(Context context, CartItem item, String codeName, int cityId, int localityId, int centerId,
                           int quantity, int key) {
        if (item != null) {
            // The values map onto sendToCart in order: codeName as name, cityId as m, localityId
            // as count, centerId as flag, quantity as n and key as mode. This is the same order in
            // which submitPackageSelection hands them back.
            sendToCart(context, item, codeName, cityId, localityId, centerId, quantity, key);
        }
    }

    /**
     * The request and its answers, as SearchPresenter.requestAddToCart: mode 0 opens the cart on
     * success.
     */
    public final void sendToCart(Context context, CartItem item, String name, int m, int count, int flag, int n,
                                 int mode) {
        final List<Integer> ids = new ArrayList<>();
        ids.add(item.getId());
        // A null description is sent as "".
        final String desc = item.getDescription() != null ? item.getDescription() : "";
        try {
            repo.addToCart(context, ids, name, m, count, flag, n, desc, new SearchRepository2.CartSaveCallback() {
                @Override
                public void onStart() {
                    runOnUi(view::showProgressDialog);
                }

                @Override
                public void onSuccess(List<CartItem> items) {
                    HealthHubAnalytics.getInstance().trackItemAddedToCart(item);
                    runOnUi(() -> {
                        Cart cart = Cart.getInstance();
                        cart.addAll(items);
                        view.updateCartCount(cart.getCount());
                        view.hideProgressDialog();
                        // Any other mode only updates the cart count; for example, placeOrder with
                        // key 1 keeps the screen open.
                        if (mode == 0) {
                            Analytics2.logEvent(DownloadMessages.ADDED_TO_CART);
                            view.openCart();
                        }
                    });
                }

                @Override
                public void onFailure(String err, String code) {
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        // Codes are compared ignoring case, so "ec149" also matches. A non-empty
                        // code other than the four listed only hides the progress.
                        if (StringUtils.hasText(code)) {
                            if (code.equalsIgnoreCase("EC148")) {
                                view.showError(err);
                            } else if (code.equalsIgnoreCase("EC149")) {
                                // Passes the request back without n, so the screen can confirm it
                                // and resend it through placeOrder with a quantity supplied there.
                                view.submitPackageSelection(err, item, ids, name, m, count, flag, mode);
                            } else if (code.equalsIgnoreCase("EC151") || code.equalsIgnoreCase("EC150")) {
                                view.showInfoDialog(err);
                            }
                        } else {
                            view.showError(err);
                        }
                    });
                }

                @Override
                public void onError(String text, Exception e) {
                    runOnUi(() -> {
                        view.hideProgressDialog();
                        // Every error, whatever its text, is shown as no connection.
                        view.showNoInternet();
                    });
                }
            });
        } catch (ServiceException e) {
            view.showNoInternet();
        }
    }

    public final void runOnUi(Runnable action) {
        Context context = view.getContext();
        // The action runs only when the view's context is an Activity; otherwise it is dropped
        // without running.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(action);
        }
    }
}
