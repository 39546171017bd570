/*
 * Location settings client built on LocationClient with a fixed API, no options and the default
 * config.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationSettingsClient extends LocationClient implements LocationSettingsApi {
    public LocationSettingsClient(Context context) {
        super(context, LocationApiFeature.API, LocationApi.Options.NONE, LocationClient.Config.DEFAULT);
    }

    @Override
    public final ApiRequest<uc4> checkLocationSettings(LocationSettingsRequest locationSettingsRequest) {
        // Wraps the request in a LocationSettingsCall, tags it with method key 2426 and submits
        // the built ApiCall.
        return submit(ApiCall.builder().withCall(new LocationSettingsCall(locationSettingsRequest)).withMethodKey(2426).build());
    }
}
