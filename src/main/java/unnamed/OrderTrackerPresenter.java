package unnamed;

/** Presenter of the order tracker (myorder OrderTrackerFragment): loads one order's status steps. */
public interface OrderTrackerPresenter {
    void loadOrder(String orderId, String subOrderId);
}
