/*
 * Builds a task that ends ad unit exposure for one ad unit id. The constructor stores the o3a
 * instance and the unit id, and a() later makes the remote call with them.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Task that ends the exposure of an ad unit.
 */
public final class AdExposureEndTask extends a2a {

    public final o3a advertisingIdClientInfo;
    public final String rewardedAdUnitId;

    public AdExposureEndTask(o3a advertisingIdClientInfo, String rewardedAdUnitId) {
        super(advertisingIdClientInfo, true);
        this.advertisingIdClientInfo = advertisingIdClientInfo;
        this.rewardedAdUnitId = rewardedAdUnitId;
    }

    @Override
    public final void a() throws RemoteException {
        // Resolves the target through o3a.q and g56.j on the stored instance. Any RemoteException
        // from endAdUnitExposure propagates to the caller of a().
        g56.j(o3a.q(advertisingIdClientInfo)).endAdUnitExposure(rewardedAdUnitId, w);
    }
}
