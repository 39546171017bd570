/*
 * Remote handler that holds the current EventTracker and an enabled flag under the object's lock.
 * call takes the tracker's pending key and resets it in one locked step, then either dispatches
 * the key with the flag or replies FALSE. clearEvent turns the flag off, which nothing shown turns
 * back on, and reports any pending key with code 2441.
 */
package unnamed;

import android.os.RemoteException;

public final class ServiceConnectionHelper
      implements RemoteCallable,
      EventBridge
{
   public final LocationApiFeature client;
   public final ServiceCallback dispatcher;
   public boolean enabled;
   public EventTracker tracker;

   public ServiceConnectionHelper(LocationApiFeature client,
                           EventTracker tracker,
                           ServiceCallback dispatcher)
   {
      this.client = client;
      this.enabled = true;
      this.tracker = tracker;
      this.dispatcher = dispatcher;
   }

   @Override
   public final void call(Object handleArg,
                    Object sinkArg)
         throws RemoteException
   {
      ClientHandle handle = (ClientHandle) handleArg;
      Sink sink = (Sink) sinkArg;
      EventTracker.Key trackingEvent;
      boolean isAutoBackup;
      // Peek and reset share one lock so dispatchEvent cannot swap the tracker between them;
      // dispatching happens outside the lock.
      synchronized (this) {
         trackingEvent = tracker.peek();
         isAutoBackup = this.enabled;
         tracker.reset();
      }
      if (trackingEvent != null) {
         dispatcher.dispatch(handle, trackingEvent, isAutoBackup, sink);
      } else {
         sink.reply(Boolean.FALSE);
      }
   }

   @Override
   public final synchronized EventTracker getEvent() {
      return this.tracker;
   }

   @Override
   public final synchronized void dispatchEvent(EventTracker event) {
      // Passing the current tracker again does nothing, so it is not reset.
      if (this.tracker != event) {
         this.tracker.reset();
         this.tracker = event;
      }
   }

   @Override
   public final void clearEvent() {
      EventTracker.Key tracker;
      synchronized (this) {
         this.enabled = false;
         tracker = this.tracker.peek();
      }
      if (tracker != null) {
         client.report(tracker, 2441);
      }
   }
}
