package unnamed;

/**
 * A shared-by-me folder screen as the unshare helper reports back to it.
 */
public interface UnshareView {

    void onDataRefreshed();

    void showErrorAndRefresh(String message);

}
