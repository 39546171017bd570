/*
 * Shows the cart as a list and lets the user remove items, open item details, add more tests or go
 * on to checkout. A CartPresenter drives the screen through the CartView callbacks: onCreate
 * builds the views, then creates the presenter and calls reload(false), and the presenter pushes
 * items and visibility changes back. selectedPackages is the same list instance given to
 * CartListAdapter, so it is changed in place and then redrawn with notifyDataSetChanged. Most view
 * callbacks post their UI work through runOnUiThread so the presenter may call them from any
 * thread. Results go back to the caller as RESULT_OK extras on back press or "add more".
 */
package com.hh.healthhub.bat.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.userconfirmationdetail.ConfirmationDetailsActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbackAdapter;
import unnamed.ActivityCallback;
import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.Cart;
import unnamed.CartItem;
import unnamed.CartListAdapter;
import unnamed.CartPresenter;
import unnamed.CartPresenterContract;
import unnamed.CartView;
import unnamed.ConfirmDialog;
import unnamed.DownloadMessages;
import unnamed.EmptyStateHelper;
import unnamed.ErrorMessages;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.ScreenNames;
import unnamed.StringUtils;

public class CartDetailActivity extends NewAbstractBaseActivity implements CartView {

    public RecyclerView cartRecyclerView;
    public CartPresenterContract presenter;

    public FrameLayout emptyScreen;
    public RelativeLayout parentLayout;
    public UbuntuRegularTextView internetErrorText;
    public View tryAgainButton;
    public View continueContainer;
    public View confirmButton;

    /**
     * Shared with cartAdapter by reference, so it must be cleared and refilled, never reassigned;
     * it mirrors the Cart singleton after setItems and removeItem.
     */
    public final List<CartItem> selectedPackages = new ArrayList<>();
    public CartListAdapter cartAdapter;
    public Cart cartManager;
    public LoadingDialog progressDialog;

