/*
 * Task that, when executed, registers the given listener with the owner's measurement service. Any
 * RemoteException from that call leaves execute unhandled.
 */
package unnamed;

import android.os.RemoteException;

public final class MeasurementEventRegistrar extends MeasurementTask {
   public final AnalyticsImpl owner;
   public final AppMeasurementListenerAdapter listener;

   public MeasurementEventRegistrar(AnalyticsImpl owner, AppMeasurementListenerAdapter listener) {
      super(owner, true);
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public final void execute() throws RemoteException {
      // The service is checked non-null through Preconditions before the listener is registered on
      // it.
      Preconditions.checkNotNull(AnalyticsImpl.getMeasurementService(this.owner)).registerOnMeasurementEventListener(this.listener);
   }
}
