package unnamed;

import com.hh.healthhub.report_interpretation.model.PartnerBean;

import io.reactivex.Observable;

/**
 * Report-interpretation partners from the backend: one partner's info by id, parsed from the
 * response's "contents". The request runs when the observable is subscribed; API and network
 * failures reach the subscriber as ApiException / NetworkException, and a response that is not a
 * success (no partner) as a NullPointerException from ApiObservable.
 */
public class PartnerRepositoryImpl implements PartnerRepository {

    @Override
    public Observable<PartnerBean> fetchPartner(long partnerId) {
        return ApiObservable.of(() ->
                ResponseJsonParser.parsePartnerFromResponse(ReportInterpretationApi.fetchPartnerInfo(partnerId)));
    }
}
