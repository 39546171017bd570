package unnamed;

import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassResponseModel;

/**
 * The covid pass scanner's data: each call sends its request and reads the reply into its model.
 * A reply with a failed or error status gives the model of that status (with its message);
 * otherwise the model of the reply's contents. Network and parse failures are thrown.
 */
public interface TokenSourceContract {

    AuthenticatorSiteResponseModel fetchSite(AuthenticatorRequestModel requestModel) throws Exception;

    BarCodeAppDataResponseModel fetchBarCodeAppData(BarCodeAppDataRequestModel requestModel) throws Exception;

    GeneratePassResponseModel fetchPass(GeneratePassRequestModel requestModel) throws Exception;
}
