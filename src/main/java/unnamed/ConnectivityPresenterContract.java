package unnamed;

/**
 * Presenter of the account screen's "contact us" request (ConnectivityPresenter): load fetches the
 * contact details and hands them to the view. MyAccountActivity asks for it as requestContactEmail.
 */
public interface ConnectivityPresenterContract {

    void load();

    default void requestContactEmail() {
        load();
    }
}
