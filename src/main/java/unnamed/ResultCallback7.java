/*
 * Binder interface whose single callback delivers a MapDelegate result and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback7 extends IInterface
{
    void onResult(MapDelegate map) throws RemoteException;
}
