/*
 * Measurement task that asks the service obtained from its AnalyticsImpl owner for the current
 * screen name and delivers it to callback. If the task is cancelled, the callback receives null
 * instead.
 */
package unnamed;

import android.os.RemoteException;

public final class CurrentScreenNameTask extends MeasurementTask {
  public final AnalyticsImpl owner;
  public final SaveStateBundle callback;

  public CurrentScreenNameTask(AnalyticsImpl owner, SaveStateBundle callback) {
    super(owner, true);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void execute() throws RemoteException {
    g56.j(AnalyticsImpl.getService(owner)).getCurrentScreenName(callback);
  }

  @Override
  public final void cancel() {
    this.callback.onResult(null);
  }
}
