/*
 * Contract, extending ServiceInterface, for a service addressed by string ids whose results come
 * back partly as return values and partly through listeners. fetchData answers through
 * FetchCallback, initialize registers a ResultListener, and startSession reports through
 * EventTracker.Listener.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ConnectionService extends ServiceInterface {

    interface FetchCallback {
        void onFailure(DetailsRef details);

        void onSuccess(String id, DetailsRef details);
    }

    interface ResultListener {
        void onError(String message, Exception error);

        void onMessage(String tag, String message);

        void onResult(List<CartItem> items, String id);
    }

    void fetchData(String id, FetchCallback callback);

    List<LabelModel> getItems(String id);

    /**
     * Declared to throw the checked ConnectivityException, so every caller must handle it.
     */
    void initialize(Context context, int requestCode, int flags, ResultListener listener) throws ConnectivityException;

    boolean isInstalled(String id);

    boolean isSupported(String id);

    void startSession(int mode, String id, int offset, int count, int flags, EventTracker.Listener listener);

    boolean updateItems(List<LabelModel> items);
}
