package unnamed;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConfigImpl implements HealthConfig {
    @NotNull
    public static final ServerConfigImpl INSTANCE = new ServerConfigImpl();

    @Override
    @NotNull
    public HealthConfig getSelf() {
        return this;
    }

    @Override
    @NotNull
    public Map<String, String> getRequestHeaders(@NotNull Context context) {
        return ProfileHelper.Companion.profileMetrics(context);
    }

    @Override
    @NotNull
    public String getConfigUrl() {
        String url = ApiEndpoints.URL_CONFIG_JSON;
        return url;
    }

    @Override
    @NotNull
    public String getBaseUrl() {
        String url = ApiEndpoints.BASE_URL;
        return url;
    }

    @Override
    @NotNull
    public String getAllDoctorListUrl() {
        String url = ApiEndpoints.URI_GET_ALL_DOCTOR_LIST;
        return url;
    }

    @Override
    @NotNull
    public String getSetNotificationConsentUrl() {
        String url = ApiEndpoints.URL_SET_USER_NOTIFICATION_CONSENT;
        return url;
    }

    @Override
    public void storeColorIndicator(@NotNull String jhhId, @NotNull Context context, @NotNull String colorIndicator) {
        ProfileHelper.Companion.saveColorIndicator(jhhId, context, colorIndicator);
    }

    @Override
    @NotNull
    public String getSymptomCheckerBaseUrl() {
        String url = StringDecoder.getStringValue("");
        return url;
    }

    @Override
    @NotNull
    public JSONObject requestJson(@NotNull String url, @NotNull Map<String, String> reqParams) throws JSONException {
        return RequestHelper.fetchJson(url, reqParams);
    }

    @Override
    @NotNull
    public String requestText(@NotNull String url, @NotNull Map<String, String> reqParams) {
        return RequestHelper.TEXT.fetchText(url, reqParams);
    }

    @Override
    @NotNull
    public JSONObject requestJsonWithParams(@NotNull String url, @NotNull Map<String, String> reqParams) throws JSONException {
        return RequestHelper.fetchJson(url, reqParams);
    }

    @Override
    @NotNull
    public String getCareTeamBaseUrl() {
        String url = ApiEndpoints.MY_CARE_TEAM_BASE_URL;
        return url;
    }

    @Override
    @NotNull
    public JSONObject requestJsonSecure(@NotNull String url, @NotNull Map<String, String> reqParams) throws JSONException {
        return RequestHelper.fetchJson(url, reqParams);
    }

    @Override
    @NotNull
    public String getNotificationConsentUrl() {
        String url = ApiEndpoints.URL_GET_USER_NOTIFICATION_CONSENT;
        return url;
    }

    @Override
    @NotNull
    public JSONObject requestJsonRaw(@NotNull String url, @NotNull Map<String, String> reqParams) throws JSONException {
        return RequestHelper.fetchJson(url, reqParams);
    }
}
