/*
 * Wraps the blocking TokenSourceContract calls in RxJava Singles. Each method uses
 * Single.fromCallable, so no request is sent until subscription, and each new subscription sends
 * the request again. An exception thrown by the source reaches the subscriber as onError. The
 * subscriber's schedulers decide which thread runs the call.
 */
package unnamed;

import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassResponseModel;

import io.reactivex.Single;

import javax.inject.Inject;

/** The scanner view model's service: each call runs its source request when subscribed. */
public class TokenInteractor implements CovidPassOtpService {

    public final TokenSourceContract source;

    @Inject
    public TokenInteractor(TokenSourceContract source) {
        this.source = source;
    }

    @Override
    public Single<AuthenticatorSiteResponseModel> authenticate(AuthenticatorRequestModel requestModel) {
        // A reply whose status is failed or error still arrives as a success value here, because
        // only thrown exceptions become errors.
        return Single.fromCallable(() -> source.fetchSite(requestModel));
    }

    @Override
    public Single<BarCodeAppDataResponseModel> fetchBarCodeAppData(BarCodeAppDataRequestModel requestModel) {
        return Single.fromCallable(() -> source.fetchBarCodeAppData(requestModel));
    }

    @Override
    public Single<GeneratePassResponseModel> generatePass(GeneratePassRequestModel requestModel) {
        return Single.fromCallable(() -> source.fetchPass(requestModel));
    }
}
