/*
 * Receives a location settings result, wraps it in a response object and forwards it with the
 * result's status to the sink given at construction.
 */
package unnamed;

import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsCallback extends LocationSettingsResultReceiver
{
    public final Sink listener;
    
    @Override
    public final void onResult(final LocationSettingsResult result) {
        ResultHelper.dispatch(result.d(), new LocationSettingsResponse(result), this.listener);
    }
    
    public LocationSettingsCallback(final Sink listener) {
        super();
        this.listener = listener;
    }
}
