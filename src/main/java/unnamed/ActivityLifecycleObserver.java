/*
 * Forwards every Android activity lifecycle callback to AnalyticsImpl.post as a small task object
 * holding this observer and the activity, so no analytics work runs inside the callback itself.
 * Save-instance-state is the only callback that waits for an answer: it posts a wrapper around an
 * empty SaveStateBundle, waits a bounded time for it, and merges the result into the system's
 * outState.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Receives every task this observer creates; each callback passes it to the static
     * AnalyticsImpl.post.
     */
    public final AnalyticsImpl owner;

    public ActivityLifecycleObserver(AnalyticsImpl analyticsImpl) {
        this.owner = analyticsImpl;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AnalyticsImpl.post(this.owner, new ActivityCreatedTask(this, savedInstanceState, activity));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AnalyticsImpl.post(this.owner, new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AnalyticsImpl.post(this.owner, new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AnalyticsImpl.post(this.owner, new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        AnalyticsImpl.post(this.owner, new ActivityStoppedTask(this, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        AnalyticsImpl.post(this.owner, new ActivityDestroyedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        SaveStateBundle bundle = new SaveStateBundle();
        AnalyticsImpl.post(this.owner, new ActivitySaveStateWrapper(this, activity, bundle));
        // Blocks the callback for a bounded wait given by 50 while the posted wrapper fills the
        // bundle; a null result leaves outState unchanged.
        Bundle stateBundle = bundle.await(50L);
        if (stateBundle != null) {
            outState.putAll(stateBundle);
        }
    }
}
