/*
 * Fixed-capacity object pool used like a stack. Released objects fill the array up to the size set
 * at construction. acquire hands back the most recently released object, or null when the pool is
 * empty.
 */
package unnamed;

public class SimplePool<T> implements ObjectPool<T> {
  public final Object[] pool;
  public int size;

  public SimplePool(int maxPoolSize) {
    if (maxPoolSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }
    pool = new Object[maxPoolSize];
  }

  @Override
  public T acquire() {
    if (size > 0) {
      final int lastPooledIndex = size - 1;
      @SuppressWarnings("unchecked") T result = (T) pool[lastPooledIndex];
      // Clears the slot so the pool holds no reference to an object it has handed out.
      pool[lastPooledIndex] = null;
      size--;
      return result;
    }
    return null;
  }

  @Override
  public boolean release(T instance) {
    // When the pool is full the instance is refused with false and stays with the caller.
    // Duplicates are not detected, so releasing one object twice fills two slots.
    if (size < pool.length) {
      pool[size] = instance;
      size++;
      return true;
    }
    return false;
  }

  @Override
  public void releaseAll(T[] elements, int elementsSize) {
    // Only the first min(elementsSize, elements.length) entries are read, and entries beyond the
    // capacity are dropped. For example, capacity 4 with 1 pooled and 5 elements stores 3. A
    // negative size stores nothing.
    int clippedElementSize = elementsSize;
    if (clippedElementSize > elements.length) {
      clippedElementSize = elements.length;
    }

    for (int i = 0; i < clippedElementSize; ++i) {
      T element = elements[i];
      if (size < pool.length) {
        pool[size] = element;
        size++;
      }
    }
  }
}
