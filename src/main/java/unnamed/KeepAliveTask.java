/*
 * Asks the owner's remote proxy, cast to TransferStub, to keep the session alive, passing the
 * owner's session id, the keep-alive token and a KeepAliveCallback tied to keepAliveHelper.
 */
package unnamed;

import android.os.RemoteException;

public final class KeepAliveTask extends CallbackRunnable {
    public final TaskCompletionHelper keepAliveHelper;
    public final TransferService owner;

    public KeepAliveTask(TransferService owner, TaskCompletionHelper taskCompletionHelper, TaskCompletionHelper keepAliveHelper) {
        super(taskCompletionHelper);
        this.owner = owner;
        this.keepAliveHelper = keepAliveHelper;
    }

    @Override
    public final void execute() {
        try {
            ((TransferStub) TransferService.getProxy(this.owner).get()).keepAlive(TransferService.getSessionId(this.owner), TransferService.getKeepAliveToken(), new KeepAliveCallback(this.owner, this.keepAliveHelper));
        } catch (RemoteException e) {
            // A failed remote call is only logged, so execute() still returns normally.
            TransferService.getLogger().d(e, "keepAlive");
        }
    }
}
