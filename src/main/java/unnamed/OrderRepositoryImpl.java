package unnamed;

import io.reactivex.Observable;

/**
 * Report-interpretation orders as the app database knows them: an order can be opened straight
 * in the order tracker when it is stored under this id (the same lookup
 * MyOrdersPresenter.openOrderDetailsById makes); otherwise the orders list opens.
 */
public class OrderRepositoryImpl implements OrderRepository {

    @Override
    public Observable<Boolean> loadOrder(String orderId) {
        return Observable.fromCallable(() ->
                orderId != null && AccountRepository.getCurrentInstance().getReadingsBySource(orderId) != null);
    }
}
