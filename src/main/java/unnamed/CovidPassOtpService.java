package unnamed;

import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassResponseModel;

import org.jetbrains.annotations.NotNull;

/**
 * Each call takes a non-null request model and returns a non-null ReactiveResponse wrapping the
 * matching response model.
 */
public interface CovidPassOtpService {
    @NotNull
    ReactiveResponse<AuthenticatorSiteResponseModel> authenticate(@NotNull AuthenticatorRequestModel requestModel);

    @NotNull
    ReactiveResponse<BarCodeAppDataResponseModel> fetchBarCodeAppData(@NotNull BarCodeAppDataRequestModel requestModel);

    @NotNull
    ReactiveResponse<GeneratePassResponseModel> generatePass(@NotNull GeneratePassRequestModel requestModel);
}
