/*
 * Keeps one shared list of started activities for the whole process; register and unregister lock
 * on that single instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The screens currently started (registered in onStart, unregistered in onStop). */
public class ScreenObserver {
    private static final ScreenObserver instance = new ScreenObserver();
    public final List<Activity> screens = new ArrayList<>();

    public static ScreenObserver get(Context context) {
        return instance;
    }

    public synchronized void register(Activity activity) {
        // The contains check keeps an activity in the list at most once, so one unregister removes
        // it.
        if (!screens.contains(activity)) screens.add(activity);
    }

    public synchronized void unregister(Activity activity) {
        screens.remove(activity);
    }
}
