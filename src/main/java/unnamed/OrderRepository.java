package unnamed;

import io.reactivex.Observable;

/**
 * Report-interpretation orders: {@link #loadOrder} tells whether the order with this id can be
 * opened straight in the order tracker (true) or only from the orders list (false).
 */
public interface OrderRepository {
    Observable<Boolean> loadOrder(String orderId);
}
