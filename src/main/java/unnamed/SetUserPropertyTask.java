/*
 * A deferred task that, when executed, sets one user property on the owner's app instance.
 */
package unnamed;

import android.os.RemoteException;

public final class SetUserPropertyTask extends MeasurementTask {
    public final AnalyticsImpl owner;
    public final String propertyName;
    public final Object value;
    public final boolean persistent;
    public final String propertyValue;

    @Override
    public final void execute() throws RemoteException {
        // Sends the name, the string value, the wrapped object value, the persistent flag and the
        // inherited isAsync flag. NullChecks rejects a missing app instance before the call.
        NullChecks.checkNotNull(AnalyticsImpl.getAppInstance(this.owner)).setUserProperty(this.propertyName, this.propertyValue, ValueWrapper.wrap(this.value), this.persistent, this.isAsync);
    }

    public SetUserPropertyTask(AnalyticsImpl owner, String propertyName, String propertyValue, Object obj, boolean persistent) {
        super(owner, true);
        this.owner = owner;
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
        this.value = obj;
        this.persistent = persistent;
    }
}
