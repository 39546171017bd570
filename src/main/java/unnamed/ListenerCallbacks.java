/*
 * Callbacks for refresh, cancel, retry and completion, plus delivery of loaded order status items.
 */
package unnamed;

import java.util.List;

public interface ListenerCallbacks {
    void onRefresh();
    void onCancel();
    void onRetry();
    void onComplete();
    void onItemsLoaded(List<OrderStatusViewModel> items);
}
