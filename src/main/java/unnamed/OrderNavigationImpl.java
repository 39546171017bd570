package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.hh.healthhub.R;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderView;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderView.OrderScreen;
import com.hh.healthhub.myorder.ui.order_detail.view.OrderDetailsFragment;
import com.hh.healthhub.myorder.ui.order_list.view.MyOrderListFragment;
import com.hh.healthhub.myorder.ui.trackorder.view.OrderTrackerFragment;

/**
 * Moves the book-a-test orders screen between its order list, an order's details and its
 * tracker, each a fragment stacked in the screen's container, and titles the toolbar for the
 * active one. MyOrderActivity calls it by other names: showDetails = openOrderTracker,
 * showPaymentResult = navigate, bindStatus = updateTitle, showConfirm = showOrderDetails,
 * showInput = openOrderDetails, createDialogState = findOrder.
 */
public class OrderNavigationImpl implements OrderNavigation {

    public final MyOrderView view;

    public OrderNavigationImpl(MyOrderView view) {
        this.view = view;
    }

    /** Opens the details of an order found by number (the deep-link path). */
    @Override
    public void showConfirm(FragmentTransaction nav, String orderNumber, City selectedCity) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderNumber);
        bundle.putString("order_type", "LAB");
        putCity(bundle, selectedCity);
        showPaymentResult(nav, null, OrderScreen.ORDER_DETAILS, bundle);
    }

    /** Opens the details of an order picked from the list. */
    @Override
    public void showInput(FragmentTransaction nav, String orderNumber, String orderPrice, City selectedCity) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderNumber);
        bundle.putString("order_type", "LAB");
        bundle.putString("order_price", orderPrice);
        putCity(bundle, selectedCity);
        showPaymentResult(nav, OrderScreen.MY_ORDER_LIST, OrderScreen.ORDER_DETAILS, bundle);
    }

    private static void putCity(Bundle bundle, City selectedCity) {
        if (selectedCity != null && StringUtils.hasText(selectedCity.getName())) {
            bundle.putSerializable("selectedCity", selectedCity);
        }
    }

    /** The saved order with this number, or null (the list then has nothing to open). */
    @Override
    public Order createDialogState(String orderNumber, boolean fromDeeplink, int serviceType) {
        return AccountRepository.getCurrentInstance().getReadingsBySource(orderNumber);
    }

    @Override
    public void bindStatus(Context context, TextView titleView, OrderScreen screen) {
        // Any other screen leaves the title as it is.
        if (screen == OrderScreen.MY_ORDER_LIST) {
            titleView.setText(LocalizedStrings.getInstance().getString("MY_ORDERS"));
        } else if (screen == OrderScreen.ORDER_DETAILS) {
            titleView.setText(LocalizedStrings.getInstance().getString("ORDER_DETAILS"));
        } else if (screen == OrderScreen.ORDER_TRACKER) {
            titleView.setText(LocalizedStrings.getInstance().getString("ORDER_STATUS"));
        }
    }

    /**
     * Opens the tracker of a lab order, from its details, which pass the order's id first and the
     * package's appointment (its sub order) second.
     */
    @Override
    public void showDetails(FragmentTransaction nav, String agreementNo, String billingParty, String orderNo,
                            int category, String barCode, String receivedBarCode) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", agreementNo);
        bundle.putString("sub_order_id", billingParty);
        bundle.putString("billing_party", billingParty);
        bundle.putInt("category", category);
        bundle.putString("bar_code", barCode);
        bundle.putString("received_bar_code", receivedBarCode);
        showPaymentResult(nav, OrderScreen.ORDER_DETAILS, OrderScreen.ORDER_TRACKER, bundle);
    }

    /** Stacks the fragment of the new screen over the current one and records it as active. */
    @Override
    public void showPaymentResult(FragmentTransaction nav, OrderScreen currentScreen, OrderScreen newScreen, Bundle bundle) {
        if (newScreen == OrderScreen.MY_ORDER_LIST) {
            MyOrderListFragment fragment = new MyOrderListFragment();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            nav.add(R.id.my_orders_fragment_container, fragment, "MyOrdersFragment");
            nav.addToBackStack("MyOrdersFragment");
        } else if (newScreen == OrderScreen.ORDER_DETAILS) {
            OrderDetailsFragment fragment = new OrderDetailsFragment();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            fragment.setScreen(currentScreen);
            nav.add(R.id.my_orders_fragment_container, fragment, "OrderDetailsFragment");
            nav.addToBackStack("OrderDetailsFragment");
        } else if (newScreen == OrderScreen.ORDER_TRACKER) {
            OrderTrackerFragment fragment = new OrderTrackerFragment();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            fragment.setOrderTab(currentScreen);
            nav.add(R.id.my_orders_fragment_container, fragment, "OrderTrackerFragment");
            nav.addToBackStack("OrderTrackerFragment");
        } else {
            return;
        }
        nav.commit();
        view.setCurrentState(newScreen);
        view.applyState(newScreen);
    }
}
