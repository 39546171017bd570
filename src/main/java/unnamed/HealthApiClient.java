/*
 * Builds one request per endpoint. Each method fills a string parameter map, usually adds the
 * session's auth details, and posts it through a new NetworkRequestClient, most often through
 * postApi, then returns the JSON response. The class holds no state, so the calls are independent
 * of each other. NetworkException is rethrown unchanged, and a null response is turned into a
 * NullPointerException before it can reach callers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.hh.core.shared.localization.config.SupportedLanguageModel;
import com.hh.healthhub.mycareteam.model.ChatDoctorModel;
import com.hh.healthhub.myconsult.model.VideoDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class HealthApiClient implements MyConsultNetwork {
    @Override
    @NotNull
    public JSONObject updateLanguage(@NotNull SupportedLanguageModel model) {
        try {
            // The whole body is inside the try, and the method declares no checked exceptions, so
            // anything thrown here leaves through sneakyThrow unchanged. That includes a null
            // model. This request adds no auth details and posts directly instead of going through
            // postApi.
            Intrinsics.checkNotNullParameter(model, "model");
            String url = ApiUrls.SET_LANGUAGE_URL;
            HashMap params = new HashMap();
            params.put("app_id", "YOUR_APP_ID");
            params.put("language", model.getCode());
            NetworkRequestClient rxJsonHttpPost = new NetworkRequestClient(new HttpRequest(url, params));
            JSONObject response = rxJsonHttpPost.postRequest();
            // Throws NullPointerException if the client returned null, which keeps the @NotNull
            // return contract.
            Intrinsics.checkNotNullExpressionValue(response, "rxJsonHttpPost.makeApiCall()");
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public JSONObject addRecordsToAppointment(int appointmentId, @NotNull String recordIds) throws Exception {
        Intrinsics.checkNotNullParameter(recordIds, "recordIds");
        String url = ApiUrls.ADD_APPOINTMENT_RECORDS_URL;
        HashMap params = new HashMap();
        // The id is sent as a decimal string, for example 42 becomes "42".
        params.put("appointment_id", String.valueOf(appointmentId));
        params.put("record_ids", recordIds);
        // Auth details are added after the endpoint keys. In a HashMap, any key they share would
        // replace the earlier value.
        UserSession.addAuthDetails(params);
        // Fails with NullPointerException before any request is made if the URL constant is null.
        Intrinsics.checkNotNullExpressionValue(url, "url");
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject getAppointmentDetails(int appointmentId) throws Exception {
        String url = ApiUrls.APPOINTMENT_DETAILS_URL;
        HashMap params = new HashMap();
        params.put("appointment_id", String.valueOf(appointmentId));
        UserSession.addAuthDetails(params);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject getOrderDetails(@NotNull String orderId) throws Exception {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        String url = ApiUrls.MEDICINE_DATA_PATH;
        HashMap params = new HashMap();
        params.put("order_id", orderId);
        UserSession.addAuthDetails(params);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject sendFirstMessage(@NotNull ChatDoctorModel chatModel) {
        try {
            Intrinsics.checkNotNullParameter(chatModel, "chatModel");
            String url = ApiUrls.FIRST_MESSAGE_URL;
            HashMap params = new HashMap();
            // Here auth details go in first, so on a key clash the chat model's values would win.
            UserSession.addAuthDetails(params);
            params.put("pcc_id", chatModel.getPcc_name());
            params.put("doctor_id", chatModel.getDoctorId());
            params.put("event", "first_msg");
            params.put("subscription_id", chatModel.getId());
            Intrinsics.checkNotNullExpressionValue(url, "url");

            // Any exception from postApi reaches the catch below and is rethrown unchanged.
            return postApi(url, params);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public JSONObject updateConsent(@NotNull Integer[] consentChannel, @NotNull Integer[] consentType, @NotNull Boolean[] consentStatus, @NotNull String orderId) throws Exception {
        Intrinsics.checkNotNullParameter(consentChannel, "consentChannel");
        Intrinsics.checkNotNullParameter(consentType, "consentType");
        Intrinsics.checkNotNullParameter(consentStatus, "consentStatus");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        String url = ApiUrls.UPDATE_CONSENT_URL;
        HashMap params = new HashMap();
        // Arrays.toString gives a bracketed, comma-separated list, for example {1, 2} becomes "[1,
        // 2]" and {true, false} becomes "[true, false]". The three arrays are sent as separate
        // strings, and their lengths are not checked against each other.
        String channelText = Arrays.toString(consentChannel);
        Intrinsics.checkNotNullExpressionValue(channelText, "toString(this)");
        params.put("consent_channel", channelText);
        String typeText = Arrays.toString(consentType);
        Intrinsics.checkNotNullExpressionValue(typeText, "toString(this)");
        params.put("consent_type", typeText);
        String statusText = Arrays.toString(consentStatus);
        Intrinsics.checkNotNullExpressionValue(statusText, "toString(this)");
        params.put("consent_status", statusText);
        params.put("order_id", orderId);
        UserSession.addAuthDetails(params);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject getConsentList() throws Exception {
        String url = ApiUrls.CONSENT_LIST_URL;
        HashMap params = new HashMap();
        UserSession.addAuthDetails(params);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject getPaymentStatus(int appointmentId, @NotNull String orderId) throws Exception {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        String url = ApiUrls.PAYMENT_STATUS_URL;
        HashMap params = new HashMap();
        UserSession.addAuthDetails(params);
        params.put("appointment_id", String.valueOf(appointmentId));
        params.put("order_id", orderId);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject getAppointmentFiles(int appointmentId, boolean isDocument, boolean isAppointmentPrescriptionRecordType) throws Exception {
        String url = ApiUrls.APPOINTMENT_FILES_URL;
        HashMap params = new HashMap();
        params.put("appointment_id", String.valueOf(appointmentId));
        // isDocument takes precedence. If both flags are true, only the document key is sent. If
        // both are false, only the appointment id and auth details are sent.
        if (isDocument) {
            params.put("get_appointment_document", "1");
        } else if (isAppointmentPrescriptionRecordType) {
            params.put("get_appointment_prescription", "1");
        }
        UserSession.addAuthDetails(params);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject shareHealthPatri(int consultCenterId, int doctorId, @NotNull String shareDuration) throws Exception {
        Intrinsics.checkNotNullParameter(shareDuration, "shareDuration");
        // The URL is built by concatenation, so it cannot be null and skips the null check the
        // other methods make.
        String url = ApiUrls.VACCINE_BASE_URL + "/health_patri/v1/my_health_patri/share";
        HashMap params = new HashMap();
        params.put("shared_with_type", "Doctor");
        ArrayList al = new ArrayList();
        // The single id is wrapped in a one-element JSON array, for example 7 becomes "[7]".
        al.add(Integer.valueOf(consultCenterId));
        params.put("partner_consult_center_ids", new JSONArray(al).toString());
        params.put("shared_with_id", String.valueOf(doctorId));
        params.put("valid_till", shareDuration);
        UserSession.addAuthDetails(params);
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject joinVideoCall(int appointmentId, boolean isChat) throws Exception {
        String url;
        // isChat decides which endpoint is used. The parameters are the same for both.
        if (isChat) {
            url = ApiUrls.JOIN_CHAT_URL;
        } else {
            url = ApiUrls.JOIN_VIDEO_CALL_URL;
        }
        HashMap params = new HashMap();
        params.put("appointment_id", String.valueOf(appointmentId));
        UserSession.addAuthDetails(params);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject getCallDetails(@NotNull VideoDetails videoDetails) throws Exception {
        Intrinsics.checkNotNullParameter(videoDetails, "videoDetails");
        String url = ApiUrls.CALL_DETAILS_URL;
        HashMap params = new HashMap();
        params.put("appointment_id", String.valueOf(videoDetails.getCallType()));
        params.put("order_id", videoDetails.getOrderId());
        params.put("caller_id", videoDetails.getCallerId());
        UserSession.addAuthDetails(params);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject getConsultStatus(int appointmentId, @NotNull String orderId) throws Exception {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        String url = ApiUrls.CONSULT_STATUS_URL;
        HashMap params = new HashMap();
        params.put("appointment_id", String.valueOf(appointmentId));
        params.put("order_id", orderId);
        UserSession.addAuthDetails(params);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        JSONObject response = postApi(url, params);
        return response;
    }

    @Override
    @NotNull
    public JSONObject submitVideoDetails(@NotNull VideoDetails videoDetails) throws Exception {
        Intrinsics.checkNotNullParameter(videoDetails, "videoDetails");
        String url = ApiUrls.FEEDBACK_BY_ORDER_ID_PATH;
        // Only order_id is sent, and no auth details are added to this request.
        HashMap params = new HashMap();

        params.put("order_id", videoDetails.getOrderId());
        // An empty map goes in the second constructor slot and the parameters in the third, and
        // the request uses postBifrostRequestAlt rather than postRequest.
        NetworkRequestClient rxJsonHttpPost = new NetworkRequestClient(new HttpRequest(url, new HashMap(), params));
        JSONObject response;
        try {
            response = rxJsonHttpPost.postBifrostRequestAlt();
        } catch (NetworkException e) {
            throw sneakyThrow(e);
        }
        Intrinsics.checkNotNullExpressionValue(response, "rxJsonHttpPost.makeBifrostApiCallForAny()");
        return response;
    }

    /**
     * Shared post path. The response passes the Intrinsics.i check before it is returned.
     */
    public final JSONObject postApi(String url, HashMap<String, String> params) throws Exception {
        // A new client is made for each call, so concurrent calls share no request state.
        NetworkRequestClient rxJsonHttpPost = new NetworkRequestClient(new HttpRequest(url, params));
        JSONObject response;
        try {
            response = rxJsonHttpPost.postRequest();
        } catch (NetworkException e) {
            // NetworkException is rethrown as is. Other exceptions propagate through the throws
            // clause.
            throw sneakyThrow(e);
        }
        Intrinsics.checkNotNullExpressionValue(response, "rxJsonHttpPost.makeApiCall()");
        return response;
    }

    /**
     * The no-argument constructor is marked for dependency injection. No fields need setting up.
     */
    @Inject
    public HealthApiClient() {
    }

    // Rethrows checked exceptions from methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at run time and the original throwable is
        // thrown. The method never returns normally, so callers write throw sneakyThrow(...) only
        // to satisfy flow analysis.
        throw (T) thrown;
    }
}
