/*
 * Tracks one client's sign-in for the shared ApiClient. A successful sign-in stores the account
 * accessor and scopes, but they reach the client's deliverSignIn only once signedIn is also set,
 * so whichever comes last, onSignInSuccess or markSignedIn followed by retrySendResult, triggers
 * delivery. Sign-in failures go to the ClientInstance registered under clientKey in the manager's
 * client map. Connection failures are posted as a ConnectionResultTask to the manager's handler
 * instead of being handled on the calling thread.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class ApiConnectionListener implements ServiceClient.SignInListener, ConnectionCallbacks {

    public final ApiClient manager;
    public final ApiKey clientKey;
    public final LocationApi.Client client;

    public com.google.android.gms.common.internal.b accountAccessor;
    public Set scopes;
    public boolean signedIn;

    public ApiConnectionListener(ApiClient manager, LocationApi.Client client, ApiKey clientKey) {
        this.manager = manager;
        this.accountAccessor = null;
        this.scopes = null;
        this.signedIn = false;
        this.client = client;
        this.clientKey = clientKey;
    }

    @Override
    public final void onSignInSuccess(com.google.android.gms.common.internal.b accountAccessor, Set scopes) {
        // A null accessor or null scope set counts as a failure: it is logged and turned into a
        // failed ConnectionResult instead of being stored.
        if (accountAccessor == null || scopes == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onSignInFailed(new ConnectionResult(4));
            return;
        }
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        sendAccountResult();
    }

    @Override
    public final void onSignInFailed(ConnectionResult connectionResult) {
        // If no ClientInstance is registered for clientKey, the failure is dropped without any
        // report.
        ClientInstance clientInstance = (ClientInstance) ApiClient.getClientMap(manager).get(clientKey);
        if (clientInstance != null) {
            clientInstance.handleFailure(connectionResult);
        }
    }

    public static LocationApi.Client getClient(ApiConnectionListener apiConnectionListener) {
        return apiConnectionListener.client;
    }

    public static ApiKey getClientKey(ApiConnectionListener apiConnectionListener) {
        return apiConnectionListener.clientKey;
    }

    public static void markSignedIn(ApiConnectionListener apiConnectionListener, boolean z) {
        apiConnectionListener.signedIn = true;
    }

    public static void retrySendResult(ApiConnectionListener apiConnectionListener) {
        apiConnectionListener.sendAccountResult();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        ApiClient.getHandler(manager).post(new ConnectionResultTask(this, result));
    }

    public final void sendAccountResult() {
        com.google.android.gms.common.internal.b accessor;
        // Delivery needs both signedIn and a stored accessor; until then this returns early, and a
        // later call performs the delivery.
        if (!this.signedIn || (accessor = this.accountAccessor) == null) {
            return;
        }
        this.client.deliverSignIn(accessor, this.scopes);
    }
}
