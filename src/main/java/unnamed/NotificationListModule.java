package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Dagger module of the notification list: it holds the list fragment and binds its presenter as
 * the list contract.
 */
public class NotificationListModule {

    public final Fragment fragment;

    public NotificationListModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public NotificationListContract provideContract(NotificationListPresenter presenter) {
        return presenter;
    }
}
