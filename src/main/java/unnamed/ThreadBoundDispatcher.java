/*
 * unparkThread wakes the thread returned by getThread with LockSupport.unpark, skipping the call
 * when already running on that thread. scheduleResume hands the time and continuation to bh1.C.x0.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import org.jetbrains.annotations.NotNull;

public abstract class ThreadBoundDispatcher extends i22 {
   public final void unparkThread() {
      Thread thread = this.getThread();
      if (Thread.currentThread() != thread) {
         i2.a();
         LockSupport.unpark(thread);
      }

   }

   @NotNull
   public abstract Thread getThread();

   public void scheduleResume(long time, @NotNull j22.c continuation) {
      bh1.C.x0(time, continuation);
   }
}
