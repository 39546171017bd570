/*
 * On a lifecycle event, stores the event as the owner's delegate, runs each pending action with
 * it, then empties the queue and clears the saved state.
 */
package unnamed;

import java.util.LinkedList;

public final class ClearingListener implements Disposable2 {
    public final DelegatingFragment owner;

    public ClearingListener(DelegatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLifecycleEvent(LifecycleEvent event) {
        // The delegate is set first so every queued action receives this event.
        DelegatingFragment.setDelegate(this.owner, event);
        for (Action2 action : (LinkedList<Action2>) DelegatingFragment.getPendingActions(this.owner)) {
            action.run(DelegatingFragment.getDelegate(this.owner));
        }

        // Cleared only after the loop; removing during iteration would make the LinkedList
        // iterator fail.
        DelegatingFragment.getPendingActions(this.owner).clear();
        DelegatingFragment.clearSavedState(this.owner, null);
    }
}
