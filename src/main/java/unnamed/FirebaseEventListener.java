/*
 * Receives analytics connector messages, takes the event name and params bundle out of each, and
 * forwards them to one of two externally set listeners. A message without a bundle or without a
 * name is only logged. A missing params bundle is replaced by a new one, so a listener never gets
 * null params.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Locale;

public class FirebaseEventListener implements AnalyticsConnector.AnalyticsConnectorListener {

    public EventReceiver primaryListener;
    public EventReceiver secondaryListener;

    @Override
    public void onMessageTriggered(int i, Bundle bundle) {
        DiagnosticLogger.getLogger().log(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, bundle));
        if (bundle == null) {
            return;
        }
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            dispatchEvent(string, bundle2);
        }
    }

    public final void dispatchEvent(String eventName, Bundle params) {
        // The listener is chosen by one string stored in params: when it equals the compared
        // constant the primary listener gets the event, otherwise the secondary. An absent key
        // yields null, which never matches.
        sendEvent("".equals(params.getString("")) ? this.primaryListener : this.secondaryListener, eventName, params);
    }

    public static void sendEvent(EventReceiver listener, String eventName, Bundle params) {
        // An unset listener drops the event without error.
        if (listener == null) {
            return;
        }
        listener.onEvent(eventName, params);
    }

    public void setSecondaryListener(EventReceiver listener) {
        this.secondaryListener = listener;
    }

    public void setPrimaryListener(EventReceiver listener) {
        this.primaryListener = listener;
    }

}
