/*
 * Logging contract whose error and warning callbacks are stored through setters, while each of the
 * three log calls takes its own callback. The five nested callback interfaces all share message
 * and error methods. The error, info, warning and debug ones also take plain values; the event one
 * takes an int code instead.
 */
package unnamed;

public interface LogSink {
    interface ErrorLogger{
        void onError(String message, Exception e);
        void onMessage(String tag, Object message);
        void onValue(Object value);
    }
    interface InfoLogger{
        void onError(String message, Exception e);
        void onMessage(String tag, Object message);
        void onValue(Object value);
    }
    interface WarningLogger{
        void onMessage(String tag, Object message);
        void onValue(Object value);
        void onError(String message, Exception e);
    }
    interface DebugLogger{
        void onMessage(String tag, Object message);
        void onValue(Object value);
        void onError(String message, Exception e);
    }
    interface EventLogger{
        void onMessage(String tag, Object message);
        void onError(String message, Exception e);
        void onCode(int code);
    }
    void setErrorLogger(ErrorLogger logger);

    void setWarningLogger(WarningLogger logger);

    /**
     * Unlike the error and warning callbacks, this callback is passed with each call rather than
     * stored.
     */
    void logEvent(String eventName, String eventId, int eventCode, String eventType, String eventValue, EventLogger logger);

    void logInfo(String profileUpdateInfo, String profileId, int profileType, int profileCode, InfoLogger logger);

    void logDebug(String debugTag, String debugMessage, int debugCode, String debugType, int debugLevel, DebugLogger logger);
}
