/*
 * Exposes a MeasurementDelegate through the AppMeasurementBase type. Each overridden method passes
 * its arguments unchanged to the delegate and returns whatever the delegate returns, so events,
 * user properties, screen names and identifiers all come from it. The wrapper keeps no state
 * beyond the delegate reference.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AppMeasurementWrapper extends AppMeasurementBase {
    /**
     * Set once in the constructor and never replaced, so every call during the wrapper's life
     * reaches the same delegate.
     */
    public final MeasurementDelegate delegate;

    public AppMeasurementWrapper(MeasurementDelegate delegate) {
        super(null);
        // Checked before it is stored, so the forwarding methods below carry no null checks of
        // their own.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEvent(str, str2, bundle);
    }

    @Override
    public final void setConditionalUserProperty(String str, String str2, Bundle bundle) {
        this.delegate.setConditionalUserProperty(str, str2, bundle);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return this.delegate.getConditionalUserProperties(str, str2);
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.delegate.getUserProperties(str, str2, z);
    }

    @Override
    public final void setUserId(String str) {
        this.delegate.setUserId(str);
    }

    @Override
    public final void setScreenName(String str) {
        this.delegate.setScreenName(str);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        this.delegate.setDefaultEventParameters(bundle);
    }

    @Override
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.delegate.getMaxUserProperties(str);
    }

    @Override
    public final String getAppName() {
        return this.delegate.getAppName();
    }
}
