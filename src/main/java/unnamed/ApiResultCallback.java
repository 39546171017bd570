/*
 * Abstract callback for one client API call that carries the caller's API level; subclasses run
 * the call on a ClientInstance and report an exception, a Status or a feature result.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiResultCallback {
    public final int clientApiLevel;

    public ApiResultCallback(int clientApiLevel) {
        this.clientApiLevel = clientApiLevel;
    }

    /**
     * Builds a Status with code 19 whose message is the exception's simple class name, a colon and
     * its localized message.
     */
    public static Status toStatus(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage());
    }

    public abstract void onExecute(ClientInstance clientInstance) throws DeadObjectException;

    public abstract void onError(Exception exception);

    public abstract void onStatusResult(Status status);

    public abstract void onFeatureResult(dj9 target, boolean flag);
}
