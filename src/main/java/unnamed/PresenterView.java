/*
 * Generic view contract for loading state, activity checks and data display, with default methods
 * mapping other call names onto those four.
 */
package unnamed;

public interface PresenterView<T> {

    void showLoading();

    void hideLoading();

    boolean isActive();

    void showData(T data);

    /** The map screen's names for the calls above. */
    default void attachView(T view) {
        showData(view);
    }

    default void detachView() {
        showLoading();
    }

    default boolean hasLocationPermission() {
        return isActive();
    }

    default void fetchCurrentLocation() {
        hideLoading();
    }
}
