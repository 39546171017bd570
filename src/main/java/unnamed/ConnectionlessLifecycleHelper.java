/*
 * Keeps a set of ApiKey values tied to an Activity's lifecycle and keeps itself registered with an
 * ApiClient while the Activity is started. attach looks up or creates one helper per lifecycle
 * host under a fixed tag, adds the key, then registers the helper with the client. onStart and
 * onResume register again only when keys are present, and onStop unregisters. Connection failures
 * and suspensions are passed straight to the client.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class ConnectionlessLifecycleHelper extends LifecycleCallback2 {
    public final ApiKeySet apiKeys;
    public final ApiClient client;

    public ConnectionlessLifecycleHelper(LifecycleHost fragment, ApiClient client, ApiAvailability availability)
    {
        super(fragment, availability);
        apiKeys = new ApiKeySet<>();
        this.client = client;
        // The host stores the helper under this tag, and attach finds it by the same string, so
        // the two must match or each attach creates another helper.
        lifecycleHost.addCallback("ConnectionlessLifecycleHelper", this);
    }

    public static void attach(Activity activity, ApiClient client, ApiKey key) {
        LifecycleHost fragment = LifecycleCallback.getFragment(activity);
        ConnectionlessLifecycleHelper helper = fragment.getCallback("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
        if (helper == null) {
            helper = new ConnectionlessLifecycleHelper(fragment, client, ApiAvailability.getInstance());
        }
        // A null key throws here, before any key is added or the client registration below runs.
        Preconditions.checkNotNull(key, "ApiKey cannot be null");
        helper.apiKeys.add(key);
        client.registerHelper(helper);
    }

    @Override
    public final void onStart() {
        super.onStart();
        sendPendingRequests();
    }

    @Override
    public final void onResume() {
        super.onResume();
        sendPendingRequests();
    }

    @Override
    public final void onStop() {
        super.onStop();
        client.unregisterHelper(this);
    }

    public final void sendPendingRequests() {
        // With an empty key set the helper is not registered again on start or resume.
        if (!apiKeys.isEmpty()) {
            client.registerHelper(this);
        }

    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, int i) {
        client.handleConnectionFailure(result, i);
    }

    @Override
    public final void onConnectionSuspended() {
        client.handleConnectionSuspended();
    }


    public final ApiKeySet getApiKeys() {
        return apiKeys;
    }
}
