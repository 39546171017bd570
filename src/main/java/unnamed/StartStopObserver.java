/*
 * Lifecycle dispatcher that forwards start events to the listener's onStart while stop dispatch
 * does nothing.
 */
package unnamed;

public class StartStopObserver implements LifecycleDispatcher {
    @Override
    public void dispatchStart(LifecycleListener2 lifecycleListener2) {
        lifecycleListener2.onStart();
    }

    @Override
    public void dispatchStop(LifecycleListener2 lifecycleListener2) {
    }
}
