/*
 * Hosts the my-orders screens (order list, order detail, order tracker) as fragments swapped
 * through a MyOrderPresenter. initView runs on create and on every new intent; it rebuilds the
 * layout, presenter and toolbar, then reads launch extras to pick the first page and a back-press
 * policy. Back handling combines four pieces of state: pageState (set through setPageState),
 * backAction (set from the extras), cityChangeRequested (set by the presenter or by activity
 * results), and the inherited isExternalLaunch. Depending on these, back either pops normally,
 * returns a result, finishes, or restarts into another screen.
 */
package com.hh.healthhub.myorder.ui.orderActivity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.PackageListActivity;
import com.hh.healthhub.newActivity.activities.MyAccountActivity;
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.BookingData;
import androidx.fragment.app.FragmentTransaction;
import unnamed.IntentKeys;
import unnamed.LaunchExtras;
import unnamed.LoadingDialog;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.MarketingTracker;
import unnamed.MyOrderPresenter;
import unnamed.MyOrderPresenterImpl;
import unnamed.MyOrderView;
import unnamed.OrderDetailEntry;
import unnamed.OrderDetailPage;
import unnamed.OrderListPage;
import unnamed.PackageController;
import unnamed.ServiceTypes;
import unnamed.SharedPrefs;
import unnamed.StringUtils2;

