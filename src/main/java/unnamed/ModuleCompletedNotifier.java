/*
 * A CallbackRunnable that, when run, tells the remote transfer service over its binder that one
 * module finished. It passes the transfer id, a key made from the module index and name, the
 * request extras, and a ModuleCompletedCallback carrying the same values plus the request code. A
 * RemoteException from the binder call is logged and not rethrown. The first callback goes only to
 * the base constructor.
 */
package unnamed;

import android.os.RemoteException;

public final class ModuleCompletedNotifier extends CallbackRunnable {
    public final TransferService serviceHolder;
    public final int moduleIndex;
    public final String moduleName;
    public final TaskCompletionHelper callback3;
    public final int requestCode;

    public ModuleCompletedNotifier(TransferService serviceHolder, TaskCompletionHelper callback, int moduleIndex, String moduleName, TaskCompletionHelper callback3, int requestCode) {
        super(callback);
        this.serviceHolder = serviceHolder;
        this.moduleIndex = moduleIndex;
        this.moduleName = moduleName;
        this.callback3 = callback3;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        try {
            ((TransferStub) TransferService.getServiceHolder(serviceHolder).getBinder()).notifyModuleCompleted(
                    TransferService.getTransferId(serviceHolder),
                    TransferService.createModuleKey(moduleIndex, moduleName),
                    TransferService.getRequestExtras(),
                    new ModuleCompletedCallback(serviceHolder, callback3, moduleIndex, moduleName, requestCode));
        } catch (RemoteException remoteException) {
            TransferService.getLogger().error(remoteException, "notifyModuleCompleted");
        }
    }
}
