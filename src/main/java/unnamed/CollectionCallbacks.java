package unnamed;

import android.view.View;

/**
 * Told which record of a records section was tapped: its view, position, item, content and section url.
 */
public final class CollectionCallbacks {

    private CollectionCallbacks() {
    }

    public interface Listener {

        void onRecordTapped(View view, int position, DashboardModuleItem item, String content, String sectionUrl);

    }
}
