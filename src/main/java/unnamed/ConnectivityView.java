package unnamed;

import android.content.Context;

/**
 * View of {@link ConnectivityPresenter}: the account screen, which fetches the contact-us e-mail
 * address before composing a mail. {@code MyAccountActivity} implements the first names; the
 * presenter calls the same members under the names of the default methods.
 */
public interface ConnectivityView {
    Context getContext();

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    boolean isConnected();

    void onContactEmailReceived(String data);

    default void showLoading() {
        showProgress();
    }

    default void hideLoading() {
        hideProgress();
    }

    default void showError(String message) {
        showMessage(message);
    }

    /** Whether the fetch may go out (the fetcher's first argument). */
    default boolean getUrl() {
        return isConnected();
    }

    default void showData(String json) {
        onContactEmailReceived(json);
    }
}
