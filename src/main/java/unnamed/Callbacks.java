/*
 * Declares three lifecycle hooks, start, stop and destroy, for implementers.
 */
package unnamed;

public interface Callbacks {
  void onStart();

  void onStop();

  void onDestroy();
}
