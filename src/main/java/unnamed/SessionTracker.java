package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Follows the user's visible session: when the app came to the front and which screen was started
 * last. The splash screen opens a session on resume; every base activity reports itself on start.
 */
public final class SessionTracker {
    private static SessionTracker instance;
    private static long sessionStartedAt = -1L;

    public final Context context;
    public String lastScreen;
    public long lastScreenAt = -1L;

    private SessionTracker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SessionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTracker(context);
        }
        return instance;
    }

    /** Opens a session when none is open yet. */
    public static synchronized void onResume() {
        if (sessionStartedAt < 0) {
            sessionStartedAt = System.currentTimeMillis();
            Log.d("SessionTracker", "session started at " + sessionStartedAt);
        }
    }

    /** Ends the open session; the next onResume opens a new one. */
    public static synchronized void endSession() {
        sessionStartedAt = -1L;
    }

    public static synchronized long getSessionStartedAt() {
        return sessionStartedAt;
    }

    public synchronized void track(Activity activity) {
        onResume();
        lastScreen = activity.getClass().getSimpleName();
        lastScreenAt = System.currentTimeMillis();
        Log.d("SessionTracker", "" + lastScreen + " started");
    }
}
