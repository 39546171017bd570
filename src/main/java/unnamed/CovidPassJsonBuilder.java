/*
 * Contract for turning each of three request models into a JSONObject, with non-null annotations
 * on every argument and every result.
 */
package unnamed;

import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassRequestModel;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Implementations build one JSON body per request model and must never return null.
 */
public interface CovidPassJsonBuilder {
    @NotNull
    JSONObject buildAuthenticatorJson(@NotNull AuthenticatorRequestModel requestModel);

    @NotNull
    JSONObject buildBarCodeAppDataJson(@NotNull BarCodeAppDataRequestModel requestModel);

    @NotNull
    JSONObject buildGeneratePassJson(@NotNull GeneratePassRequestModel requestModel);
}
