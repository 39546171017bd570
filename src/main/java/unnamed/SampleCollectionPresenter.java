/*
 * Drives a sample-collection and checkout screen. attachView supplies the SampleCollectionView,
 * and cart items are read from the Cart singleton. Repository calls run on the io scheduler and
 * deliver their results on the Android main thread to private handlers, which toggle loading and
 * show details, errors or navigation. Values given to addParams build up in one shared map that
 * buildBundle reads and that buildParams copies for saving the cart or requesting a payment URL.
 * attachView must come first, since most methods use view without a null check, and every
 * subscription goes into the injected CompositeDisposable so that its owner can dispose it.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.hh.healthhub.bat.model.CartExtraDetailsBean;
import com.hh.healthhub.bat.ui.fragment.SampleCollectionDetailsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SampleCollectionPresenter implements SampleCollectionContract {

    public final SampleCollectionRepository repository;
    public final CompositeDisposable disposables;
    /**
     * Holds the last index passed to setPosition.
     */
    public int position;
    /**
     * Shared by addParams, getParams, buildBundle and buildParams; getParams returns this same
     * instance, so callers can change it directly.
     */
    public final HashMap params = new HashMap();

    public SampleCollectionView view;

    @Inject public SampleCollectionPresenter(SampleCollectionRepository repository,
                                             CompositeDisposable disposables) {
        this.repository = repository;
        this.disposables = disposables;
    }

    // ==========================================
    // SampleCollectionContract
    // ==========================================

    @Override public void attachView(SampleCollectionView view) {
        this.view = view;
    }

    /**
     * Option indexes start at 1: the first option is 1 and the second is 2.
     */
    @Override public void selectFirstOption() {
        view.updateSelection(1);
    }

    @Override public void selectSecondOption() {
        view.updateSelection(2);
    }

    /**
     * Loads the extra details for the items in the cart.
     * Resets the view when no network is available.
     */
    @Override public void loadCartDetails(int fetchResponse) {
        // When offline, loading is hidden, the selection is cleared and the empty state is shown
        // instead of an error.
        if (!view.isNetworkAvailable()) {
            resetView();
            return;
        }

        view.showLoading();
        List cartItems = Cart.getInstance().getItems();

        // On success the bean is stored in Cart and the view is refreshed; any error resets the
        // view, as in the offline case.
        disposables.add(repository.fetchCartExtraDetails(cartItems, fetchResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        this::onBeanReceived,
                        this::onBeanError
                ));
    }

    /**
     * Saves the cart with the collected parameters.
     */
    @Override @SuppressWarnings("unchecked") public void confirmCart(Context context) {
        // The network is checked here through the Context and again through the view inside
        // saveCart, so both checks must pass before saving starts.
        if (Utils.isNetworkConnected(context)) {
            saveCart(context, buildParams());
        } else if (view != null) {
            view.showNetworkError();
        }
    }

    @Override public void proceedToPayment(Context context) {
        if (Utils.isNetworkConnected(context)) {
            // Unlike the save path, requestPaymentUrl makes no second network check.
            requestPaymentUrl(context, buildParams());
        } else if (view != null) {
            view.showNetworkError();
        }
    }

    @Override public void addParams(HashMap params) {
        // Null or empty maps are ignored, and incoming values overwrite existing keys.
        if (params != null && !params.isEmpty()) {
            this.params.putAll(params);
        }
    }

    @Override public HashMap getParams() {
        return params;
    }

    @Override public Bundle buildBundle(String str) {
        Bundle bundle = new Bundle();
        // With no params the bundle comes back empty, so the city name is dropped as well. For
        // example, params {address_id=7} and str "A" give address_id "7" and selected_city_name
        // "A". Each value goes through String.valueOf, so a null value becomes "null".
        if (params != null && !params.isEmpty()) {
            if (params.containsKey("PARAM_ADDRESS")) {
                bundle.putString("PARAM_ADDRESS",
                        String.valueOf(params.get("PARAM_ADDRESS")));
            }
            if (params.containsKey("address_id")) {
                bundle.putString("address_id",
                        String.valueOf(params.get("address_id")));
            }
            if (params.containsKey("date_of_sample_collection")) {
                bundle.putString("date_of_sample_collection",
                        String.valueOf(params.get("date_of_sample_collection")));
            }
            bundle.putString("selected_city_name", str);
        }
        return bundle;
    }

    @Override public void setPosition(int position) {
        this.position = position;
        view.updateSelection(position);
    }

    @Override public void fetchSampleDetails(SampleCollectionDetailsFragment.SelectionHolder holder) {
        // The offline path shows the default error message, whereas loadCartDetails resets the
        // view.
        if (!view.isNetworkAvailable()) {
            view.hideLoading();
            view.showError(view.getDefaultErrorMessage());
            return;
        }
        view.showLoading();

        List items = Cart.getInstance().getItems();
        // The holder's date is sent to the repository, and the same holder is passed to
        // handleResponse for the 200 case.
        disposables.add(repository.fetchSampleDetails(items, holder.getDate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> handleResponse(holder, response), this::onFetchError));
    }

    private void handleResponse(SampleCollectionDetailsFragment.SelectionHolder holder, Message response) throws Exception {
        Logger3.info("Success received from server");
        view.hideLoading();

        // A what of 200 shows the details. A what of 404 shows the server text, or the default
        // message when that text is null or empty. Any other value only hides loading.
        switch (response.what) {
            case 200:
                view.showDetails(holder);
                break;
            case 404:
                if (response.obj != null) {
                    String msg = StringUtils2.isEmptyOrNull((String) response.obj)
                            ? view.getDefaultErrorMessage()
                            : (String) response.obj;
                    view.showError(msg);
                } else {
                    view.showError(view.getDefaultErrorMessage());
                }
                break;
            default:
                break;
        }
    }

    private void onFetchError(Throwable throwable) throws Exception {
        Logger3.error(throwable);
        view.hideLoading();

        // An ApiException supplies its own message; any other failure is shown as a network error.
        // The URL and save error handlers follow the same rule.
        if (throwable instanceof ApiException) {
            view.showError(((ApiException) throwable).getErrorMessage());
        } else {
            view.showNetworkError();
        }
    }

    private void onBeanReceived(CartExtraDetailsBean bean) throws Exception {
        Logger3.info("Bean received");
        // The bean is stored in the Cart singleton first; then the cart, totals and summary are
        // redrawn, and loading is hidden last.
        Cart.getInstance().setBean(bean);
        view.refreshCart();
        view.refreshTotals();
        view.showOrderSummary();
        view.hideLoading();
    }

    private void onBeanError(Throwable throwable) throws Exception {
        Logger3.error(throwable);
        resetView();
    }

    public final void saveCart(Context context, Map params) {
        if (!view.isNetworkAvailable()) {
            view.showNetworkError();
            return;
        }

        view.showLoading();
        disposables.add(repository.saveCart(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSaveSuccess, this::onAddCartError));
    }

    /**
     * Makes no network check itself; proceedToPayment checks before calling it.
     */
    public final void requestPaymentUrl(Context context, Map params) {
        view.showLoading();
        disposables.add(repository.fetchPaymentUrl(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSuccessUrl, this::onUrlError));
    }

    private void onSuccessUrl(HashMap response) throws Exception {
        // Only a response holding success_url counts as success. The cart is cleared, then the
        // view navigates with that URL and the offer_package_bean entry cast to OrderConfirmation.
        // A null map or a missing key shows the default error.
        if (response != null && response.containsKey("success_url")) {
            Cart.getInstance().clear();
            view.navigateToPayment((String) response.get("success_url"),
                    (OrderConfirmation) response.get("offer_package_bean"));
            view.hideLoading();
        } else {
            view.hideLoading();
            view.showError(view.getDefaultErrorMessage());
        }
    }

    private void onUrlError(Throwable throwable) throws Exception {
        Logger3.error(throwable);
        view.hideLoading();

        if (throwable instanceof ApiException) {
            view.showError(((ApiException) throwable).getErrorMessage());
        } else {
            view.showNetworkError();
        }
    }

    private void onSaveSuccess(HashMap response) throws Exception {
        view.hideLoading();
        view.showCartSaved(response);
    }

    private void onAddCartError(Throwable throwable) throws Exception {
        Logger3.error(throwable);
        view.hideLoading();

        if (throwable instanceof ApiException) {
            view.showError(((ApiException) throwable).getErrorMessage());
        } else {
            view.showNetworkError();
        }
    }

    /**
     * Used by both the offline path of loadCartDetails and its error handler.
     */
    public final void resetView() {
        view.hideLoading();
        view.clearSelection();
        view.showEmptyState();
    }

    /**
     * Builds a map of order/cart parameters to be used for API requests.
     */
    public final Map buildParams() {
        // Works on a copy, so selected_package_list is removed and cart_ids added without changing
        // the shared map. For example, {address_id=7, selected_package_list=x} becomes
        // {address_id=7, cart_ids=[ids]}. An empty shared map gives an empty result with no
        // cart_ids.
        Map params = new HashMap();
        if (this.params != null && !this.params.isEmpty()) {
            params.putAll(this.params);
            params.remove("selected_package_list");
            params.put("cart_ids", collectCartIds());
        }
        return params;
    }

    /**
     * Collects the IDs of the cart items held by the view.
     */
    public final ArrayList<Integer> collectCartIds() {
        ArrayList<Integer> cartIds = new ArrayList<>();
        // IDs come from the view's list in its order, not from the Cart singleton; a null list
        // gives an empty ID list.
        ArrayList<CartItem> cartItems = view.getCartItems();

        if (cartItems != null) {
            for (CartItem item : cartItems) {
                cartIds.add(item.getId());
            }
        }

        return cartIds;
    }
}
