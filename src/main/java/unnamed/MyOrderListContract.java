package unnamed;

/**
 * Contract only: createSession returns an Order for the given session id, invalidate flag and
 * channel id.
 */
public interface MyOrderListContract {

    public void initialize();

    public Order createSession(String sessionId, boolean invalidate,
            int chanelId);

}
