/*
 * Wraps sync-account server calls. Two methods send the user's auth details and sync account id,
 * the second also a patient id, to their endpoints through ApiRequest2, which reports to the
 * caller's consent. A third hands a sync-info response's probable accounts to their handler.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SyncAccountApi {
    /**
     * getJSONObject throws JSONException when contents is missing or not an object;
     * probable_accounts is passed on only when present.
     */
    public static void processProbableAccounts(JSONObject syncInfoResponse) throws Exception {
        JSONObject contents = syncInfoResponse.getJSONObject("contents");
        if(contents.has("probable_accounts")){
            ProbableAccountsHandler.handleAccounts(contents.getJSONObject("probable_accounts"));
        }
    }

    public static void getSyncAccounts(Profile profile, Consent consent) {
        String url = ApiEndpoints.appPath56;
        Map param = new HashMap<>();
        UserSession.addAuthDetails(param);
        param.put("sync_account_id", profile.getSyncAccountId());

        AuthRequest authRequest = new AuthRequest(url, param);
        ApiRequest2 apiRequest2 = new ApiRequest2(consent);
        apiRequest2.execute(authRequest);
    }

    public static void getSyncAccountsForPatient(Profile profile, String patientId, Consent consent) {
        String url = ApiEndpoints.appPath61;
        Map param = new HashMap<>();
        UserSession.addAuthDetails(param);
        param.put("sync_account_id", profile.getSyncAccountId());
        param.put("patient_id", patientId);

        AuthRequest authRequest = new AuthRequest(url, param);
        ApiRequest2 apiRequest2 = new ApiRequest2(consent);
        apiRequest2.execute(authRequest);
    }
}
