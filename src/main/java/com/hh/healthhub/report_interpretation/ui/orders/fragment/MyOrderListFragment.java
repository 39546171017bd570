/*
 * Shows the user's orders in a ListView, with the host activity's progress indicator and an empty
 * state, driven by an injected presenter. onCreate reads an optional "order_id" argument and takes
 * the host as the selection listener. onCreateView inflates the layout, injects both presenters,
 * attaches this view to the list presenter, wires item taps and starts the fetch. The presenter
 * answers through showItems, which builds a new adapter or shows the empty state, and through
 * showLoading, which forwards the order named by the argument to the listener. Injection in
 * onCreateView must come before any presenter call, since both presenter fields are null until
 * then.
 */
package com.hh.healthhub.report_interpretation.ui.orders.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderActivity;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderNavigator;

import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityModule2;
import unnamed.AppUtils2;
import unnamed.EmptyStateHelper;
import unnamed.LocalizedStrings;
import unnamed.MedicineListView;
import unnamed.MyOrderListPresenter;
import unnamed.MyOrdersContract;
import unnamed.OrderListAdapter;
import unnamed.OrderUpdate;
import unnamed.BaseView;
import unnamed.ReportInterpretationComponent;
import unnamed.StringUtils;
import androidx.fragment.app.FragmentActivity;

/**
 * Lists the user's orders and passes a tapped order's id and name to the OrderSelectionListener.
 * The result of getActivity() must be both a MyOrderNavigator and an OrderSelectionListener, or the casts
 * below throw.
 */
public class MyOrderListFragment extends Fragment implements MedicineListView, View.OnClickListener {
    /**
     * Set only by readOrderIdArgument when the argument has text; while it stays null, showLoading
     * does nothing.
     */
    public String orderId;
    public MyOrderListFragment.OrderSelectionListener selectionListener;
    public MyOrderNavigator.OrderScreen listType;
    public FrameLayout emptyScreenView;
    public ListView orderListView;
    /**
     * Both presenters are filled by inject(this) in onCreateView.
     */
    @Inject
    public MyOrderListPresenter ordersPresenter;
    @Inject
    public MyOrdersContract orderStatusPresenter;
    /**
     * Replaced by a new adapter on every non-empty showItems call, and null until the first one.
     */
    public OrderListAdapter adapter;

    public interface OrderSelectionListener {
        void onOrderSelected(String orderId, String orderName);
    }

    /**
     * Taps are dropped while getActivity() is null or MyOrderActivity reports saved state, so no selection
     * callback runs at that point.
     */
    private void onOrderItemClick(AdapterView parent, View view, int position, long id) {
        if (getActivity() == null || ((MyOrderActivity) getActivity()).isSavedState()) {
            return;
        }
        // Items that are not an OrderUpdate are ignored, so the tap sends no callback.
        Object item = adapter.getItem(position);
        if (item instanceof OrderUpdate) {
            OrderUpdate orderUpdate = (OrderUpdate) item;
            // The id is turned into text with String.valueOf, so the listener always receives a
            // String.
            String orderId = String.valueOf(orderUpdate.getOrderId());
            String orderName = orderUpdate.getOrderName();
            selectionListener.onOrderSelected(orderId, orderName);
        }
    }

    public final void loadOrders() {
        startLoading();
        ordersPresenter.fetchOrders();
    }

    public final void hideActivityLoader() {
        // The host is cast to MyOrderNavigator and used as a BaseView, so a host of another type
        // throws ClassCastException; a detached fragment (null host) is skipped.
        BaseView progressHost = (MyOrderNavigator) getActivity();
        if (progressHost != null)
            progressHost.hideProgress();
    }

    public final void showActivityLoader() {
        BaseView progressHost = (MyOrderNavigator) getActivity();
        if (progressHost != null)
            progressHost.showProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is read before the host cast; if getActivity() is null here, the cast
        // yields a null listener.
        readOrderIdArgument();
        selectionListener = ((OrderSelectionListener) getActivity());
    }

