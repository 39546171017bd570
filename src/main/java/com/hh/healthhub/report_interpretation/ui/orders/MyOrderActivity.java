/*
 * Hosts the order list, order details and order tracker screens, and hands each fragment
 * transaction to an injected presenter. Injection happens in onCreate before init, because init
 * attaches the view to the presenter, and reading the extras calls presenter.fetchOrder. Intent
 * extras set the back behaviour in backAction, and setCurrentScreen records which screen is
 * showing. handleBack uses both values to decide whether to pop, finish, relaunch or open another
 * screen.
 */
package com.hh.healthhub.report_interpretation.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.report_interpretation.ui.order_detail.view.OrderDetailsFragment;
import com.hh.healthhub.report_interpretation.ui.orders.fragment.MyOrderListFragment;

import javax.inject.Inject;

import unnamed.ActivityModule2;
import unnamed.Analytics2;
import unnamed.AnalyticsEvents;
import unnamed.City;
import unnamed.AccountRepository;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.MyOrdersContract;
import unnamed.NotificationHelper;
import unnamed.ReportInterpretationComponent;
import unnamed.StringUtils;

public class MyOrderActivity extends NewAbstractBaseActivity
    implements MyOrderNavigator, MyOrderListFragment.OrderSelectionListener, OrderDetailsFragment.Callback2 {

    public Toolbar toolbar;
    public TextView titleText;
    public String orderId;
    public boolean showOrderDetail;
    public boolean shouldShowOrderDetail;
    /**
     * Starts as CALL_SUPER and is overwritten only when one of the intent flags in
     * readIntentExtras is true. A later intent therefore never resets it to the default.
     */
    public BackAction backAction = BackAction.CALL_SUPER;
    /**
     * Null until setCurrentScreen is first called. While it is null, handleBack skips the screen
     * checks and acts on backAction alone.
     */
    public OrderScreen currentScreen;

    @Inject
    public MyOrdersContract presenter;

    public LoadingDialog loadingDialog;
    /**
     * True from onSaveInstanceState until the next onResume.
     */
    public boolean savedState = false;

    public City selectedCity = null;
    public String trackingOrderId;

    @Override
    public void finishAllActivities() {
        // finish closes only this activity, while finishAffinity also closes the activities below
        // it in the task that share its affinity.
        if (finishOnBackPress) {
            finish();
        } else {
            finishAffinity();
        }
    }

    @Override
    public void openOrderScreen(Boolean isStartTrackOrderScreen) {
        // Goes straight to details only when showOrderDetail is set, orderId is non-empty and the
        // argument is true. For example, showOrderDetail true, orderId "A1" and false falls
        // through to the list. A null Boolean is unboxed only after the first two checks pass, and
        // then throws a NullPointerException.
        if (showOrderDetail && !StringUtils.isEmptyOrNull(orderId) && isStartTrackOrderScreen) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            presenter.openOrderDetailsById(fragmentTransaction, orderId);
        } else if (shouldShowOrderDetail) {
            Bundle arguments = new Bundle();
            arguments.putString("order_id", orderId);
            // The list screen gets the order id as an argument, which may be null if the extra was
            // absent.
            navigateTo(null, OrderScreen.MY_ORDER_LIST, arguments);
        } else {
            navigateTo(null, OrderScreen.MY_ORDER_LIST, null);
        }
    }

    public void navigateTo(OrderScreen currentScreen, OrderScreen nextScreen, Bundle arguments) {
        // A new transaction is begun for each call and handed to the presenter together with the
        // from and to screens.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        presenter.navigateToScreen(fragmentTransaction, currentScreen, nextScreen, arguments);
    }

    public final void initServices() {
        AccountRepository.getInstance(getApplicationContext()).clearMessageNotifications();
        NotificationHelper.getInstance().showNotification(this, false);
    }

    public final void readIntentExtras(Intent intent) {
        // Becomes null when the extra is absent. selectedCity, by contrast, keeps its earlier
        // value unless the extra is present.
        orderId = intent.getStringExtra("order_id");
        if(intent.hasExtra("selectedCity")) {
            selectedCity = (City) intent.getSerializableExtra("selectedCity");
        }
        showOrderDetail = intent.getBooleanExtra("show_order_detail", false);
        shouldShowOrderDetail = intent.getBooleanExtra("should_show_order_detail", false);
        // Later checks override earlier ones. For example, show_order_detail and
        // redirect_previous_state both true end as REDIRECT_PREVIOUS_STATE.
        if (showOrderDetail) {
            backAction = BackAction.RELAUNCH_MY_ORDER_ACTIVITY;
        }
        if (intent.getBooleanExtra("finish_on_back_press", false) || finishOnBackPress) {
            backAction = BackAction.FINISH_CURRENT_ACTIVITY;
        }
        if (intent.getBooleanExtra("redirect_previous_state", false)) {
            backAction = BackAction.REDIRECT_PREVIOUS_STATE;
        }
        presenter.fetchOrder(orderId);
    }

    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        titleText = toolbar.findViewById(R.id.toolbar_title);
        titleText.setText(LocalizedStrings.getInstance().getString("MY_ORDERS"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow goes through onBackPressed, so it follows the same handleBack
        // rules as the system back button.
        toolbar.setNavigationOnClickListener(MyOrderActivity.this::onNavigationClick);
    }

    public final void handleBack() {
        // The branches are checked in priority order: the tracker screen always pops first, then
        // redirect, then the list screen, then the remaining backAction values. For example,
        // FINISH_CURRENT_ACTIVITY on MY_ORDER_LIST opens the token screen and closes the task,
        // because the list check comes first.
        if (currentScreen == OrderScreen.ORDER_TRACKER) {
            super.onBackPressed();
        } else if (backAction == BackAction.REDIRECT_PREVIOUS_STATE) {
            if (currentScreen == OrderScreen.MY_ORDER_LIST) {
                presenter.trackAllOrdersBack();
                finish();
            } else {
                presenter.trackOrderDetailsBack(trackingOrderId);
                super.onBackPressed();
            }
        } else if (currentScreen == OrderScreen.MY_ORDER_LIST) {
            openWeCareToken();
            finishAllActivities();
        } else if (backAction == BackAction.FINISH_CURRENT_ACTIVITY) {
            finish();
        } else if (backAction == BackAction.RELAUNCH_MY_ORDER_ACTIVITY) {
            // The relaunched activity gets no extras, so it opens on the plain order list with
            // default back behaviour.
            startActivity(new Intent(MyOrderActivity.this, MyOrderActivity.class));
            finishAllActivities();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onOrderSelected(String orderId, String status) {
        // Kept so that a later back press from the details screen can report which order was being
        // viewed.
        trackingOrderId = orderId;
        presenter.trackOrderDetailsClicked(orderId);
        // The tag check stops repeated taps from stacking a second details fragment.
        if (getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment") == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            presenter.openOrderDetailsFromList(fragmentTransaction, orderId, status, selectedCity);
        }
    }

    public final void openWeCareToken() {
        Intent intent = new Intent(this, WeCareTokenWebViewActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is showing, and never while the activity is finishing.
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
    public Context getAppContext() {
        return getApplicationContext();
    }

    public final void init() {
        // The order matters: the presenter must have its view before readIntentExtras triggers
        // fetchOrder.
        setContentView(R.layout.activity_my_order);
        attachPresenter();
        setupToolbar();
        readIntentExtras(getIntent());
        initServices();
        Analytics2.trackEvent(AnalyticsEvents.MY_ORDERS_SCREEN, null, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject presenter field. Every presenter call in init depends on this running
        // first.
        ReportInterpretationComponent.builder()
                .activityModule(new ActivityModule2(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build().inject(this);
        loadingDialog = new LoadingDialog(this);
        init();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the reference is dropped, and the presenter is detached
        // from this view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        presenter.detachView();
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // init runs again in full: the layout is re-inflated, the presenter is reattached, extras
        // are read from getIntent() and the screen event is sent again.
        init();
    }

    @Override
    public void showScreen(OrderScreen nextScreen) {
        // Updates only the toolbar title for the given screen; it does not swap the fragment.
        presenter.setToolbarTitle(this, titleText, nextScreen);
    }

    public boolean isSavedState() {
        return savedState;
    }

    public final void attachPresenter() {
        presenter.setView(this);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    public void setSavedState(boolean savedState) {
        this.savedState = savedState;
    }

    @Override
    public void setCurrentScreen(OrderScreen screen) {
        currentScreen = screen;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSavedState()) {
            setSavedState(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setSavedState(true);
    }

    @Override
    public void onTrackOrderRequested(String orderId) {
        // The tag check stops a second tracker fragment from being added while one already exists.
        if (getSupportFragmentManager().findFragmentByTag("RIOrderTrackerFragment") == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            presenter.openOrderTracker(fragmentTransaction, orderId);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Chosen in readIntentExtras and read in handleBack.
     */
    public enum BackAction {
        CALL_SUPER,
        FINISH_CURRENT_ACTIVITY,
        LAUNCH_MY_ACCOUNT_ACTIVITY,
        RELAUNCH_MY_ORDER_ACTIVITY,
        REDIRECT_PREVIOUS_STATE
    }
}
