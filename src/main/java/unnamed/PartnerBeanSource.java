package unnamed;

import com.hh.healthhub.report_interpretation.model.PartnerBean;

public interface PartnerBeanSource {
    Observable<PartnerBean> fetchPartner(long partnerId);
}
