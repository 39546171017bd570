package unnamed;

/** State of the backend requests that the login screen resets: the pending request names. */
public final class ApiRequestHelper {
    private ApiRequestHelper() {
    }

    public static final java.util.List<String> pending = new java.util.ArrayList<>();

    public static synchronized void reset() {
        pending.clear();
    }
}
