package unnamed;

import java.util.List;

/**
 * Callbacks of the home screen's bottom bar (BottomNavigationBar) about loading its tabs.
 */
public final class BottomBarLoadCallback {

    private BottomBarLoadCallback() {
    }

    /** Told when the bar's tabs have been loaded and shown. */
    public interface LoadSuccessListener {
        default void onLoadSuccess(List<DashboardModuleItem> tabs) {
        }
    }
}
