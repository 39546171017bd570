package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds pools that create an instance when none is stored and reset instances on release.
 */
public final class Pools {

  /** Provides instances of a type that can be reused. */
  public interface Poolable {

    mu7 getStateVerifier();
  }

  /**
   * Provides a way to perform an action when an object is recycled and returned to a pool.
   *
   * @param <T> The type of object being reset.
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * Creates new instances when the pool has none to hand out.
   *
   * @param <T> The type of object this factory creates instances of.
   */
  public interface Factory<T> {
    T create();
  }

  /** Returns a new pool that does nothing in {@link Resetter#reset(Object)}. */
  public static <T extends Poolable> s16<T> simple(int size, Factory<T> factory) {
    return wrapWithFactory(new BoundedPool<>(size), factory);
  }

  /**
   * Returns a pool that does nothing in {@link Resetter#reset(Object)}.
   *
   * @param <T> The type of {@link Poolable} the pool will generate instances of.
   */
  public static <T extends Poolable> s16<T> wrapWithFactory(
      s16<T> pool, Factory<T> factory) {
    return wrapPool(pool, factory, getNoOpResetter());
  }

  /**
   * Wraps any type of pool with given {@link Factory} and {@link Resetter}.
   */
  public static <T> s16<T> wrapPool(
      s16<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new PoolWrapper<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  public static <T> Resetter<T> getNoOpResetter() {
    // One shared no-op instance serves every type, since reset ignores its argument.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  /**
   * Adds creation and reset around any pool; the wrapped pool only stores and returns instances.
   */
  public static final class PoolWrapper<T> implements s16<T> {
    public final s16<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public PoolWrapper(
        s16<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T b() {
      T result = pool.b();
      // An empty pool yields null here, so the factory supplies a new instance instead.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          new StringBuilder().append("Created new ").append(result.getClass());
        }
      }
      // Poolable instances get b(false) on acquire and b(true) on release.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().b(false);
      }
      return result;
    }

    @Override
    public boolean a(T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().b(true);
      }
      // Reset runs before the instance is handed back, so anything stored is already reset.
      resetter.reset(instance);
      return pool.a(instance);
    }
  }

  /**
   * Returns a new pool of {@link List}s with a size of 20.
   */
  public static <T> s16<List<T>> createDefaultListPool() {
    return createListPool(20);
  }

  /**
   * Returns a new pool of {@link List}s that are cleared when released.
   */
  public static <T> s16<List<T>> createListPool(int count) {
    // Lists are cleared on release so the next borrower starts empty; count bounds how many the
    // pool keeps.
    return wrapPool(new BoundedPool<>(count),
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        }, new Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            object.clear();
          }
        });
  }

}
