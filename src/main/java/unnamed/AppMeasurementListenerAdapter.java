/*
 * Wraps an AppMeasurementListener and forwards every event to it unchanged. Identity comes from
 * the delegate's identity hash, so two adapters around the same delegate report the same identity.
 */
package unnamed;

import android.os.Bundle;

public final class AppMeasurementListenerAdapter extends IAppMeasurementListener {
    public final AppMeasurementListener delegate;

    public AppMeasurementListenerAdapter(AppMeasurementListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        this.delegate.onEvent(origin, name, params, timestamp);
    }

    @Override
    public final int getIdentity() {
        return System.identityHashCode(this.delegate);
    }
}
