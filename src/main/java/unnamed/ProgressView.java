package unnamed;

/**
 * A screen that shows a blocking progress indicator while it works. Screens name the pair
 * differently, so both pairs have empty defaults.
 */
public interface ProgressView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showProgressDialog() {
    }

    default void dismissProgressDialog() {
    }
}
