/*
 * Binder callback interface reporting success, failure or progress as Bundles, where each call may
 * throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallback2 extends IInterface {
    void onSuccess(final Bundle result) throws RemoteException;

    void onFailure(final Bundle error) throws RemoteException;

    void onProgress(final Bundle progress, final Bundle extras) throws RemoteException;
}
