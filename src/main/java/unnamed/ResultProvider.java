/*
 * Declares a store of Resource3 values keyed by ResourceKey, with a level, a result callback and a
 * clear operation.
 */
package unnamed;

public interface ResultProvider {
  public static interface ResultCallback2 {
    public void onResult(Resource3<?> resource);
  }

  public void setLevel(int level);

  public void registerCallback(ResultCallback2 cb);

  public Resource3<?> resolveWith(ResourceKey id, Resource3<?> resource);

  public Resource3<?> lookup(ResourceKey id);

  public void clear();
}
