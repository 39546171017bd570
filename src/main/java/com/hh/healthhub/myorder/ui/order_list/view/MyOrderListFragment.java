/*
 * Shows the user's orders in a list and passes the selected order's id and title to the host
 * activity. The presenter is created in onCreate with this fragment as its view and is started
 * from onCreateView. It reports back through showOrders, the empty-state methods and the loading
 * callbacks. Loading is shown by the host, since showLoading and dismissLoading go to the activity
 * as MyOrderView. Deeplink values come from the arguments bundle, and openOrderDeeplink uses them
 * to pick one order. The host must implement both OrderSelectionListener and MyOrderView, or the
 * casts throw ClassCastException.
 */
package com.hh.healthhub.myorder.ui.order_list.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hh.healthhub.R;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderActivity;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderView;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.DetailsRef;
import unnamed.EmptyStateHelper;
import unnamed.LocalizedStrings;
import unnamed.MyOrderListView;
import unnamed.MyOrderPresenter;
import unnamed.Order;
import unnamed.MyOrderListAdapter;
import unnamed.MyOrderListContract;
import unnamed.StringUtils;

public class MyOrderListFragment extends Fragment implements MyOrderListView, View.OnClickListener {

    /**
     * This is the host activity, cast in onCreate. Both list clicks and deeplink matches report
     * through it.
     */
    public OrderSelectionListener listener;

    /**
     * This field, fromOrderDeeplink and serviceType are set together by loadArguments. With no
     * order_id argument they keep their defaults of null, false and 0.
     */
    public String orderId;

    public boolean fromOrderDeeplink;

    public MyOrderListContract presenter;


    public FrameLayout emptyScreen;

    public MyOrderListAdapter orderListAdapter;

    public int serviceType;

    @Override
    public void showMessage(String message) {
        AppUtils2.showShortToast(getActivity(), message);
    }

    @Override
    public void hideEmptyState() {
        if (emptyScreen != null) {
            EmptyStateHelper.hideEmptyState(emptyScreen);
        }
    }

    @Override
    public void showEmptyState() {
        // emptyScreen is assigned in onCreateView, so this call needs the view to have been
        // created first.
        EmptyStateHelper.showEmptyStateWithData(emptyScreen, EmptyStateHelper.EmptyStateType.MY_ORDERS, null);
    }

    @Override
    public void dismissLoading() {
        // The loading indicator belongs to the host activity, so both loading calls go to it.
        notifyHostSecond();
    }

    @Override
    public void showLoading() {
        notifyHostFirst();
    }

    public interface OrderSelectionListener {
        void onOrderSelected(String orderId, String orderName);
    }

    @Override
    public void openOrderDeeplink() {
        // Does nothing unless an order id came in the arguments.
        if(StringUtils.hasText(orderId)) {
            // The presenter resolves the id together with the deeplink flag and service type that
            // were read from the arguments.
            Order order = presenter.findOrder(orderId, fromOrderDeeplink, serviceType);
            if(order != null)
                listener.onOrderSelected(String.valueOf(order.getId()), order.getTitle());
            else {
                // If no order matches, a localized "NO_ORDER_YET" toast is shown, but only while
                // an activity is attached.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    AppUtils2.showShortToast(activity, LocalizedStrings.getInstance().getString("NO_ORDER_YET"));
                }
            }
        }
    }

    @Override
    public void showOrders(List<DetailsRef> pharmacyOrders, List<DetailsRef> testOrders, List<DetailsRef> vcOrders) {
        // The adapter takes its lists in the order test, vc, pharmacy, which is not the order of
        // this method's parameters.
        orderListAdapter.setOrders(testOrders, vcOrders, pharmacyOrders);
        orderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView calls initialize on it.
        presenter = new MyOrderPresenter(this);
        listener = (OrderSelectionListener) getActivity();
        loadArguments();
    }

    public final void loadArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            // The three values are read only when order_id has text. An empty or missing id leaves
            // all of them at their defaults.
            if (StringUtils.hasText(bundle.getString("order_id"))) {
                orderId = bundle.getString("order_id");
                fromOrderDeeplink = bundle.getBoolean("from_order_deeplink");
                serviceType = bundle.getInt("service_type");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_orders, container, false);
        emptyScreen = view.findViewById(R.id.empty_screen);
        ListView listView = view.findViewById(R.id.my_orders_list_data);
        listView.setOnItemClickListener((adapterView, itemView, position, id) -> handleItemClick(adapterView, itemView, position, id));
        // The adapter is created before presenter.initialize, because showOrders writes into it.
        listView.setAdapter(orderListAdapter = new MyOrderListAdapter(getActivity()));
        presenter.initialize();
        return view;
    }

    private void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clicks are ignored once the host has saved its state. The cast requires the host to be a
        // MyOrderActivity.
        if (getActivity() != null && !((MyOrderActivity) getActivity()).isStateSaved()) {
            Object object = orderListAdapter.getItem(position);
            // Only DetailsRef items send a selection, and any other object the adapter returns is
            // ignored.
            if (object instanceof DetailsRef) {
                DetailsRef orders  = (DetailsRef) object;
                String orderId = String.valueOf(orders.getId());
                String orderName = orders.getTitle();
                listener.onOrderSelected(orderId, orderName);
            }
        }
    }

    public void onFragmentReady() {}

    @Override
    public Context getContext() {
        // Returns the activity, so this is null while the fragment is detached.
        return getActivity();
    }

    public final void notifyHostFirst() {
        MyOrderView host = (MyOrderView) getActivity();
        if (host != null)
            host.showLoading();
    }

    public final void notifyHostSecond() {
        MyOrderView host = (MyOrderView) getActivity();
        if (host != null)
            host.dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, it tells the host that the order list screen is showing.
        MyOrderView host = (MyOrderView) getActivity();
        if (host != null)
            host.applyState(MyOrderView.OrderScreen.MY_ORDER_LIST);
    }
}
