/*
 * Handles one connection result from connectionHolder for callback and does nothing unless
 * callback.started is set. When R() is true it starts GoogleApiActivity with request code 1. When
 * apiAvailability.b returns non-null, it hands over with request code 2. Code 18 shows a dialog;
 * anything else goes to onResolutionFailed.
 */
package unnamed;

import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class ResolveRunnable implements Runnable {
  public final LifecycleCallback2 callback;
  public final ConnectionResultHolder connectionHolder;

  public ResolveRunnable(LifecycleCallback2 callback,
          ConnectionResultHolder connectionHolder) {
    this.callback = callback;
    this.connectionHolder = connectionHolder;
  }

  @Override
  public final void run() {
    if (!callback.started) {
      return;
    }
    ConnectionResult connectionResult = this.connectionHolder.getConnectionResult();
    if (connectionResult.R()) {
      LifecycleCallback lifecycle = callback;
      lifecycle.v.startActivityForResult(
              GoogleApiActivity
                      .a(lifecycle.b(), NullChecks.checkNotNull(connectionResult.K()),
                              this.connectionHolder.getClientId(), false),
              1);
      return;
    }
    LifecycleCallback2 lifecycle = callback;
    if (lifecycle.apiAvailability.b(lifecycle.b(), connectionResult.z(), null) != null) {
      LifecycleCallback2 lifecycle2 = callback;
      lifecycle2.apiAvailability.v(lifecycle2.b(), callback.v, connectionResult.z(),
              2, callback);
      return;
    }
    // Each earlier branch returns, so code 18 is reached only when neither resolution path
    // applied.
    if (connectionResult.z() == 18) {
      LifecycleCallback2 lifecycle3 = callback;
      Dialog dialog =
              lifecycle3.apiAvailability.q(lifecycle3.b(), callback);
      LifecycleCallback2 lifecycle4 = callback;
      // The DialogDismisser is given the dialog created just above, together with this runnable.
      lifecycle4.apiAvailability.r(lifecycle4.b().getApplicationContext(), new DialogDismisser(this, dialog));
      return;
    }

    LifecycleCallback2.onResolutionFailed(this.callback, connectionResult, this.connectionHolder.getClientId());
  }
}
