/*
 * Singleton that drives a sync cycle. processNext takes action codes off a queue, starts a
 * shared-folder fetch for each flush code, and calls requestSync when the queue is empty.
 * requestSync posts the sync revision only when one has been set (above -1). On success, or
 * straight away when no revision is set, flushPending shows any pending notification and tells the
 * listener the sync finished. Context and listener start null and are set through their setters.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncManager implements ListLoadCallback {

    public static SyncManager instance = null;
    public Context context;
    public final List<Integer> queue = new ArrayList<Integer>();
    public SyncListener listener = null;
    public boolean syncPending;
    public int syncRevisionId = -1;
    public static final Integer ACTION_SYNC = 1;
    public static final Integer ACTION_FLUSH = 2;

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }


    public void flushPending() {
        // A tracking event is recorded on every flush, whether or not anything is pending.
        EventTracker2.track();

        if (syncPending) {
            NotificationHelper.getInstance().sendShakeBroadcast(getContext());
            NotificationHelper.getInstance().showNotification(context, true);
            // Clearing the flag after notifying keeps later flushes from notifying again until it
            // is set again.
            syncPending = false;
        }

        if (listener != null) {
            listener.onSyncFinished();
        }

    }

    @Override
    public void onSuccess(List list) {
        processNext();
    }

    @Override
    public void onFailure(String error) {

    }

    public final void processNext() {
        if (queue.size() == 0) {
            requestSync();
        } else {
            // Both sides unbox, so the check against ACTION_FLUSH compares values. A code other
            // than flush is removed without a further call, which ends the chain.
            int next = queue.get(0);
            queue.remove(0);
            if (next == ACTION_FLUSH) {
                SharedFolderLoader.fetchSharedFolders(this);
            }
        }
    }

    public void setSyncListener(SyncListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void handleResponse(RecordHolder record) {
        try {
            // The record label must be JSON text. A parse failure is logged and the notification
            // is not tracked. Re-serializing with toString normalizes the text.
            JSONObject breakdown = new JSONObject(record.getLabel());
            NotificationHelper.getInstance().trackNotification(breakdown.toString(), record);
        } catch (JSONException e) {
            Logger3.error(e);
        }
    }

    public void requestSync() {
        // -1, the initial value, means no revision is known, so the flush happens without a server
        // call.
        if (syncRevisionId > -1) {
            String uri = ApiEndpoints.appPath50;
            Map params = new HashMap<>();
            UserSession.addAuthDetails(params);
            params.put("device_id", UserSession.deviceId);
            params.put("sync_revision_id", syncRevisionId);

            // Only success leads to a flush. Errors are logged and the listener is not called.
            Consent callback = new Consent(){
                @Override
                public void onSuccess(Object response) {
                    flushPending();
                }

                @Override
                public void onError(String message, Exception e) {
                    Logger3.error(e);
                }

                @Override
                public void onStatus(String responseMessage, Object extraInfo) {

                }
            };

            ApiRequest2 queryBuilder = new ApiRequest2(callback);
            // The request carries the auth details, the device id and the revision id.
            queryBuilder.execute(new AuthRequest(uri, params));
        } else {
            flushPending();
        }
    }

    /** Re-posts the summary notification from the current data (after records were read or tagged). */
    public void displayNotification(Context context, boolean enableSound) {
        NotificationHelper.getInstance().update(context, enableSound);
    }

}
