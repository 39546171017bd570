/*
 * Deprecated start, stop and destroy lifecycle callbacks.
 */
package unnamed;

@Deprecated
public interface LifecycleCallbacks {
  @Deprecated
  void onStart();

  @Deprecated
  void onStop();

  @Deprecated
  void onDestroy();
}
