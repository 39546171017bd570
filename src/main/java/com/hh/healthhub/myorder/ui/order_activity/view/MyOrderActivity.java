/*
 * Hosts the order screens (list, details, tracker) and decides where to go from the launching
 * intent and what the back button does. init, run from onCreate and onNewIntent, sets the layout,
 * creates the OrderNavigationImpl presenter, sets up the toolbar, routes the intent and clears
 * message notifications. For each screen change the activity begins a fragment transaction and
 * hands it to the presenter, and it implements the MyOrderView callbacks the presenter is given.
 * Results from started activities can set cityChangeRequested or open the package list. handleBack
 * checks currentState, backAction and cityChangeRequested in a fixed order.
 */
package com.hh.healthhub.myorder.ui.order_activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.PackageListActivity;
import com.hh.healthhub.myorder.ui.order_detail.view.OrderDetailsFragment;
import com.hh.healthhub.myorder.ui.order_list.view.MyOrderListFragment;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.AccountRepository;
import unnamed.AppPrefs;
import unnamed.Analytics2;
import unnamed.Cart;
import unnamed.CategoryConstants;
import unnamed.City;
import unnamed.DownloadMessages;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.NotificationHelper;
import unnamed.Order;
import unnamed.OrderNavigation;
import unnamed.OrderNavigationImpl;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.StringUtils;
import androidx.activity.result.contract.ActivityResultContracts;

public class MyOrderActivity extends NewAbstractBaseActivity implements MyOrderView, MyOrderListFragment.OrderSelectionListener, OrderDetailsFragment.OrderDetailsListener {

    /**
     * Chosen in handleIntent from intent extras; it stays CALL_SUPER when none of those extras are
     * set.
     */
    public enum BackAction {
        CALL_SUPER,
        FINISH_CURRENT_ACTIVITY,
        LAUNCH_MY_ACCOUNT_ACTIVITY,
        RELAUNCH_MY_ORDER_ACTIVITY,
        REDIRECT_PREVIOUS_STATE
    }

    /**
     * Registered in the constructor, because registerForActivityResult must be called before the
     * activity reaches the STARTED state.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;
    public OrderNavigation presenter;
    /**
     * Null until setCurrentState is called; handleBack compares against it.
     */
    public OrderScreen currentState;
    public LoadingDialog loadingDialog;
    public BackAction backAction = BackAction.CALL_SUPER;
    /**
     * True between onSaveInstanceState and the next onResume.
     */
    public boolean stateSaved = false;
    /**
     * Makes back finish with RESULT_OK so the caller can react to the change.
     */
    public boolean cityChangeRequested = false;
    public City selectedCity = null;
    public TextView toolbarTitle;

