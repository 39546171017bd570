package unnamed;

import com.hh.healthhub.report_interpretation.model.PartnerBean;
import io.reactivex.Observable;

/**
 * Report-interpretation partner data: one partner by id. {@link PartnerRepositoryAdapter} exposes
 * it as a {@link PartnerBeanSource}.
 */
public interface PartnerRepository {
    Observable<PartnerBean> fetchPartner(long partnerId);
}
