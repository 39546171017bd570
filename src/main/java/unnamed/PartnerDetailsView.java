package unnamed;

import android.content.Context;

import com.hh.healthhub.report_interpretation.model.PartnerBean;

/**
 * The partner details screen as its presenter sees it.
 */
public interface PartnerDetailsView {
    Context getAppContext();

    boolean isReady();

    void onPartnerLoaded(PartnerBean partner);

    void onRefresh();

    void clearItems();

    void onNoData();

    void showError(String reason);

    void showMessage(String message);
}
