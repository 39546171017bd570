package unnamed;

/** Contracts a form page offers the components rendered in it. */
public final class ViewContract {
    private ViewContract() {
    }

    /** Whether the page can reach the backend now. */
    public interface ConnectivityCheck {
        boolean isConnected();
    }
}
