package unnamed;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the shared health modules need from the app (implemented by ServerConfigImpl): its
 * server URLs, request headers, requests returning JSON or text, and storing a profile's colour
 * indicator. getApiService and post are the names the device and health report code use for
 * the same config and its JSON request; the consent info URL is the notification consent URL.
 * The integration module reaches it as ApiClient2 (HealthDiagnosticsManager.apiClient).
 */
public interface HealthConfig {
    HealthConfig getSelf();

    Map<String, String> getRequestHeaders(@NotNull Context context);

    String getConfigUrl();

    String getBaseUrl();

    String getAllDoctorListUrl();

    String getSetNotificationConsentUrl();

    String getNotificationConsentUrl();

    String getSymptomCheckerBaseUrl();

    String getCareTeamBaseUrl();

    void storeColorIndicator(@NotNull String jhhId, @NotNull Context context, @NotNull String colorIndicator);

    JSONObject requestJson(@NotNull String url, @NotNull Map<String, String> reqParams) throws JSONException;

    String requestText(@NotNull String url, @NotNull Map<String, String> reqParams);

    JSONObject requestJsonWithParams(@NotNull String url, @NotNull Map<String, String> reqParams) throws JSONException;

    JSONObject requestJsonSecure(@NotNull String url, @NotNull Map<String, String> reqParams) throws JSONException;

    JSONObject requestJsonRaw(@NotNull String url, @NotNull Map<String, String> reqParams) throws JSONException;

    default HealthConfig getApiService() {
        return getSelf();
    }

    default String getConsentInfoUrl() {
        return getNotificationConsentUrl();
    }

    default JSONObject post(@NotNull String url, @NotNull Map<String, String> params) throws JSONException {
        return requestJson(url, params);
    }

    // The integration module's names (ApiClient2): its JSON and PUT requests are the raw JSON request.
    default HealthConfig instance() { return getSelf(); }

    default String baseUrl() { return getBaseUrl(); }

    default String faqConfigUrl() { return getConfigUrl(); }

    default JSONObject postJson(@NotNull String url, @NotNull Map<String, String> body) throws JSONException {
        return requestJsonRaw(url, body);
    }

    default JSONObject putJson(@NotNull String url, @NotNull Map<String, String> body) throws JSONException {
        return requestJsonRaw(url, body);
    }

    default Map<String, String> buildHeaders(@NotNull Context context) { return getRequestHeaders(context); }
}
