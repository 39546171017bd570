package unnamed;

import android.content.Context;

/**
 * The second-opinion order details screen as its presenter sees it.
 */
public interface OrderDetailsView {
    Context getContext();

    void showLoading();

    void hideLoading();

    void showDetails(DetailsRef details);

    void enableReportButton();

    void disableReportButton();

    void onReportNotAvailable();

    void onRecordSelected(int selectedRecordId);
}