    /**
     * Requires context to be an Activity and cartManager.getItems() to return an ArrayList;
     * otherwise the casts throw ClassCastException. The caller gets the result under request code
     * 201.
     */
    public static void start(Context context, Cart cartManager) {
        Analytics2.trackEvent(DownloadMessages.CART_SCREEN_OPENED);
        Intent intent = new Intent(context, CartDetailActivity.class);
        List<CartItem> cartItems = cartManager.getItems();
        ArrayList<CartItem> cartItemArrayList = (ArrayList<CartItem>) cartItems;
        intent.putExtra("selected_packages", cartItemArrayList);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 201);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // init() runs before the presenter exists and before reload(false), so the views, adapter
        // and cartManager that the CartView callbacks touch are already set when the presenter
        // first calls back.
        super.onCreate(bundle);
        setContentView(R.layout.activity_cart_detail);
        setupToolbar();
        init();
        ScreenNames.companion.logScreen(80);
        initPresenter();
        presenter.reload(false);
        HealthHubAnalytics.getInstance().recordNamedEvent("BAT Cart Viewed");
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_cart);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(LocalizedStrings.getInstance().getString("CART"));
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar was called on
        // the line before.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    public final void init() {
        cartManager = Cart.getInstance();
        cartRecyclerView = findViewById(R.id.cart_recycler_view);
        emptyScreen = findViewById(R.id.empty_screen);
        parentLayout = findViewById(R.id.cart_parent_layout);
        continueContainer = findViewById(R.id.cart_continue_container);
        tryAgainButton = findViewById(R.id.cart_try_again_button);
        confirmButton = findViewById(R.id.cart_confirm_button);
        ((TextView) findViewById(R.id.order_btn)).setText(LocalizedStrings.getInstance().getString("PROCEED_TO_CHECKOUT"));
        ((TextView) findViewById(R.id.try_again)).setText(LocalizedStrings.getInstance().getString("TRY_AGAIN"));
        ((TextView) findViewById(R.id.confirm_view)).setText(LocalizedStrings.getInstance().getString("CONFIRM"));
        internetErrorText = findViewById(R.id.tvInternetNotAvailable);
        internetErrorText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        cartRecyclerView.setLayoutManager(linearLayoutManager);
        cartRecyclerView.setNestedScrollingEnabled(false);
        progressDialog = new LoadingDialog(this);
        setupAdapter();
        attachAdapter();
        // Retry, checkout and confirm start hidden; the presenter shows them later through
        // showRetry, showCheckout and displayConfirmButton.
        hideRetry();
        hideCheckout();
        hideConfirm();
        tryAgainButton.setOnClickListener(this::onTryAgainClick);
        continueContainer.setOnClickListener(this::onContinueClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    public final void setupAdapter() {
        cartAdapter = new CartListAdapter(this, selectedPackages);
        cartAdapter.setListener(new CartListAdapter.CartActionListener() {
            @Override
            public void onItemSelected(final CartItem cartItem) {
                // Connectivity is checked before the dialog opens and again in onPositiveClick,
                // because the connection can drop while the dialog is on screen.
                if (!AppUtils2.isNetworkConnected(CartDetailActivity.this)) {
                    showError(ErrorMessages.NETWORK_ERROR);
                } else if (cartItem != null) {
                    ActivityCallback callback = new ActivityCallbackAdapter() {
                        @Override
                        public void onPositiveClick() {
                            if (AppUtils2.isNetworkConnected(CartDetailActivity.this)) {
                                Analytics2.trackEvent(DownloadMessages.CART_ITEM_REMOVED);
                                // Called on the positive button of confirm dialog 26, which is the
                                // removal path; the presenter then updates the cart through
                                // removeItem and onCartChanged.
                                presenter.addItem(CartDetailActivity.this, cartItem);
                                HealthHubAnalytics.getInstance().trackItemRemovedFromCart(cartItem);
                                return;
                            }
                            showError(ErrorMessages.NETWORK_ERROR);
                        }
                        @Override public void onNeutralClick() { }
                        @Override public void onDismiss() { }
                        @Override public void onCancel() { }
                    };
                    // A null cartItem is silently ignored, and no dialog is shown.
                    ConfirmDialog.show(CartDetailActivity.this, callback, 26);
                }
            }

            @Override
            public void onAddMoreClicked() {
                if (AppUtils2.isNetworkConnected(CartDetailActivity.this)) {
                    Analytics2.trackEvent(DownloadMessages.CART_ADD_MORE_CLICKED);
                    HealthHubAnalytics.getInstance().recordNamedEvent("BAT Add More Test Selected");
                    finishWithAddMore();
                } else {
                    AppUtils2.showShortToast(CartDetailActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }
            }

            @Override
            public void onItemDeleted(CartItem cartItem) {
                if (AppUtils2.isNetworkAvailable(CartDetailActivity.this)) {
                    // Opens the item in PackageDetailsActivity in view-only form (cart, order and
                    // recommended options off), with request code 202.
                    Intent intent = new Intent(CartDetailActivity.this, PackageDetailsActivity.class);
                    intent.putExtra("selectedPackage", cartItem);
                    intent.putExtra("isCartOptionAvailable", false);
                    intent.putExtra("isPlaceOrderOptionAvailable", false);
                    intent.putExtra("showRecommended", false);
                    startActivityForResult(intent, 202);
                } else {
                    showError(ErrorMessages.NETWORK_ERROR);
                }
            }

            @Override
            public void onInfoClicked(String name) {
                // Every callback is empty, so dialog 42 only displays the name and has no effect
                // on the cart.
                ActivityCallback callback = new ActivityCallbackAdapter() {
                    @Override public void onPositiveClick() { }
                    @Override public void onNeutralClick() { }
                    @Override public void onDismiss() { }
                    @Override public void onCancel() { }
                };
                ConfirmDialog.showWithMessage(CartDetailActivity.this, callback, 42, name);
            }
        });
    }

    public void attachAdapter() {
        cartRecyclerView.setAdapter(cartAdapter);
    }

    public final void initPresenter() {
        presenter = new CartPresenter(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setItems(List<CartItem> items) {
        // Clears first so a null or empty items argument leaves the list empty. Otherwise the
        // items are merged into the Cart singleton and the list copies the singleton's full
        // contents, not just the passed items. The adapter is not notified here; onCartChanged
        // does that.
        if (selectedPackages != null) {
            selectedPackages.clear();
        }
        if (items != null && !items.isEmpty()) {
            cartManager.addItems(items);
            selectedPackages.addAll(cartManager.getItems());
        }
    }

    @Override
    public void showMessage(String message) {
        runOnUiThread(() -> showToast(message));
    }

    @Override
    public void showError(String message) {
        // The Thread is used only as a Runnable: runOnUiThread calls its run() and never starts
        // it, so the work still runs on the UI thread and no background thread is made.
        runOnUiThread(new Thread(() -> showServerError(message)));
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Thread(() -> showDialog()));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Thread(() -> dismissDialog()));
    }

    @Override
    public void displayInternetError(String message) {
        runOnUiThread(() -> showInternetError(message));
    }

    @Override
    public void clearInternetError() {
        runOnUiThread(new Thread(() -> hideInternetError()));
    }

    @Override
    public void finishAllActivities() {
        finish();
    }

    @Override
    public void onCartChanged() {
        runOnUiThread(new Thread(() -> refreshCartView()));
    }

    private void refreshCartView() {
        // Both branches notify the adapter. The empty branch also hides the list, checkout and
        // confirm and shows the empty-state view, while the non-empty branch shows the list and
        // the checkout bar.
        if (!cartManager.isEmpty()) {
            cartAdapter.notifyDataSetChanged();
            setParentVisibility(View.VISIBLE);
            showCheckout();
        } else {
            cartAdapter.notifyDataSetChanged();
            setParentVisibility(View.GONE);
            hideCheckout();
            hideConfirm();
            setEmptyVisible(true);
        }
    }

    @Override
    public void setEmptyVisible(boolean isEmpty) {
        runOnUiThread(() -> showEmptyScreen(isEmpty));
    }

    @Override
    public void removeItem(CartItem cartItem) {
        // Rebuilds selectedPackages from the singleton after removal so list and cart stay in
        // step; the redraw happens later in onCartChanged.
        if (cartItem != null) {
            cartManager.removeItem(cartItem);
            selectedPackages.clear();
            selectedPackages.addAll(cartManager.getItems());
        }
    }

    @Override
    public void displayConfirmButton() {
        runOnUiThread(() -> showConfirmButton());
    }

    @Override
    public void hideConfirm() {
        runOnUiThread(() -> hideConfirmButton());
    }

    @Override
    public void hideCartLayout() {
        runOnUiThread(() -> hideParentLayout());
    }

    @Override
    public void proceedToConfirmation() {
        openConfirmation();
    }

    public void setParentVisibility(int visibility) {
        parentLayout.setVisibility(visibility);
    }

    @Override
    public void showCheckout() {
        runOnUiThread(() -> showContinueContainer());
    }

    @Override
    public void hideCheckout() {
        runOnUiThread(() -> hideContinueContainer());
    }

    @Override
    public void showRetry() {
        runOnUiThread(() -> showTryAgainButton());
    }

    @Override
    public void hideRetry() {
        runOnUiThread(() -> hideTryAgainButton());
    }

    private void setContinueVisibility(boolean visible) {
        if (visible) continueContainer.setVisibility(View.VISIBLE);
        else continueContainer.setVisibility(View.GONE);
    }

    private void setTryAgainVisibility(boolean visible) {
        if (visible) tryAgainButton.setVisibility(View.VISIBLE);
        else tryAgainButton.setVisibility(View.GONE);
    }

    private void setEmptyScreenVisibility(boolean visible) {
        if (visible) {
            emptyScreen.setVisibility(View.VISIBLE);
            // The empty-state content is applied each time the screen is shown, using the
            // BOOK_TEST_EMPTY_CART type.
            EmptyStateHelper.showEmptyState(emptyScreen, EmptyStateHelper.EmptyStateType.BOOK_TEST_EMPTY_CART);
        } else {
            emptyScreen.setVisibility(View.GONE);
        }
    }

    private void showToast(String message) {
        AppUtils2.showShortToast(this, message);
    }

    private void showServerError(String message) {
        AppUtils2.showShortToast(this, message);
    }

    private void showDialog() {
        Dialog dialog = progressDialog;
        // Skips showing when the activity is finishing, since showing a dialog on a closing window
        // can fail; after onDestroy the field is null and nothing is shown.
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    private void dismissDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Tells the caller whether the cart is now empty, for example true after the last item was
        // removed here, so it can clear its applied filter.
        intent.putExtra("CLEAR_APPLIED_FILTER_CHANGE_REQUEST", Cart.getInstance().isEmpty());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setInternetErrorVisibility(boolean visible) {
        if (visible) {
            internetErrorText.setVisibility(View.VISIBLE);
        } else {
            internetErrorText.setVisibility(View.GONE);
        }
    }

    private void setConfirmButtonVisibility(boolean visible) {
        if (visible) confirmButton.setVisibility(View.VISIBLE);
        else confirmButton.setVisibility(View.GONE);
    }

    private void showConfirmButton() {
        // Hides the checkout bar first so the continue and confirm controls are never visible
        // together.
        hideCheckout();
        setConfirmButtonVisibility(true);
    }

    private void hideConfirmButton() {
        setConfirmButtonVisibility(false);
    }

    private void showContinueContainer() {
        setContinueVisibility(true);
    }

    private void hideContinueContainer() {
        setContinueVisibility(false);
    }

    private void showTryAgainButton() {
        setTryAgainVisibility(true);
    }

    private void hideTryAgainButton() {
        setTryAgainVisibility(false);
    }

    private void showInternetError(String message) {
        // An empty or null message keeps the text already set in init (the server connectivity
        // error) and only makes it visible.
        if (StringUtils.hasText(message)) {
            internetErrorText.setText(message);
        }
        setInternetErrorVisibility(true);
    }

    private void hideInternetError() {
        setInternetErrorVisibility(false);
    }

    private void showEmptyScreen(boolean emptyVisible) {
        setEmptyScreenVisibility(emptyVisible);
    }

    private void hideParentLayout() {
        setParentVisibility(View.GONE);
        hideCheckout();
    }

    @Override
    public void onDestroy() {
        // Dismisses before super.onDestroy and nulls the field so any showLoading or hideLoading
        // posted later finds null and does nothing.
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    /**
     * Returns RESULT_OK with addMoreLabs=true so the caller knows to let the user pick more tests,
     * and closes the cart.
     */
    public void finishWithAddMore() {
        Intent intent = new Intent();
        intent.putExtra("addMoreLabs", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void openConfirmation() {
        // The cast always succeeds because selectedPackages is created as an ArrayList; the same
        // instance is handed to the analytics and to ConfirmationDetailsActivity.
        ArrayList<CartItem> cartItemArrayList = (ArrayList<CartItem>) selectedPackages;
        sendAddToCartAnalytics(cartItemArrayList);
        ConfirmationDetailsActivity.start(this, cartItemArrayList);
    }

    public void sendAddToCartAnalytics(ArrayList<CartItem> items) {
        // Logs one add_to_cart event per item, each with a one-element items array and quantity 1;
        // for example three cart items give three separate events. Each item must have a non-null
        // provider.
        for (CartItem item : items) {
            Bundle itemBundle = new Bundle();
            // Concatenating with an empty string turns the id into its string form whatever its
            // numeric type.
            itemBundle.putString("item_id", "" + item.getId());
            itemBundle.putString("item_name", item.getName());
            itemBundle.putString("item_category", "BAT");
            itemBundle.putString("item_brand", item.getProvider().getName());
            itemBundle.putDouble("price", item.getPrice());
            itemBundle.putLong("quantity", 1);

            Bundle addToCartBundle = new Bundle();
            addToCartBundle.putString("item_list_name", "BAT Listing");
            addToCartBundle.putString("screen_name", "Add Packages to Cart");
            addToCartBundle.putParcelableArray("items", new Parcelable[]{itemBundle});

            HealthHubApplication.getAnalytics().logEvent("add_to_cart", addToCartBundle);
        }
    }

    private void onTryAgainClick(View view) {
        // Retry hides itself before reloading, and the presenter shows it again through showRetry
        // if the reload fails again.
        hideRetry();
        presenter.reload(false);
    }

    private void onConfirmClick(View view) {
        hideConfirm();
        // Passes true, unlike the initial load and the retry, which both pass false.
        presenter.reload(true);
    }

    private void onContinueClick(View view) {
        // Only clears a stale connectivity banner when the network is back; syncItems is called
        // either way and the presenter decides what to do offline.
        if (AppUtils2.isNetworkConnected(getContext()) && internetErrorText.getVisibility() == View.VISIBLE) {
            internetErrorText.setVisibility(View.GONE);
        }
        ArrayList<CartItem> cartItemArrayList = (ArrayList<CartItem>) selectedPackages;
        presenter.syncItems(view.getContext(), cartItemArrayList);
    }
}
