package unnamed;

import android.os.SystemClock;

/**
 * Measures how long a screen takes to load: started when loading begins, it reports the time
 * since then, in milliseconds, as the value of an analytics event. Reporting before a start (or a
 * second time) sends nothing.
 */
public class AnalyticsHelper {

    private long startMillis = -1L;

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public void startTracking() {
        start();
    }

    public void startTimer() {
        start();
    }

    /**
     * Sends the load time with the given category, action (the timed variable) and label, and
     * stops the measure.
     */
    public void stop(String category, String variable, String label) {
        if (startMillis < 0) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - startMillis;
        startMillis = -1L;
        Analytics.trackEvent(variable, category, label, elapsed);
    }

    public void stopTracking(String category, String variable, String label) {
        stop(category, variable, label);
    }

    public void logElapsedTime(String category, String variable, String label) {
        stop(category, variable, label);
    }

    public void logEvent(String category, String variable, String label) {
        stop(category, variable, label);
    }
}
