/*
 * Sends three authenticated form POSTs for the covid pass flow and returns each server reply as a
 * JSONObject. Each public method checks its model, takes the endpoint URL from ApiEndpoints, fills
 * a HashMap with UserSession's auth details followed by the model's fields, and hands it to
 * postRequest, which runs the call through NetworkRequestClient. Any throwable, including checked
 * network and API exceptions, is rethrown unchanged through sneakyThrow, so the interface methods
 * need no throws clause.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassRequestModel;

import java.util.HashMap;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class CovidPassApi implements CovidPassJsonBuilder {
    @Inject
    public CovidPassApi() {
    }

    /**
     * Wraps url and params in an HttpRequest and posts them; a null reply becomes a
     * NullPointerException from the Kotlin check rather than being returned.
     */
    public final JSONObject postRequest(String url, HashMap<String, String> params) throws Exception, ApiException, NetworkException {
        JSONObject result = new NetworkRequestClient(new HttpRequest(url, params)).postRequest();
        Intrinsics.checkNotNullExpressionValue(result, "rxJsonHttpPost.makeApiCall()");
        return result;
    }

    @Override
    @NotNull
    public JSONObject buildAuthenticatorJson(@NotNull AuthenticatorRequestModel authenticatorRequestModel) {
        // The catch covers the whole body, so the exception from the null-parameter check and any
        // network failure both leave through sneakyThrow as the same throwable.
        try {
            Intrinsics.checkNotNullParameter(authenticatorRequestModel, "authenticatorRequestModel");
            String authenticatorUrl = ApiEndpoints.authenticatorUrl;
            HashMap<String, String> params = new HashMap<>();
            UserSession.addAuthDetails(params);
            // Model fields are put after the auth details, so if the two share a key the model
            // value replaces the auth one.
            params.put("authenticator_id", authenticatorRequestModel.getJioHHId());
            Intrinsics.checkNotNullExpressionValue(authenticatorUrl, "url");
            return postRequest(authenticatorUrl, params);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @NotNull
    public JSONObject buildBarCodeAppDataJson(@NotNull BarCodeAppDataRequestModel barCodeAppDataRequestModel) {
        try {
            Intrinsics.checkNotNullParameter(barCodeAppDataRequestModel, "barCodeAppDataRequestModel");
            String barcodeAppDataUrl = ApiEndpoints.barcodeAppDataUrl;
            HashMap<String, String> params = new HashMap<>();
            UserSession.addAuthDetails(params);
            params.put("barcode_reference", barCodeAppDataRequestModel.getBarCode());
            Intrinsics.checkNotNullExpressionValue(barcodeAppDataUrl, "url");
            return postRequest(barcodeAppDataUrl, params);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @NotNull
    public JSONObject buildGeneratePassJson(@NotNull GeneratePassRequestModel generatePassRequestModel) {
        try {
            Intrinsics.checkNotNullParameter(generatePassRequestModel, "generatePassRequestModel");
            String generatePassUrl = ApiEndpoints.generatePassUrl;
            HashMap<String, String> params = new HashMap<>();
            UserSession.addAuthDetails(params);
            // Five model fields go into the request; HashMap keeps a null getter result as a null
            // entry rather than rejecting it.
            params.put("partner_id", generatePassRequestModel.getPartnerId());
            params.put("client_id", generatePassRequestModel.getClientId());
            params.put("partner_user_id", generatePassRequestModel.getPartnerUserId());
            params.put("type", generatePassRequestModel.getType());
            params.put("site_id", generatePassRequestModel.getSiteId());
            Intrinsics.checkNotNullExpressionValue(generatePassUrl, "url");
            return postRequest(generatePassUrl, params);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked throwables escape; the declared RuntimeException is
        // never returned, and callers write throw only so the compiler sees the branch end.
        throw (T) thrown;
    }
}
