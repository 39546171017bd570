package unnamed;

import android.content.Context;

import com.hh.healthhub.HealthHubApplication;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HealthApi
{
    /**
     * Submits an investigation result, marked as read.
     * @param id defines the id of the investigation.
     * @param value defines the investigation value.
     * @param date defines the date and time of test reported
     * @param callback defines the callback.
     * @param context defines the context.
     */
    public static void submitInvestigationResult(final int id, final double value, final Date date,
                                                 final Consent callback, Context context) {

        String path = ApiEndpoints.investigationPath;
        Map params = new HashMap<>();
        // Auth entries go in before any request-specific field.
        UserSession.addAuthDetails(params);
        params.put("investigation_id", "" + id);
        // Values are sent as strings: 5 becomes "5.0", and the date becomes epoch milliseconds. A
        // null date throws before any request is made.
        params.put("value", "" + value);
        params.put("reported_on", "" + date.getTime());
        // Results sent from here are always marked as read.
        params.put("read_status", "true");
        // Forwards each event only when callback is non-null, so callers may pass null.
        Consent resCallback = new Consent() {
            @Override
            public void onStatus(String message, Object response) {
                if (callback != null)
                    callback.onStatus(message, response);
            }

            @Override
            public void onFailure(String message, Exception e) {
                if (callback != null)
                    callback.onFailure(message, e);
            }

            @Override
            public void onError(String requestId, Exception e) {
                if (callback != null)
                    callback.onError(requestId, e);
            }

            @Override
            public void onSuccess(Object requestId) {
                if (callback != null)
                    callback.onSuccess(requestId);
            }
        };
        // Uses ApiRequest, not ApiRequest2, with the null-tolerant wrapper.
        ApiRequest2 apiRequest = new ApiRequest2(resCallback);
        HttpRequest request = new HttpRequest(path, params);
        apiRequest.execute(request);
    }


    /**
     * Requests the user account details.
     * @param callback defines the callback.
     */
    public static void fetchAccountDetails(ResponseCallback callback) {

        String path = ApiEndpoints.accountDetailsPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        // The callback is handed over directly, without the null-tolerant wrapper.
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /** Requests the accounts linked to the user (account details path). */
    public static void getLinkedAccounts(Consent callback) {
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        new ApiRequest2(callback).execute(new HttpRequest(ApiEndpoints.accountDetailsPath, params));
    }

    /**
     * Requests location data for a pincode.
     * @param pincode defined the user entered pincode.
     * @param countryCode defines the countryCode.
     * @param callback defines the callback.
     */
    public static void fetchLocationByPincode(String pincode, String countryCode,
                                              ResponseCallback callback) {

        String path = ApiEndpoints.pincodePath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        // Null values are stored as they are, since HashMap accepts them.
        params.put("country_code", countryCode);
        params.put("pincode",  pincode);
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /**
     * Requests the user address with the given id.
     * @param addressId defines the address id.
     * @param callback defines the callback.
     */
    public static void fetchAddressById(String addressId, ResponseCallback callback) {

        String path = ApiEndpoints.fetchAddressPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("address_id", addressId);
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }


    /**
     * Requests all addresses of the user.
     * @param callback defines the callback.
     */
    public static void fetchAddresses(ResponseCallback callback) {
        String path = ApiEndpoints.addressListPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /**
     * Deletes the user address with the given id.
     * @param addressId defines the address id.
     * @param callback defines the callback.
     */
    public static void deleteAddress(String addressId, ResponseCallback callback) {
        String path = ApiEndpoints.deleteAddressPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("address_id", addressId);
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /**
     * Sends user address data.
     * @param addressData defines the address data.
     * @param callback defines the callback.
     */
    public static void updateAddressData(String addressData, ResponseCallback callback) {

        String path = ApiEndpoints.updateAddressPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("address_data", addressData);
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /**
     * Requests the app configuration.
     * @param callback defines the callback.
     */
    public static void fetchConfig(Consent callback) {
        String path = ApiEndpoints.configPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /**
     * Sends the device credentials and app version.
     * @param callback defines the callback.
     */
    public static void fetchDeviceInfo(ResponseCallback callback) {
        String path = ApiEndpoints.deviceInfoPath;
        Map params = new HashMap<>();
        // No addAuthDetails here. The session's stored user, account, key and device values are
        // sent directly instead.
        params.put("device_user_id", UserSession.superUserId);
        params.put("device_jio_id", UserSession.superJioId);
        params.put("device_auth_key", UserSession.superUserAuthKey);
        params.put("device_id", UserSession.deviceId);
        // Reads the version from the application instance, because no Context is passed in.
        params.put("version_number", "" + DeviceUtils.getVersionNumber(HealthHubApplication.getInstance()));
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /**
     * Requests the device status.
     * @param callback The response callback.
     */
    public static void fetchDeviceStatus(ResponseCallback callback) {
        String path = ApiEndpoints.deviceStatusPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        // Uses ApiRequest with the callback handed over directly.
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /**
     * Requests data for the given id.
     * @param callback defines the callback.
     */
    public static void fetchById(int id, final ResponseCallback callback, Context context) {
        String path = ApiEndpoints.fetchByIdPath;
        Map params = new HashMap<>();
        UserSession.addAuthDetails(params);
        // The id goes in as an Integer, not a string. The raw Map allows mixed value types.
        params.put("id", id);
        // Same null-tolerant forwarding as in submitInvestigationResult.
        Consent resCallback = new Consent() {
            @Override
            public void onStatus(String message, Object response) {
                if (callback != null)
                    callback.onStatus(message, response);
            }

            @Override
            public void onError(String requestId, Exception e) {
                if (callback != null)
                    callback.onError(requestId, e);
            }

            @Override
            public void onSuccess(Object requestId) {
                if (callback != null)
                    callback.onSuccess(requestId);
            }
        };
        ApiRequest2 apiRequest = new ApiRequest2(resCallback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /**
     * Requests report data for the given id.
     * @param callback defines the callback.
     */
    public static void fetchReportById(int id, ResponseCallback callback) {
        String path = ApiEndpoints.reportByIdPath;
        Map params = new HashMap<>();
        UserSession.addAuthDetails(params);
        // Integer id, as in fetchById.
        params.put("id", id);
        // Same null-tolerant forwarding as in submitInvestigationResult.
        Consent resCallback = new Consent() {
            @Override
            public void onStatus(String message, Object response) {
                if (callback != null)
                    callback.onStatus(message, response);
            }

            @Override
            public void onError(String requestId, Exception e) {
                if (callback != null)
                    callback.onError(requestId, e);
            }

            @Override
            public void onSuccess(Object requestId) {
                if (callback != null)
                    callback.onSuccess(requestId);
            }
        };
        ApiRequest2 apiRequest = new ApiRequest2(resCallback);
        apiRequest.execute(new HttpRequest(path, params));
    }


    /**
     * Requests the settings info.
     * @param callback The response callback.
     */
    public static void fetchAppSettings(Consent callback) {
        String path = ApiEndpoints.appSettingsPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }


    /**
     * Updates a user address and its default flag; the address data is sent only when present.
     * @param callback defines the callback.
     */
    public static void updateDefaultAddress(String id, String data, boolean applyForAll, ResponseCallback callback) {
        String path = ApiEndpoints.defaultAddressPath;
        Map params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("address_id", id);
        if(data != null) {
            params.put("address_data", data);
        }
        // Sent as a Boolean value under isDefault.
        params.put("isDefault", applyForAll);
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /**
     * Updates the user profile data.
     * @param callback defines the callback.
     */
    public static void updateProfile(String name, String dob, int gender,
                                     int consentAccount, String emailId,
                                     ResponseCallback callback) {
        String path = ApiEndpoints.profilePath;
        Map params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("name", name);
        params.put("dob", dob);
        // Gender and consent go in as Integers; the other fields are strings and may be null.
        params.put("gender", gender);
        params.put("email_id", emailId);
        params.put("consent_account", consentAccount);
        ApiRequest2 apiRequest = new ApiRequest2(callback);
        apiRequest.execute(new HttpRequest(path, params));
    }

    /**
     * Sends the given details.
     * @param callback defines the callback.
     */
    public static void submitDetails(String details, final Consent callback) {
        String path = ApiEndpoints.detailsPath;
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("details", details);
        // Same null-tolerant forwarding as in submitInvestigationResult.
        Consent resCallback = new Consent() {
            @Override
            public void onStatus(String message, Object response) {
                if (callback != null)
                    callback.onStatus(message, response);
            }

            @Override
            public void onError(String requestId, Exception e) {
                if (callback != null)
                    callback.onError(requestId, e);
            }

            @Override
            public void onSuccess(Object requestId) {
                if (callback != null)
                    callback.onSuccess(requestId);
            }
        };
        ApiRequest2 apiRequest = new ApiRequest2(resCallback);
        apiRequest.execute(new HttpRequest(path, params));
    }
}
