package unnamed;

/**
 * Loads the app configuration after sign-in (configPath). The item list's path is not in the
 * tree, so fetchItems reports an error (the caller then keeps an empty list).
 */
public class ConfigRepository {
    public final ApiService service;
    public final RequestTracker tracker;

    public ConfigRepository(ApiService service, RequestTracker tracker) {
        this.service = service;
        this.tracker = tracker;
    }

    public void fetchConfig(ApiCallbacks.StringCallback callback) {
        tracker.add("config");
        service.post(ApiEndpoints.configPath, new Consent() {
            @Override
            public void onSuccess(Object result) {
                callback.onResult(String.valueOf(result));
            }

            @Override
            public void onStatus(String message, Object result) {
                callback.onError(new Exception(message));
            }

            @Override
            public void onError(String message, Exception exception) {
                callback.onError(exception != null ? exception : new Exception(message));
            }
        });
    }

    public void fetchItems(ApiCallbacks.ListCallback callback) {
        tracker.add("items");
        callback.onError(new IllegalStateException("item list path not available"));
    }
}
