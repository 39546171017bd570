/*
 * Exposes PartnerRepository as a PartnerBeanSource and passes each partner request by ID straight
 * to the injected repository.
 */
package unnamed;

import io.reactivex.Observable;
import com.hh.healthhub.report_interpretation.model.PartnerBean;

import javax.inject.Inject;

public class PartnerRepositoryAdapter implements PartnerBeanSource {
    public final PartnerRepository repository;

    @Inject
    public PartnerRepositoryAdapter(PartnerRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<PartnerBean> fetchPartner(long id) {
        return repository.fetchPartner(id);
    }
}
