package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.hh.healthhub.report_interpretation.ui.orders.MyOrderNavigator;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderNavigator.OrderScreen;

/**
 * Presenter of the second-opinion orders screen (implemented by MyOrdersPresenter): moves
 * between the order list, order details and order tracker, fetches an order, titles the
 * screen and tracks the screens viewed.
 */
public interface MyOrdersContract {
    void setView(MyOrderNavigator view);

    void detachView();

    void openOrderDetailsFromList(FragmentTransaction fragmentTransaction, String orderId, String orderType, City selectedCity);

    void openOrderDetailsById(FragmentTransaction fragmentTransaction, String orderId);

    void openOrderTracker(FragmentTransaction fragmentTransaction, String orderId);

    void fetchOrder(String orderId);

    void navigateToScreen(FragmentTransaction fragmentTransaction, OrderScreen currentScreen, OrderScreen newScreen, Bundle bundle);

    void setToolbarTitle(Context context, TextView textView, OrderScreen currentScreen);

    void trackAllOrdersViewed();

    void trackAllOrdersBack();

    void trackOrderDetailsClicked(String attribute);

    void trackOrderDetailsBack(String attribute);
}
