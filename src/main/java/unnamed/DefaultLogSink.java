package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine behind VoiceSpeaker: logEvent sends the contact validation request (mobile number,
 * e-mail, SMS language and the other account's number and e-mail) and reports the reply to the
 * event logger: the reply and its OTP id ("contents") as the code on success, the server's
 * message and -1 on a failure status, the exception on an error. The other log calls have no
 * request behind them and report an error.
 */
public class DefaultLogSink implements LogSink {

    private ErrorLogger errorLogger;
    private WarningLogger warningLogger;

    @Override
    public void setErrorLogger(ErrorLogger logger) {
        this.errorLogger = logger;
    }

    @Override
    public void setWarningLogger(WarningLogger logger) {
        this.warningLogger = logger;
    }

    @Override
    public void logEvent(String mobileNumber, String emailId, int smsLanguageId, String otherMobileNumber,
                         String otherEmailId, final EventLogger logger) {
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("mobile_number", mobileNumber);
        params.put("email_id", emailId);
        params.put("sms_language_id", String.valueOf(smsLanguageId));
        params.put("other_mobile_number", otherMobileNumber);
        params.put("other_email_id", otherEmailId);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                String message = result instanceof org.json.JSONObject ? ((org.json.JSONObject) result).optString("message") : "";
                logger.onMessage(message, result);
                logger.onCode(result instanceof org.json.JSONObject ? ((org.json.JSONObject) result).optInt("contents", -1) : -1);
            }

            @Override
            public void onStatus(String message, Object result) {
                logger.onMessage(message, result);
                logger.onCode(-1);
            }

            @Override
            public void onError(String message, Exception exception) {
                logger.onError(message, exception);
            }
        }).execute(new HttpRequest(ApiEndpoints.contactValidationPath, params));
    }

    @Override
    public void logInfo(String info, String id, int type, int code, InfoLogger logger) {
        logger.onError(info, new UnsupportedOperationException("no request for " + info));
    }

    @Override
    public void logDebug(String tag, String message, int code, String type, int level, DebugLogger logger) {
        logger.onError(tag, new UnsupportedOperationException("no request for " + tag));
    }
}
