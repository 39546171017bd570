package unnamed;

import android.content.Context;

/** The life of a form page as the components rendered in it see it. */
public final class Lifecycle {
    private Lifecycle() {
    }

    /**
     * A component hands the page the callback its entries go to; the page detaches it once they
     * came.
     */
    public interface ViewLifecycle {
        void onEventReceived(DataCallback callback);

        void onViewDetached();

        Context getAppContext();
    }
}
