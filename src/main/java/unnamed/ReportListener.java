package unnamed;

import android.content.Context;
import com.hh.healthhub.report_interpretation.model.SpecialityBean;
import java.util.List;

/**
 * The expert-opinion screen as its presenter ({@link ReportBridge}) drives it: suggestions and
 * specialities, progress, errors, the previous order and the partner list.
 */
public interface ReportListener {
    void showError(String message);

    void showNoInternet();

    void showSuggestions(List<SuggestionItem> items);

    void showSpecialities(List<SpecialityBean> items);

    void setPreviousOrderVisibility(int visibility);

    boolean isNetworkAvailable();

    void onOrderLoaded(OrderUpdate alert);

    void openPartnerList(SpecialityBean item, String searchTag);

    void dismissProgress();

    void showSuggestionProgress();

    void hideSuggestionProgress();

    void showCancelIcon();

    void hideCancelIcon();

    Context getAppContext();
}
