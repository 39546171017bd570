package unnamed;

import com.hh.healthhub.HealthHubApplication;

/**
 * Whether the feedback prompt is due on the home screen (a saved flag). Setting it tells the
 * registered FeedbackManager listener, so a home screen already showing can open the prompt.
 */
public final class FeedbackPrefs {

    private static final String KEY = "should_show_feedback_popup";

    private FeedbackPrefs() {
    }

    public static boolean shouldShowFeedback() {
        return AppPrefs.getBooleanFromContext(HealthHubApplication.getAppContext(), KEY, false);
    }

    public static void setShouldShowFeedback(boolean show) {
        AppPrefs.putBooleanInContext(HealthHubApplication.getAppContext(), KEY, show);
        if (show) {
            FeedbackManager.notifyReady();
        }
    }
}
