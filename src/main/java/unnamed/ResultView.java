/*
 * Callbacks a presenter uses to drive a results screen: title and details, loading progress, empty
 * and error states, item list updates, package navigation, and retry or back handling.
 */
package unnamed;

import android.content.Context;

public interface ResultView {
    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showDetails(DetailsRef detailsRef);

    void setItemCount(int count);

    void showLoading();

    void setProgress(int progress);

    void hideLoading();

    void showEmpty();

    void onReportNotAvailable();

    void clearItems();

    void openPackageDetails(PackageInfo labPackage);

    void refresh();

    Context getContext();

    void showError(String message);

    void showMessage(String message);

    void onRetry();

    void onBackPressed();
}
