package unnamed;

import io.reactivex.Observable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Server side of the chart records: each request goes to the investigations endpoint through the
 * app's request helper, as the single-value entry's save does (the device params and, under
 * "data", the JSON request); a failed request throws the helper's message, as ApiRequest2 reports it.
 */
public class DefaultChartStyle implements ChartStyle {
    @Override
    public String delete(String request) throws Exception {
        return fetch(request);
    }

    @Override
    public String fetch(String request) throws Exception {
        Map<String, Object> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("data", request);
        try {
            return new NetworkRequestClient(new AuthRequest(ApiEndpoints.investigationPath, params)).postRequest().toString();
        } catch (NetworkException e) {
            throw new Exception(e.getMessage(), e);
        }
    }

    @Override
    public Observable<List<AttachmentItem>> upload(String request) {
        return Observable.fromCallable(() -> ResponseParser.parseRecords(new JSONObject(fetch(request))));
    }
}
