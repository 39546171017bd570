package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Sends the probable accounts (HealthParams.sendProbableAccounts): each list of the payload goes
 * as a JSON array under its key, with the user's auth details; the answer goes to the callback.
 */
public final class AccountSync {

    private AccountSync() {
    }

    public static void send(Map<String, List<Integer>> payload, Consent callback) {
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        for (Map.Entry<String, List<Integer>> entry : payload.entrySet()) {
            params.put(entry.getKey(), new JSONArray(entry.getValue()).toString());
        }
        new ApiRequest2(callback).execute(new AuthRequest(ApiEndpoints.probableAccountsPath, params));
    }
}
