package unnamed;

/**
 * Progress and error display of the package filter screen.
 */
public interface PackageFilterView {
    void showError(String message);

    void hideProgress();

    void showProgressView();
}
