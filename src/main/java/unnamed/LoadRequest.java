package unnamed;

/** Request of LoginContract.loadData: the order to load. */
public class LoadRequest {
    public String orderId;
}
