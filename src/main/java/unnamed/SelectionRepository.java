package unnamed;

/**
 * Source of the ask-PIN timer options (fetch) and of the chosen timer (select). Callbacks may
 * arrive on a background thread.
 */
public interface SelectionRepository {

    void fetch(FetchCallback callback);

    void select(long timer, SelectCallback callback);

    interface FetchCallback {
        void onLoaded(FetchResult result);

        void onFailure(String message, Exception error);
    }

    interface SelectCallback {
        void onMessage(String message);

        void onSuccess();

        void onFailure(String message, Exception error);
    }
}
