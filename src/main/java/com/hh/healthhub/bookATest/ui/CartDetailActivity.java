/*
 * Shows the user's test-package cart and drives checkout. CartPresenterImpl does the loading,
 * removal and checkout validation, then calls back into this activity through CartView. The shared
 * packages list is filled in onCartLoaded and onPackageRemoved from the CartManager singleton, and
 * refreshCart makes the adapter and buttons match it. View callbacks post their work with
 * runOnUiThread, so the presenter can call them from any thread. A validated checkout reports to
 * analytics and opens ConfirmationDetailsActivity with the current packages.
 */
package com.hh.healthhub.bookATest.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.userconfirmationdetail.ConfirmationDetailsActivity;
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorMessages;
import unnamed.LoadingDialog;
import unnamed.DialogActionListener;
import unnamed.TestPackage;
import unnamed.CartManager;
import unnamed.BookTestConstants;
import unnamed.CartAdapter;
import unnamed.LocalizedStrings;
import unnamed.DialogHelper;
import unnamed.CartView;
import unnamed.PushTopicEvents;
import unnamed.PushTopicManager;
import unnamed.EmptyStateView;
import unnamed.BaseTestPackage;
import unnamed.TrackingEvents;
import unnamed.StringUtils2;
import unnamed.EcommerceTracker;
import unnamed.EventLogger;
import unnamed.AppUtils;
import unnamed.Tracker;
import unnamed.CartPresenter;
import com.google.android.gms.analytics.ecommerce.Product;
import unnamed.CartPresenterImpl;
import com.google.android.gms.analytics.ecommerce.ProductAction;

public class CartDetailActivity extends NewAbstractBaseActivity implements CartView {
    public RelativeLayout cartParentLayout;

