/*
 * A constraint filter fed by the shared network tracker. isConnected selects work whose required
 * network type is CONNECTED. isAllowed is true when the network is not connected, and from API 26
 * also when it is connected but not available.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class NetworkStateFilter extends ConstraintFilter<NetworkStatus> {

    public NetworkStateFilter(Context context, TaskRunner taskRunner) {
        super(TrackerRegistry.getInstance(context, taskRunner).getNetworkTracker());
    }

    @Override
    public boolean isAllowed(NetworkStatus state) {
        if (Build.VERSION.SDK_INT >= 26) {
            return !state.isConnected() || !state.isAvailable();
        } else {
            return !state.isConnected();
        }

    }

    @Override
    public boolean isConnected(WorkSpecification workInfo) {
        return workInfo.constraints.getRequiredNetworkType() == NetworkRequirement.CONNECTED;
    }
}
