package unnamed;

import android.content.Context;

/**
 * Sends a validation request through the log engine (VoiceSpeaker) and reports its outcome to a
 * Callback. The engine's events arrive as onMessage/onCode, which the default methods pass on to
 * the implementer's onSuccess/onCodeReceived (ValidationPresenter).
 */
public interface SpeechListener {

    void speak(Context context, String speechUnit, String text, int nodeIndex, String contentType, String language, Callback speechListener);

    interface Callback {

        void onSuccess(String message, Object additionalInfo);

        void onError(String errorMessage, Exception error);

        void onCodeReceived(int statusCode);

        default void onMessage(String type, Object data) {
            onSuccess(type, data);
        }

        default void onCode(int code) {
            onCodeReceived(code);
        }
    }
}
