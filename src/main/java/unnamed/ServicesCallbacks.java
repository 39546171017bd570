package unnamed;

import com.hh.healthhub.dynamic.ui.dashboard.ServicesFragment;

/**
 * Asked to show or hide the services toggle (the callback answers).
 */
public final class ServicesCallbacks {

    private ServicesCallbacks() {
    }

    public interface Listener {

        void onToggleRequested(ServicesFragment.ToggleCallback callback);

    }
}
