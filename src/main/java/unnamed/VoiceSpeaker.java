/*
 * Passes each speak request to a DefaultLogSink's logEvent and relays its message, error and code
 * events to the caller's callback.
 */
package unnamed;

import android.content.Context;

public class VoiceSpeaker implements SpeechListener {
    public final LogSink engine = new DefaultLogSink();

    @Override
    public void speak(Context context, String speechUnit, String text, int nodeIndex, String contentType, String language, SpeechListener.Callback speechListener) {
        // With a null context nothing is logged and the callback is never called.
        if (engine != null && context != null) {
            engine.logEvent(speechUnit, text, nodeIndex, contentType, language,
                new LogSink.EventLogger() {
                    @Override
                    public void onMessage(String type, Object data) {
                        if (speechListener != null) {
                            speechListener.onMessage(type, data);
                        }
                    }

                    @Override
                    public void onError(String error, Exception exception) {
                        if (speechListener != null) {
                            speechListener.onError(error, exception);
                        }
                    }

                    @Override
                    public void onCode(int code) {
                        if (speechListener != null) {
                            speechListener.onCode(code);
                        }
                    }
                });
        }
    }
}
