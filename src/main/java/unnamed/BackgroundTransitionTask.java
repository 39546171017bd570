/*
 * Marks the app as backgrounded: after the host's initialization check it logs, sets the stored
 * background flag, and logs an event with an empty bundle at the transition's event time.
 */
package unnamed;

import android.os.Bundle;

public final class BackgroundTransitionTask implements Runnable {
    public final Transition outer;

    public BackgroundTransitionTask(Transition transition) {
        this.outer = transition;
    }

    @Override
    public final void run() {
        this.outer.owner.host.assertInitialized();
        this.outer.owner.host.app.getLogger().getDebug().log("Application going to the background");
        this.outer.owner.host.app.getPreferences().backgroundFlag.set(true);
        Bundle bundle = new Bundle();
        // Only with collection disabled is the session timer cancelled, then rescheduled from the
        // transition's session time.
        if (!this.outer.owner.host.app.getConfig().isCollectionEnabled()) {
            this.outer.owner.host.scheduler.cancelTimer(this.outer.sessionTime);
            this.outer.owner.host.scheduler.schedule(false, false, this.outer.sessionTime);
        }
        this.outer.owner.host.app.getAnalytics().logEvent("auto", "_ab", this.outer.eventTime, bundle);
    }
}