    public RecyclerView cartRecyclerView;
    public CartAdapter adapter;
    public Toolbar toolbar;
    public FrameLayout emptyScreen;
    /**
     * The adapter is built around this list object. The list must be changed in place (clear and
     * addAll) and never replaced, or the adapter would keep showing the old list.
     */
    public List<TestPackage> packages = new ArrayList<>();
    public TextView toolbarTitle;
    public CartPresenter presenter;
    public LoadingDialog progressDialog;
    public View continueContainer;
    public View tryAgainButton;
    public View confirmButton;
    public UbuntuRegularTextView internetErrorView;
    /**
     * The process-wide CartManager instance. packages is rebuilt from it, so it is the source of
     * truth and packages is only a copy for display.
     */
    public CartManager cartManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cart_detail);

        // The toolbar and views are set up before the presenter exists. That works only because
        // the click listeners read presenter later, when they are clicked, not while they are
        // being set up.
        initToolbar();

        initViews();

        Tracker.INSTANCE.trackScreen(80);

        initPresenter();

        // The first load passes false. The confirm button passes true to reload.
        presenter.loadCart(false);

        PushTopicManager.getInstance().logEvent(PushTopicEvents.CART_VIEWED);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before destruction, so it is not left attached to a window that
        // is going away. The field is then cleared so that later showProgress calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    /**
     * Finish activity with result when user taps on add more tests button
     */
    public void finishWithAddMoreLabs() {
        Intent returnIntent = new Intent();
        // The caller started this activity with request code 201 and reads addMoreLabs from the
        // result.
        returnIntent.putExtra("addMoreLabs", true);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Method to initialize the views
     */
    public final void initViews() {
        this.cartManager = CartManager.getInstance();
        this.cartRecyclerView = findViewById(R.id.cart_recycler_view);
        this.emptyScreen = findViewById(R.id.empty_screen);
        this.cartParentLayout = findViewById(R.id.cart_parent_layout);
        this.continueContainer = findViewById(R.id.cart_continue_container);
        this.tryAgainButton = findViewById(R.id.cart_try_again_button);
        this.confirmButton = findViewById(R.id.cart_confirm_button);

        TextView textView = findViewById(R.id.order_btn);
        textView.setText(LocalizedStrings.getInstance().getString("PROCEED_TO_CHECKOUT"));

        textView = findViewById(R.id.try_again);
        textView.setText(LocalizedStrings.getInstance().getString("TRY_AGAIN"));

        textView = findViewById(R.id.confirm_view);
        textView.setText(LocalizedStrings.getInstance().getString("CONFIRM"));

        internetErrorView = findViewById(R.id.tvInternetNotAvailable);
        internetErrorView.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        cartRecyclerView.setLayoutManager(layoutManager);
        cartRecyclerView.setNestedScrollingEnabled(false);
        progressDialog = new LoadingDialog(this);
        initAdapter();
        bindAdapter();
        // All three action buttons start hidden. Presenter callbacks such as refreshCart,
        // showTryAgainButton and showConfirmButton show them once the cart state is known.
        hideTryAgainButton();
        hideContinueButton();
        hideConfirmButton();

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTryAgainButton();
                presenter.loadCart(false);
            }
        });

        continueContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only clears a visible connectivity error when the device is back online.
                // Checkout is still attempted when offline, and the presenter reports the outcome.
                if (AppUtils.isInternetAvailable(getContext())) {
                    if (internetErrorView.getVisibility() == View.VISIBLE) {
                        internetErrorView.setVisibility(View.GONE);
                    }
                }
                // The cast works because packages is created as an ArrayList and is never
                // reassigned.
                ArrayList<TestPackage> incompletePackageData = (ArrayList<TestPackage>) packages;

                presenter.checkout(v.getContext(), incompletePackageData);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideConfirmButton();
                presenter.loadCart(true);
            }
        });
    }

    /**
     * Method to initialize the adapter class
     */
    public final void initAdapter() {
        adapter = new CartAdapter(this, packages);

        adapter.setListener(new CartAdapter.Listener() {
            @Override
            public void onRemoveClick(TestPackage orderBean) {
                // Connectivity is checked before the dialog opens and again on confirm, because
                // the network can drop while the dialog is open.
                if (AppUtils.isInternetAvailable(getContext())) {
                    if (orderBean != null) {
                        DialogHelper.showConfirmationDialog(CartDetailActivity.this, new DialogActionListener() {
                            @Override
                            public void onPositiveClick() {
                                if (AppUtils.isInternetAvailable(CartDetailActivity.this)) {
                                    EventLogger.log(TrackingEvents.REMOVE_FROM_CART);
                                    // The presenter does the server-side removal and reports back
                                    // through onPackageRemoved, which updates CartManager and the
                                    // list.
                                    presenter.removePackage(getContext(), orderBean);
                                    PushTopicManager.getInstance().logPackageRemoved(orderBean);
                                } else {
                                    showError(ErrorMessages.NETWORK_ERROR);
                                }
                            }

                            @Override
                            public void onNeutralClick() {

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        }, 26);
                    }
                } else {
                    showError(ErrorMessages.NETWORK_ERROR);
                }
            }

            @Override
            public void onPackageClick(TestPackage orderBean) {
                // This uses isNetworkAvailable, unlike the other handlers, which use
                // isInternetAvailable. The extras turn off the cart, place-order and recommended
                // options on the details screen, because the package is already in the cart.
                if (AppUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(CartDetailActivity.this, PackageDetailsActivity.class);
                    intent.putExtra(BookTestConstants.PACKAGE_DETAILS, orderBean);
                    intent.putExtra("isCartOptionAvailable", false);
                    intent.putExtra("isPlaceOrderOptionAvailable", false);
                    intent.putExtra("showRecommended", false);
                    startActivityForResult(intent, 202);
                } else {
                    showError(ErrorMessages.NETWORK_ERROR);
                }
            }

            @Override
            public void onAddMoreLabsClick() {
                if (AppUtils.isInternetAvailable(getContext())) {
                    EventLogger.log(TrackingEvents.ADD_MORE_LABS);
                    PushTopicManager.getInstance().logEvent(PushTopicEvents.ADD_MORE_LABS_CLICKED);
                    finishWithAddMoreLabs();
                } else {
                    AppUtils.showToast(CartDetailActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }
            }

            @Override
            public void onInfoClick(final String docId) {
                // docId is passed to the dialog. All the dialog callbacks are empty, so closing it
                // has no effect on the cart.
                DialogHelper.showMessageDialog(CartDetailActivity.this, new DialogActionListener() {
                    @Override
                    public void onPositiveClick() {

                    }

                    @Override
                    public void onNeutralClick() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }, 42, docId);
            }
        });
    }

    /**
     * Method to set the adapter on the recycler view
     */
    public void bindAdapter() {
        cartRecyclerView.setAdapter(adapter);
    }

    /**
     * Method to initialize the presenter
     */
    public final void initPresenter() {
        presenter = new CartPresenterImpl(this);
    }

    /**
     * Method to initialize toolbar
     */
    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar_cart);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("CART"));
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here, because setSupportActionBar was called on the line
        // just before.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // The result tells the caller whether the cart ended up empty, using the CartManager
        // singleton rather than the local list.
        returnIntent.putExtra("CLEAR_APPLIED_FILTER_CHANGE_REQUEST", CartManager.getInstance().isEmpty());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Method to proceed to confirmation activity
     */
    public final void proceedToConfirmation() {
        // This is reached only from onCheckoutValidated. Analytics go first, then the confirmation
        // screen opens with the same list object.
        ArrayList<TestPackage> incompletePackageData = (ArrayList<TestPackage>) packages;
        trackAddToCart(incompletePackageData);
        ConfirmationDetailsActivity.launch(this, incompletePackageData);
    }

    /**
     * Track add to cart properties
     *
     * @param packages selected packages
     */
    public void trackAddToCart(ArrayList<TestPackage> packages) {
        // One "add" product action is sent per package, each with quantity 1 and the numeric id
        // turned into a string. For example, three packages send three separate events.
        for (BaseTestPackage packageData : packages) {
            Product test = new Product();
            test.setCategory("BAT");
            test.setBrand(packageData.getLab().getName());
            test.setId(packageData.getId() + "");
            test.setName(packageData.getName());
            test.setPrice(packageData.getPrice());
            test.setQuantity(1);

            ProductAction currentContent = new ProductAction("add").setProductActionList("BAT Listing");

            EcommerceTracker.trackProductAction("Add Packages to Cart", test, currentContent);
        }

    }

    /**
     * context must be an Activity, and cartManager.getPackages() must return an ArrayList, or the
     * casts throw ClassCastException. Request code 201 pairs with the result set in onBackPressed
     * and finishWithAddMoreLabs.
     */
    public static void start(Context context, final CartManager cartManager) {
        EventLogger.log(TrackingEvents.OPEN_CART);

        Intent intent = new Intent(context, CartDetailActivity.class);
        ArrayList<TestPackage> packages = (ArrayList<TestPackage>) cartManager.getPackages();
        intent.putExtra("selected_packages", packages);
        ((Activity) context).startActivityForResult(intent, 201);
    }

    @Override
    public void showConnectivityError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null message keeps the text already in the view. Only the visibility
                // changes.
                if (StringUtils2.isNotEmpty(msg))
                    internetErrorView.setText(msg);
                internetErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showConfirmButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Continue and confirm are shown one at a time: showing confirm hides continue.
                hideContinueButton();
                confirmButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideConnectivityError() {
        // The Thread is used only as a Runnable. runOnUiThread calls its run method on the UI
        // thread and never starts it as a separate thread.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                internetErrorView.setVisibility(View.GONE);
            }
        }));
    }

    @Override
    public void hideCartLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cartParentLayout.setVisibility(View.GONE);
                // When called from inside another UI-thread runnable, runOnUiThread runs the hide
                // at once instead of queueing it.
                hideContinueButton();
            }
        });
    }

    @Override
    public void hideContinueButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                continueContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showContinueButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                continueContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideConfirmButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                confirmButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void hideTryAgainButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tryAgainButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showTryAgainButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tryAgainButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The adapter is notified first, so the list view matches the current packages contents. An
     * empty cart hides the list and both action buttons and shows the empty-cart state. A
     * non-empty cart shows the list and the continue button.
     */
    @Override
    public void refreshCart() {
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                if (cartManager.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    setCartParentVisibility(View.GONE);
                    hideContinueButton();
                    hideConfirmButton();
                    showEmptyCart(true);
                } else {
                    adapter.notifyDataSetChanged();
                    setCartParentVisibility(View.VISIBLE);
                    showContinueButton();
                }
            }
        }));
    }

    /**
     * Despite the parameter name, this takes a View visibility constant such as View.GONE, not a
     * view id.
     */
    public void setCartParentVisibility(int viewId) {

        cartParentLayout.setVisibility(viewId);
    }

    @Override
    public void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(CartDetailActivity.this, msg);

            }
        });
    }

    @Override
    public void showEmptyCart(final boolean shouldShowEmptyMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shouldShowEmptyMessage) {
                    emptyScreen.setVisibility(View.VISIBLE);
                    EmptyStateView.show(emptyScreen, EmptyStateView.Type.BOOK_TEST_EMPTY_CART);
                } else {
                    emptyScreen.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showProgress() {
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                // The isFinishing check keeps the dialog from opening on an activity that is
                // closing. The isShowing check stops it from being shown twice.
                if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.show();
                }
            }
        }));
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }));
    }

    @Override
    public void showError(final String msg) {
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(CartDetailActivity.this, msg);
            }
        }));
    }

    @Override
    public void onCheckoutValidated() {
        proceedToConfirmation();
    }

    @Override
    public void onCartLoaded(List<TestPackage> cartList) {
        // The list is cleared in place so the adapter keeps the same object. An empty or null
        // cartList leaves it empty and CartManager unchanged. Otherwise the list is filled from
        // CartManager after the merge, so it mirrors CartManager rather than cartList alone. The
        // adapter is not notified here; refreshCart does that.
        if (packages != null)
            packages.clear();

        if (cartList != null && !cartList.isEmpty()) {
            cartManager.addPackages(cartList);
            packages.addAll(cartManager.getPackages());
        }
    }

    @Override
    public void onPackageRemoved(TestPackage orderBean) {
        // A null package leaves both CartManager and the list unchanged. Otherwise the list is
        // rebuilt from CartManager after the removal.
        if (orderBean != null) {
            cartManager.removePackage(orderBean);
            packages.clear();
            packages.addAll(cartManager.getPackages());
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public Context getContext() {
        // The presenter and adapter callbacks use this as an Activity context, for example to
        // check connectivity and to build intents.
        return this;
    }

}
