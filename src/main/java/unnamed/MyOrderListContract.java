package unnamed;

/**
 * Contract only: findOrder returns an Order for the given order number, deep-link flag and
 * service type.
 */
public interface MyOrderListContract {

    public void initialize();

    public Order findOrder(String orderNumber, boolean fromDeeplink,
            int serviceType);

}
