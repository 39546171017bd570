/*
 * Single-method callback that dispatches a message and event to a sink and may throw
 * RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface ServiceCallback {
   void dispatch(Message msg, EventHolder.Event event, boolean enabled, Sink sink) throws RemoteException;
}
