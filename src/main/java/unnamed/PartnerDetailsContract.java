package unnamed;

import com.hh.healthhub.report_interpretation.model.PartnerBean;

/**
 * Presenter of the report-interpretation partner details screen. Implemented by
 * {@link PartnerDetailsPresenter}.
 */
public interface PartnerDetailsContract {
    void onBackClicked();

    void onPartnerDetailsShown(PartnerBean partnerBean);

    void onSectionViewed(String section);

    void onContinueClicked();

    void loadPartner(long partnerId);

    void attachView(PartnerDetailsView view);
}
