/*
 * Declares what order screens call to open confirm, input, detail and payment-result screens on a
 * given FragmentTransaction. It also builds dialog state and writes a status into a TextView for
 * the current tab.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderView;

public interface OrderNavigation {
    void showConfirm(FragmentTransaction nav, String type, City model);

    void showInput(FragmentTransaction nav, String type, String message, City model);

    Order createDialogState(String title, boolean dimBackground, int animationType);

    void bindStatus(Context context, TextView orderStatus, MyOrderView.OrderScreen tab);

    void showDetails(FragmentTransaction nav, String orderId, String title, String status, int orderType, String totalMaterials, String totalAmount);

    /**
     * Receives both the active tab and its parent screen, plus a Bundle of result data.
     */
    void showPaymentResult(FragmentTransaction nav, MyOrderView.OrderScreen activeTab, MyOrderView.OrderScreen parent, Bundle bundle);
}
