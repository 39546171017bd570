/*
 * Holds elements through WeakReference objects registered with one ReferenceQueue. Each public
 * method first drains that queue, passing every polled reference to references.w, before it
 * counts, takes or adds. pop reads referents starting from index r() - 1 and returns the first one
 * still alive, or null.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeakReferencePool<T> {
  @NotNull public final uv4<Reference<T>> references;
  @NotNull public final ReferenceQueue<T> queue;
  
  // Drops references whose referents have been collected
  public final void expunge() {
    Reference reference;
    do {
      reference = this.queue.poll();
      // poll returns null once the queue is empty, which ends the loop.
      if (reference != null) {
         this.references.w(reference);
      }
   } while(reference != null);
  }

  public final int size() {
    this.expunge();
    return this.references.r();
  }

  @Nullable
  public final T pop() {
    this.expunge();
    while (this.references.u()) {
      T element = this.references.z(this.references.r() - 1).get();
      if (element != null) {
        return element;
      }
    }
    return null;
  }
  
  public final void push(T element) {
    this.expunge();
    references.d(new WeakReference<>(element, this.queue));
  }

  public WeakReferencePool() {
    references = new uv4<>(new Reference[16], 0);
    queue = new ReferenceQueue<T>();
  }
}
