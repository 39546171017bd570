package unnamed;

import com.hh.healthhub.bpmonitor.model.BpMapValueRequestModel;
import com.hh.healthhub.bpmonitor.model.BpMapValueResponseModel;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Sends the measured heart rate with the subject's details and reads back the blood pressure
 * (sbp, dbp) or a message to show. Runs on the caller's thread (BpMonitorViewModel calls it on IO);
 * ApiException and NetworkException reach the caller unchanged, where BpExceptionHandler sorts
 * them. The endpoint is one of the hidden backend paths.
 */
public final class BpMonitorApi implements BpMapValueConverter {

    @NotNull
    @Override
    public BpMapValueResponseModel map(@NotNull BpMapValueRequestModel request) {
        String url = ApiEndpoints.appBaseUrl + StringDecoder.decode("");
        HashMap<String, String> params = new HashMap<>();
        params.put("gender", request.getGender());
        params.put("age", request.getAge());
        params.put("height", request.getHeight());
        params.put("weight", request.getWeight());
        params.put("hr_est", request.getHr_est());
        params.put("map", request.getMap());
        params.put("name", request.getName());
        UserSession.addAuthDetails(params);
        JSONObject response;
        try {
            response = new NetworkRequestClient(new AuthRequest(url, params)).postRequest();
        } catch (ApiException | NetworkException e) {
            throw BpMonitorApi.<RuntimeException>sneakyThrow(e);
        }
        JSONObject data = response.optJSONObject("contents") != null ? response.optJSONObject("contents") : response;
        return new BpMapValueResponseModel(data.optString("sbp"), data.optString("dbp"), data.optString("message", ""));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
