package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the picked records to the partner of an offer's order, and fetches the consent text
 * (the outside-app share template). Both hosts are hidden; a failed request hands the screen
 * a null result (its error panel) or no text (its default consent text).
 */
public class SharingPresenterImpl implements SharingPresenter {

    /** The partner share of records: hidden like the app's other paths. */
    public static final String SHARE_RECORDS_PATH = ApiEndpoints.appBaseUrl + StringDecoder.decode("");

    private final SharingView view;

    public SharingPresenterImpl(SharingView view) {
        this.view = view;
    }

    @Override
    public void shareRecords(String source, List<Integer> recordIds, String orderId, String partnerAuthId) {
        if (!view.isOnline()) {
            view.showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("source", source);
        params.put("record_ids", TextUtils.join("~", recordIds));
        params.put("order_id", orderId);
        params.put("partner_auth_id", partnerAuthId);
        view.showProgress();
        new ApiRequest2(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                view.hideProgress();
                view.onShareResult(new Gson().fromJson(String.valueOf(result), ApiResponse.class));
            }

            @Override
            public void onException(String message, Exception exception) {
                view.hideProgress();
                view.onShareResult(null);
            }
        }).execute(new AuthRequest(SHARE_RECORDS_PATH, params));
    }

    @Override
    public void fetchConsentText(String partnerAuthId) {
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("partner_auth_id", partnerAuthId);
        new ApiRequest2(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                view.setConsentText(((JSONObject) result).optString("template"));
            }

            @Override
            public void onException(String message, Exception exception) {
                view.setConsentText(null);
            }
        }).execute(new AuthRequest(ApiEndpoints.shareTemplatePath, params));
    }
}
