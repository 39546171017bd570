/*
 * Each fetch sends its request through CovidPassJsonBuilder and reads the JSON reply's status with
 * CovidPassResponseParser. If isFailure matches that status, the status model is returned.
 * Otherwise the same reply is parsed a second time into the model of its contents. Exceptions from
 * the network call or the parser are not caught and pass to the caller.
 */
package unnamed;

import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassResponseModel;

import org.json.JSONObject;

import javax.inject.Inject;

/** Sends the scanner's requests through the covid pass API and reads them with CovidPassResponseParser. */
public class TokenSource implements TokenSourceContract {

    public final CovidPassJsonBuilder network;

    @Inject
    public TokenSource(CovidPassJsonBuilder network) {
        this.network = network;
    }

    /**
     * Only the exact lowercase strings "failed" and "error" match. A null, "FAILED" or any other
     * status is not a failure, so such a reply goes on to content parsing.
     */
    public static boolean isFailure(String status) {
        return "failed".equals(status) || "error".equals(status);
    }

    @Override
    public AuthenticatorSiteResponseModel fetchSite(AuthenticatorRequestModel requestModel) throws Exception {
        JSONObject reply = network.buildAuthenticatorJson(requestModel);
        AuthenticatorSiteResponseModel status = CovidPassResponseParser.Companion.parseSiteStatus(reply);
        // The reply is parsed twice: first for its status, then, only when the status is not a
        // failure, for the site id.
        return isFailure(status.getStatus()) ? status : CovidPassResponseParser.Companion.parseSiteId(reply);
    }

    @Override
    public BarCodeAppDataResponseModel fetchBarCodeAppData(BarCodeAppDataRequestModel requestModel) throws Exception {
        JSONObject reply = network.buildBarCodeAppDataJson(requestModel);
        BarCodeAppDataResponseModel status = CovidPassResponseParser.Companion.parseBarCodeStatus(reply);
        // Same pattern as fetchSite: a failure status returns the status model, and otherwise the
        // barcode partner data is parsed from the same reply.
        return isFailure(status.getStatus()) ? status : CovidPassResponseParser.Companion.parseBarCodePartner(reply);
    }

    @Override
    public GeneratePassResponseModel fetchPass(GeneratePassRequestModel requestModel) throws Exception {
        JSONObject reply = network.buildGeneratePassJson(requestModel);
        GeneratePassResponseModel status = CovidPassResponseParser.Companion.parsePassStatus(reply);
        // Pass contents are parsed only when the status check above does not match failed or
        // error.
        return isFailure(status.getStatus()) ? status : CovidPassResponseParser.Companion.parseGeneratePassContents(reply);
    }
}
