/*
 * Binder interface that delivers a Status result; each call can throw RemoteException across
 * processes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface StatusCallback2 extends IInterface {
    public void onStatusResult(Status status) throws RemoteException;
}
