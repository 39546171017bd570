/*
 * Declares three asynchronous calls: authentication, fetching bar code app data and generating a
 * pass. Each result arrives through an RxJava Single.
 */
package unnamed;

import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassResponseModel;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Single;

/**
 * Each call takes a non-null request model and returns a non-null Single of the
 * matching response model.
 */
public interface CovidPassOtpService {
    /**
     * The response arrives only through the returned Single, as one model or as an error signal.
     */
    @NotNull
    Single<AuthenticatorSiteResponseModel> authenticate(@NotNull AuthenticatorRequestModel requestModel);

    @NotNull
    Single<BarCodeAppDataResponseModel> fetchBarCodeAppData(@NotNull BarCodeAppDataRequestModel requestModel);

    @NotNull
    Single<GeneratePassResponseModel> generatePass(@NotNull GeneratePassRequestModel requestModel);
}