    @Override
    public Context getAppContext() {
        // Needs an attached fragment, because getActivity() is dereferenced without a check.
        return getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_orders, container, false);
        // A new component is built on each view creation, and it must inject before attachView
        // below uses ordersPresenter.
        ReportInterpretationComponent.builder().activityModule(new ActivityModule2(getBaseActivity()))
                .appComponent(((HealthHubApplication) getAppContext()).getAppComponent()).build().inject(this);
        ordersPresenter.attachView(this);
        emptyScreenView = (FrameLayout) view.findViewById(R.id.empty_screen);
        orderListView = (ListView) view.findViewById(R.id.my_orders_list_data);
        orderListView.setOnItemClickListener((parent, view1, position, id) -> onOrderItemClick(parent, view1, position, id));
        // loadOrders shows the host's progress and then asks the presenter to fetch; the fetch
        // answers through showItems or showLoading.
        loadOrders();
        orderStatusPresenter.trackAllOrdersViewed();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyOrderNavigator myOrderNavigator = (MyOrderNavigator) getActivity();
        // Each resume marks the order list as the host's current screen.
        if (myOrderNavigator != null)
            myOrderNavigator.setCurrentScreen(MyOrderNavigator.OrderScreen.MY_ORDER_LIST);
    }

    @Override
    public void onClick(View v) {

    }

    public final void readOrderIdArgument() {
        Bundle bundle = getArguments();
        // A missing or blank "order_id" leaves orderId unchanged.
        if (bundle != null && StringUtils.hasText(bundle.getString("order_id"))) {
            orderId = bundle.getString("order_id");
        }
    }

    @Override
    public void clearItems() {
        // Only the host's progress indicator is hidden; the list and adapter are untouched.
        hideLoader();
    }

    public void hideLoadingState() {
        clearItems();
    }

    public NewAbstractBaseActivity getBaseActivity() {
        return (NewAbstractBaseActivity) getActivity();
    }

    @Override
    public void showLoading() {
        // With an "order_id" of "42": if the presenter finds that order, the listener gets its id
        // and name; otherwise a short toast shows the localized NO_ORDER_YET text.
        if (StringUtils.hasText(orderId)) {
            OrderUpdate order = ordersPresenter.findOrder(orderId);
            if (order != null) {
                selectionListener.onOrderSelected(order.getOrderId(), order.getOrderName());
            } else {
                FragmentActivity hostActivity = getActivity();
                if (hostActivity != null)
                    AppUtils2.showShortToast(hostActivity, LocalizedStrings.getInstance().getText("NO_ORDER_YET"));
            }
        }
    }

    @Override
    public void hideLoading() {
        // Shows the localized SERVER_CONNECTIVITY_ERROR text as a short toast.
        showError(LocalizedStrings.getInstance().getText("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public boolean isReady() {
        // Readiness means only that a network is available.
        return AppUtils2.isNetworkAvailable(getAppContext());
    }

    @Override
    public void showError(String errorMsg) {
        AppUtils2.showShortToast(getAppContext(), errorMsg);
    }

    @Override
    public void showItems(List<OrderUpdate> list) {
        // A null or empty list shows the empty state and leaves the progress indicator as it is;
        // otherwise the empty state and progress are hidden, and a fresh adapter is set.
        if (list == null || list.isEmpty()) {
            showEmptyScreen();
        } else {
            EmptyStateHelper.hideEmptyState(emptyScreenView);
            hideLoadingState();
            adapter = new OrderListAdapter(getActivity(), list);
            orderListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    public void setListType(MyOrderNavigator.OrderScreen type) {
        listType = type;
    }

    @Override
    public void refresh() {
        // Shows the same MY_ORDERS empty state as showEmptyScreen.
        EmptyStateHelper.showEmptyState(emptyScreenView, EmptyStateHelper.EmptyStateType.MY_ORDERS);
    }

    public void hideLoader() {
        hideActivityLoader();
    }

    public void showLoader() {
        showActivityLoader();
    }

    public void startLoading() {
        // Calls through showLoader to showActivityLoader, which shows progress on the host.
        showLoader();
    }

    public void showEmptyScreen() {
        EmptyStateHelper.showEmptyState(emptyScreenView, EmptyStateHelper.EmptyStateType.MY_ORDERS);
    }
}
