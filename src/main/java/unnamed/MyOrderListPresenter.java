package unnamed;

/**
 * Presenter of the second-opinion order list: loads the orders into the list view and finds a
 * loaded order by its order id.
 */
public interface MyOrderListPresenter {
    void attachView(MedicineListView view);

    void fetchOrders();

    OrderUpdate findOrder(String orderId);
}
