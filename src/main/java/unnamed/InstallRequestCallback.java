/*
 * Handles the reply bundle of an install request. After the base class processes it, a nonzero
 * error code fails the shared task completion with an InstallException; otherwise the completion
 * receives the result parsed from the bundle for the stored package name.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class InstallRequestCallback extends TaskCallbackBase<InstallCallback> {
    public final String packageName;
    public final InstallManager installer;

    public InstallRequestCallback(InstallManager manager, TaskCompletionHelper manager2, String packageName) {
        super(manager, new Logger2("OnRequestInstallCallback"), manager2);
        this.installer = manager;
        this.packageName = packageName;
    }

    @Override
    public final void handleResponse(Bundle response) throws RemoteException {
        super.handleResponse(response);
        // Zero is the only success code; any other value becomes the exception's code.
        if (InstallManager.getErrorCode(response) != 0) {
            taskCompletion.setException(new InstallException(InstallManager.getErrorCode(response)));
        } else {
            taskCompletion.setResult(InstallManager.parseInstallResult(this.installer, response, this.packageName));
        }

    }
}
