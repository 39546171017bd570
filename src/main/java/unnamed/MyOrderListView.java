package unnamed;

import java.util.List;

/**
 * The order list as its presenter sees it: pharmacy, test and video consultation orders, the
 * empty state, loading and messages, and opening the order a deep link named.
 */
public interface MyOrderListView {
    void showOrders(List<DetailsRef> pharmacyOrders, List<DetailsRef> testOrders, List<DetailsRef> vcOrders);

    void showEmptyState();

    void hideEmptyState();

    void showLoading();

    void dismissLoading();

    void showMessage(String message);

    void openOrderDeeplink();
}
