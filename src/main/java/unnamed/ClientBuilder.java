/*
 * Client builder whose buildClient casts the passed options object to LocationOptions and reads
 * GlConstants.DEFAULT_CODE, then ends by throwing, so no client is ever returned.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends Api.AbstractClientBuilder
{

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener)
    {
        // If obj is not a LocationOptions, this throws ClassCastException.
        LocationOptions apiOptions = (LocationOptions) obj;
        int value = GlConstants.DEFAULT_CODE;
        throw null;
    }
}
