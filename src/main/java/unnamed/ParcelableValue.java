/*
 * Wraps a remote service so that a value can be read and written by remote calls. Every
 * RemoteException is rethrown as IllegalStateError. equals and hashCode are also settled by remote
 * calls.
 */
package unnamed;

import android.os.RemoteException;

public final class ParcelableValue {
    public final IRemoteService delegate;

    public Object getValue() {
        try {
            // The remote result comes back wrapped and is unwrapped before it is returned.
            return ObjectWrapper.unwrap(delegate.getInfo());
        } catch (RemoteException e) {
            throw new IllegalStateError(e);
        }
    }

    public void setValue(Object o) {
        try {
            delegate.registerListener(ObjectWrapper.wrap(o));
        } catch (RemoteException e) {
            throw new IllegalStateError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParcelableValue)) {
            return false;
        } else {
            try {
                // Equality is decided by the remote side. A RemoteException here throws instead of
                // returning false.
                return delegate.isSameService(((ParcelableValue)other).delegate);
            } catch (RemoteException e) {
                throw new IllegalStateError(e);
            }
        }
    }

    @Override
    public int hashCode() {
        try {
            // For hashCode to agree with equals, services that count as the same must report the
            // same version.
            return delegate.getVersion();
        } catch (RemoteException e) {
            throw new IllegalStateError(e);
        }
    }

    public ParcelableValue(IRemoteService delegate) {
        // A null delegate is rejected here, so no later call can find it null.
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
