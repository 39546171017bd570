/*
 * Creates the ActivityHelper for an activity, always as a new ActivityHelperImpl.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHelperFactory {

    public static ActivityHelper createFor(Activity activity) {

        return new ActivityHelperImpl(activity);
    }
}