    public MyOrderActivity() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);
    }

    /**
     * Results other than RESULT_OK are ignored; the city-change extra is read before a possible
     * jump to the package list.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                readCityChangeExtra(result.getData());
            }
            handleAddLabsResult(result.getResultCode(), result.getData());
        }
    }

    @Override
    public void openTrackOrder(String agrNo, String billingParty, String orderNo, int category, String barCode, String recBarCode) {
        // The lookup by tag keeps repeated calls from opening a second tracker while one is
        // attached.
        Fragment orderDetailsFrag = getSupportFragmentManager().findFragmentByTag("OrderTrackerFragment");
        if (orderDetailsFrag == null){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            presenter.showDetails(transaction, agrNo, billingParty, orderNo, category, barCode, recBarCode );
        }
    }

    /**
     * Begins a fresh transaction on each call for the presenter to fill.
     */
    public void navigateTo(OrderScreen currentScreen, OrderScreen targetScreen, Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        presenter.showPaymentResult(transaction, currentScreen, targetScreen, bundle );
    }

    public final void initSession() {
        AccountRepository.getInstance(getApplicationContext()).clearMessageNotifications();
        NotificationHelper.getInstance().showNotification(this, false);
    }

    public void finishWithResult() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Branch order decides the outcome. The tracker screen always uses plain back,
     * REDIRECT_PREVIOUS_STATE comes next, then a city change beats every other back action. For
     * example, on ORDER_DETAILS with RELAUNCH_MY_ORDER_ACTIVITY and cityChangeRequested true, the
     * activity finishes with RESULT_OK instead of relaunching.
     */
    public final void handleBack() {
        if (currentState == OrderScreen.ORDER_TRACKER) {
            super.onBackPressed();
        } else if (backAction == BackAction.REDIRECT_PREVIOUS_STATE) {
            if (currentState == OrderScreen.MY_ORDER_LIST) {
                if (cityChangeRequested) {
                    finishWithResult();
                } else {
                    finish();
                }
            } else {
                super.onBackPressed();
            }
        } else if (cityChangeRequested) {
            finishWithResult();
        } else if (backAction == BackAction.LAUNCH_MY_ACCOUNT_ACTIVITY) {
            startActivity(new Intent(this, MyAccountActivity.class));
            finishAllActivities();
        } else if (currentState == OrderScreen.MY_ORDER_LIST) {
            if (finishOnBackPress) {
                finish();
            } else {
                // When finishOnBackPress is false, it hands off to AppPrefs.startActivity and then
                // finishes every activity in this task affinity.
                AppPrefs.startActivity(this, true);
                finishAllActivities();
            }
        } else if (backAction == BackAction.FINISH_CURRENT_ACTIVITY) {
            finish();
        } else if (backAction == BackAction.RELAUNCH_MY_ORDER_ACTIVITY) {
            // The relaunch intent carries no show_order_detail extra, so the new instance's
            // handleIntent opens the order list.
            Intent finishCheck = new Intent(this, MyOrderActivity.class);
            finishCheck.putExtra("finishOnBackPress", finishOnBackPress);
            startActivity(finishCheck);
            if (finishOnBackPress) {
                finish();
            } else {
                finishAllActivities();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The flag can only turn on here: if one result sets it true and a later one false, it stays
     * true.
     */
    public final void readCityChangeExtra(Intent data) {
        boolean cityChangeRequestCheck = data.getBooleanExtra("CITY_CHANGE_REQUEST", false);
        if (!cityChangeRequested) {
            cityChangeRequested = cityChangeRequestCheck;
        }
    }

    public final void handleIntent(Intent intent) {
        String orderNumber = "";
        // The order number is read only for the BAT category, which is also the default; any other
        // type leaves it empty, so only the list is shown.
        int serviceType = intent.getIntExtra("service_type", CategoryConstants.Category.BAT.getCode());
        if (serviceType == CategoryConstants.Category.BAT.getCode()) {
            orderNumber = intent.getStringExtra("order_id");
        }

        if (intent.hasExtra("selectedCity")) {
            selectedCity = (City) intent.getSerializableExtra("selectedCity");
        }
        boolean showOrderDetails = intent.getBooleanExtra("show_order_detail", false);
        if (showOrderDetails) {
            // Later checks override earlier ones: redirect_previous_state beats
            // finish_on_back_press, which beats show_order_detail.
            backAction = BackAction.RELAUNCH_MY_ORDER_ACTIVITY;
        }
        if (intent.getBooleanExtra("finish_on_back_press", false)) {
            backAction = BackAction.FINISH_CURRENT_ACTIVITY;
        }
        if (intent.getBooleanExtra("redirect_previous_state", false)) {
            backAction = BackAction.REDIRECT_PREVIOUS_STATE;
        }
        boolean fromDeeplink = intent.getBooleanExtra("from_order_deeplink", false);

        //redirect to order details when requested with an order number
        if (showOrderDetails && StringUtils.hasText(orderNumber)) {
            if (finishOnBackPress) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderNumber);
                bundle.putBoolean("from_order_deeplink", fromDeeplink);
                bundle.putInt("service_type", serviceType);

                navigateTo(null, OrderScreen.MY_ORDER_LIST, bundle);
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // When createDialogState returns null, nothing is shown for this intent.
                Order order = presenter.createDialogState(orderNumber, fromDeeplink, serviceType);
                if (order != null) {
                    presenter.showConfirm(transaction, order.getOrderNumber(), selectedCity);
                }
            }
        } else {
            navigateTo(null, OrderScreen.MY_ORDER_LIST, null);
        }
    }

    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("MY_ORDERS"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        try {
            // requireNonNull turns a missing action bar into a NullPointerException, which is
            // caught and only logged.
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
        } catch (NullPointerException e) {
            Logger3.log(e.getMessage());
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    public void onOrderSelected(String orderNumber, String orderPrice) {
        // Opens details only when no fragment with this tag is attached, so repeated taps do not
        // stack detail screens.
        Fragment orderDetailsFrag = getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment");
        if (orderDetailsFrag == null){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            presenter.showInput(transaction, orderNumber, orderPrice, selectedCity);
        }
    }


    /**
     * Reached both from resultLauncher and from request code 201, so it checks the result code
     * itself.
     */
    public final void handleAddLabsResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            boolean addMoreLabs = data.getBooleanExtra("addMoreLabs", false);
            if (addMoreLabs) {
                openPackageList();
            }
        }
    }

    /**
     * The layout must be set before setupToolbar looks up the toolbar, and the presenter must
     * exist before handleIntent uses it.
     */
    public final void init() {
        setContentView(R.layout.activity_my_order);
        presenter = new OrderNavigationImpl(this);
        setupToolbar();
        handleIntent(getIntent());
        initSession();

        Analytics2.logEvent(DownloadMessages.MY_ORDERS_OPENED, null, 0L);
    }


    @Override
    public void dismissLoading() {
        // Each condition has to hold; otherwise the call does nothing, so it is harmless to call
        // it repeatedly or while finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before init so that loading calls made during intent routing find a dialog.
        loadingDialog = new LoadingDialog(this);
        init();
    }

    @Override
    public void onDestroy() {
        // Dismissed before destruction so the dialog's window is not left attached; nulling it
        // makes later show and dismiss calls do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStateSaved()) {
            setStateSaved(false);
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        setStateSaved(true);
    }

    public final void openPackageList() {
        Intent intent = new Intent(this, PackageListActivity.class);
        // The city comes from the shared cart, not from selectedCity.
        intent.putExtra("selectedCity", City.from(Cart.getInstance().getCity()));
        startActivity(intent);
    }

    private void onNavigationClick(View v) {
        // Sends the toolbar arrow through onBackPressed, so it follows the same handleBack rules
        // as the system back button.
        onBackPressed();
    }

    @Override
    public void finishAllActivities() {
        finishAffinity();
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    public void setStateSaved(boolean stateSaved) {
        this.stateSaved = stateSaved;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setCurrentState(OrderScreen state) {
        this.currentState = state;
    }

    @Override
    public void applyState(OrderScreen screen) {
        // The presenter updates the toolbar title for the given screen.
        presenter.bindStatus(this, toolbarTitle, screen);
    }

    @Override
    public void setReorderDone(boolean reorderDone) {
        // Overwrites the flag in either direction, unlike readCityChangeExtra, which can only set
        // it.
        this.cityChangeRequested = reorderDone;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the results of resultLauncher to handleActivityResult; only request code
        // 201 is handled here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            handleAddLabsResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }


}
