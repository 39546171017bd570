package unnamed;

import java.util.Queue;

/**
 * Keeps up to a fixed number of reusable [T] instances.
 * */
public abstract class ObjectPool<T extends Poolable> {
  private final int POOL_THRESHOLD = 20;
  public final Queue<T> queue = QueueFactory.newQueue(POOL_THRESHOLD);

  /**
   * Removes a [T] from the pool, or creates a new one when the pool is empty.
   * */
  public T acquire() {
    // An empty pool never blocks; create() supplies a fresh instance instead.
    T pooledObject = queue.poll();
    return pooledObject != null ? pooledObject : create();
  }

  /**
   * Adds the given [T] back to the pool unless the pool is full.
   * */
  public void release(T pooledObject) {
    // Once 20 objects are held, further releases are dropped and left for garbage collection.
    if (queue.size() >= POOL_THRESHOLD) return;

    queue.offer(pooledObject);
  }

  /**
   * Creates an instance of [T].
   * */
  public abstract T create() ;
}
