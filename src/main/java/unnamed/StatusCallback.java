/*
 * Hands each Status it receives to StatusUtils.completeStatus, together with the key and sink
 * stored at construction. The ApiClient argument is accepted but not stored.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusCallback extends StatusResultListener.Stub {
    public final Object key;
    public final Sink completionSource;

    public StatusCallback(ApiClient client, Object key, Sink completionSource) {
        super();
        this.key = key;
        this.completionSource = completionSource;
    }

    @Override
    public final void onResult(Status status) {
        StatusUtils.completeStatus(status, this.key, this.completionSource);
    }
}
