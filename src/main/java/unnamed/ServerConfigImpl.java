/*
 * Singleton configuration that answers HealthConfig by returning fixed endpoint strings from
 * ApiEndpoints and by delegating headers, color-indicator storage and network requests to
 * ProfileHelper and RequestHelper. It keeps no state of its own, so every call goes straight
 * through to those helpers.
 */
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
        // The request headers come from the profile metrics that ProfileHelper builds for the
        // given context.
        return ProfileHelper.Companion.profileMetrics(context);
    }

    @Override
    @NotNull
    public String getConfigUrl() {
        return ApiEndpoints.URL_CONFIG_JSON;
    }

    @Override
    @NotNull
    public String getBaseUrl() {
        return ApiEndpoints.BASE_URL;
    }

    @Override
    @NotNull
    public String getAllDoctorListUrl() {
        return ApiEndpoints.URI_GET_ALL_DOCTOR_LIST;
    }

    @Override
    @NotNull
    public String getSetNotificationConsentUrl() {
        return ApiEndpoints.URL_SET_USER_NOTIFICATION_CONSENT;
    }

    @Override
    public void storeColorIndicator(@NotNull String jhhId, @NotNull Context context, @NotNull String colorIndicator) {
        // Storing is passed straight to ProfileHelper with the same id, context and value.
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
        // requestJson, requestJsonWithParams, requestJsonSecure and requestJsonRaw all make this
        // same fetchJson call with the same arguments, so they behave alike here.
        return RequestHelper.fetchJson(url, reqParams);
    }

    @Override
    @NotNull
    public String requestText(@NotNull String url, @NotNull Map<String, String> reqParams) {
        // Text responses go through the TEXT member of RequestHelper rather than the static
        // fetchJson.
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
        return ApiEndpoints.MY_CARE_TEAM_BASE_URL;
    }

    @Override
    @NotNull
    public JSONObject requestJsonSecure(@NotNull String url, @NotNull Map<String, String> reqParams) throws JSONException {
        return RequestHelper.fetchJson(url, reqParams);
    }

    @Override
    @NotNull
    public String getNotificationConsentUrl() {
        return ApiEndpoints.URL_GET_USER_NOTIFICATION_CONSENT;
    }

    @Override
    @NotNull
    public JSONObject requestJsonRaw(@NotNull String url, @NotNull Map<String, String> reqParams) throws JSONException {
        return RequestHelper.fetchJson(url, reqParams);
    }
}
