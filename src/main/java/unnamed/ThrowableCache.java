/*
 * Keeps one list of suppressed throwables per throwable in a concurrent map keyed by ob9 wrappers.
 * getSuppressed first purges keys that reached the reference queue, then returns the existing list
 * or installs a new one.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableCache {
   public final ConcurrentHashMap<ob9, List<Throwable>> suppressedCache = new ConcurrentHashMap<>(16, 0.75F, 10);
   public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

   public final List<Throwable> getSuppressed(Throwable throwable) {
      // Drop entries whose throwables have been collected
      Reference<? extends Throwable> reference;
      while((reference = this.referenceQueue.poll()) != null) {
         this.suppressedCache.remove(reference);
      }

      // Built without the queue, so this lookup key is never enqueued; it must compare equal to
      // the stored key for the same throwable.
      final ob9 key = new ob9(throwable, (ReferenceQueue)null);
      List<Throwable> cached = this.suppressedCache.get(key);
      if (cached == null) {
         // A Vector, because callers may add to one list from several threads.
         final List<Throwable> suppressed = new Vector<>(2);
         // putIfAbsent settles races: if another thread inserted first, its list is returned and
         // this Vector is dropped.
         cached = this.suppressedCache.putIfAbsent(new ob9(throwable, this.referenceQueue), suppressed);
         if (cached == null) {
            cached = suppressed;
         }
      }

      return cached;
   }
}
