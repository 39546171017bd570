package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

/**
 * Binder interface of a remote service.
 */
public interface IRemoteService extends IInterface {
    /**
     * Returns the version number reported by the service.
     */
    int getVersion() throws RemoteException;

    /**
     * Returns the wrapped object provided by the service.
     */
    @NonNull
    ObjectWrapper2 getInfo() throws RemoteException;

    /**
     * Passes a wrapped listener object to the service.
     */
    void registerListener(@NonNull ObjectWrapper2 listener) throws RemoteException;

    /**
     * Compares this service with another instance.
     */
    boolean isSameService(@NonNull IRemoteService otherInstance) throws RemoteException;

}
