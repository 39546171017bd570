/*
 * Looks up the sync setting for the component's current identity, then stores it in the shared
 * AtomicReference and wakes the thread that waits on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SyncResultRunnable implements Runnable {

    public final Host host;
    public final AtomicReference result;

    public SyncResultRunnable(Host host, AtomicReference atomicReference) {
        this.host = host;
        this.result = atomicReference;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.result;
        // notify needs the reference's monitor, and the finally block wakes the waiter even when
        // the lookup throws, in which case the reference is left as it was.
        synchronized (atomicReference) {
            try {
                atomicReference.set(this.host.component.getSettings().getValue(this.host.component.getIdentity().getId(), SettingKeys.SYNC_SETTING));
            } finally {
                // wake the thread waiting for the result
                atomicReference.notify();
            }
        }
    }
}
