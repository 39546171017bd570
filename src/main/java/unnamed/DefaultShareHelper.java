package unnamed;

import android.net.Uri;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares records with the partner of an offer's order ("shareviahealthhub:" links of the offers
 * page): the link names the order, the partner and the subject; the partner check's reply decides
 * whether the PIN is asked before the records are picked.
 */
public class DefaultShareHelper {

    private final OffersBridge bridge;

    public DefaultShareHelper(OffersBridge bridge) {
        this.bridge = bridge;
    }

    /** Hands the link's order_id, partner_auth_id and subject parameters to the screen. */
    public void parseShareUrl(String url) {
        int query = url.indexOf('?');
        Uri uri = Uri.parse("share:/" + (query < 0 ? "" : url.substring(query)));
        bridge.setOrderId(uri.getQueryParameter("order_id"));
        bridge.setPartnerAuthId(uri.getQueryParameter("partner_auth_id"));
        bridge.setShareSubject(uri.getQueryParameter("subject"));
    }

    public void share(String partnerAuthId, String orderId, String subject) {
        if (!bridge.isNetworkAvailable()) {
            bridge.showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("partner_auth_id", partnerAuthId);
        params.put("order_id", orderId);
        params.put("subject", subject);
        bridge.showProgress();
        new ApiRequest2(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                bridge.hideProgress();
                bridge.onApiResponse(new Gson().fromJson(String.valueOf(result), ApiResponse.class));
            }

            @Override
            public void onException(String message, Exception exception) {
                bridge.hideProgress();
                bridge.onApiResponse(null);
            }
        }).execute(new AuthRequest(UrlConstants.URL_OFFER_SHARE_AUTH, params));
    }
}
