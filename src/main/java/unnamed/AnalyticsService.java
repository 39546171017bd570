/*
 * Binder-style interface for sending a named event with an origin, a Bundle and a timestamp, and
 * for reading the service's version.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AnalyticsService extends IInterface {
    void logEvent(String origin, String eventName, Bundle bundle, long timestamp) throws RemoteException;

    int getServiceVersion() throws RemoteException;
}
