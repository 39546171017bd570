package unnamed;

/**
 * Tells the visible home screen when the feedback prompt becomes due (see FeedbackPrefs). One
 * listener at a time: the home screen registers in onStart and unregisters in onStop.
 */
public final class FeedbackManager {

    public interface Listener {

        void onFeedbackReady();

        /** Where "give feedback" leads; a backend address that is not in the app's sources. */
        static String getFeedbackUrl() {
            return StringDecoder.decode("");
        }
    }

    private static Listener listener;
    private static boolean started;

    private FeedbackManager() {
    }

    /** Starts watching for the prompt (the home screen is in front). */
    public static synchronized void start() {
        started = true;
    }

    public static synchronized void register(Listener newListener) {
        listener = newListener;
    }

    public static synchronized void unregister() {
        listener = null;
        started = false;
    }

    static void notifyReady() {
        Listener current;
        synchronized (FeedbackManager.class) {
            current = started ? listener : null;
        }
        if (current != null) {
            current.onFeedbackReady();
        }
    }
}