public class MyOrderActivity extends NewAbstractBaseActivity
  implements MyOrderView, OrderDetailPage.Host, OrderListPage.Host {

  /**
   * Created in onCreate and nulled in onDestroy, so both show and hide check for null before use.
   */
  public LoadingDialog progressDialog;
  public MyOrderPresenter presenter;

  public TextView toolbarTitle;
  public Toolbar toolbar;
  /**
   * Starts as CALL_SUPER; handleIntent can overwrite it, and a later matching extra there wins
   * over an earlier one.
   */
  public BackAction backAction = BackAction.CALL_SUPER;

  /**
   * Null until setPageState is first called, so handleBackPress treats that case like any
   * non-list, non-tracker page.
   */
  public MyOrderView.PageState pageState;
  public boolean stateSaved = false;
  /**
   * Once true, it makes back return RESULT_OK to the caller instead of following the normal back
   * policy, except on the tracker page.
   */
  public boolean cityChangeRequested = false;

  /**
   * Booking passed in through the BOOKING_DATA extra; it is forwarded whenever order details are
   * opened.
   */
  public BookingData orderData = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    progressDialog = new LoadingDialog(this);
    initView();
  }

  @Override
  public void hideProgress() {
    // The isFinishing check avoids touching the dialog window while the activity is being torn
    // down.
    if (progressDialog != null && progressDialog.isShowing() && !this.isFinishing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void finishTask() {
    // finishAffinity closes this activity together with the activities beneath it in the same
    // task.
    finishAffinity();
  }

  @Override
  public void setCityChangeRequested(boolean cityChangeFlag) {
    cityChangeRequested = cityChangeFlag;
  }


  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // This rebuilds the whole screen, including a fresh presenter and fragment choice, instead of
    // only updating the current page.
    initView();
  }

  @Override
  public void onDestroy() {
    // The dialog is dismissed before the reference is dropped, so it is not left attached to a
    // destroyed window.
    hideProgress();
    progressDialog = null;
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Clears the flag that onSaveInstanceState set, so the activity counts as live again after
    // resuming.
    if (isStateSaved()) {
      setStateSaved(false);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    setStateSaved(true);
  }

  public void returnResult() {
    final Intent data = new Intent();
    // The empty Intent only signals success; the caller reads nothing from it.
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  public void updateTitle(MyOrderView.PageState pageState) {
     presenter.updateTitle(this, toolbarTitle, pageState);
  }

  public final void setupToolbar() {
    toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
    // The title view is looked up inside the toolbar, so this must run after setContentView.
    toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
    toolbarTitle.setText(LocalizedStrings.getInstance().getString("MY_ORDERS"));
    toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Toolbar navigation goes through the same handleBackPress policy as the system back key.
        onBackPressed();
      }
    });
  }

  public final void initAnalytics() {
    LocalDatabase suiteDB = LocalDatabase.getInstance(getApplicationContext());
    suiteDB.markOrdersSeen();
    MarketingTracker.getInstance().trackMyOrdersOpened(this, false);

  }

  public final void handleIntent(Intent intent) {
    boolean startListPage = false;
    // The service type defaults to BAT, and the order id is read only for BAT. For example,
    // service_type set to another type with show_order_detail true leaves orderId as "", so the
    // else branch opens the plain list.
    int serviceType = intent.getIntExtra("service_type", ServiceTypes.Type.BAT.getValue());

    String orderId = "";
    if (serviceType == ServiceTypes.Type.BAT.getValue()) {
      orderId = intent.getStringExtra("order_id");
    }
    if (intent.hasExtra(IntentKeys.BOOKING_DATA)) {
      orderData = (BookingData) intent.getSerializableExtra(IntentKeys.BOOKING_DATA);
    }
    // Holds the show_order_detail extra; when true, back relaunches this screen unless a later
    // extra overrides it.
    startListPage = intent.getBooleanExtra("show_order_detail", false);

    if (startListPage) {
      backAction = BackAction.RELAUNCH_MY_ORDER_ACTIVITY;
    }

    // Checked after show_order_detail, so finish_on_back_press replaces RELAUNCH_MY_ORDER_ACTIVITY
    // when both are set.
    boolean isFinishOnBackPressed = intent.getBooleanExtra("finish_on_back_press", false);
    if (isFinishOnBackPressed) {
      backAction = BackAction.FINISH_CURRENT_ACTIVITY;
    }

    boolean redirectPreviousState = intent.getBooleanExtra("redirect_previous_state", false);
    if (redirectPreviousState) {
      // Checked last, so this policy wins over both earlier ones.
      backAction = BackAction.REDIRECT_PREVIOUS_STATE;
    }
    boolean isFromOrderDeeplink = intent.getBooleanExtra("from_order_deeplink", false);

    if (startListPage && StringUtils2.isNotEmpty(orderId)) {
     
      // For external launches, the list page is opened with the order id, deeplink flag and
      // service type in its bundle. Otherwise the detail is built directly through the presenter,
      // and nothing is shown if that returns null.
      if (isExternalLaunch) {
        final Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putBoolean("from_order_deeplink", isFromOrderDeeplink);
        bundle.putInt("service_type", serviceType);
        showOrderFragment(null, MyOrderView.PageState.MY_ORDER_LIST, bundle);
      } else {
        final FragmentTransaction fragTx = getSupportFragmentManager().beginTransaction();
        final OrderDetailEntry orderDetailFragment =
          presenter.createOrderDetail(orderId, isFromOrderDeeplink, serviceType);
        if (null != orderDetailFragment) {
          presenter.showOrderDetail(fragTx, orderDetailFragment.getDetail(), orderData);
        }
      }
    } else {
      showOrderFragment(null, MyOrderView.PageState.MY_ORDER_LIST, null);
    }
  }

  public final void initView() {
    // The order matters: the layout must exist before setupToolbar looks up views, and the
    // presenter must exist before handleIntent uses it.
    setContentView(R.layout.activity_my_order);
    presenter = new MyOrderPresenterImpl(this);
    setupToolbar();
    handleIntent(getIntent());
    initAnalytics();

    /*Tag For Analytics Here*/
    AnalyticsTracker.track(AnalyticsEvents.MY_ORDERS_SCREEN, null, 0);

  }

  public void showOrderFragment(final MyOrderView.PageState fromState, final MyOrderView.PageState toState, final Bundle bundle) {
    // A new transaction is begun for every switch; fromState is null on first launch because no
    // page is showing yet.
    final FragmentTransaction fragTx = getSupportFragmentManager().beginTransaction();
    presenter.switchPage(fragTx, fromState, toState, bundle);
  }

  @Override
  public void showProgress() {
    if (progressDialog != null && !progressDialog.isShowing() && !this.isFinishing()) {
      progressDialog.show();
    }
  }

  public void setStateSaved(boolean stateSaved) {
    this.stateSaved = stateSaved;
  }

  public boolean isStateSaved() {
    return stateSaved;
  }

  public final void handleBackPress() {
    // The tracker page always pops normally. For example, with REDIRECT_PREVIOUS_STATE on the list
    // page and a city change requested, back returns RESULT_OK; without a city change it just
    // finishes. A city change outranks every backAction except REDIRECT_PREVIOUS_STATE.
    if (pageState == MyOrderView.PageState.ORDER_TRACKER) {
      super.onBackPressed();
    } else {
      if (backAction == BackAction.REDIRECT_PREVIOUS_STATE) {
        if (pageState == MyOrderView.PageState.MY_ORDER_LIST) {
          // If CityChange has been requested so upto here activity should be finished.
          if (cityChangeRequested) {
            returnResult();
          } else {
            finish();
          }
        } else {
          super.onBackPressed();
        }
      } else if (cityChangeRequested) {
        returnResult();
      } else if (backAction == BackAction.LAUNCH_MY_ACCOUNT_ACTIVITY) {
        Intent mIntent = new Intent(this, MyAccountActivity.class);
        startActivity(mIntent);
        finishTask();
      } else if (pageState == MyOrderView.PageState.MY_ORDER_LIST) {
        // An external launch only closes this screen. Otherwise a preference flag is saved and the
        // whole affinity stack is closed.
        if (isExternalLaunch) {
          finish();
        } else {
          SharedPrefs.setBackFromOrders(this, true);
          finishTask();
        }
      } else if (backAction == BackAction.FINISH_CURRENT_ACTIVITY) {
        finish();
      } else if (backAction == BackAction.RELAUNCH_MY_ORDER_ACTIVITY) {
        // The relaunch intent has no show_order_detail extra, so the new instance opens the order
        // list, keeping the external-launch flag.
        final Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra(LaunchExtras.EXTERNAL_LAUNCH.getKey(), isExternalLaunch);
        startActivity(intent);
        if (isExternalLaunch) {
          finish();
        } else {
          finishTask();
        }
      } else {
        super.onBackPressed();
      }
    }
  }

  public final void openPackageList() {
    final PackageController pkgController = PackageController.getInstance();
    // Takes a snapshot of the controller's current booking; this local variable hides the
    // orderData field.
    BookingData orderData = BookingData.from(pkgController.getCurrentBooking());
    Intent intent = new Intent(this, PackageListActivity.class);
    intent.putExtra(IntentKeys.BOOKING_DATA, orderData);
    startActivity(intent);
  }

  public final void handleBATActivityResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      // addMoreLabs is read only on RESULT_OK; when it is true, the package list is opened on top
      // of this screen.
      final boolean whetherToAddMore = data.getBooleanExtra("addMoreLabs", false);
      if (whetherToAddMore) {
        openPackageList();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1920 also reads the city-change extra, when a result Intent came, before the
    // shared result handling.
    if (requestCode == 201) {
      handleBATActivityResult(resultCode, data);
    } else if(requestCode == 1920) {
      if (data != null) {
        readCityChangeExtra(data);
      }
      handleBATActivityResult(resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    handleBackPress();
  }

  public final void readCityChangeExtra(Intent data) {
    boolean cityChangeNeeded = data.getBooleanExtra("CITY_CHANGE_REQUEST", false);
    // The flag only moves from false to true here, so a later result without the extra cannot
    // clear an earlier request.
    if (cityChangeRequested == false) {
      cityChangeRequested = cityChangeNeeded;
    }
  }

  /** What pressing back does when this screen is left. */
  public enum BackAction {
    CALL_SUPER, FINISH_CURRENT_ACTIVITY, LAUNCH_MY_ACCOUNT_ACTIVITY, RELAUNCH_MY_ORDER_ACTIVITY, REDIRECT_PREVIOUS_STATE
  }

  @Override
  public void openOrderDetails(String orderId, String serviceType) {
    // Skips opening when a fragment tagged OrderDetailsFragment is already in the manager, so
    // repeated taps do not stack a second detail page.
    if (null == getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment")) {
      final FragmentTransaction fragTx = getSupportFragmentManager().beginTransaction();
      presenter.openOrderDetails(fragTx, orderId, serviceType, orderData);
    }
  }

  @Override
  public void openOrderTracker(String orderId, String serviceType, String orderStatus, int activityId, String exitReportFlag, String publishStatus) {
    // Same guard as for details, using the OrderTrackerFragment tag.
    if (null == getSupportFragmentManager().findFragmentByTag("OrderTrackerFragment")) {
      final FragmentTransaction fragTx = getSupportFragmentManager().beginTransaction();
      presenter.openOrderTracker(fragTx, orderId, serviceType, orderStatus, activityId, exitReportFlag, publishStatus);
    }
  }

  @Override
  public void setPageState(MyOrderView.PageState pageState) {
    this.pageState = pageState;
  }

}
