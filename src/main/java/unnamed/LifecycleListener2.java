/*
 * Callback interface with three no-argument hooks for start, stop and destroy.
 */
package unnamed;

public interface LifecycleListener2 {
    void onStart();
    void onStop();
    void onDestroy();
}
