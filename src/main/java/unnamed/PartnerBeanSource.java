/*
 * Declares a partner lookup by id that returns an Observable of PartnerBean.
 */
package unnamed;

import io.reactivex.Observable;
import com.hh.healthhub.report_interpretation.model.PartnerBean;

public interface PartnerBeanSource {
    Observable<PartnerBean> fetchPartner(long partnerId);
}
